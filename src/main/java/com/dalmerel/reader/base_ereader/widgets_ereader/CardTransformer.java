/*
 * Scales ViewPager pages up to 1.2 times at the centre and back to normal size one page away,
 * nudging side pages slightly toward the centre.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 1.2f;

    @Override
    public void transformPage(View page, float position) {

        float scaleAmount;
        // Every position from -1 to 1 takes this branch. Position 0.5 gives 0.5 * 0.2 + 1 = 1.1.
        if (position >= -1 && position <= 1) {
            scaleAmount = 1 - Math.abs(position);
            scaleAmount = (scaleAmount * (MAX_SCALE - MIN_SCALE)) + MIN_SCALE;
            page.setScaleX(scaleAmount);
            if (position > 0) {
                // Pages to the right move left by twice the scale, about 2 to 2.4 pixels, and
                // pages to the left move right by the same amount.
                page.setTranslationX(-scaleAmount * 2);
            } else if (position < 0) {
                page.setTranslationX(scaleAmount * 2);
            }
            page.setScaleY(scaleAmount);
        } else {
            // Pages further than one page away are reset to natural size, so a page leaving the
            // range does not keep an enlarged scale.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);

        }
    }
}
