/*
 * A base fragment that holds back its first data load until the fragment is both set up and
 * visible to the user. onCreateView inflates and caches the layout, and onViewCreated binds
 * ButterKnife to it. onActivityCreated either marks the fragment ready and tries the lazy load,
 * or, with lazy loading off, loads and styles the status bar at once; initView and initData follow
 * in both cases.
 */
package com.dalmerel.reader.base_ereader.immersive_ereader;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

import app.reader.prefs.ReaderSettings;

public abstract class ImmersiveBaseLazyFragment extends Fragment {

    //true:需要懒加载,反之 false 则不需要懒加载
    public boolean needLazyLoad;
    // 用来确保initview等完成才加载数据，onResume之前也会回调fragment的initview等方法，
    // 此时直接调用lazyload则出错
    public boolean isPrepared;
    // 用于解决缓存fragment中多次显示lazyload方法不会去调用的问题
    public boolean userVisible;
    public Unbinder unbinder;
    public ImmersionBar immersionBar;
    public View rootView;   //缓存Fragment view

    public abstract int getLayoutId();

    public Activity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must be an Activity; any other Context makes this cast throw.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (immersionBar != null) {
            // Released only if initImmersionBar ran, since that is the only place immersionBar is
            // assigned.
            ImmersionBar.destroy(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isLazyLoadEnabled()) {
            // In a pager, setUserVisibleHint(true) can arrive before this point. It sets
            // userVisible but loads nothing, because needLazyLoad is still false. Setting these
            // two flags lets tryLoadData run lazyLoad right here.
            needLazyLoad = true;
            isPrepared = true;
            tryLoadData();
        } else {
            // Here lazyLoad runs before initView and initData below, so it cannot rely on their
            // work.
            lazyLoad();
            if (isImmersionBarEnabled()) {
                try {
                    initImmersionBar();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //还是先，在轮子里初始化，沉浸调用都在初始化前面
        initView();
        initData();
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    public boolean isLazyLoadEnabled() {
        return true;
    }

    //View初始化后加载的方法
    public void lazyLoad() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

    public final void tryLoadData() {
        if (userVisible && needLazyLoad) {
            // Cleared before the call, so later visibility changes do not run lazyLoad again.
            needLazyLoad = false;
            lazyLoad();
        }
        // Unlike the load, the status bar is styled again each time the fragment becomes visible
        // after setup.
        if (userVisible && isPrepared && isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * fragment可见时调用
     */
    public void onVisible() {
        tryLoadData();
    }

    /**
     * fragment不可见时调用
     */
    public void onInvisible() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        if (immersionBar == null || immersionBar.getBarParams() == null) {
            return;
        }

        // Night mode uses a light status-bar font and day mode a dark one; the float argument goes
        // to the library unchanged.
        if (ReaderSettings.getInstance().isNightMode()) {
            immersionBar.statusBarDarkFont(false,1.0f).init();
        } else {
            immersionBar.statusBarDarkFont(true,0.2f).init();
        }
    }


}
