/*
 * Base fragment that inflates the subclass layout and merges hidden state, the user-visible hint
 * and pause/resume into one visibility flag. Each change fires onVisible or onInvisible, and
 * onFirstVisible fires once per view lifetime. Changes spread down to child BaseFragments, and a
 * child cannot become visible while its BaseFragment parent is invisible. EventBus registration,
 * if a subclass opts in, lasts from onViewCreated to onDestroyView.
 */
package com.dalmerel.reader.base_ereader.mvp_ereader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 基类
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Reset in onDestroyView, so onFirstVisible fires again when the view is recreated.
     */
    public boolean firstLoad = true;
    /**
     * True from onActivityCreated until onDestroyView; hint changes outside that window are
     * ignored.
     */
    public boolean created = false;
    /**
     * The last visibility dispatched. dispatchVisible returns early when the new value matches, so
     * repeated signals never repeat callbacks.
     */
    public boolean visibleFlag = false;
    public View rootView;
    /**
     * Not assigned in this class; unbindViews skips it while it is null.
     */
    public Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (needsEventBus()) {
            registerEventBus();
        }
        // Receives rootView from onCreateView rather than the view parameter.
        initViews(rootView);
    }

    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean needsEventBus() {
        // 需要eventBus的子类返回true
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        created = true;
        // The first visible dispatch happens here, once the hint can be trusted.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchVisible(true);
        } else {
            dispatchVisible(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (visibleFlag && getUserVisibleHint()) {
            dispatchVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // !firstLoad leaves the first appearance to onActivityCreated or setUserVisibleHint; this
        // branch restores visibility after onPause.
        if (!firstLoad && !isHidden() && !visibleFlag && getUserVisibleHint()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may arrive before the view exists; onActivityCreated picks it up later.
        if (!created) {
            return;
        }
        if (isVisibleToUser && !visibleFlag) {
            dispatchVisible(true);
        } else if (!isVisibleToUser && visibleFlag) {
            dispatchVisible(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        created = false;
        firstLoad = true;
        unregisterEventBus();
        unbindViews();
    }

    public final void dispatchVisibilityToChildren(boolean visible) {
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (!childFragments.isEmpty()) {
            for (Fragment child : childFragments) {
                // Hidden children and children whose hint is false keep their own state.
                if (child instanceof BaseFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((BaseFragment) child).dispatchVisible(visible);
                }
            }
        }
    }

    public final void dispatchVisible(boolean visible) {
        // Only showing is blocked under an invisible parent; hiding always goes through.
        if (visible && isParentHidden()) return;
        if (visibleFlag == visible) {
            return;
        }
        // Set before the children are told, so each child's isParentHidden sees this fragment as
        // visible. When hiding, children are told before onInvisible runs here.
        visibleFlag = visible;
        if (visible) {
            if (firstLoad) {
                firstLoad = false;
                onFirstVisible();
            }
            onVisible();
            dispatchVisibilityToChildren(true);
        } else {
            dispatchVisibilityToChildren(false);
            onInvisible();
        }
    }

    public final boolean isVisibleNow() {
        return visibleFlag;
    }

    public boolean isParentHidden() {
        // Only a BaseFragment parent counts; a plain Fragment parent or no parent never hides this
        // one.
        if(!(getParentFragment()instanceof BaseFragment)){
           return false;
        }
        BaseFragment parent =(BaseFragment) getParentFragment();
        if (parent != null && !parent.isVisibleNow()) {
            return true;
        }
        return false;
    }

    public void onFirstVisible() {

    }

    public void onVisible() {

    }

    public void onInvisible() {

    }

    public final void unbindViews() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public abstract void initViews(View view);

    public abstract int getLayoutId();

    /**
     * Sticky main-thread subscriber taking a String. It has an empty body and is reached only when
     * needsEventBus returns true.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoginOutEvent(String empty) {
    }
}
