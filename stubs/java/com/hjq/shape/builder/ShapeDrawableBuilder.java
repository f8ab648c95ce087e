// Stand-in for ShapeView (com.hjq.shape): builds a shape view's background (fill or gradient, corners, stroke) as a GradientDrawable.
package com.hjq.shape.builder;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.hjq.shape.R;

/**
 * Starts from the view's {@code shape_*} layout attributes; the setters change it and
 * {@link #intoBackground()} puts the result on the view.
 */
public final class ShapeDrawableBuilder {
    private final View view;
    private int shapeType = GradientDrawable.RECTANGLE;
    private int solidColor;
    private int[] gradientColors;
    private GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;
    private int strokeColor;
    private int strokeSize;
    private final boolean fromAttributes;

    public ShapeDrawableBuilder(View view, TypedArray a) {
        this.view = view;
        boolean any = false;
        for (int i = 0; i < a.length(); i++) any |= a.hasValue(i);
        fromAttributes = any;
        // This stub tells only an oval (1) apart and draws every other shape_type as a rectangle;
        // the library also draws line and ring shapes.
        shapeType = a.getInt(R.styleable.ShapeView_shape_type, 0) == 1 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE;
        solidColor = a.getColor(R.styleable.ShapeView_shape_solidColor, 0);
        if (a.hasValue(R.styleable.ShapeView_shape_solidGradientStartColor)
                && a.hasValue(R.styleable.ShapeView_shape_solidGradientEndColor)) {
            gradientColors = new int[]{a.getColor(R.styleable.ShapeView_shape_solidGradientStartColor, 0),
                    a.getColor(R.styleable.ShapeView_shape_solidGradientEndColor, 0)};
        }
        gradientOrientation = a.getInt(R.styleable.ShapeView_shape_solidGradientOrientation, 0) == 1
                ? GradientDrawable.Orientation.TOP_BOTTOM : GradientDrawable.Orientation.LEFT_RIGHT;
        float radius = a.getDimension(R.styleable.ShapeView_shape_radius, 0);
        topLeftRadius = a.getDimension(R.styleable.ShapeView_shape_topLeftRadius, radius);
        topRightRadius = a.getDimension(R.styleable.ShapeView_shape_topRightRadius, radius);
        bottomLeftRadius = a.getDimension(R.styleable.ShapeView_shape_bottomLeftRadius, radius);
        bottomRightRadius = a.getDimension(R.styleable.ShapeView_shape_bottomRightRadius, radius);
        strokeColor = a.getColor(R.styleable.ShapeView_shape_strokeColor, 0);
        strokeSize = a.getDimensionPixelSize(R.styleable.ShapeView_shape_strokeSize, 0);
    }

    /** True when the layout gave at least one shape attribute. */
    public boolean isFromAttributes() {
        return fromAttributes;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        gradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int startColor, int endColor) {
        gradientColors = new int[]{startColor, endColor};
        return this;
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /** Stroke width in pixels; 0 draws no stroke. */
    public ShapeDrawableBuilder setStrokeSize(int size) {
        strokeSize = size;
        return this;
    }

    /**
     * This stub builds one GradientDrawable with a single colour or gradient; unlike the library,
     * it reads no pressed, selected or disabled colours and makes no state-dependent background.
     */
    public Drawable buildBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shapeType);
        if (gradientColors != null) {
            drawable.setOrientation(gradientOrientation);
            drawable.setColors(gradientColors);
        } else {
            drawable.setColor(solidColor);
        }
        if (shapeType == GradientDrawable.RECTANGLE) {
            drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        }
        if (strokeSize > 0) {
            drawable.setStroke(strokeSize, strokeColor);
        }
        return drawable;
    }

    public void intoBackground() {
        view.setBackground(buildBackgroundDrawable());
    }
}
