/*
 * Shows a pull-to-refresh list of discover columns for one home page code, with a banner row as
 * the adapter's header. A pull, or lazyLoad while the list is empty, calls presenter.loadColumns.
 * The presenter answers through the ColumnView callbacks: showBanners and showColumns fill the
 * adapter, showColumnDetails merges later per-column content into rows already shown, and
 * hideLoading or showEmptyView2 end the refresh. Because the banner sits at adapter position 0,
 * data index i is drawn at adapter position i + 1, and both the scroll listener and
 * showColumnDetails rely on that offset.
 */
package com.dalmerel.reader.page_ereader.discover_ereader;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpFragment;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverColumnMultiItem;
import com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.DiscoverIndexBannerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;

import events.HomeRefreshEvent;

import app.discover.presenter.ColumnListLoader;
import app.discover.presenter.ColumnPresenter;
import app.discover.presenter.ColumnView;

public class DiscoverIndexFragment extends BaseMvpFragment<ColumnListLoader> implements ColumnView,
        OnRefreshListener {

    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.ll_content)
    FrameLayout llContent;

    public app.discover.DiscoverColumnAdapter adapter;

    /**
     * Header row handed to the adapter; it stays GONE until showBanners receives a non-empty list.
     */
    public DiscoverIndexBannerView bannerView;
    /**
     * Read from the arguments in createPresenter and passed to ColumnPresenter, staying 0 when
     * there are no arguments; it also gates the one-time HomeRefreshEvent in hideLoading.
     */
    public int homepageCode;
    /**
     * Set once HomeRefreshEvent has been posted, so later refreshes of this fragment instance do
     * not post it again.
     */
    public boolean hasPostedEvent = false;
    /**
     * Set after the scroll listener rebinds a layout-type-3 row, so that happens at most once per
     * column load; showColumns clears it.
     */
    public boolean pendingItemRefresh = false;

    /**
     * Keeps the code in the arguments bundle so createPresenter can read it back, including after
     * the system recreates the fragment.
     */
    public static DiscoverIndexFragment newInstance(int homepageCode) {
        DiscoverIndexFragment fragment = new DiscoverIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("homepageCode", homepageCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because registration happens only in initViews, which may not have run for this
        // instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public ColumnListLoader createPresenter() {
        if (getArguments() != null) {
            homepageCode = getArguments().getInt("homepageCode");
        }
        return new ColumnPresenter(this, homepageCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ereader_fragment_discover_index;
    }

    @Override
    public void initViews(View root) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new app.discover.DiscoverColumnAdapter();
        bannerView = new DiscoverIndexBannerView(requireContext());
        bannerView.setVisibility(View.GONE);
        adapter.setBannerView(bannerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Worked example: if the last visible adapter position is 5, data index 4 is
                // checked, and if its column has layout type 3 and no rebind is pending, adapter
                // position 5, the same row, is rebound once. A last position of 0 (only the
                // banner) or -1 (nothing laid out) fails the >= 0 test. Any exception thrown here
                // is printed and scrolling carries on.
                try {
                    layoutManager.findFirstVisibleItemPosition();
                    int endPosition = layoutManager.findLastVisibleItemPosition();
                    // The banner header shifts adapter positions by one relative to the data list
                    if (adapter.getData().size() > (endPosition - 1) && (endPosition - 1) >= 0
                            && ((DiscoverColumnMultiItem) adapter.getItem(endPosition - 1)).getColumnDetails().getLayoutType() == 3
                            && !pendingItemRefresh) {
                        adapter.notifyItemChanged(endPosition);
                        pendingItemRefresh = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // An empty adapter means no columns have been shown yet, so the first visible time starts
        // an animated refresh that calls onRefresh; later visits keep the existing list.
        if (adapter.getData().size() == 0) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadColumns();
    }

    @Override
    public void showEmptyView2() {
        // Uses the network-error text with image type "1", then stops the refresh header so it
        // does not keep spinning after the failed load.
        showEmptyErrorView(Utils.getApp().getString(R.string.ereader_txt_net_is_error), "1");
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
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
    public void hideLoading() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }

        // Posts only for home page code 200, once per instance, and only while the fragment is
        // attached and its views are bound; the refresh header is finished first in every case.
        if (!hasPostedEvent
                && homepageCode == 200
                && getActivity() != null
                && llContent != null) {
            EventBus.getDefault().post(new HomeRefreshEvent());
            hasPostedEvent = true;
        }
    }

    @Override
    public void showEmptyErrorView(String text, String type) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(text, type);
            // The retry listener is set again on each call, replacing any earlier one; it shows
            // the loading state and reloads the columns.
            emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
        }
    }

    private void onRetryClick(View view) {
        showLoadingDialog();
        presenter.loadColumns();
    }

    @Override
    public void showBanners(List banners) {
        if (CollectionUtils.isNotEmpty(banners)) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setData(banners);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showColumns(List<DiscoverModel.Items> columns) {
        hideEmptyErrorView();
        // New column data starts a new load, so the scroll listener may rebind a layout-type-3 row
        // again.
        pendingItemRefresh = false;
        if (adapter != null) {
            adapter.setColumnData(columns);
        }
    }

    @Override
    public void showColumnDetails(DiscoverModel.Items columnDetails) {
        if (adapter != null) {
            // Every item is checked, not only the first match, so duplicate columns with the same
            // place code and name all receive the details.
            for (int i = 0; i < adapter.getData().size(); i++) {
                DiscoverModel.Items columnDetails1 = ((DiscoverColumnMultiItem) adapter.getItem(i)).getColumnDetails();
                // Only content fields are copied into the existing item; the item object stays in
                // the adapter's list.
                if (columnDetails1.getPlaceCode().equals(columnDetails.getPlaceCode()) && columnDetails1.getName().equals(columnDetails.getName())) {
                    columnDetails1.setOffset(columnDetails.getOffset());
                    columnDetails1.setBookInfoItems(columnDetails.getBookInfoItems());
                    columnDetails1.setTopicList(columnDetails.getTopicList());
                    columnDetails1.setGenresList(columnDetails.getGenresList());
                    columnDetails1.setBannerBeans(columnDetails.getBannerBeans());
                    // Plus one for the banner header: data index 0 is redrawn at adapter position
                    // 1.
                    adapter.notifyItemChanged(i + 1);
                }
            }
        }
    }
}
