/*
 * Shows a category as swipeable pages, one ClassifyDetailFragment per tag, with a tab strip above
 * and the current tag's name as the title. initPresenter takes the start position, the title and
 * the tag list from the intent extras. onReady then builds the pages in tag order, ties the
 * MagicIndicator navigator to the ViewPager and jumps to the start position. Swiping to a page and
 * the ScrollableHost tab callback both go through selectTab, which keeps selectedPosition and the
 * title in step with the visible page.
 */
package com.dalmerel.reader.page_ereader.discover_ereader;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.widgets_ereader.SimpleTitleView;
import com.dalmerel.reader.page_ereader.genres_ereader.bean_ereader.GenresTagBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.discover.ClassifyTabAdapter;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import app.mvp.DisposableManager;
import app.discover.presenter.ColumnBookLoader;
import tabs.FragmentTabAdapter;
import classify.ScrollableHost;

/**
 * 类别详情页
 */
public class ClassifyDetailActivityEReader extends BaseMvpActivity<DisposableManager> implements ScrollableHost {


    @BindView(R.id.title_view)
    SimpleTitleView mTitleView;

    @BindView(R.id.tab_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.vp_container)
    ViewPager mViewPagerContainer;

    /**
     * Raw list whose elements are cast to GenresTagBean in onReady and selectTab; only
     * initPresenter assigns it, so it stays null until then.
     */
    public List categoryTags;
    public String title;
    /**
     * Index shared by the tag list, the tabs and the pages, which works because the pages are
     * created in tag order.
     */
    public int selectedPosition;


    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_classify_detail);
    }



    @Override
    public void onReady() {
        mTitleView.setTitle(title);
        // With no tags the method returns after setting the title, so the indicator and pager are
        // left without adapters.
        if (null == categoryTags || 0 == categoryTags.size()) {
            return;
        }
        List mFragments = new ArrayList<>();
        for (int i = 0; i < categoryTags.size(); i++) {
            // Each element must be a GenresTagBean or the cast throws. There is one fragment per
            // tag, in the same order as the tabs.
            GenresTagBean mData = (GenresTagBean) categoryTags.get(i);
            mFragments.add(ClassifyDetailFragment.newInstance(mData.getCid(), mData.getType()));
        }
        CommonNavigator commonNavigator = new CommonNavigator(Utils.getApp());
        // The adapter gets the same tag list as the pages, so tab i labels page i, and it receives
        // this activity as its ScrollableHost.
        net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter adapter = new ClassifyTabAdapter(categoryTags,this);
        commonNavigator.setAdapter(adapter);
        mIndicator.setNavigator(commonNavigator);
        FragmentTabAdapter fAdapter = new FragmentTabAdapter(getSupportFragmentManager(), mFragments);
        mViewPagerContainer.setAdapter(fAdapter);
        // A limit equal to the page count keeps every page retained once created, so switching
        // tabs never destroys a page and its loaded list.
        mViewPagerContainer.setOffscreenPageLimit(mFragments.size());
        // Forwards the pager's scroll and selection events to the indicator so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(mIndicator, mViewPagerContainer);
        // This jump happens before the listener below is added, so it does not call selectTab and
        // the title stays the one from the intent extras.
        mViewPagerContainer.setCurrentItem(selectedPosition);
        mViewPagerContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    /**
     * Stores the index and shows that tag's name as the title; an index outside categoryTags
     * throws IndexOutOfBoundsException.
     */
    public final void selectTab(int i) {
        selectedPosition = i;
        title = ((GenresTagBean) categoryTags.get(i)).getName();
        mTitleView.setTitle(title);
    }

    @Override
    public void onTabClick(View tab, int index) {
        selectTab(index);
        mViewPagerContainer.setCurrentItem(selectedPosition);
    }

    @Override
    public ColumnBookLoader initPresenter() {
        Bundle bundle = getIntent().getExtras();
        selectedPosition = bundle.getInt("position");
        title = bundle.getString("title");
        categoryTags = bundle.getParcelableArrayList("discover_classify_index");
        return null;
    }

}
