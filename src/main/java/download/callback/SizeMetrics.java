/*
 * Declares six abstract int getters that implementers must provide.
 */
package download.callback;

public interface SizeMetrics {
    int getWidth();
    int getHeight();
    int getMarginTop();
    int getMarginBottom();
    int getMinWidth();
    int getMinHeight();
}
