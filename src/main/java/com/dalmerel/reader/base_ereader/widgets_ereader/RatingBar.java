/*
 * Builds a horizontal row of starCount ImageViews once, in the constructor, then lets setStar
 * repaint every child from a rating. setStar loops over the child views but clamps the rating to
 * starCount, and the two agree while no other views are added. Missing empty and fill drawables
 * fall back to the platform's big star pair, and a missing half drawable reuses the fill one, so a
 * half star then looks full.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dalmerel.reader.R;

/**
 * Row of starCount stars showing a rating: full stars, then a half star when the rest reaches one
 * half (stepSize Half), then empty stars.
 */
public class RatingBar extends LinearLayout {
    public static final int STEP_HALF = 0;
    public static final int STEP_FULL = 1;

    private int starCount;
    private float starImageSize;
    private float starPadding;
    private int stepSize;
    private Drawable starEmpty;
    private Drawable starFill;
    private Drawable starHalf;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        starCount = ta.getInteger(R.styleable.RatingBar_starCount, 5);
        starImageSize = ta.getDimension(R.styleable.RatingBar_starImageSize, 0);
        starPadding = ta.getDimension(R.styleable.RatingBar_starPadding, 0);
        // STEP_HALF draws a remaining fraction of one half or more as a half star, and STEP_FULL
        // rounds it up to a whole star.
        stepSize = ta.getInt(R.styleable.RatingBar_stepSize, STEP_HALF);
        starEmpty = ta.getDrawable(R.styleable.RatingBar_starEmpty);
        starFill = ta.getDrawable(R.styleable.RatingBar_starFill);
        starHalf = ta.getDrawable(R.styleable.RatingBar_starHalf);
        // The initial rating comes from starStep and is applied by setStar once the stars exist.
        float initial = ta.getFloat(R.styleable.RatingBar_starStep, 0f);
        ta.recycle();
        if (starEmpty == null) {
            starEmpty = ContextCompat.getDrawable(context, android.R.drawable.btn_star_big_off);
        }
        if (starFill == null) {
            starFill = ContextCompat.getDrawable(context, android.R.drawable.btn_star_big_on);
        }
        if (starHalf == null) {
            starHalf = starFill;
        }
        for (int i = 0; i < starCount; i++) {
            ImageView star = new ImageView(context);
            // A size of zero (the default) leaves each star at its drawable's own size.
            int size = starImageSize > 0 ? Math.round(starImageSize) : ViewGroup.LayoutParams.WRAP_CONTENT;
            LayoutParams params = new LayoutParams(size, size);
            // Padding goes only between stars, so five 24 px stars with 4 px padding span 5×24 +
            // 4×4 = 136 px.
            if (i < starCount - 1) {
                params.rightMargin = Math.round(starPadding);
            }
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(star, params);
        }
        setStar(initial);
    }

    /**
     * rating is clamped to 0..starCount.
     */
    public void setStar(float rating) {
        // With five stars, 3.7 under STEP_HALF gives full 3, a half star at index 3 and an empty
        // one at 4; under STEP_FULL it gives full 4 and no half. A rating of 7 becomes 5, and a
        // negative one becomes 0.
        float value = Math.max(0f, Math.min(rating, starCount));
        int full = (int) value;
        boolean half = stepSize == STEP_HALF && value - full >= 0.5f;
        if (stepSize == STEP_FULL && value - full >= 0.5f) {
            full++;
        }
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            if (i < full) {
                // Each star gets a new Drawable from the shared constant state, so the views don't
                // share one instance; a drawable without a constant state is set as it is.
                star.setImageDrawable(starFill.getConstantState() == null ? starFill : starFill.getConstantState().newDrawable());
            } else if (i == full && half) {
                star.setImageDrawable(starHalf.getConstantState() == null ? starHalf : starHalf.getConstantState().newDrawable());
            } else {
                star.setImageDrawable(starEmpty.getConstantState() == null ? starEmpty : starEmpty.getConstantState().newDrawable());
            }
        }
    }
}
