/*
 * Draws an image span centred vertically in its text line rather than on the baseline, by shifting
 * the canvas before drawing the drawable.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

public class HotelListImageSpan extends ImageSpan {

    public HotelListImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        // Save and restore limit the translation to this drawable; e.g. top 0, bottom 40 and
        // drawable bounds bottom 20 give an offset of 10.
        canvas.save();
        // centre the drawable vertically between top and bottom of the line
        int transY = top + (bottom - top - b.getBounds().bottom) / 2;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }
}
