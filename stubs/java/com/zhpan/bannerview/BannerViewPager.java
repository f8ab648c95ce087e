// Stand-in for BannerViewPager (com.zhpan.bannerview): a ViewPager2 banner that turns its pages by itself while its lifecycle is resumed.
package com.zhpan.bannerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.indicator.DrawableIndicator;

import java.util.List;

/**
 * Built as {@code setLifecycleRegistry(..).setIndicatorView(..).setAdapter(..).setOnPageClickListener(..).create()},
 * then filled by {@link #refreshData(List)}. Layout attributes: {@code bvp_interval} (ms between
 * pages), {@code bvp_auto_play}, {@code bvp_can_loop}.
 */
public class BannerViewPager<T> extends FrameLayout {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int interval;
    private final boolean autoPlay;
    private final boolean canLoop;
    private BaseBannerAdapter<T> adapter;
    private DrawableIndicator indicatorView;
    private OnPageClickListener pageClickListener;
    private boolean looping;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getListSize() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                if (next >= adapter.getItemCount()) next = 0;
                viewPager.setCurrentItem(next, adapter.isLooping() || next != 0);
                handler.postDelayed(this, interval);
            }
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BannerViewPager, defStyleAttr, 0);
        interval = a.getInt(R.styleable.BannerViewPager_bvp_interval, 3000);
        autoPlay = a.getBoolean(R.styleable.BannerViewPager_bvp_auto_play, true);
        canLoop = a.getBoolean(R.styleable.BannerViewPager_bvp_can_loop, true);
        a.recycle();
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorView != null && adapter != null) indicatorView.onPageSelected(adapter.getRealPosition(position));
            }
        });
    }

    /** Plays while the lifecycle is resumed; stops when it pauses or ends. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(LifecycleOwner owner) {
                startLoop();
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                stopLoop();
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                stopLoop();
            }
        });
        return this;
    }

    public BannerViewPager<T> setIndicatorView(DrawableIndicator indicatorView) {
        this.indicatorView = indicatorView;
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        if (adapter != null) adapter.setPageClickListener(listener);
        return this;
    }

    /** Puts the adapter into the pager; call once the builder calls are done. */
    public void create() {
        if (adapter == null) throw new IllegalStateException("You must set adapter for BannerViewPager");
        adapter.setCanLoop(canLoop);
        adapter.setPageClickListener(pageClickListener);
        viewPager.setAdapter(adapter);
        showFirstPage();
    }

    public List<T> getData() {
        return adapter != null ? adapter.getData() : java.util.Collections.emptyList();
    }

    /** Shows these pages from the first one. */
    public void refreshData(List<? extends T> list) {
        if (adapter == null) return;
        stopLoop();
        adapter.setData(list);
        showFirstPage();
        startLoop();
    }

    private void showFirstPage() {
        int size = adapter.getListSize();
        if (indicatorView != null) {
            indicatorView.setPageSize(size);
            indicatorView.onPageSelected(0);
        }
        if (size > 0) {
            int start = adapter.isLooping() ? size * (BaseBannerAdapter.LOOP_COUNT / 2) : 0;
            viewPager.setCurrentItem(start, false);
        }
    }

    public void startLoop() {
        if (looping || !autoPlay || adapter == null || adapter.getListSize() <= 1) return;
        looping = true;
        handler.postDelayed(turnPage, interval);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(turnPage);
    }

    public int getCurrentItem() {
        return adapter != null ? adapter.getRealPosition(viewPager.getCurrentItem()) : 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }
}
