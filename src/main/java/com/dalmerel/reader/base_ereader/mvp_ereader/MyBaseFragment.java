/*
 * Base fragment that turns Android's separate visibility signals (user visible hint, hidden state,
 * pause and resume, view creation) into single visible and invisible transitions for subclasses.
 * Every signal goes through dispatchUserVisibleHint. It keeps visibleFlag in step, runs lazyLoad
 * once per created view on the first visible transition, calls onFragmentVisible or
 * onFragmentInvisible, and passes the same state down to child fragments of this type. A child
 * cannot become visible while its parent of this type is invisible. onCreateView also inflates the
 * subclass layout, optionally binds ButterKnife and registers EventBus; onDestroyView undoes those
 * and resets the load state.
 */
package com.dalmerel.reader.base_ereader.mvp_ereader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 所有Fragment的基类，对Fragment的生命周期进行统一管理
 */
public abstract class MyBaseFragment extends Fragment {
    /**
     * Reset to true in onDestroyView, so a recreated view triggers lazyLoad again.
     */
    public boolean isFirstLoad = true;//是否第一次加载
    public boolean isViewCreated = false;//View是否创建

    //Fragment 当前是否对用户可见
    public boolean visibleFlag = false;
    public Unbinder unbinder;
    /**
     * 实现Fragment数据的缓加载
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUserVisibleHint does nothing until this is true, so a hint set before the view exists
        // is applied here instead.
        isViewCreated = true;
        // !isHidden() :当前Fragment是显示状态
        // getUserVisibleHint() :判断Fragment的userVisibleHint属性的状态
        if (!isHidden() && getUserVisibleHint()) {//视图创建后分发可见状态
            dispatchUserVisibleHint(true);
        }
    }
    //返回的是一个Fragment的View
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        //获取Fragment的View
        View mView = inflater.inflate(getLayoutId(), container, false);
        if (shouldBindButterKnife()) {
            unbinder = ButterKnife.bind(this, mView);
        }
        initViews(mView);
        if (needEventBus()) {
            registerEventBus();
        }
        return mView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isFirstLoad = true;
        unregisterEventBus();
        unbindButterKnife();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {//是否被隐藏了
            dispatchUserVisibleHint(true);
        } else {
            dispatchUserVisibleHint(false);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Example: a visible fragment pauses and goes invisible here; on resume, onResume sends it
        // visible again without repeating lazyLoad.
        if (visibleFlag && getUserVisibleHint()) {//getUserVisibleHint() 判断Fragment的userVisibleHint属性的状态
            dispatchUserVisibleHint(false);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // isFirstLoad excludes the very first show, which onActivityCreated handles.
        if (!isFirstLoad && !isHidden() && !visibleFlag && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isViewCreated) {
            if (isVisibleToUser && !visibleFlag) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && visibleFlag) {
                dispatchUserVisibleHint(false);
            }
        }
    }
    private void dispatchChildVisibility(boolean visible) {//把可见状态分发给子Fragment
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (!childFragments.isEmpty()) {
            for (Fragment child : childFragments) {
                // Only shown children of this type whose own hint is true receive the state.
                if (child instanceof MyBaseFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((MyBaseFragment) child).dispatchUserVisibleHint(visible);
                }
            }
        }
    }
    private void dispatchUserVisibleHint(boolean isVisible) {
        if (isVisible && isParentInvisible()) return;//父Fragment不可见时不显示
        //状态未变化时不重复分发
        if (visibleFlag == isVisible) return;
        // Set before the children are notified, so their isParentInvisible check sees this
        // fragment as visible.
        visibleFlag = isVisible;
        if (isVisible) {//Fragment没有隐藏
            if (isFirstLoad) {
                isFirstLoad = false;
                lazyLoad();//第一次显示Fragment的时候加载数据
            }
            onFragmentVisible();
            dispatchChildVisibility(true);//对子Fragment进行显示
        } else {
            // Children are hidden before this fragment's own onFragmentInvisible, the reverse of
            // the visible order.
            dispatchChildVisibility(false);//对子Fragment进行隐藏
            onFragmentInvisible();
        }
    }

    /**
     * 父Fragment是否不可见
     */
    public boolean isParentInvisible() {
        // A parent that is not of this type, or no parent at all, never blocks visibility.
        if (getParentFragment() instanceof MyBaseFragment) {
            MyBaseFragment PApf = (MyBaseFragment) getParentFragment();
            //父Fragment是隐藏的
            return PApf != null && !PApf.getVisibleFlag();
        }
        return false;
    }
    /**
     * 获取Fragment的显示状态
     */
    private boolean getVisibleFlag() {
        return visibleFlag;
    }
    private void unbindButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
    /**
     * 隐藏Fragment
     */
    public void onFragmentInvisible() {

    }
    /**
     * 显示Fragment
     */
    public void onFragmentVisible() {

    }
    /**
     * 获取Fragment状态显示的状态
     */
    public boolean isFragmentVisible() {
        return visibleFlag;
    }

    /**
     * 来请求数据源进行数据装载UI
     */
    public void lazyLoad() {

    }
    /**
     * 配置EventBus
     */
    public boolean needEventBus() {
        return false;
    }
    /**
     * onLoginOutEvent, 用于Fragment登陆退出事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginOutEvent(String str) {
    }
    /**
     * 注册 EventBus
     */
    private void registerEventBus() {
        // The isRegistered guard avoids registering twice, which EventBus rejects with an
        // exception. The sticky onLoginOutEvent gives every subclass a @Subscribe method, which
        // register requires.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    /**
     * 解除 EventBus
     */
    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 获取Fragment的布局Id
     */
    public abstract int getLayoutId();

    /**
     * 将具体视图的操作放到Fragment中进行处理
     */
    public abstract void initViews(View mView);

    /**
     * Return false when there are no ButterKnife bindings; unbinder then stays null and
     * unbindButterKnife skips it.
     */
    public boolean shouldBindButterKnife(){
        return true;
    }
}
