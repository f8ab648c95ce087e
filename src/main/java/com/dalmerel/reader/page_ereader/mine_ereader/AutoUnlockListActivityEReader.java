/*
 * Shows the user's auto-unlock book settings as a paged list with pull-to-refresh and load-more.
 * onReady registers the activity as both refresh listeners, creates the adapter and forwards each
 * switch toggle to the presenter. Each resume, each refresh and each retry tap calls
 * mPresenter.showError() to reload from the start, and load-more calls mPresenter.showContent().
 * Results come back through onRefreshSuccess and onLoadMoreSuccess, which replace or append
 * adapter data and stop the refresh layout's spinner. The three view fields are filled by
 * ButterKnife in onCreate, and the callbacks check them for null before use.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AutoUnlockConfigBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import app.ereader.mine.AutoUnlockListView;
import app.ereader.mine.AutoUnlockPresenter;
import app.ereader.mine.ReaderPageView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.vip.ui.AutoUnlockAdapter;

@SuppressLint("NonConstantResourceId")
public class AutoUnlockListActivityEReader extends BaseMvpActivity<ReaderPageView> implements AutoUnlockListView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    public AutoUnlockAdapter adapter;

    public static void start(Context context) {
        Navigator.startActivityWithExtras(context, AutoUnlockListActivityEReader.class, null);
    }

    @Override
    public ReaderPageView initPresenter() {
        return new AutoUnlockPresenter(this);
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public void onSwitchAutoUnlockSuccess(int position) {

    }

    @Override
    public void onRefreshSuccess(List<AutoUnlockConfigBean> data, boolean lastPage) {
        // Returns early if a result arrives before onReady has built the adapter, or after the
        // views have been unbound.
        if (mRefreshLayout == null || adapter == null) return;

        // A null or empty first page shows the empty view and leaves the adapter's previous
        // contents as they were.
        if (data != null && data.size() > 0) {
            hideEmptyErrorView();
            adapter.setData(data, lastPage);
        } else {
            showEmptyView();
        }
        if (!lastPage) {
            mRefreshLayout.finishRefreshWithNoMoreData();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) looks up the @BindView fields in the activity's window, so it has
        // to run after super.onCreate.
        ButterKnife.bind(this);
    }

    public void showEmptyView() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setEmptyImageResource(R.drawable.ereader_ic_history_empty);

        emptyErrorView.showEmptyView(getString(R.string.ereader_no_auto_unlock_novels), "0");
    }

    @Override
    public void showEmptyErrorView(String mainHint, String buttonHint) {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(mainHint, buttonHint);
        // The action button re-shows the loading state and requests the first page again.
        emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", "3");
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.GONE);
    }

    public final void onRetryClick(View view) {
        showLoadingDialog();
        mPresenter.showError();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_auto_unlock_list);
    }

    @Override
    public void onReady() {
        super.onReady();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // The adapter is created here rather than at field declaration, so the result callbacks
        // treat a null adapter as "not ready yet".
        adapter = new AutoUnlockAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setListener(new AutoUnlockAdapter.Listener() {
            @Override
            public void onSwitchChanged(int position, AutoUnlockConfigBean item, boolean isChecked) {
                // The checked state is sent as 1 or 0, together with the row position and the
                // item's book id.
                mPresenter.updateProgress(position, item.getBookId(), isChecked ? 1 : 0);
            }

            @Override
            public void onItemSelected(int position, AutoUnlockConfigBean item) {
            }
        });
    }

    @Override
    public void onLoadMoreSuccess(List<AutoUnlockConfigBean> list, boolean lastPage) {
        if (mRefreshLayout == null || adapter == null) return;
        // A null page adds nothing, but the load-more is still finished below so the footer
        // spinner stops.
        if (list != null) {
            adapter.addData(list, lastPage);
        }
        if (lastPage) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.showContent();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.showError();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen shows the loading overlay and reloads the first page, so
        // settings changed elsewhere are picked up. The null check covers the case where no
        // presenter exists yet.
        showLoadingDialog();
        if (mPresenter != null) {
            mPresenter.showError();
        }
    }
}
