/*
 * Plain mutable record of one ConstraintWidget's layout state, holding four integer edge
 * positions, float geometry and style values, visibility, a raw tag map and an identifier, all
 * public.
 */
package app.widget.state;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.HashMap;

public class WidgetState {
    public ConstraintWidget widget = null;
    public int leftPosition = 0;
    public int topPosition = 0;
    public int rightPosition = 0;
    public int bottomPosition = 0;
    /**
     * Float fields start as Float.NaN rather than zero, and NaN is unequal even to itself, so
     * checks must use Float.isNaN.
     */
    public float x = Float.NaN;
    public float y = Float.NaN;
    public float width = Float.NaN;
    public float height = Float.NaN;
    public float horizontalBias = Float.NaN;
    public float verticalBias = Float.NaN;
    public float dimensionRatio = Float.NaN;
    public float minWidth = Float.NaN;
    public float minHeight = Float.NaN;
    public float maxWidth = Float.NaN;
    public float maxHeight = Float.NaN;
    public float alpha = Float.NaN;
    public int visibility = 0;
    public final HashMap tags = new HashMap();
    public String identifier = null;

    public WidgetState(ConstraintWidget widget) {
        this.widget = widget;
    }
}
