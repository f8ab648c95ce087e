/*
 * Screen shown after a book's last chapter. It reads the book's id, name, state and shelf flag
 * from the launching intent, shows a message chosen by the state, and asks the presenter for
 * related recommendations. The recommendations fill a horizontal carousel, and whichever item the
 * carousel reports as selected becomes selectedItem, with its name, tags and intro shown below;
 * pulling to refresh then starts reading that item. The bottom button either asks the presenter to
 * add the current book to the shelf or, once it is on the shelf, opens the main screen. A
 * successful add updates the button, posts an event and may show a reward dialog.
 */
package com.dalmerel.reader.page_ereader.novel_ereader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.blankj.utilcode.util.ClickUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.widgets_ereader.MyCustomDialog;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.AddBookshelf;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.LastReadRecommend;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.RecommendData;

import java.util.List;

import app.bookdetail.BookShelfView;
import app.bookdetail.BookShelfPresenter;

import app.ereader.adapter.RelevanceRecommendAdapter;

import app.ereader.adapter.LastTagAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import ereader.databinding.ActivityReadLastBinding;

import config.WebConfig;

import org.greenrobot.eventbus.EventBus;

import event.AddToLibraryEvent;

/**
 * 阅读最后一页界面
 */
@SuppressLint("NonConstantResourceId")
public class ReadLastActivityEReader extends BaseMvpActivity<BookShelfPresenter> implements BookShelfView {

    /**
     * Set in initViews, and every view access below goes through it, so no method that touches
     * views may run before initViews.
     */
    public ActivityReadLastBinding binding;
    /**
     * Only 0 gives the all-chapters-read message in initView; any other value gives the
     * new-chapter-coming message.
     */
    public int bookState = 0;
    public int bookId = 0;
    public String bookName;
    /**
     * Picks both the text and the action of the bottom button; addSelfSuccess sets it to true, so
     * later taps open the main screen instead of adding the book again.
     */
    public boolean onShelf = false;
    public LastTagAdapter tagAdapter;
    public RelevanceRecommendAdapter recommendAdapter;
    public MyCustomDialog awardDialog;
    /**
     * Null until the carousel first reports a selection; onReadButtonClick does nothing while it
     * is null.
     */
    public LastReadRecommend.LastReadRecommendItem selectedItem;

    /**
     * Both start overloads write the same four extras under the keys that initPresenter reads
     * back, so a key name has to change in all three places together.
     */
    public static void start(Context context, BookDetailsBean book) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", book.getBookId());
        bundle.putString("book_name", book.getBookName());
        bundle.putInt("book_state", book.getState());
        bundle.putBoolean("is_on_shelf", book.isOnBookshelf());
        Navigator.startActivityWithExtras(context, ReadLastActivityEReader.class, bundle);
    }

    public static void start(Context context, int bookId, String bookName, int bookState, boolean isOnShelf) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        bundle.putString("book_name", bookName);
        bundle.putInt("book_state", bookState);
        bundle.putBoolean("is_on_shelf", isOnShelf);
        Navigator.startActivityWithExtras(context, ReadLastActivityEReader.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BookShelfPresenter initPresenter() {
        // Missing extras fall back to defaults: bookId 0, bookName null, bookState 0, onShelf
        // false; bookId is then passed as-is to the presenter calls below.
        bookId = getIntent().getIntExtra("book_id", 0);
        bookName = getIntent().getStringExtra("book_name");
        bookState = getIntent().getIntExtra("book_state", 0);
        onShelf = getIntent().getBooleanExtra("is_on_shelf", false);
        return new BookShelfPresenter(this);
    }

    @Override
    public void initViews() {
        binding = ActivityReadLastBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onReady() {
        initView();
        initData();
    }

    private void initView() {
        binding.titleView.setTitle(bookName);
        // For example, bookState 2 with onShelf true shows the new-chapter-coming text and a
        // discover-more button.
        binding.tvQuit.setText(bookState == 0 ? R.string.ereader_all_the_chapters_have_been_read : R.string.ereader_new_chapter_is_coming_soon);
        binding.tvLastRead.setText(onShelf ? R.string.ereader_discover_more : R.string.ereader_add_to_library);
        //返回
        binding.titleView.setOnBackClickListener(this::finish);
        //相关推荐
        binding.scaleInRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recommendAdapter = new RelevanceRecommendAdapter();
        binding.scaleInRecyclerView.setAdapter(recommendAdapter);
        // The carousel's selection callback drives selectedItem and the info panel below it.
        binding.scaleInRecyclerView.setOnItemSelectedListener(position -> onRecommendItemSelected(position));
        // 相关推荐设置点击监听
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> openBookDetail(adapter, view, position));
        //初始化标签
        tagAdapter = new LastTagAdapter(null);
        binding.recyclerView.setAdapter(tagAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //开始阅读
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onReadButtonClick(refreshLayout));
        //加入书架和我要发现
        ClickUtils.applySingleDebouncing(binding.tvLastRead, this::onClick);
        //拓展介绍
        ClickUtils.applySingleDebouncing(binding.tvRecommendDescriptions, this::toggleIntro);
    }

    private void openBookDetail(BaseQuickAdapter adapter, View view, int position) {
        // The item is looked up by position in recommendAdapter, not through the adapter argument;
        // a null item opens nothing, and the detail screen receives only book_id.
        LastReadRecommend.LastReadRecommendItem item = (LastReadRecommend.LastReadRecommendItem) recommendAdapter.getItem(position);
        if (item != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", item.getBookId());
            Navigator.startActivityWithExtras(this, BookDetailActivityEReader.class, bundle);
        }
    }

    private void initData() {
        // Requests recommendations for the finished book by its id.
        mPresenter.loadRecommend(bookId);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 根据推荐数据显示或隐藏继续阅读文本
     *
     * @param bookDetailsBean 推荐数据
     */
    public void setRecommend(RecommendData bookDetailsBean) {
        // A null item list and an empty one both hide the keep-reading text; any non-empty list
        // shows it.
        if (bookDetailsBean.getItems() != null && bookDetailsBean.getItems().size() != 0) {
            binding.tvKeepReading.setVisibility(View.VISIBLE);
        } else {
            binding.tvKeepReading.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadLastReadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> recommend) {
        // Replaces the whole carousel list, so any selection made earlier refers to the old list
        // until a new one is reported.
        recommendAdapter.setList(recommend);


        //轻微滚动一下，以触发当前居中Item的选中回调
        binding.scaleInRecyclerView.smoothScrollBy(1, 1);
    }

    public final void onRecommendItemSelected(int position) {
        // The cast assumes the adapter holds only LastReadRecommendItem objects.
        selectedItem = (LastReadRecommend.LastReadRecommendItem) recommendAdapter.getItem(position);
        showBookInfo(selectedItem);
    }

    /**
     * 刷新时结束刷新并开始阅读选中的书籍
     */
    public final void onReadButtonClick(RefreshLayout refreshLayout) {
        // The refresh indicator closes after 500 ms whether or not a book is selected; when one
        // is, reading starts at that book's id with 1 as the second argument.
        refreshLayout.finishRefresh(500);
        if (selectedItem != null) {
            ReadBookActivityEReader.start(this, selectedItem.getBookId(), 1);
        }
    }

    /**
     * 展示书本信息
     *
     * @param bean 推荐书籍
     */
    public void showBookInfo(LastReadRecommend.LastReadRecommendItem bean) {
        // A null bean throws at the first line and is caught below, so the panel keeps whatever it
        // showed before.
        try {
            binding.tvRecommendState.setText(bean.getBookName());
            String summary = bean.getAuthorName();
            // Null tags hide the tag row, while an empty list keeps the row visible with no
            // entries.
            if (bean.getTags() == null) {
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                tagAdapter.setList(bean.getTags());
            }
            binding.tvRecommendDescriptions.setText(bean.getIntro());
            binding.tvRecommendDescriptions.setTextInvalidate();
        } catch (Exception e) {

        }
    }

    @OnClick(R.id.tv_to_library)
    public void onClick(View view) {
        int id = view.getId();
        // Acts only for a view whose id is tv_to_library: when the book is on the shelf it opens
        // the main screen with 1, otherwise it asks the presenter to add bookId.
        if (id == R.id.tv_to_library) {
            if (onShelf) {
                MainActivityEReader.start(this, 1);
            } else {
                mPresenter.addToBookshelf(bookId);
            }
        }
    }

    private void openWelfarePage(View view, View view1) {
        // Both view arguments are ignored; the URL is WebConfig.baseUrl followed by the welfare
        // page route with navigation hidden.
        Navigator.openUrl(this, WebConfig.baseUrl + "#/welfarePage?hideNav=1");
    }

    @Override
    public void addSelfSuccess(AddBookshelf httpResult) {
        // onShelf changes first, so the very next tap on the button opens the main screen.
        onShelf = true;
        binding.tvLastRead.setText(R.string.ereader_discover_more);
        UiUtils.showToastRes(R.string.ereader_add_to_library_success);
        // AddToLibraryEvent carries bookId and true to any subscriber on the default bus.
        EventBus.getDefault().post(new AddToLibraryEvent(bookId, true));
        // For example, an award amount of 10 shows the reward dialog, while a null result or an
        // amount of 0 or below shows the plain success message, in either case after the toast
        // above.
        if (httpResult != null && httpResult.getAwardAmount() > 0) {
            showAddLibraryDialog(httpResult.getAwardAmount());
        } else {
            showMessage(R.string.ereader_add_library_success);
        }
    }

    public final void toggleIntro(View view) {
        binding.tvRecommendDescriptions.toggle();
    }

    public void showAddLibraryDialog(int addLibraryAward) {
        // The dialog is built only on the first call and reused afterwards, so its title keeps the
        // award amount from that first call; the left button's handler does nothing here, while
        // the check button opens the welfare page.
        if (awardDialog == null) {
            awardDialog = new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
                    .setContentResId(R.layout.ereader_dialog_coin_award)
                    .setText(R.id.tv_title,
                            getResources().getString(R.string.ereader_added_to_library_award_n_bonus, addLibraryAward))
                    .setText(R.id.tv_left, getResources().getString(R.string.ereader_ok))
                    .setText(R.id.tv_understand, getResources().getString(R.string.ereader_check))
                    .setViewClick(R.id.tv_left, (view1, dialog) -> {
                    })
                    .setViewClick(R.id.tv_understand, (view1, dialog) -> openWelfarePage(view1, dialog))
                    .setWidth(305)//设置宽度
                    .setHeight(0)//设置高度
                    .build();

        }
        UiUtils.showDialogSafely(awardDialog);
    }
}
