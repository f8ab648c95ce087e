/*
 * Draws a text view's text twice to give it an outline. First a separate paint, copied from the
 * view's own size, flags, typeface and alpha but set to fill-and-stroke in strokeColor, draws the
 * text. Then the normal TextView drawing paints the text over it.
 */
package com.dalmerel.reader.page_ereader.rewards_ereader.widget_ereader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {
    /**
     * As an ARGB color int, -1 is opaque white.
     */
    public int strokeColor = -1;
    public TextPaint strokePaint;
    public int strokeWidth = 4;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public StrokeTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override // android.widget.TextView, android.view.View
    public void onDraw(Canvas canvas) {
        // The paint is created on first draw and reused, and its settings are copied from
        // getPaint() on every draw so size or typeface changes show up.
        if (this.strokePaint == null) {
            this.strokePaint = new TextPaint();
        }
        Paint paint = getPaint();
        this.strokePaint.setTextSize(paint.getTextSize());
        this.strokePaint.setFlags(paint.getFlags());
        this.strokePaint.setTypeface(paint.getTypeface());
        this.strokePaint.setAlpha(paint.getAlpha());
        this.strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.strokePaint.setColor(this.strokeColor);
        this.strokePaint.setStrokeWidth(this.strokeWidth);
        String charSequence = getText().toString();
        // The outline is centered horizontally by its measured width. For example, a 200 px wide
        // view with text measuring 120 px draws it at x = 40, on TextView's own baseline.
        canvas.drawText(charSequence, (getWidth() - this.strokePaint.measureText(charSequence)) / 2.0f, getBaseline(), this.strokePaint);
        // Strokes straddle the glyph edge, so the fill drawn here covers the inner half and only
        // the outer half of strokeWidth stays visible as a border.
        super.onDraw(canvas);
    }
}
