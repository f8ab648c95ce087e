/*
 * Clips everything its children draw to a rounded rectangle the size of the view. The constructor
 * fixes the corner radii from attributes, onSizeChanged rebuilds the path for each new size, and
 * dispatchDraw applies the path only around the children's drawing.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalmerel.reader.R;

/**
 * FrameLayout whose children are clipped to rounded corners: radius for all four, or each
 * corner's own radius where set.
 */
public class RoundFrameLayout extends FrameLayout {
    /**
     * Holds eight values, an x and a y radius per corner, in the order addRoundRect reads them:
     * top-left, top-right, bottom-right, bottom-left.
     */
    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundFrameLayout);
        float radius = ta.getDimension(R.styleable.RoundFrameLayout_radius, 0);
        // Each corner falls back to radius, so radius 8dp with topLeftRadius 0 gives a square
        // top-left corner and three rounded ones.
        float topLeft = ta.getDimension(R.styleable.RoundFrameLayout_topLeftRadius, radius);
        float topRight = ta.getDimension(R.styleable.RoundFrameLayout_topRightRadius, radius);
        float bottomRight = ta.getDimension(R.styleable.RoundFrameLayout_bottomRightRadius, radius);
        float bottomLeft = ta.getDimension(R.styleable.RoundFrameLayout_bottomLeftRadius, radius);
        ta.recycle();
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The clip is applied in dispatchDraw, so the layout's own background, drawn before it,
        // stays unclipped; restoreToCount lifts the clip for whatever is drawn afterwards.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
