/*
 * Shows the book list for one genre tag inside a pager page. newInstance packs the tag id, name
 * and type id into the arguments, and createPresenter reads them back to build a
 * DiscoverListPresenter for that tag. initViews connects the refresh layout and the list adapter
 * to this fragment. Pull-to-refresh and the retry button call presenter.refresh(), and load-more
 * calls presenter.start(). The presenter answers through onRefreshSuccess or onLoadMoreSuccess,
 * which fill the adapter and close the refresh layout's spinner, and tapping a row opens the book
 * detail screen with that book's id.
 */
package com.dalmerel.reader.page_ereader.genres_ereader;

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

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import discover.adapter.DiscoverAdapter;
import discover.presenter.DiscoverContract;
import discover.presenter.DiscoverListPresenter;
import discover.presenter.DiscoverListView;

/**
 * 题材库内容列表 Fragment。
 * <p>
 * 用于展示某个标签分类下的具体小说列表，支持下拉刷新与加载更多，
 * 配合 {@link GenresTabFragment} 通过 ViewPager 展示不同标签的数据。
 * </p>
 */
public class GenresIndexFragment extends BaseMvpFragment<DiscoverContract> implements DiscoverListView,
        OnLoadMoreListener, OnRefreshListener {

    /**
     * Bound views become null after unbind, which is why the callbacks below check them before
     * use.
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    /** 列表适配器 */
    public DiscoverAdapter adapter;
    /** 标签 ID */
    public int tagId;
    /** 标签对应的类型 ID */
    public int typeId;
    /** 标签名称 */
    public String tagName;

    /**
     * 创建 {@link GenresIndexFragment} 实例。
     *
     * @param tagId   标签 ID
     * @param tagName 标签名称
     * @param typeId  类型 ID
     * @return 携带参数的 GenresIndexFragment 实例
     */
    public static GenresIndexFragment newInstance(int tagId, String tagName, int typeId) {
        // The keys tag_id, tag_name and type_id must match the ones read in createPresenter.
        GenresIndexFragment fragment = new GenresIndexFragment();
        Bundle args = new Bundle();
        args.putInt("tag_id", tagId);
        args.putString("tag_name", tagName);
        args.putInt("type_id", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ereader_fragment_genres_index;
    }

    /**
     * 初始化列表相关控件。
     *
     * @param view 已 inflate 的根 View
     */
    @Override
    public void initViews(View view) {
        // 注册刷新与加载更多监听
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // tagName here is the value createPresenter copied from the arguments; no other method
        // sets it.
        adapter = new DiscoverAdapter(tagName);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((position, bean) -> openBookDetail(position, bean));
    }

    /**
     * 创建 {@link DiscoverContract}，同时从 arguments 中读取传入的参数。
     *
     * @return Presenter 实例
     */
    @Override
    public DiscoverContract createPresenter() {
        // Without arguments, tagId and typeId stay 0 and tagName stays null, and the presenter is
        // still built with those values.
        Bundle args = getArguments();
        if (args != null) {
            tagId = args.getInt("tag_id");
            tagName = args.getString("tag_name");
            typeId = args.getInt("type_id");
        }
        return new DiscoverListPresenter(this, tagId, typeId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    /**
     * 刷新成功后展示新的列表数据。
     *
     * @param list       图书列表数据
     * @param isLoadMore 传给适配器的加载状态标志
     */
    @Override
    public void onRefreshSuccess(List list, boolean isLoadMore) {
        // A reply that arrives after the views were unbound, or before initViews built the
        // adapter, is dropped.
        if (mRefreshLayout == null || adapter == null) return;
        if (list != null) {
            // Hiding first clears an earlier error when data comes back. An empty list still
            // reaches the adapter and then shows the empty message, while a null list shows the
            // view with blank text and leaves the adapter unchanged.
            hideEmptyErrorView();
            adapter.setItems(list, isLoadMore);
            if (list.size() <= 0) {
                showEmptyErrorView("Oops, no books available under this genre right now", "1");
            }
        } else {
            showEmptyErrorView("", "1");
        }
        mRefreshLayout.finishRefresh();
        // When isLoadMore is false, the layout also gets finishLoadMore. onLoadMoreSuccess makes the same
        // call in that case.
        if (!isLoadMore) {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more goes through start(), not refresh(), so the presenter decides which batch
        // follows.
        presenter.start();
    }

    /**
     * 加载更多成功回调。
     *
     * @param list       追加数据列表
     * @param isLoadMore 传给适配器的加载状态标志
     */
    @Override
    public void onLoadMoreSuccess(List list, boolean isLoadMore) {
        if (mRefreshLayout == null || adapter == null) return;
        if (list != null) {
            // A null list appends nothing but still closes the load-more spinner below.
            adapter.appendItems(list, isLoadMore);
        }
        // True ends loading in the no-more-data state, which stops further load-more requests;
        // false ends it normally so the user can pull again.
        if (isLoadMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            // The loading state reuses the empty view with type "2" and no text.
            emptyErrorView.showEmptyView("", "2");
        }
    }

    @Override
    public void showEmptyErrorView(String content, String type) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(content, type);
            // Each call sets the retry listener again, replacing the previous one on the same
            // button.
            emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
        }
    }

    /** 点击错误视图重试按钮后重新加载 */
    private void onRetryClick(View v) {
        showLoadingDialog();
        presenter.refresh();
    }

    /**
     * 点击 item 后打开图书详情页。
     *
     * @param position 被点击的位置
     * @param bean     被点击的图书实体
     */
    private void openBookDetail(int position, DiscoverModel.Items.InnerItems bean) {
        Bundle bundle = new Bundle();
        // Only the book id travels to the detail screen, under the key book_id.
        bundle.putInt("book_id", bean.getBookId());
        Navigator.startActivityWithExtras(getContext(), BookDetailActivityEReader.class, bundle);
    }
}
