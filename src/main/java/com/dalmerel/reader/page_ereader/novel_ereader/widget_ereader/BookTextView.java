/*
 * Custom view that paints one page of laid-out text lines supplied as a PageItem. setTextContent
 * stores the page and requests a redraw. onMeasure uses the page's height as the preferred height.
 * onDraw paints each line item at the horizontal padding and at its baseline, using the shared
 * TextStyle paints.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import reader.text.ChapterUnlockItem;
import reader.text.PageItem;
import reader.text.TextStyle;

public class BookTextView extends View {
    /**
     * Page currently shown; when null, nothing is drawn and the height falls back to the default
     * size.
     */
    public PageItem textContent;


    public BookTextView(Context context) {
        super(context);
        init();
    }

    public BookTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public final void init() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSize;
        int heightSize;

        // Starts from the framework default, then swaps in the page height so the view asks for as
        // much room as its lines need.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (textContent != null) {
            height = textContent.getHeight();
        }

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // AT_MOST caps the wanted size at the parent's limit, EXACTLY takes the limit as is, and
        // UNSPECIFIED keeps the wanted size. For example, a 1200 px page measures 800 under
        // AT_MOST 800 and 1200 under UNSPECIFIED.
        switch (widthMode) {

            case MeasureSpec.AT_MOST:
                width = Math.min(width, widthSize);
                break;
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
        }

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                height = Math.min(height, heightSize);
                break;
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
        }
        setMeasuredDimension(width, height);
    }

    public void setTextContent(PageItem textContent) {
        this.textContent = textContent;
        invalidate();
    }

    public final void drawContent(Canvas canvas) {
        if (textContent != null) {
            List<ChapterUnlockItem> items = textContent.getItems();
            if (items != null) {
                // Font metrics top is negative, so baseline minus top moves each line down by that
                // amount. A line with baseline 0 and top -30 is drawn at y 30, keeping its glyphs
                // inside the view. The normal paint's metric is used for bold lines too.
                float top = TextStyle.getInstance().getNormalPaint().getFontMetrics().top;
                int padding = TextStyle.getInstance().getHorizontalPadding();
                for (ChapterUnlockItem item : items) {
                    // Null items are skipped and the rest of the page is still drawn.
                    if (item != null) {
                        canvas.drawText(item.getText(), padding, item.getBaseline() - top, TextStyle.getInstance().getPaint(item.isBold()));
                    }
                }
            }
        }
    }

}
