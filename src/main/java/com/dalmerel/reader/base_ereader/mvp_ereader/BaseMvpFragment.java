/*
 * Base MVP fragment that builds a presenter in onCreate, makes it observe the fragment lifecycle,
 * and forwards MyBaseFragment's load and visibility hooks to it. Every forward is null-guarded, so
 * a null presenter turns them all into no-ops.
 */
package com.dalmerel.reader.base_ereader.mvp_ereader;

import android.os.Bundle;

import com.dalmerel.reader.base_ereader.utils_ereader.MethodThrottle;

import app.mvp.DisposableManager;

/**
 * Maps fragment visibility onto presenter calls: lazyLoad to onStart, and the two fragment
 * visibility hooks to onResume and onPause.
 */
public abstract class BaseMvpFragment<T extends DisposableManager> extends MyBaseFragment {
    public T presenter;
    public MethodThrottle antiShakeUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        antiShakeUtils = new MethodThrottle();
        presenter = createPresenter();
        if (presenter != null) {
            getLifecycle().addObserver(presenter);
        }

    }

    /**
     * May return null; onCreate still creates antiShakeUtils in that case.
     */
    public abstract T createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter!=null){
            presenter.onCreate();
        }

    }

    @Override
    public void lazyLoad() {
        if (presenter!=null){
            presenter.onStart();
        }
    }

    @Override
    public void onFragmentInvisible() {
        if (presenter!=null){
            presenter.onPause();
        }
    }

    @Override
    public void onFragmentVisible() {
        if (presenter!=null){
            presenter.onResume();
        }
    }
}
