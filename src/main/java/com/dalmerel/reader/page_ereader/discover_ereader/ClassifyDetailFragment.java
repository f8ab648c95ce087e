/*
 * Shows one tag's books as a list with pull-to-refresh and load-more, and opens a book's detail
 * page on tap. createPresenter reads the tag and type ids stored by newInstance and passes them,
 * with this fragment as the view, to PagedListPresenter. Pull and scroll-to-bottom gestures call
 * refresh and loadMore; the presenter answers through onRefreshSuccess and onLoadMoreSuccess,
 * which replace or append the adapter's data and close the refresh layout's indicators. Loading
 * and empty states share EmptyErrorView, whose action button retries with a refresh.
 */
package com.dalmerel.reader.page_ereader.discover_ereader;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpFragment;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;
import com.dalmerel.reader.page_ereader.novel_ereader.BookDetailActivityEReader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import app.discover.ClassifyDetailAdapter;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.discover.presenter.PagedListView;
import app.discover.presenter.PagedPresenter;
import app.discover.presenter.PagedListPresenter;

public class ClassifyDetailFragment extends BaseMvpFragment<PagedPresenter> implements
        PagedListView,
        OnRefreshListener,
        OnLoadMoreListener {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    public ClassifyDetailAdapter adapter;
    /**
     * Both ids stay 0 when the fragment has no arguments.
     */
    public int tagId;
    public int typeId;

    /**
     * The keys "tag_id" and "type_id" must match the ones createPresenter reads.
     */
    public static ClassifyDetailFragment newInstance(int id,int type_id) {
        ClassifyDetailFragment fragment = new ClassifyDetailFragment();
        Bundle args = new Bundle();
        args.putInt("tag_id",id);
        args.putInt("type_id",type_id);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return R.layout.ereader_fragment_classify_detail;
    }

    @Override
    public void initViews(View view) {

        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClassifyDetailAdapter();
        recyclerView.setAdapter(adapter);
        // Only the tapped item's book id is carried on; the position argument is not used by
        // openBookDetail.
        adapter.setItemClickListener((position, bean) -> openBookDetail(position, bean));

    }

    public final void openBookDetail(int position, DiscoverModel.Items.InnerItems bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id",bean.getBookId());
        Navigator.startActivityWithExtras(getContext(), BookDetailActivityEReader.class, bundle);
    }

    /**
     * Reads the tag and type ids from the arguments and builds the presenter.
     */
    @Override
    public PagedPresenter createPresenter() {
        Bundle bundle = getArguments();
        // Without arguments the presenter is built with the current field values, which are 0 on a
        // fresh instance.
        if(bundle != null){
            tagId = bundle.getInt("tag_id");
            typeId = bundle.getInt("type_id");
        }
        PagedPresenter presenter = new PagedListPresenter(this,tagId,typeId);
        return presenter;
    }




    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefreshSuccess(List list, boolean isMore) {
        // Returns without touching anything when the layout or adapter is null, for example after
        // the view binding has been cleared.
        if (mRefreshLayout == null || adapter == null) return;
        // A non-empty list replaces the data; null or empty shows the empty view with page code
        // "1" and leaves the adapter unchanged.
        if (null != list && list.size() > 0) {
            hideEmptyErrorView();
            adapter.replaceData(list, isMore);
        } else {
            showEmptyErrorView("", "1");
        }
        // The refresh spinner is closed in both branches; when isMore is false the footer also
        // switches to no-more-data, e.g. a first page holding every item stops further loadMore
        // calls.
        mRefreshLayout.finishRefresh();
        if (!isMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMoreSuccess(List list, boolean isMore) {
        if (mRefreshLayout == null || adapter == null) return;
        // A null list leaves the adapter as it is, but the load-more state below is still closed
        // so the footer does not keep spinning.
        if (null != list) {
            adapter.appendData(list, isMore);

        }
        // isMore true allows the next loadMore; false puts the footer into the no-more-data state.
        if (isMore) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView("", "2");
        }
    }

    @Override
    public void showEmptyErrorView(String msg, String pageFrom) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(msg, pageFrom);
            // Each call replaces the button's listener, so repeated calls leave one retry handler.
            emptyErrorView.getBtnAction().setOnClickListener(this::retryLoad);
        }
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    /**
     * Shows the loading state and refreshes; the outcome returns through onRefreshSuccess, which
     * hides the empty view once data arrives.
     */
    private void retryLoad(View v) {
        showLoadingDialog();
        presenter.refresh();
    }
}
