package com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal gallery: the item resting at the list's start is the selected one and shown at full
 * size, the others shrink with their distance from it. When a scroll stops, the nearest item
 * snaps to the start and is reported to the OnItemSelectedListener (once per change).
 */
public class ScaleInRecyclerView extends RecyclerView {
    private static final float MIN_SCALE = 0.85f;

    private OnItemSelectedListener onItemSelectedListener;
    private int selectedPosition = NO_POSITION;
    // Where an item's left edge rests when it is selected: that of the first item, unscrolled.
    private int anchorX = -1;

    public ScaleInRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ScaleInRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleInRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateAnchor();
        applyScale();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyScale();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        View nearest = findNearestChild();
        if (nearest == null) {
            return;
        }
        int offset = nearest.getLeft() - anchorX();
        if (offset != 0 && canScrollHorizontally(offset > 0 ? 1 : -1)) {
            // The snap scroll ends in another idle state, which then reports the selection.
            smoothScrollBy(offset, 0);
            return;
        }
        int position = getChildAdapterPosition(nearest);
        if (position != NO_POSITION && position != selectedPosition) {
            selectedPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(position);
            }
        }
    }

    private void updateAnchor() {
        if (getChildCount() == 0 || computeHorizontalScrollOffset() != 0) {
            return;
        }
        View first = getChildAt(0);
        if (getChildAdapterPosition(first) == 0) {
            anchorX = first.getLeft();
        }
    }

    private int anchorX() {
        return anchorX >= 0 ? anchorX : getPaddingLeft();
    }

    private View findNearestChild() {
        View nearest = null;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs(child.getLeft() - anchorX());
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private void applyScale() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = Math.max(child.getWidth(), 1);
            float fraction = Math.min(1f, Math.abs(child.getLeft() - anchorX()) / (float) width);
            float scale = 1f - (1f - MIN_SCALE) * fraction;
            child.setPivotX(child.getLeft() < anchorX() ? width : 0);
            child.setPivotY(child.getHeight());
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
