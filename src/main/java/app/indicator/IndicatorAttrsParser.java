/*
 * Reads the IndicatorView XML attributes for slide mode, style, colors, orientation and slider
 * radius, and copies them into an IndicatorOptions. When no attribute set is given, the options
 * are left unchanged.
 */
package app.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.zhpan.indicator.R;

import app.util.AppUtils;

/**
 * Parses attributes from XML into {@link IndicatorOptions}.
 */
public abstract class IndicatorAttrsParser {

    public static void parseAttributes(Context context, AttributeSet attrs, IndicatorOptions options) {
        if (attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
        int slideMode = typedArray.getInt(R.styleable.IndicatorView_vpi_slide_mode, 0);
        int indicatorStyle = typedArray.getInt(R.styleable.IndicatorView_vpi_style, 0);
        int checkedColor = typedArray.getColor(R.styleable.IndicatorView_vpi_slider_checked_color, Color.parseColor("#6C6D72"));
        int normalColor = typedArray.getColor(R.styleable.IndicatorView_vpi_slider_normal_color, Color.parseColor("#8C18171C"));
        int orientation = typedArray.getInt(R.styleable.IndicatorView_vpi_orientation, 0);
        float sliderRadius = typedArray.getDimension(R.styleable.IndicatorView_vpi_slider_radius, AppUtils.dpToPx(8.0F));
        // The slider is sized as a circle's diameter in both directions, so the default radius of
        // 8 dp gives a 16 dp by 16 dp slider.
        float sliderWidth = sliderRadius * 2F;
        options.setCheckedColor(checkedColor);
        options.setNormalColor(normalColor);
        options.setOrientation(orientation);
        options.setStyle(indicatorStyle);
        options.setSlideMode(slideMode);
        options.setSize(sliderWidth, sliderWidth);
        // Recycling must come after the last read, since the TypedArray cannot be used afterwards.
        typedArray.recycle();
    }
}
