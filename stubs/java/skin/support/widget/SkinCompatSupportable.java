// Stand-in for Android-skin-support (skin.support): a view that redraws itself from the current skin.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
