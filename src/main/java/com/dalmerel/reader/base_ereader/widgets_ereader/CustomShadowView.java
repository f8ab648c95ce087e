/*
 * Draws a fixed 200 by 200 pixel black rounded rectangle with a grey shadow offset down and to the
 * right, whatever size the view is measured at.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomShadowView extends View {
    private Paint mPaint = new Paint();
    public CustomShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hardware acceleration on older Android releases does not render setShadowLayer for
        // non-text drawing, so the constructor switches the view to a software layer just below.
        mPaint.setColor(Color.BLACK);
        //禁用硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Shadow blur radius 10 with a 15-pixel offset on each axis, set again with the same
        // values on every draw.
        mPaint.setShadowLayer(10, 15, 15, Color.GRAY);
        RectF rectF = new RectF(0, 0, 200, 200);
        canvas.drawRoundRect(rectF, 75, 75, mPaint);
    }
}
