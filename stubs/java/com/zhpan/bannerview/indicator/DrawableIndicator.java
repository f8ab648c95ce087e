// Stand-in for BannerViewPager (com.zhpan.bannerview): a row of one drawable per page, the current page's drawable checked.
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class DrawableIndicator extends View {
    private Drawable normalDrawable;
    private Drawable checkedDrawable;
    private int gap;
    private int pageSize;
    private int currentPosition;

    public DrawableIndicator(Context context) {
        this(context, null);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DrawableIndicator setIndicatorDrawable(int normalDrawableRes, int checkedDrawableRes) {
        normalDrawable = ContextCompat.getDrawable(getContext(), normalDrawableRes);
        checkedDrawable = ContextCompat.getDrawable(getContext(), checkedDrawableRes);
        requestLayout();
        return this;
    }

    /** Space between two drawables, in pixels. */
    public DrawableIndicator setIndicatorGap(int gap) {
        this.gap = gap;
        requestLayout();
        return this;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        if (currentPosition >= pageSize) currentPosition = 0;
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }

    private int itemWidth() {
        int w = 0;
        if (normalDrawable != null) w = Math.max(w, normalDrawable.getIntrinsicWidth());
        if (checkedDrawable != null) w = Math.max(w, checkedDrawable.getIntrinsicWidth());
        return Math.max(w, 0);
    }

    private int itemHeight() {
        int h = 0;
        if (normalDrawable != null) h = Math.max(h, normalDrawable.getIntrinsicHeight());
        if (checkedDrawable != null) h = Math.max(h, checkedDrawable.getIntrinsicHeight());
        return Math.max(h, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = pageSize <= 1 ? 0 : pageSize * itemWidth() + (pageSize - 1) * gap;
        int height = pageSize <= 1 ? 0 : itemHeight();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageSize <= 1) return;
        int x = getPaddingLeft();
        int w = itemWidth();
        for (int i = 0; i < pageSize; i++) {
            Drawable d = i == currentPosition ? checkedDrawable : normalDrawable;
            if (d != null) {
                int dw = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : w;
                int dh = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : itemHeight();
                int left = x + (w - dw) / 2;
                int top = getPaddingTop() + (itemHeight() - dh) / 2;
                d.setBounds(left, top, left + dw, top + dh);
                d.draw(canvas);
            }
            x += w + gap;
        }
    }
}
