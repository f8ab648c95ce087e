/*
 * Fades ViewPager2 pages by their distance from the centred page. The page at position 0 is fully
 * opaque, and alpha falls linearly to a minimum at one page width to either side and beyond.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ConvertUtils;

public class AlphaPageTransformer implements ViewPager2.PageTransformer {

    private static final float DEFAULT_MIN_ALPHA = 0.5f;

    /**
     * Alpha for pages one page away or further; values between 0 and 1 keep every computed alpha
     * in the valid range.
     */
    private float mMinAlpha;

    private int mPadding;

    public AlphaPageTransformer() {
        mMinAlpha = DEFAULT_MIN_ALPHA;
        mPadding = ConvertUtils.dp2px(10f);
    }

    public AlphaPageTransformer(float minAlpha) {
        this.mMinAlpha = minAlpha;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setScaleX(0.999f);
        int pageWidth = page.getWidth();

        // 对ViewPager页面的处理
        if (position < -1) {         // 太过左边的页面，就保持成mMinAlpha
            page.setAlpha(mMinAlpha);

        } else if (position  <= 1) {

            if (position < 0) {     //  这里的处理效果是当这个Fragment（代表的页面）在第2个页面，代表当前的页面时候，即看得见的时候，alpha变为1。
                // Example with mMinAlpha 0.5: position -0.5 gives 0.5 + 0.5 * 0.5 = 0.75, and -1
                // gives exactly 0.5, which matches the far-left branch.
                float factor = mMinAlpha + (1 - mMinAlpha) * (position + 1);
                page.setAlpha(factor);
            } else {                //当这个fragment被滚动到从第2个页面从看到代表位置一到看不到的时候，alpha变化成mMinAlpha。
                // This mirrors the left side: position 0 gives 1 and position 1 gives mMinAlpha,
                // so both formulas meet at full opacity in the centre.
                float factor = mMinAlpha + (1 - mMinAlpha) * (1 - position);
                page.setAlpha(factor);
            }
        } else {                   // 太过右边的页面，就保持成mMinAlpha
            page.setAlpha(mMinAlpha);
        }

    }
}
