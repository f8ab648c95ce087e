/*
 * Hosts the genre screen: a tag list plus a ViewPager with one GenresIndexFragment per tag.
 * GenresListPresenter loads the tags and hands them to showGenres, which fills the tag adapter and
 * rebuilds the pager so that tag position i and page i refer to the same tag. Tab clicks and
 * selectTab keep selectedCid, the adapter's selected index and the pager's current page in step.
 * selectedCid is kept so that a later showGenres reselects the same tag.
 */
package com.dalmerel.reader.page_ereader.genres_ereader;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpFragment;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.page_ereader.genres_ereader.bean_ereader.GenresTagBean;

import java.util.ArrayList;
import java.util.List;

import app.analytics2.EventReporter;

import discover.presenter.GenresListPresenter;
import discover.presenter.GenresListView;
import discover.presenter.GenresView;

import discover.adapter.GenresTabAdapter;

import tabs.FragmentTabAdapter;

/**
 * 题材库一级 Tab 导航 Fragment。
 * <p>
 * 包含分类标签列表和对应的 ViewPager 内容区域，
 * 每个标签对应一页图书列表。点击标签可切换内容页。
 * </p>
 */
public class GenresTabFragment extends BaseMvpFragment<GenresView> implements GenresListView {

    @BindView(R.id.ll_content)
    View llContent;
    @BindView(R.id.tab_recycler)
    RecyclerView mTabRecycler;
    @BindView(R.id.vp_container)
    ViewPager mVPContainer;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    /** 标签列表适配器 */
    public GenresTabAdapter tabAdapter;
    /** 当前选中的分类 CID */
    public int selectedCid;

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void showEmptyErrorView(String content, String type) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(content, type);
            emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
        }
    }

    /** 点击错误视图重试按钮后重新加载分类数据 */
    private void onRetryClick(View v) {
        showLoadingDialog();
        // Retry reloads the tag list itself, not any page's books.
        presenter.loadTags();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ereader_fragment_genres_tab;
    }

    /**
     * 初始化 Tab 列表和内容区域。
     *
     * @param view 已 inflate 的根 View
     */
    @Override
    public void initViews(View view) {
        // 顶部内容区域加上 ImmersionBar 给出的高度作为内边距
        int topPadding = ImmersionBar.getStatusBarHeight(getActivity());
        // Only the top padding is set, so any left, right or bottom padding from the layout is
        // replaced with 0.
        llContent.setPadding(0, topPadding, 0, 0);

        mTabRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        tabAdapter = new GenresTabAdapter();
        mTabRecycler.setAdapter(tabAdapter);
        tabAdapter.setOnTabClickListener((position, bean) -> onTabClick(position, bean));
    }

    /**
     * 点击标签回调，更新选中状态和 ViewPager 当前页。
     *
     * @param position 被点击标签的位置索引
     * @param bean     被点击的标签实体
     */
    public final void onTabClick(int position, GenresTagBean bean) {
        selectedCid = bean.getCid();
        tabAdapter.setSelectedIndex(position);
        // 使其对应的ViewPager的对应界面跳到第几页
        mVPContainer.setCurrentItem(position);

        // The event carries the tag name, not its cid.
        EventReporter.logValue("genres_click", bean.getName());
    }

    /**
     * 显示标签列表，并使用标签数据初始化 ViewPager 各页内容。
     * 每个标签对应一个 {@link GenresIndexFragment} 实例。
     *
     * @param list 标签列表数据
     */
    @Override
    public void showGenres(List list) {
        if (tabAdapter != null) {
            tabAdapter.setTags(selectedCid, list);
        }
        if (mTabRecycler != null) {
            mTabRecycler.scrollToPosition(tabAdapter.getSelectedIndex());
        }
        if (mVPContainer == null) {
            return;
        }
        // Pages are built in list order, which keeps page index equal to tag position; each call
        // replaces the pager adapter and with it the pages.
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each element must be a GenresTagBean, or this cast throws ClassCastException.
            GenresTagBean bean = (GenresTagBean) list.get(i);
            fragments.add(GenresIndexFragment.newInstance(bean.getCid(), bean.getName(), bean.getType()));
        }
        FragmentTabAdapter pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments);
        mVPContainer.setAdapter(pagerAdapter);
        // 保存的页数
        mVPContainer.setOffscreenPageLimit(fragments.size());
        mVPContainer.setCurrentItem(tabAdapter.getSelectedIndex());
    }

    @Override
    public GenresView createPresenter() {
        return new GenresListPresenter(this);
    }

    /**
     * 通过分类 CID 选中对应的标签并同步更新 RecyclerView 和 ViewPager 滚动位置。
     *
     * @param cid 目标分类 CID
     */
    public void selectTab(int cid) {
        // The cid is stored even when the views are not ready, so the next showGenres still
        // selects it.
        this.selectedCid = cid;
        if (tabAdapter != null) {
            tabAdapter.selectByCid(cid);
        }
        if (mTabRecycler != null) {
            mTabRecycler.scrollToPosition(tabAdapter.getSelectedIndex());
        }
        if (mVPContainer != null) {
            mVPContainer.setCurrentItem(tabAdapter.getSelectedIndex());
        }
    }
}
