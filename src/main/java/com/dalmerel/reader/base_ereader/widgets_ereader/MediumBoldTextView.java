/*
 * Text view whose text is drawn with synthetic bold, by turning on fake bold on its paint before
 * each draw.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MediumBoldTextView extends AppCompatTextView {

    public MediumBoldTextView(Context context) {
        super(context);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediumBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint paint = getPaint();
        // Set right before super.onDraw so every drawing pass uses it, whatever typeface the view
        // has.
        paint.setFakeBoldText(true);
        super.onDraw(canvas);
    }
}
