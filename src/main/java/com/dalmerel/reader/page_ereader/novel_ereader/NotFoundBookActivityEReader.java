/*
 * Shows a horizontally scrolling list of recommended books, with the selected book's title, tags
 * and intro displayed below it. initPresenter reads book_id and book_name from the intent. onReady
 * then builds the views and listeners and asks the presenter for recommendations, which come back
 * through loadRecommendSuccess. Selecting an item in the list stores it in selectedItem and fills
 * the detail area. A pull-to-refresh gesture then opens the reader for that item, while tapping an
 * item opens its detail screen instead.
 */
package com.dalmerel.reader.page_ereader.novel_ereader;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.PassCardHistoryActivityEReader;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.LastReadRecommend;

import java.util.List;

import app.bookdetail.LastReadRecommendPresenter;
import app.bookdetail.RecommendPresenter;
import app.bookdetail.RecommendView2;

import app.ereader.adapter.RelevanceRecommendAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ereader.databinding.ActivityNotFoundBookBinding;

import app.ereader.adapter.BookTagAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class NotFoundBookActivityEReader extends BaseMvpActivity<RecommendPresenter> implements RecommendView2 {

    public ActivityNotFoundBookBinding binding;
    public String bookName = "";
    public String bookId = "";
    public RelevanceRecommendAdapter recommendAdapter;
    /**
     * Holds the last item reported by the list's selection callback; it is null until the first
     * selection, and in that case pull-to-refresh opens nothing.
     */
    public LastReadRecommend.LastReadRecommendItem selectedItem;
    public BookTagAdapter tagAdapter;

    /**
     * The extra is keyed book_id, the same key initPresenter reads back and onRecommendItemClick
     * passes on to the detail screen.
     */
    public static void start(Context context, int integer) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", integer);
        Navigator.startActivityWithExtras(context, NotFoundBookActivityEReader.class, bundle);
    }

    private void initData() {
        // bookId is the string form of the intent's int extra as set in initPresenter, so an
        // absent extra gives "0".
        mPresenter.loadRecommend(bookId);
        binding.titleView.setTitle(bookName);
    }

    private void initView() {
        binding.titleView.setOnBackClickListener(this::finish);
        binding.tvMore.setOnClickListener(this::goToMain);

        // Pull-to-refresh is used to start reading the selected book, not to reload data.
        binding.refreshLayout.setOnRefreshListener(this::startReading);

        binding.rvScaleList.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        recommendAdapter = new RelevanceRecommendAdapter();
        binding.rvScaleList.setAdapter(recommendAdapter);
        // A selection in the scrolling list fills the detail area, while a tap on an item goes to
        // that book's detail screen.
        binding.rvScaleList.setOnItemSelectedListener(this::onBookSelected);
        recommendAdapter.setOnItemClickListener(this::onRecommendItemClick);

        tagAdapter = new BookTagAdapter(null);
        binding.rvRecycler.setAdapter(tagAdapter);
        binding.rvRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // Taps on the intro are debounced by ClickUtils and expand or collapse the text.
        ClickUtils.applySingleDebouncing(binding.tvIntro, this::toggleDrawer);
    }

    /**
     * Closes this screen before opening the main screen with argument 1, so going back from main
     * does not return here.
     */
    private void goToMain(View view) {
        finish();
        MainActivityEReader.start(this,1);
    }

    private void onRecommendItemClick(BaseQuickAdapter adapterViewHolder, View view, int position) {
        // The null check skips positions for which the adapter returns no item.
        LastReadRecommend.LastReadRecommendItem item = (LastReadRecommend.LastReadRecommendItem) recommendAdapter.getItem(position);
        if (item!=null) {
            Bundle bundle = new Bundle();
            bundle.putInt("book_id",item.getBookId());
            Navigator.startActivityWithExtras(this, BookDetailActivityEReader.class, bundle);

        }
    }

    private void toggleDrawer(View view) {
        binding.tvIntro.toggle();
    }
    @Override
    public void initViews() {
        binding = ActivityNotFoundBookBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public RecommendPresenter initPresenter() {
        bookId = String.valueOf(getIntent().getIntExtra("book_id", 0));
        bookName = getIntent().getStringExtra("book_name");
        return new LastReadRecommendPresenter(this);
    }

    @Override
    public void onReady() {
        initView();
        initData();
    }

    @Override
    public void loadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> items) {
        recommendAdapter.setList(items);
        // Nudges the list by one pixel after the new data is set; this method never sets
        // selectedItem, because only the selection callback does.
        binding.rvScaleList.smoothScrollBy(1,1);
    }

    public void showBookInfo(LastReadRecommend.LastReadRecommendItem recommendItem) {
        binding.tvTitle.setText(recommendItem.getBookName());
        // A null tag list hides the tag row, but an empty list leaves it visible with no tags.
        if (recommendItem.getTags()==null) {
            binding.rvRecycler.setVisibility(View.GONE);
        } else {
            binding.rvRecycler.setVisibility(View.VISIBLE);
            tagAdapter.setList(recommendItem.getTags());
        }
        binding.tvIntro.setText(recommendItem.getIntro());

    }

    public final void startReading(RefreshLayout refreshListener) {
        // The refresh indicator closes 500 ms later whether or not a book is selected.
        refreshListener.finishRefresh(500);
        if (selectedItem!=null) {
            ReadBookActivityEReader.start(this,selectedItem.getBookId().intValue(),1);
        }
    }

    public final void onBookSelected(int position) {
        // Stores the item for startReading and shows it at once; showBookInfo dereferences it, so
        // the callback's position must map to an adapter item.
        selectedItem = (LastReadRecommend.LastReadRecommendItem) recommendAdapter.getItem(position);
        showBookInfo(selectedItem);
    }
}
