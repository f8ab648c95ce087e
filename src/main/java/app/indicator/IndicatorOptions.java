/*
 * Holds the settings an indicator draws from, along with its page state and looping flag. The
 * constructor sets 8 dp slider sizes and default colors, and the accessors read and write the
 * fields directly. getSelectedRadius alone derives a value: it uses half the slider width when no
 * positive selected radius has been set.
 */
package app.indicator;

import android.graphics.Color;

import app.util.AppUtils;

/**
 * Configuration model for the page indicator: sizes, colors and
 * runtime state such as the current position and page count.
 */
public final class IndicatorOptions {

    public int slideMode;
    public float sliderWidth;
    public float sliderHeight;
    public int normalColor;
    public int checkedColor;
    public float sliderRadius;
    /**
     * checkedScale, orientation, selectedRadius, style, pageCount and currentPosition start at
     * zero, since the constructor leaves them at their Java defaults.
     */
    public float checkedScale;
    public int orientation;
    public float selectedRadius;
    public int style;
    public int pageCount;
    public int currentPosition;
    /**
     * This flag is only set by assigning this public field directly, and isLooping reads it.
     */
    public boolean looping;

    public IndicatorOptions() {
        // Width, height and radius all start at the same 8 dp value converted to pixels.
        float defaultSize = AppUtils.dpToPx(8.0F);
        sliderWidth = defaultSize;
        sliderHeight = defaultSize;
        sliderRadius = defaultSize;
        normalColor = Color.parseColor("#8C18171C");
        checkedColor = Color.parseColor("#8C6C6D72");
        slideMode = 0;
    }

    public final int getSlideMode() { return slideMode; }
    public final void setSlideMode(int mode) { this.slideMode = mode; }

    public final int getNormalColor() { return normalColor; }
    public final void setNormalColor(int color) { normalColor = color; }

    public final int getCheckedColor() { return checkedColor; }

    /** Sets both normal and checked colors at once. */
    public final void setColors(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    public final void setCheckedColorValue(int color) { checkedColor = color; }
    /**
     * This method and setCheckedColorValue both write checkedColor in the same way.
     */
    public final void setCheckedColor(int color) { checkedColor = color; }

    public final float getSliderWidth() { return sliderWidth; }
    public final void setSliderWidth(float width) { sliderWidth = width; }

    public final float getSliderHeight() { return sliderHeight; }
    public final void setSliderHeight(float height) { sliderHeight = height; }

    public final float getSliderRadius() { return sliderRadius; }
    public final void setSliderRadius(float radius) { sliderRadius = radius; }

    public final float getCheckedScale() { return checkedScale; }
    public final void setCheckedScale(float scale) { checkedScale = scale; }

    public final int getOrientation() { return orientation; }
    public final void setOrientation(int orientation) { this.orientation = orientation; }

    public final int getStyle() { return style; }
    public final void setStyle(int style) { this.style = style; }

    public final int getPageCount() { return pageCount; }
    public final void setPageCount(int pageCount) { this.pageCount = pageCount; }

    public final int getCurrentPosition() { return currentPosition; }
    public final void setCurrentPosition(int position) { this.currentPosition = position; }

    public final boolean isLooping() { return looping; }

    public final float getSelectedRadius() {
        // A selected radius of zero or less falls back to half the slider width, so with a 16 px
        // width and no radius set the result is 8 px.
        return selectedRadius > 0 ? selectedRadius : sliderWidth / 2;
    }

    public final void setSelectedRadius(float selectedRadius) {
        this.selectedRadius = selectedRadius;
    }

    public final void setSize(float width, float height) {
        // Only width and height change here, and sliderRadius keeps its previous value.
        sliderWidth = width;
        sliderHeight = height;
    }
}
