/*
 * Callback contract a presenter uses to drive a screen: loading, error, empty and network-error
 * states, progress and range updates, list refresh and paging, signing and dialog dismissal.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader;

import app.mvp.DisposableManager;

public interface FullFragmentView extends DisposableManager {

    void onRefresh();

    void showNetworkError();

    void onClickSign();

    void dismissDialog();

    void updateProgress(int progress, int total);

    void updateRange(int start, int end);

    void onLoadComplete();

    void refreshList();

    void showLoading();

    void onLoadMore();

    void hideLoading();

    void showError();

    void showEmpty();
}
