/*
 * Auto-scrolling cover-flow banner whose adapter is expected to hold a copy of an item at each
 * end. Every 2 seconds autoScrollTask moves one position forward unless a touch is in progress,
 * which dispatchTouchEvent tracks in the touching flag. When the selection lands on an end copy,
 * handleItemSelected jumps to the matching real position; otherwise it moves the attached
 * BannerIndicator to the real index, which is one less than the adapter position.
 */
package com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class CoverFlowBanner extends RecyclerCoverFlow {

    /**
     * Set in dispatchTouchEvent and read by autoScrollTask to pause scrolling while a finger is
     * down.
     */
    public boolean touching;
    public BannerIndicator indicator;
    public CoverFlowBanner(Context context) {
        this(context, null);
    }

    public CoverFlowBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverFlowBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupBanner();
    }

    /**
     * 自动轮播任务，每2秒滚到下一页
     */
    public final Runnable autoScrollTask = () -> {
        // Removing itself first keeps at most one pending copy of the task queued.
        removeCallbacks(this.autoScrollTask);
        if (!touching) {
            if (getAdapter() != null) {
                int current = getSelectedPos();
                // Stops short of going past the last adapter index; the task still reposts itself,
                // so it keeps trying every 2 seconds.
                if (current < getAdapter().getItemCount() - 1) {
                    smoothScrollToPosition(current + 1);
                }
            }
        }
        postDelayed(this.autoScrollTask, 2000);
    };

    /**
     * 当banner选择的时候进行的方法
     */
    private void handleItemSelected(int pos) {
        // 首尾为复制项，滚到对应的真实位置以实现无限滚动
        RecyclerView.Adapter adapter = getAdapter();
        // Example with 5 items (3 real): selecting 0 jumps to 3, the last real item; selecting 4
        // jumps to 1; selecting 1 to 3 moves the indicator to 0 to 2. With fewer than 3 items,
        // nothing happens.
        if (adapter != null && adapter.getItemCount() >= 3) {
            if (pos == 0) {
                scrollToPosition(adapter.getItemCount() - 2);
            } else if (pos == adapter.getItemCount() - 1) {
                scrollToPosition(1);
            } else {
                BannerIndicator indicator = this.indicator;
                if (indicator != null) {
                    indicator.setCurrentPosition(pos - 1);
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Set before super dispatches, so a tick that falls during a drag skips its
                // scroll.
                touching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first avoids a second pending copy beside the one posted from the constructor.
        removeCallbacks(autoScrollTask);
        postDelayed(autoScrollTask, 2000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(autoScrollTask);
    }

    public void setIndicator(BannerIndicator indicator) {
        if (indicator != null) {
            this.indicator = indicator;
            // 去掉首尾两个复制项
            indicator.setCellCount(getAdapter().getItemCount() - 2);
            indicator.setCurrentPosition(getSelectedPos() - 1);
        }
    }

    /**
     * 启动自动轮播并监听选中位置
     */
    public void setupBanner() {
        // This runs from the constructor, so auto-scroll starts at creation; onDetachedFromWindow
        // removes the task and onAttachedToWindow posts it again.
        postDelayed(autoScrollTask, 2000);
        setOnItemSelectedListener(this::handleItemSelected);
    }
}
