/*
 * Keeps a LinearLayoutManager and a LinearSnapHelper of its own, and the snap helper both centres
 * an item after a scroll and identifies the middle item. applyScale runs after every layout and
 * scroll, so the scaling follows each frame. onScrollStateChanged reports the middle item once the
 * scroll comes to rest, but only when it differs from the one reported last.
 */
package com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal cover flow: the item in the middle is the selected one at full size, its neighbours
 * shrink with their distance from the middle. A scroll ends with an item snapped to the middle,
 * reported to the OnItemSelectedListener.
 */
public class RecyclerCoverFlow extends RecyclerView {
    /**
     * The scale of an item whose centre is half the list's width or more from the middle.
     */
    private static final float MIN_SCALE = 0.8f;

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private OnItemSelectedListener onItemSelectedListener;
    /**
     * The last position reported; it starts at NO_POSITION, so the first idle state always
     * reports, even for position 0.
     */
    private int selectedPos = NO_POSITION;

    public RecyclerCoverFlow(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerCoverFlow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Adapter position of the item in the middle, or 0 before any is known.
     */
    public int getSelectedPos() {
        // With no layout manager or no snap view, it falls back to the last reported position,
        // with NO_POSITION (-1) raised to 0.
        View center = getLayoutManager() == null ? null : snapHelper.findSnapView(getLayoutManager());
        int position = center == null ? NO_POSITION : getChildAdapterPosition(center);
        if (position != NO_POSITION) {
            return position;
        }
        return Math.max(selectedPos, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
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
        int position = getSelectedPos();
        if (position != selectedPos) {
            selectedPos = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(position);
            }
        }
    }

    private void applyScale() {
        float middle = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMiddle = (child.getLeft() + child.getRight()) / 2f;
            // For a width of 1000 and an item centred at 750, fraction is 250/500 = 0.5 and scale
            // is 1 - 0.2×0.5 = 0.9; at 500 or more from the middle the scale stays at 0.8. The max
            // with 1 keeps a zero width from dividing by zero.
            float fraction = Math.min(1f, Math.abs(childMiddle - middle) / Math.max(getWidth() / 2f, 1f));
            float scale = 1f - (1f - MIN_SCALE) * fraction;
            // The pivot is left at the child's centre, so items shrink in place about their
            // middle.
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
