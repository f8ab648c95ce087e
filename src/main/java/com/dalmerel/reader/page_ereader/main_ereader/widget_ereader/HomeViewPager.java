package com.dalmerel.reader.page_ereader.main_ereader.widget_ereader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalmerel.reader.page_ereader.discover_ereader.DiscoverIndexFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import tabs.FragmentTabAdapter;

/**
 * A ViewPager that keeps its FragmentTabAdapter so a touch can look at the fragment on the current
 * page.
 */
public class HomeViewPager extends ViewPager {

    public FragmentTabAdapter fragmentAdapter;

    public HomeViewPager(Context context) {
        this(context,null);
    }

    public HomeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the current discover page is refreshing, a touch stops the refresh and is swallowed
        try {
            // fragmentAdapter is set only when setAdapter receives a FragmentTabAdapter. Otherwise
            // touches go straight to normal dispatch.
            if (fragmentAdapter != null) {
                int index = getCurrentItem();
                Fragment fragment = fragmentAdapter.getFragment(index);

                if (fragment instanceof DiscoverIndexFragment) {
                    DiscoverIndexFragment discoverIndexFragment = (DiscoverIndexFragment) fragment;
                    SmartRefreshLayout smartRefreshLayout =  discoverIndexFragment.mRefreshLayout;
                    if (smartRefreshLayout != null && smartRefreshLayout.getState() == RefreshState.Refreshing){
                        discoverIndexFragment.mRefreshLayout.finishRefresh();
                        // Returning false without calling super means the pager and its children
                        // never receive this event.
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the refresh check is logged, and the event continues to normal
            // dispatch.
            e.printStackTrace();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Exceptions from the superclass are logged. The event then counts as not intercepted.
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Exceptions here are logged too, and the event counts as not handled.
        try {
            return super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {

        // Only a FragmentTabAdapter is stored for the refresh check in dispatchTouchEvent.
        if (adapter instanceof FragmentTabAdapter){
            this.fragmentAdapter = (FragmentTabAdapter) adapter;
        }
        super.setAdapter(adapter);
    }
}
