/*
 * Grid layout manager whose scrolling can be switched off at run time: both scroll-direction
 * checks are gated by one flag that setScrollEnabled sets. It also asks RecyclerView to lay out a
 * very large band beyond the visible area.
 */
package com.dalmerel.reader.page_ereader.library_ereader.widget_ereader.nestrecycler_ereader.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nestedscroll.ScrollControl;

public class NestedGridLayoutManager extends GridLayoutManager implements ScrollControl {

    public boolean scrollEnabled = true;

    public NestedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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

    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        // Returns 200,000 pixels of extra layout space, so RecyclerView lays out and keeps far
        // more items than fit on screen.
        return 200_000;
    }
}
