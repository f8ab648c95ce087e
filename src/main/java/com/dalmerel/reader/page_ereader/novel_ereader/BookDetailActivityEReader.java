/*
 * Shows a book detail screen in which a cover carousel picks the book whose details, first
 * chapter, catalog drawer, recommendations and batch-unlock offer are displayed. onReady runs the
 * init methods. initViews2 reads the book id from the intent and asks the presenter for data,
 * which comes back through the view callbacks such as bookDetailData, bookCatalogData and
 * setRecommend. Selecting a carousel page fetches that book's details directly through ApiClient,
 * and when the swipe settles the catalog, recommendations and unlock offer are reloaded for the
 * settled page. The fields bookDetail, bookList, catalogList and pageSelected are shared by these
 * callbacks, the click handlers, the EventBus subscribers and the refresh run from onResume.
 */
package com.dalmerel.reader.page_ereader.novel_ereader;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.account_ereader.IAccountState;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.base_ereader.utils_ereader.SvgaAnimator;
import com.dalmerel.reader.base_ereader.widgets_ereader.DrawerLayoutCatalogView;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.base_ereader.widgets_ereader.ExpandableTextView;
import com.dalmerel.reader.base_ereader.widgets_ereader.MyCustomDialog;
import com.dalmerel.reader.base_ereader.widgets_ereader.RatingBar;
import com.youth.banner.transformer.ZoomOutPageTransformer;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.AddBookshelf;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BatchUnlockButton;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CataloguesBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.SimilarBookBean;
import com.dalmerel.reader.page_ereader.share_ereader.XShare;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.AlphaPageTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import app.bookdetail.BookDetailPresenter;
import app.bookdetail.BookDetailPresenterApi;
import app.bookdetail.BookDetailsView;

import app.ereader.adapter.BookCoverBannerAdapter;
import app.ereader.adapter.BookTagAdapter;
import app.ereader.adapter.SimilarBooksAdapter;

import app.http.ApiClient;

import app.analytics2.EventReporter;

import app.rx2.AppSchedulers;

import app.book.event.BookManagerEvent;

import reader.text.ChapterLoader;

import org.greenrobot.eventbus.Subscribe;

import event.AddToLibraryEvent;

import event.BookUnlockEvent;

import config.WebConfig;

/**
 * Needed because onViewClicked switches on R.id values, which lint does not treat as compile-time
 * constants.
 */
@SuppressLint("NonConstantResourceId")
public class BookDetailActivityEReader extends BaseMvpActivity<BookDetailPresenterApi> implements BookDetailsView, IAccountState {

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.clTitle)
    ConstraintLayout clTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.clIntro)
    ConstraintLayout clIntro;
    @BindView(R.id.tvBookName)
    TextView tvBookName;
    @BindView(R.id.tvStateName)
    TextView tvStateName;
    @BindView(R.id.llTypes)
    LinearLayoutCompat llTypes;
    @BindView(R.id.tvAdventureNum)
    AppCompatTextView tvAdventureNum;
    @BindView(R.id.tvTypes)
    TextView tvTypes;
    @BindView(R.id.clTags)
    ConstraintLayout clTags;
    @BindView(R.id.tvIntro)
    ExpandableTextView tvIntro;
    @BindView(R.id.rvTags)
    RecyclerView rvTags;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tvSeeNum)
    TextView tvSeeNum;
    @BindView(R.id.rbStar)
    RatingBar rbStar;
    @BindView(R.id.llPercent)
    LinearLayoutCompat llPercent;
    @BindView(R.id.tvPercent)
    AppCompatTextView tvPercent;
    @BindView(R.id.tvScoreTextView)
    TextView tvScoreTextView;
    @BindView(R.id.tvChaptersTotal)
    TextView tvChaptersTotal;
    @BindView(R.id.clChapterOneContent)
    ConstraintLayout clChapterOneContent;
    @BindView(R.id.tvContent)
    AppCompatTextView tvContent;
    @BindView(R.id.tvToolbar)
    Toolbar tvToolbar;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.viewLine)
    View viewLine;
    @BindView(R.id.tvStartRead)
    TextView tvStartRead;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.mViewPage)
    Banner mBanner;
    @BindView(R.id.dlDrawerLayout)
    DrawerLayout dlDrawerLayout;
    @BindView(R.id.dlDrawerLayoutCatalogView)
    DrawerLayoutCatalogView dlDrawerLayoutCatalogView;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.fl_download_container)
    FrameLayout downloadContainer;
    @BindView(R.id.tvSimilarBooks)
    TextView tvSimilarBooks;
    @BindView(R.id.recommendRecyclerView)
    RecyclerView recommendRecyclerView;
    @BindView(R.id.llRefresh)
    LinearLayoutCompat llRefresh;
    @BindView(R.id.ivLikeAdd)
    ImageView ivLikeAdd;
    @BindView(R.id.ivLikeDel)
    ImageView ivLikeDel;
    @BindView(R.id.svImage)
    SVGAImageView svImage;

    /**
     * Holds the intent's int id as a string and is parsed back with Integer.parseInt where an int
     * is needed; it stays the id of the opening book even after the carousel moves to another
     * book.
     */
    public String bookId;
    /**
     * Scroll offset clamped to the range 0 to threshold, used to fade in the title bar.
     */
    public int scrollY;
    /**
     * Book currently shown; it is replaced on every bindBookDetail call and is null until the
     * first bind, which is why most handlers check it first.
     */
    public BookDetailsBean bookDetail;
    /**
     * Latest catalog from the presenter, kept so that onBookEvent can render the first chapter
     * again.
     */
    public List<CataloguesBean> catalogList;
    public MyCustomDialog addLibraryDialog; // 添加到书架的弹窗
    /**
     * Award amount written into the cached dialog's text; a different amount forces a rebuild.
     */
    private int addLibraryDialogAmount;
    public BookTagAdapter tagAdapter;
    public SimilarBooksAdapter recommendAdapter; // 相似推荐适配器
    /**
     * Set by showChapterOne; the catalog drawer opens only once this is non-null.
     */
    public List<CataloguesBean> chapterList; // 动态加载的章节列表
    /**
     * Carousel data, indexed by the ViewPager2 current item to find the book under the carousel.
     */
    public List<BookDetailsBean> bookList; // 动态加载的书籍列表
    public List<BookDetailsBean.TagsBean> tagList = new ArrayList<>();
    /**
     * Passed to the catalog drawer as its ordering flag.
     */
    public boolean catalogAscending = false; // 升序
    /**
     * Carousel index used when fewer than three books are loaded; onPageSelected overwrites it
     * with the selected position.
     */
    public int smallStartIndex = 0;
    /**
     * Carousel index used when three or more books are loaded; onPageSelected also overwrites it,
     * so later reloads return to the last selected page.
     */
    public int defaultStartIndex = 2;
    public BookDetailsBean.TagsBean tagBean; // 标签
    /**
     * Makes setStartPosition run only for the first non-empty book list.
     */
    public boolean firstLoad = true;
    /**
     * After the first list is applied, later lists smooth-scroll to the remembered index instead
     * of relying on the start position.
     */
    public boolean bannerInitialized = false;
    public BookCoverBannerAdapter bannerAdapter;
    public SvgaAnimator likeHelper;
    /**
     * True from onPageSelected until the swipe goes idle; while it is true, incoming catalogs are
     * stored but not rendered.
     */
    public boolean pageSelected = false;
    /**
     * Set once a non-empty book list arrives; onResume refreshes only after that.
     */
    public boolean dataLoaded = false;

    /**
     * 显示加入书架奖励弹窗
     */
    public void showAddLibraryDialog(int awardAmount) {
        // The dialog is built again whenever the award amount differs from the one it shows.
        if (addLibraryDialog == null || addLibraryDialogAmount != awardAmount) {
            // Recorded before building so that a later call with the same amount reuses this
            // dialog.
            addLibraryDialogAmount = awardAmount;
            addLibraryDialog = new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
                    .setContentResId(R.layout.ereader_dialog_coin_award)
                    .setText(R.id.tv_title, getResources().getString(R.string.ereader_added_to_library_award_n_bonus, awardAmount))
                    .setText(R.id.tv_left, getResources().getString(R.string.ereader_ok))
                    .setText(R.id.tv_understand, getResources().getString(R.string.ereader_check))
                    .setViewClick(R.id.tv_left, (dialog, v) -> {

                    })
                    .setViewClick(R.id.tv_understand, (dialog, v) -> {
                        // The second button opens the welfare web page; the first button's handler
                        // does nothing.
                        openWelfarePage(dialog, v);
                    })
                    .setWidth(305)
                    .setHeight(0)
                    .build();
        }

        // Shown whether the dialog was just built or reused.
        UiUtils.showDialogSafely(addLibraryDialog);
    }

    @Override
    public BookDetailPresenter initPresenter() {
        // The presenter gets this activity as its view so it can call back into it.
        return new BookDetailPresenter(this);
    }

    @Override
    public boolean isSupportEventBus() {
        // Enables event delivery to the @Subscribe methods below.
        return true;
    }

    @Override
    public void hideLoadingDialog() {
        // The same EmptyErrorView is used for the loading, empty and error states, so hiding it
        // here ends any of them; the null check covers calls made when the view is not bound.
        if(emptyErrorView == null) return;
        emptyErrorView.setVisibilityGone();
    }

    @Override
    public void showLoadingDialog() {
        if(emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        // The loading state reuses the empty-view widget with a blank message and its own type
        // code.
        emptyErrorView.showEmptyView("", "2");
    }

    @Override
    public void showEmptyErrorView(String errorMsg, String errorType) {
        if(emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(errorMsg, errorType);
        // The action button is rebound on every error so that it retries through onRetryClick.
        emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_book_detail);
    }

    /**
     * 显示目录和章节内容
     */
    @Override
    public void bookCatalogData(int bookId, List<CataloguesBean> catalogList) {
         // The catalog is stored in every case so that onBookEvent can use it later.
         this.catalogList = catalogList;
        // While a newly selected page has not settled, the catalog is not rendered; the settle
        // handler clears the flag and requests the catalog again.
        if (!pageSelected) {
            showChapterOne(catalogList);
        }
    }

    /**
     * 获取书籍详情
     */
    @Override
    public void bookDetailData(List<BookDetailsBean> books) {
        // A null or empty list is ignored and leaves dataLoaded false, so onResume will not
        // refresh.
        if (books == null || books.size() <= 0) return;
        dataLoaded = true;
        bookList = books;

        // 只有第一次加载才设置默认startPosition
        if (firstLoad) {
            firstLoad = false;
            // For example, two books start at position 0 (smallStartIndex), and five books start
            // at position 2 (defaultStartIndex).
            if (books.size() < 3) {
                mBanner.setStartPosition(smallStartIndex);
            } else {
                mBanner.setStartPosition(defaultStartIndex);
            }
        }

        // 初始化或更新Banner数据
        if (bannerAdapter == null) {
            // The adapter is created once; later lists only replace its data through setDatas.
            bannerAdapter = new BookCoverBannerAdapter(this, books);
            mBanner.setAdapter(bannerAdapter);
        } else {
            mBanner.setDatas(books);
        }

        // 已经加载过一次，滑动到指定位置
        if (bannerInitialized) {
            // On reloads the carousel animates to the remembered index, which onPageSelected may
            // have changed, for example to 4 after the user picked the fifth cover.
            if (books.size() < 3) {
                mBanner.setCurrentItem(smallStartIndex, true);
            } else {
                mBanner.setCurrentItem(defaultStartIndex, true);
            }
        }

        bannerInitialized = true;

        // Binds the book at the same index the carousel was moved to, so the text matches the
        // cover in view.
        if (books.size() < 3) {
            bindBookDetail(books.get(smallStartIndex));
        } else {
            bindBookDetail(books.get(defaultStartIndex));
        }
        // 设置Banner监听器
        initBannerListener(books);
    }

    /**
     * 获取相似推荐数据
     */
    @Override
    public void setRecommend(SimilarBookBean similarBookBean) {
        // The heading and refresh control are hidden for a null or empty list, but the adapter
        // still receives the list so old items are replaced.
        if (similarBookBean.getItems() == null || similarBookBean.getItems().size() == 0) {
            tvSimilarBooks.setVisibility(View.GONE);
            llRefresh.setVisibility(View.GONE);
        } else {
            tvSimilarBooks.setVisibility(View.VISIBLE);
            llRefresh.setVisibility(View.VISIBLE);
        }
        // recommendAdapter is created in initRecommend, which onReady runs.
        recommendAdapter.setNewData(similarBookBean.getItems());
    }

    /**
     * 显示批量解锁按钮
     */
    @Override
    public void showBatchUnlockButton(BatchUnlockButton bean) {
        // The download entry is hidden for VIP users or when the server turns it off; otherwise
        // the discount label follows isShowOff.
        if (!bean.isShowDownload() || SpUtils.isVipUser()) {
            downloadContainer.setVisibility(View.GONE);
        } else {
            downloadContainer.setVisibility(View.VISIBLE);
            tvDiscount.setVisibility(bean.isShowOff() ? View.VISIBLE : View.GONE);
            if (bean.getDiscount() > 0) {
                // For example, a discount of 30 gives "30%OFF" (%% prints a literal percent sign);
                // zero or less shows just "OFF".
                tvDiscount.setText(String.format(Locale.getDefault(), "%d%%OFF", bean.getDiscount()));
            } else {
                tvDiscount.setText("OFF");
            }
        }
    }

    /**
     * 获取当前书籍详情
     */
    @Override
    public void bookDetails(BookDetailsBean bookDetail) {
        // Copies the bookshelf flag into the carousel entry with the same id, so a later rebind
        // from bookList shows the same heart state.
        if (bookList != null) {
            for (BookDetailsBean book : bookList) {
                if (book.getBookId() == bookDetail.getBookId()) {
                    book.setOnBookshelf(bookDetail.isOnBookshelf());
                }
            }
        }

        bindBookDetail(bookDetail);
    }

    /**
     * 加入书架改变
     */
    @Override
    public void onBookShelfChanged(boolean addFlag, AddBookshelf addBookshelf) {
        // Removal only updates the flag; the buttons were already switched when the user tapped.
        if (bookDetail != null) bookDetail.setOnBookshelf(addFlag);

        if (addFlag) {
            // A positive award reports the task event and shows the coin dialog; otherwise a plain
            // success message is shown.
            if (addBookshelf != null && addBookshelf.getAwardAmount() > 0) {
                EventReporter.logValue("EarnBonus_Click", "AddToLibrary_task"); // 领取任务加金币
                showAddLibraryDialog(addBookshelf.getAwardAmount());
            } else {
                showMessage(R.string.ereader_add_library_success);
            }
        }
    }

    /**
     * 书籍下架回调
     */
    @Override
    public void onBookUnshelve() {
        Bundle b = new Bundle();
        // Uses the intent's book id, not the carousel's current book.
        b.putInt("book_id", Integer.parseInt(bookId));
        // The not-found page is started from the application context, and this page then closes.
        Navigator.startActivityWithExtras(Utils.getApp(), NotFoundBookActivityEReader.class, b);
        finish();
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 返回前台修改页面显示状态
        pageSelected = false;
        // Refreshes 600 ms after resuming, only once a book has been loaded and bound.
        if (dataLoaded && bookDetail != null) {
            ThreadUtils.runOnUiThreadDelayed(this::refreshDetailAndCatalog, 600);
        }
        EventReporter.logValue("work_click", "home");
    }

    @OnClick({R.id.ivClose, R.id.ivShare, R.id.tvIntro, R.id.tvStartRead, R.id.clCatalog, R.id.llRefresh,
            R.id.fl_download_container, R.id.ivLikeAdd, R.id.ivLikeDel, R.id.svImage})
    public void onViewClicked(View view) {

        // Ignores repeated taps that the base class's antiShakeUtils reports as too fast.
        if (antiShakeUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {

            case R.id.ivClose:
                finish();
                break;

            case R.id.ivShare:
                if (bookDetail != null) {
                    new XShare.Builder(this)
                            .setBook(bookDetail)
                            .create()
                            .show();
                }
                break;

            case R.id.tvIntro:
                tvIntro.toggle();
                break;

            case R.id.tvStartRead:
                if (bookDetail != null) {
                    // Opens the reader at the book's saved progress.
                    ReadBookActivityEReader.start(this, bookDetail.getBookId(), bookDetail.getProgress());
                }
                EventReporter.logValue("work_click", "reading");
                break;

            case R.id.clCatalog:
                // Both the bound book and a catalog from showChapterOne are needed to fill the
                // drawer.
                if (bookDetail != null && chapterList != null) {
                    // 设置数据
                    dlDrawerLayoutCatalogView.setInfo(catalogAscending, bookDetail, chapterList);
                    // 打开抽屉
                    dlDrawerLayout.openDrawer(Gravity.START);
                }
                break;

            case R.id.llRefresh:
                // Falls back to the intent's id when no book is bound yet.
                mPresenter.loadSimilarBooks(bookDetail != null ? String.valueOf(bookDetail.getBookId()) : bookId); // 刷新推荐
                break;

            case R.id.fl_download_container:
                if (bookDetail != null) {
                    // Batch unlock always starts from chapter 1 for the bound book.
                    startActivity(new Intent(this, BatchUnlockActivityEReader.class)
                            .putExtra("BatchUnlockActivity.booId", bookDetail.getBookId())
                            .putExtra("BatchUnlockActivity.startChapter", 1)
                    );
                }
                break;

            case R.id.ivLikeAdd:
                if (bookDetail != null) {
                    // 点亮心跳
                    mPresenter.addToBookshelf(String.valueOf(bookDetail.getBookId()));
                }
                // The buttons switch right away, before the presenter reports success, and the
                // heart animation named "praise" plays on svImage.
                svImage.setVisibility(View.VISIBLE);
                ivLikeAdd.setVisibility(View.GONE);
                likeHelper.init();
                likeHelper.enqueue("praise");
                EventReporter.logValue("work_click", "addBook");
                break;

            // Removal hides the animation and the filled heart and brings back the add button.
            case R.id.ivLikeDel:
                if (bookDetail != null) {
                    // 关闭心跳
                    mPresenter.removeFromBookshelf(String.valueOf(bookDetail.getBookId()));
                }
                svImage.setVisibility(View.GONE);
                ivLikeAdd.setVisibility(View.VISIBLE);
                ivLikeDel.setVisibility(View.GONE);
                break;

            // Tapping the animation view also removes the book from the bookshelf.
            case R.id.svImage:
                if (bookDetail != null) {
                    // 关闭心跳
                    mPresenter.removeFromBookshelf(String.valueOf(bookDetail.getBookId()));
                }
                ivLikeAdd.setVisibility(View.VISIBLE);
                svImage.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open catalog drawer first; only with the drawer closed does it leave the
        // page.
        if (dlDrawerLayout != null && !dlDrawerLayout.isDrawerOpen(dlDrawerLayoutCatalogView)) {
            super.onBackPressed();
        } else {
            if (dlDrawerLayout != null) dlDrawerLayout.closeDrawers();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the drawer and lets the catalog view release its resources when the page is
        // destroyed.
        if (dlDrawerLayout != null) {
            dlDrawerLayout.closeDrawers();
        }
        if (dlDrawerLayoutCatalogView != null) {
            dlDrawerLayoutCatalogView.onDestroyView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToLibraryEvent(AddToLibraryEvent addToLibraryEvent) {
        // bookId 存在且传过来的 bookId和当前页面存在的 bookId相同，才更新UI
        if (bookDetail != null && bookDetail.getBookId() == addToLibraryEvent.bookId) {
            bookDetail.setOnBookshelf(addToLibraryEvent.onBookshelf);
            updateLikeButtons();
        }
    }

    /**
     * Sticky, so the last posted unlock event is also delivered when this page registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookUnlockEvent(BookUnlockEvent bookUnlockEvent) {
        // bookId 存在且传过来的 bookId和当前页面存在的 bookId相同，才更新UI
        int bookId = Integer.parseInt(this.bookId);
        // Compares with the opening book's id; a match marks the unlocked chapter range as free on
        // the bound book.
        if (bookId == bookUnlockEvent.bookId) {
            unlockChapters(bookUnlockEvent.getStartChapter(), bookUnlockEvent.getEndChapter(), bookUnlockEvent.getCoinFlag());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookEvent(BookManagerEvent bookManagerEvent) {
        // The id of the book under the carousel's current item, or 0 before any list arrives; it
        // is compared as a string with the event's id.
        int bookId = bookList != null ? bookList.get(mBanner.getViewPager2().getCurrentItem()).getBookId() : 0;
        // bookId 存在且传过来的 bookId和当前页面存在的 bookId相同，才更新UI
        if (bookManagerEvent.bookId.equals(String.valueOf(bookId))) {
            // Redraws the first chapter from the stored catalog; a null catalog hides that
            // section.
            showChapterOne(catalogList);
        }
    }

    @Override
    public void onReady() {
        // initViews2 runs first because it reads the book id and creates the tag adapter and
        // likeHelper that the click handlers use; initRecommend creates the adapter that
        // setRecommend fills.
        initViews2();
        initRecommend();
        initDrawer();
        initScrollListener();
        initBanner();
    }

    // ======================================== 工具类 =========================================

    /**
     * 解锁章節
     */
    public final void unlockChapters(int startChapter, int endChapter, int coinFlag) {
        if (bookDetail != null) {
            // A coinFlag of 0 marks the book coin-unlocked; any other value marks it not unlocked.
            bookDetail.setCoinUnlocked(coinFlag == 0);  // coinFlag为0时，coinUnlocked为true 已解锁  coinFlag为1时，coinUnlocked为false 未解锁
            List<CataloguesBean> list = bookDetail.getCatalogues();
            // Chapters are 1-based and the list is 0-based: start 3 and end 5 mark indexes 2, 3
            // and 4 as free, and need a list of at least 5 entries. A start of 0 or less, or an
            // end past the list, marks nothing.
            if (startChapter > 0 && list.size() >= endChapter) {
                for (int i = startChapter; i <= endChapter; i++) {
                    list.get(i - 1).setFree(true);
                }
            }
        }
    }

    /**
     * 初始化数据
     */
    public final void initViews2() {
        // Concatenating with "" turns the int extra into a string, giving "0" when the extra is
        // absent.
        bookId = "" + getIntent().getExtras().getInt("book_id", 0);

        // The animator drives the heart animation on svImage together with ivLikeDel.
        likeHelper = new SvgaAnimator(this, svImage, ivLikeDel);
        likeHelper.init();

        nestedScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recommendRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        tagAdapter = new BookTagAdapter(tagList);
        rvTags.setAdapter(tagAdapter);

        // The share icon shows unless the preference is set to false; it defaults to true.
        if (SpUtils.getBooleanPref("config_share_switch", true)) {
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }

        // Requests the book list (answered by bookDetailData), the book info, the recommendations
        // and the unlock offer for the opening book.
        if (!TextUtils.isEmpty(bookId)) {
            showLoadingDialog();
            mPresenter.loadBookDetail(bookId);
            mPresenter.loadBookInfo(bookId);
            mPresenter.loadSimilarBooks(bookId);
            mPresenter.loadBatchUnlock(Integer.parseInt(bookId));
        }

        ImageView ivDownOff = findViewById(R.id.iv_download_off);
        // The download icon is loaded by its local bitmap name.
        ImageLoader.displayLocalBitmap(ivDownOff, "ereader_icon_download");
    }

    /**
     * 可滑动区域的改变
     */
    public void initScrollListener() {

        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public int lastScrollY = 0;
            // Scroll distance, 170 dp converted to pixels, over which the title bar goes from
            // transparent to opaque.
            public final int threshold = ConvertUtils.dp2px(170f);
            // White with its alpha byte cleared, so that a computed alpha can be OR-ed into the
            // top byte.
            public final int baseColor = (androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.ereader_white)) & 0x00FFFFFF;

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 显示和隐藏 标题栏用
                if (scrollY == 0) {
                    tvTitle.setText("");
                    viewLine.setVisibility(View.GONE);
                }

                // Updates run only when the previous event was below the threshold. For example,
                // with a threshold of 510 px, a scroll of 255 gives a title alpha of 0.5 and a
                // background alpha of 255 * 255 / 510 = 127 in the top color byte.
                if (lastScrollY < threshold) {
                    scrollY = Math.min(threshold, scrollY);
                    BookDetailActivityEReader.this.scrollY = Math.min(scrollY, threshold);

                    clTitle.setAlpha(BookDetailActivityEReader.this.scrollY * 1f / threshold);
                    int alpha = 255 * BookDetailActivityEReader.this.scrollY / threshold;
                    tvToolbar.setBackgroundColor((alpha << 24) | baseColor);

                    if (bookDetail != null) {
                        tvTitle.setText(bookDetail.getBookName());
                    }
                    viewLine.setVisibility(View.VISIBLE);
                    viewLine.setAlpha(BookDetailActivityEReader.this.scrollY * 1f / threshold);
                }

                // Stores the clamped value when the branch above ran, and the raw offset
                // otherwise.
                lastScrollY = scrollY;

                View contentView = nestedScrollView.getChildAt(0);
                int contentViewHeight = contentView.getMeasuredHeight();
                int scrollViewHeight = nestedScrollView.getMeasuredHeight();
            }
        });

        // Starts with the title bar fully transparent until the first scroll event.
        clTitle.setAlpha(0f);
        tvToolbar.setBackgroundColor(0);
        viewLine.setAlpha(0f);

        // Pulling up past the bottom starts reading through onRefresh instead of loading more.
        smartRefreshLayout.setOnLoadMoreListener(this::onRefresh);
    }

    /**
     * 书籍详情请求回调
     */
    public final void handleBookResponse(HttpResponse<BookDetailsBean> response) {
        // Codes 0 and 200 are both treated as success; any other code is ignored.
        if (response.getCode() == 0 || response.getCode() == 200) {
            BookDetailsBean data = response.getData();
            bindBookDetail(data);
        }
    }

    public final void initDrawer() {

        // Locked closed so that a swipe cannot open the drawer; only the catalog button opens it.
        dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        dlDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // 当侧边栏打开时的处理逻辑
                dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // 当侧边栏关闭时的处理逻辑
                dlDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // 设置点击次级事件监听
        dlDrawerLayoutCatalogView.setCatalogViewAction(new DrawerLayoutCatalogView.CatalogViewAction() {

            @Override
            public void onDetailClick() {
                if (dlDrawerLayout != null) dlDrawerLayout.closeDrawers();

                if (bookList != null) {
                    // Opens a new detail page for the book under the carousel, not for the bound
                    // bookDetail.
                    int bookId = bookList.get(mBanner.getViewPager2().getCurrentItem()).getBookId();
                    // 跳转书籍详情页面
                    Bundle b = new Bundle();
                    b.putInt("book_id", bookId);
                    Navigator.startActivityWithExtras(BookDetailActivityEReader.this, BookDetailActivityEReader.class, b);
                }
            }

            @Override
            public void onItemClick(CataloguesBean catalogueBean) {
                if (dlDrawerLayout != null) dlDrawerLayout.closeDrawers();

                if (catalogueBean != null) {
                    // 延迟打开阅读页
                    new Handler().postDelayed(() -> this.openChapter(catalogueBean), 300);
                }
            }

            public final void openChapter(CataloguesBean catalogueBean) {
                // Reads bookDetail when the delayed task runs, so it uses whichever book is bound
                // at that moment.
                ReadBookActivityEReader.start(BookDetailActivityEReader.this, bookDetail.getBookId(), catalogueBean.chapter);
            }

        });
    }

    public final void initBanner() {
        // 关闭自动滚动
        mBanner.isAutoLoop(false);

        // 画廊效果
        mBanner.setBannerGalleryEffect(90, 90, 1, 0.6f);

        // 缩放切换效果
        mBanner.setPageTransformer(new ZoomOutPageTransformer());

        // 透明度切换效果
        mBanner.addPageTransformer(new AlphaPageTransformer());

        // Ties the carousel to this activity's lifecycle.
        mBanner.addBannerLifecycleObserver(this);
    }

    /**
     *  初始化Banner监听器
     */
    public final void initBannerListener(List<BookDetailsBean> books) {
        // 设置监听器
        mBanner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the idle scroll state, so these reloads run once per settled swipe
                // for the page now in view.
                if (state == 0) {
                    // Cleared before loadCatalogPage so that the resulting catalog is rendered by
                    // bookCatalogData.
                    pageSelected = false;
                    int currentPosition = mBanner.getViewPager2().getCurrentItem();
                    mPresenter.loadCatalogPage(books.get(currentPosition).getBookId());
                    mPresenter.loadSimilarBooks(String.valueOf(books.get(currentPosition).getBookId())); // 刷新推荐
                    mPresenter.loadBatchUnlock(books.get(currentPosition).getBookId());
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Storing the position in both indexes makes later bookDetailData calls return to
                // and bind this page.
                pageSelected = true;
                smallStartIndex = position;
                defaultStartIndex = position;
                if (books != null && books.size() > 0 && position < books.size()) {
                    // The details of the selected book are fetched directly, outside the
                    // presenter.
                    requestBookDetail(String.valueOf(books.get(position).getBookId()));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    /**
     *  获取某个bookid的书籍详情
     */
    public final void requestBookDetail(String bookId){
        // An error shows the network error view with its retry button.
        ApiClient.getInstance().getApiService().fetchBookDetails(bookId)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(this::handleBookResponse,
                        t -> showEmptyErrorView(getString(R.string.ereader_txt_net_is_error), "1"));
    }

    /**
     * 绑定书籍详情
     */
    public final void bindBookDetail(BookDetailsBean data) {
        // Every bind replaces the book that share, read, bookshelf, catalog and unlock actions
        // use.
        this.bookDetail = data;

        // 阅读按钮文案
        tvStartRead.setText(data.getProgress() == 0 ? R.string.ereader_start_reading : R.string.ereader_continue_reading);

        tvChaptersTotal.setText(data.getNowChapter() + " " + getString(R.string.ereader_txt_chapters));

        tvBookName.setText(data.getBookName());

        tvStateName.setText(data.getStateName());

        // 排行榜
        if (data.getRank() == 0 || TextUtils.isEmpty(data.getRankCidName())) {
            llTypes.setVisibility(View.GONE);
        } else {
            llTypes.setVisibility(View.VISIBLE);
            tvAdventureNum.setText(String.valueOf(data.getRank()));
            tvTypes.setText(" in " + data.getRankCidName());
        }

        // 评分
        tvScore.setText(data.getNowReadCount());
        tvSeeNum.setText(data.getScore());
        rbStar.setStar(Float.parseFloat(data.getScore()));
        // A score of "3.8" shows the plain score text; "4.2" shows the percent row with the rank
        // percentage instead.
        if (Float.parseFloat(data.getScore()) < 4) {
            tvScoreTextView.setVisibility(View.VISIBLE);
            llPercent.setVisibility(View.GONE);
        } else {
            llPercent.setVisibility(View.VISIBLE);
            tvScoreTextView.setVisibility(View.GONE);

            tvPercent.setText(data.getRankPercent());
        }

        // 是否在书架
        updateLikeButtons();

        // 介绍
        if (!TextUtils.isEmpty(data.getIntro())) {
            clIntro.setVisibility(View.VISIBLE);
            tvIntro.setText(data.getIntro());
            tvIntro.setTextInvalidate();
        } else {
            clIntro.setVisibility(View.GONE);
        }

        // 标签
        if (data.getTags() == null || data.getTags().size() == 0) {
            // The whole tags block is hidden when the book has no tags.
            clTags.setVisibility(View.GONE);
        } else {
            clTags.setVisibility(View.VISIBLE);
            // A tag built from the category id and the first type name (empty if there are no
            // types) is placed in front of the book's tags at index 0.
            tagBean = new BookDetailsBean.TagsBean();
            tagBean.setTagId(data.getCid());
            tagBean.setTagName(data.getTypes().isEmpty() ? "" : data.getTypes().get(0));
            tagAdapter.setShowFire(true);
            tagAdapter.setList(data.getTags());
            tagAdapter.addData(0, tagBean);
        }
    }

    /**
     * 打开福利页
     */
    public final void openWelfarePage(View dialog, View v) {
        Navigator.openUrl(this, WebConfig.baseUrl + "#/welfarePage?hideNav=1");
    }

    /**
     * 初始化相似书籍推荐页面
     */
    public final void initRecommend() {
        recommendAdapter = new SimilarBooksAdapter();
        recommendRecyclerView.setAdapter(recommendAdapter);

        // 添加点击事件
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // 获取点击的数据项
            BookDetailsBean bookDetails = (BookDetailsBean) adapter.getItem(position);
            // Taps on positions with no item are ignored.
            if (bookDetails == null) return;

            // 跳转书籍详情页面
            Bundle b = new Bundle();
            b.putInt("book_id", bookDetails.getBookId());
            // Each tap opens a fresh detail page for the recommended book, started from the
            // application context.
            Navigator.startActivityWithExtras(Utils.getApp(), BookDetailActivityEReader.class, b);
            EventReporter.logValue("work_click", "similarBook");
        });
    }

    /**
     * 更新加入书架按钮状态
     */
    public final void updateLikeButtons() {
        // Callers must have bound a book first, because bookDetail is read without a null check.
        if (bookDetail.isOnBookshelf()) {
            svImage.setVisibility(View.GONE);
            ivLikeAdd.setVisibility(View.GONE);
            ivLikeDel.setVisibility(View.VISIBLE);
        } else {
            svImage.setVisibility(View.GONE);
            ivLikeAdd.setVisibility(View.VISIBLE);
            ivLikeDel.setVisibility(View.GONE);
        }
    }

    /**
     * 显示第一章内容
     */
    public final void showChapterOne(List<CataloguesBean> catalogues) {
        // The stored list is what the catalog drawer later shows.
        chapterList = catalogues;
        if (chapterList != null) {
            if (chapterList.size() > 0) {
                CataloguesBean cataloguesBean = chapterList.get(0);
                // Uses the book under the carousel, so bookList must already be loaded when the
                // catalog is non-empty.
                int bookId = bookList.get(mBanner.getViewPager2().getCurrentItem()).getBookId();
                // The first chapter's text comes from ChapterLoader; if it is empty, the preview
                // section is hidden.
                String chapterContent = ChapterLoader.getInstance().getChapterText(bookId, cataloguesBean);
                if (!TextUtils.isEmpty(chapterContent)) {
                    clChapterOneContent.setVisibility(View.VISIBLE);
                    tvContent.setText(chapterContent);
                } else {
                    clChapterOneContent.setVisibility(View.GONE);
                }
            } else {
                clChapterOneContent.setVisibility(View.GONE);
            }
        } else {
            clChapterOneContent.setVisibility(View.GONE);
        }
    }

    /**
     * 错误提示
     */
    public final void showErrorView() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        // Uses the same error widget as the other states, with its own type code.
        emptyErrorView.showEmptyView("", "3");
    }

    /**
     * 重新加载
     */
    public final void onRetryClick(View v) {
        // Retries use the intent's book id and reload both the book list and its chapters.
        if (antiShakeUtils.isFastClick(v)) {
            return;
        }
        showLoadingDialog();
        mPresenter.loadBookDetail(bookId);
        mPresenter.loadChapters(bookId);
    }

    /**
     * 刷新时开始阅读
     */
    public final void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Ends the load-more gesture after 500 ms and then opens the reader at the saved progress.
        refreshLayout.finishLoadMore(500);
        if (bookDetail != null) {
            ReadBookActivityEReader.start(this, bookDetail.getBookId(), bookDetail.getProgress());
        }
        EventReporter.logValue("work_click", "reading");
    }

    /**
     * 刷新书籍详情和目录章节
     */
    public final void refreshDetailAndCatalog() {
        // Shows the error view before reloading the detail, catalog and unlock offer for the bound
        // book, which after swiping may differ from the intent's book.
        showErrorView();
        mPresenter.loadBookDetail(String.valueOf(bookDetail.getBookId()));
        mPresenter.loadCatalogPage(bookDetail.getBookId());
        mPresenter.loadBatchUnlock(bookDetail.getBookId());
    }
}
