/*
 * Turns AppBarLayout's continuous vertical offset into three states. It calls onStateChanged only
 * when the state differs from the last one recorded, so subclasses get one callback per transition
 * rather than one per scroll step.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    public enum State {
        EXPANDED, //展开
        COLLAPSED, //折叠
        IDLE //中间状态
    }
    /**
     * Starts as IDLE, so a first offset in the middle range fires nothing, while a first offset of
     * 0 fires EXPANDED.
     */
    private State mCurrentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Offsets are zero or negative, and 0 means fully expanded; with a scroll range of 300,
        // -150 is IDLE and -300 is COLLAPSED.
        if (i == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED,i);
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED,i);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE,i);
            }
            mCurrentState = State.IDLE;
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state,int verticalOffset);
}
