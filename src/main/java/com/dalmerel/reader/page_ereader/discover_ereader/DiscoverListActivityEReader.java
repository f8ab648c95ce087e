/*
 * Shows a paged list of books for one discover column, opened with extras for title, scan flag,
 * home page code and column place code. initPresenter reads those extras into the title and
 * showScan fields that onReady then uses, so it has to run before onReady, which builds the
 * adapter and starts the first refresh. Pull-to-refresh and load-more go to the presenter, which
 * reports back through onRefreshSuccess and onLoadMoreSuccess. The empty/error view also serves as
 * the loading indicator and holds the retry button, and tapping a book opens
 * BookDetailActivityEReader with its id.
 */
package com.dalmerel.reader.page_ereader.discover_ereader;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.base_ereader.widgets_ereader.SimpleTitleView;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;
import com.dalmerel.reader.page_ereader.novel_ereader.BookDetailActivityEReader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.discover.presenter.ColumnBookLoader;
import app.discover.presenter.ColumnBookPresenter;
import app.discover.presenter.ColumnBookView;

public class DiscoverListActivityEReader extends BaseMvpActivity<ColumnBookLoader>
        implements ColumnBookView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView rvList;
    @BindView(R.id.title_view)
    SimpleTitleView mTitleView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    public app.discover.DiscoverListAdapter bookAdapter;
    public String title;
    public boolean showScan;

    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_discover_list);
    }

    @Override
    public void onReady() {
        super.onReady();
        mTitleView.setTitle(title);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        bookAdapter = new app.discover.DiscoverListAdapter(showScan);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(bookAdapter);
        bookAdapter.setClickListener((position, columnBook) -> openBookDetail(position, columnBook));
        // The first load shows the empty view's loading state instead of the refresh header;
        // onRefreshSuccess with data hides it.
        showLoadingDialog();
        this.mPresenter.refresh();
    }

    public final void openBookDetail(int position, DiscoverModel.Items.InnerItems columnBook) {
        Bundle bundle = new Bundle();
        // getBookId is cast to int because the "book_id" extra is stored with putInt.
        bundle.putInt("book_id", (int) columnBook.getBookId());
        Navigator.startActivityWithExtras(getApplicationContext(), BookDetailActivityEReader.class, bundle);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }

    public final void onRetryClick(View view) {
        showLoadingDialog();
        mPresenter.refresh();
    }

    @Override
    public void onRefreshSuccess(List<DiscoverModel.Items.InnerItems> list, boolean hasNextPage) {
        // Returns early once views are unbound or before the adapter exists, so presenter
        // callbacks that arrive late do nothing.
        if (mRefreshLayout == null || bookAdapter == null) {
            return;
        }
        if (list != null && list.size() > 0) {
            hideEmptyErrorView();
            bookAdapter.replaceItems(list, hasNextPage);
        } else {
            showEmptyErrorView("", "1");
        }
        mRefreshLayout.finishRefresh();
        // With no next page the footer switches to its no-more-data state, which stops further
        // load-more pulls.
        if (!hasNextPage) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMore();
    }

    @Override
    public void onLoadMoreSuccess(List<DiscoverModel.Items.InnerItems> list, boolean hasNextPage) {
        if (mRefreshLayout == null || bookAdapter == null) {
            return;
        }
        // A null page appends nothing, but the footer is still finished below in either branch, so
        // the load-more spinner does not stay running.
        if (list != null) {
            bookAdapter.appendItems(list, hasNextPage);
        }
        if (hasNextPage) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public ColumnBookPresenter initPresenter() {
        // Bundle's getters give null, false and 0 for any of these extras that are absent.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        showScan = bundle.getBoolean("is_show_scan");
        int homePageCode = bundle.getInt("home_page_code");
        int columnPlaceCode = bundle.getInt("column_place_code");
        return new ColumnBookPresenter(this, homePageCode, columnPlaceCode);
    }

    @Override
    public void showEmptyErrorView(String tip, String imageType) {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(tip, imageType);
        // Retry goes through onRetryClick, which shows the loading state and calls the same
        // refresh as pull-to-refresh.
        emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", "2");
    }

    @Override
    public void hideLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibilityGone();
    }

}
