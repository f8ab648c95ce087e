/*
 * Declares four abstract int getters that implementers must provide.
 */
package download.callback;

public interface LayoutMetrics {
    int getLayoutDirection();
    int getPaddingLeft();
    int getPaddingRight();
    int getLayoutTag();
}
