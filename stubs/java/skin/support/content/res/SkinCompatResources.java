// Stand-in for Android-skin-support (skin.support): the resources of the skin in use, and the lookup of a resource in them.
package skin.support.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.appcompat.content.res.AppCompatResources;

import skin.support.SkinCompatManager;

/**
 * A loader registers the skin it loaded ({@link #register}); a resource is then looked up first by
 * the loader, then in the skin's resources under the name the loader gives (or the same entry name),
 * and else taken from the app.
 */
public final class SkinCompatResources {
    private static final SkinCompatResources INSTANCE = new SkinCompatResources();

    private Resources skinResources;
    private String skinPackageName = "";
    private String skinName = "";
    private SkinCompatManager.SkinLoaderStrategy strategy;

    private SkinCompatResources() {
    }

    public static SkinCompatResources getInstance() {
        return INSTANCE;
    }

    /** Makes this skin the one in use. */
    public synchronized void register(Resources resources, String pkgName, String skinName,
                                      SkinCompatManager.SkinLoaderStrategy strategy) {
        this.skinResources = resources;
        this.skinPackageName = pkgName;
        this.skinName = skinName;
        this.strategy = strategy;
    }

    /** Back to the app's own resources. */
    public synchronized void reset() {
        skinResources = null;
        skinPackageName = "";
        skinName = "";
        strategy = null;
    }

    public synchronized boolean isDefaultSkin() {
        return skinResources == null || TextUtils.isEmpty(skinPackageName);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return INSTANCE.getSkinDrawable(context, resId);
    }

    private synchronized Drawable getSkinDrawable(Context context, int resId) {
        if (!isDefaultSkin()) {
            Drawable fromLoader = strategy != null ? strategy.getDrawableResource(context, skinName, resId) : null;
            if (fromLoader != null) return fromLoader;
            int skinId = skinResourceId(context, resId);
            if (skinId != 0) {
                try {
                    return skinResources.getDrawable(skinId, null);
                } catch (Resources.NotFoundException ignored) {
                }
            }
        }
        return AppCompatResources.getDrawable(context, resId);
    }

    private int skinResourceId(Context context, int resId) {
        try {
            Resources app = context.getResources();
            String name = strategy != null ? strategy.getStringResource(context, skinName, resId) : null;
            if (TextUtils.isEmpty(name)) name = app.getResourceEntryName(resId);
            return skinResources.getIdentifier(name, app.getResourceTypeName(resId), skinPackageName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }
}
