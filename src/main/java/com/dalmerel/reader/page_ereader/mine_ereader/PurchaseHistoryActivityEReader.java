/*
 * Shows the user's purchase records as a paged list: a RecyclerView inside a SmartRefreshLayout,
 * with an EmptyErrorView over it for loading, empty and error states. onCreate binds the views
 * through ButterKnife. onReady registers this activity as the refresh and load-more listener and
 * attaches a new PurchaseHistoryAdapter. Pull gestures and the retry button call the presenter
 * from initPresenter. The PagedListView callbacks onRefreshSuccess and onLoadMoreSuccess replace
 * or append rows and end the refresh layout's animation.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.PurchaseHistoryBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import app.ereader.mine.BookListPresenter;
import app.ereader.mine.ContentView;
import app.ereader.mine.PagedListView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.vip.ui.PurchaseHistoryAdapter;

/**
 * 购买记录
 */
@SuppressLint("NonConstantResourceId")
public class PurchaseHistoryActivityEReader extends BaseMvpActivity<ContentView>
        implements PagedListView, com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    /**
     * Created in onReady, not at construction, so the paging callbacks test it for null and do
     * nothing until it exists.
     */
    public PurchaseHistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the ids up in the activity's window, so the layout from initViews must
        // be set before this call or each required lookup throws.
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_purchase_history);
    }

    @Override
    public void onReady() {
        super.onReady();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        adapter = new PurchaseHistoryAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public ContentView initPresenter() {
        return new BookListPresenter(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // This only forwards to the presenter's showEmpty; in this class the refresh animation
        // ends only in onRefreshSuccess.
        mPresenter.showEmpty();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.hideEmpty();
    }

    @Override
    public void onRefreshSuccess(List<PurchaseHistoryBean> records, boolean lastPage) {
        // A callback that arrives before onReady or after unbind is dropped, and the refresh
        // layout is not finished.
        if (mRefreshLayout != null && adapter != null) {
            // A null or empty page shows the empty-history state and leaves the adapter's earlier
            // rows as they were.
            if (records != null && records.size() > 0) {
                hideEmptyErrorView();
                adapter.setData(records, lastPage);
            } else {
                showEmptyHisToryView();
            }
            if (!lastPage) {
                mRefreshLayout.finishRefreshWithNoMoreData();
            } else {
                mRefreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void onLoadMoreSuccess(List<PurchaseHistoryBean> records, boolean lastPage) {
        if (mRefreshLayout != null && adapter != null) {
            // A null page changes no rows, but lastPage is still applied to the refresh layout
            // below.
            if (records != null) {
                adapter.appendData(records, lastPage);
            }

            // With lastPage true the layout finishes with no more data, so further load-more pulls
            // stop until that state is reset.
            if (lastPage) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void showLoadingDialog() {
        if (null != emptyErrorView) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView("", "2");
        }
    }

    @Override
    public void showEmptyErrorView(String msg, String code) {
        if (null != emptyErrorView) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(msg, code);
            emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
        }
    }

    public void showEmptyHisToryView() {
        if (null != emptyErrorView) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.setEmptyImageResource(R.drawable.ereader_ic_history_empty);
            // No click listener is set here, so the action button keeps whatever listener
            // showEmptyErrorView last gave it.
            emptyErrorView.showEmptyView(getString(R.string.ereader_no_purchase_records), "0");
        }
    }

    private void onRetryClick(View view) {
        // The loading overlay shows before the request, then the presenter's showEmpty runs, the
        // same call a pull-down makes.
        showLoadingDialog();
        mPresenter.showEmpty();
    }
}
