/*
 * Staggered grid layout manager with a run-time switch for scrolling; setScrollEnabled sets the
 * flag that both direction checks combine with the base class's orientation answer.
 */
package com.dalmerel.reader.page_ereader.library_ereader.widget_ereader.nestrecycler_ereader.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import nestedscroll.ScrollControl;

public class NestedStaggeredGridLayoutManager extends StaggeredGridLayoutManager implements ScrollControl {

    /**
     * Starts true, so scrolling follows orientation until the flag is cleared; being public, it
     * can also be written directly without going through setScrollEnabled.
     */
    public boolean scrollEnabled = true;

    public NestedStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public void setScrollEnabled(boolean enabled) {
        this.scrollEnabled = enabled;
    }

}
