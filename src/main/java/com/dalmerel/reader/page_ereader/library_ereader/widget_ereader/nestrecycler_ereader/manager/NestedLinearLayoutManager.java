/*
 * Linear layout manager whose scrolling can be turned off: setScrollEnabled stores a flag that
 * both scroll-direction checks read. While the flag is false, RecyclerView treats the list as
 * unscrollable on both axes.
 */
package com.dalmerel.reader.page_ereader.library_ereader.widget_ereader.nestrecycler_ereader.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import nestedscroll.ScrollControl;

public class NestedLinearLayoutManager extends LinearLayoutManager implements ScrollControl {

    public boolean scrollEnabled = true;

    public NestedLinearLayoutManager(Context context) {
        super(context);
    }

    public NestedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        // The flag only narrows the base answer, so a vertical manager still never scrolls
        // horizontally.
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
