/*
 * Forwards an alpha layer save to the Canvas, returning its save count for restoring.
 */
package app.canvas;

import android.graphics.Canvas;

public abstract class CanvasLayerUtil {
    public static int saveLayerAlpha(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
}
