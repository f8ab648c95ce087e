package com.dalmerel.reader.page_ereader.novel_ereader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.web2app.Web2AppProvider;
import com.dalmerel.reader.base_ereader.widgets_ereader.DrawerLayoutCatalogView;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.kotlin_ereader.ad_reader.AdCountdownManager;
import com.dalmerel.reader.kotlin_ereader.ad_reader.BrowserAdManager;
import com.dalmerel.reader.kotlin_ereader.ad_reader.RewardedAdManager;
import com.dalmerel.reader.kotlin_ereader.ad_reader.dialog.AdUnlockDialogFragment;
import com.dalmerel.reader.kotlin_ereader.ad_reader.dialog.AdWatchRetainDialogFragment;
import com.dalmerel.reader.kotlin_ereader.ad_reader.dialog.AdWatchSuccessTipDialogFragment;
import com.dalmerel.reader.page_ereader.mine_ereader.MembershipActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.BikiniBottomBean;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.WnAdStrategyConfigVO;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.AddBookshelf;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BatchUnlockButton;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CataloguesBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.PassCard;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.BookGuideView;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.BookPageMenu;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.BookPageView;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.ChapterUnlockView;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.QuickPayDialog;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.ReadTaskProgressView;
import com.dalmerel.reader.page_ereader.share_ereader.XShare;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsTracker;
import app.bookdetail.BookDetailView;
import app.bookdetail.BookReadPresenter;
import app.ereader.adapter.BookPageAdapter;
import app.ereader.mine.BikiniBottomPresenter;
import app.http.ApiClient;
import app.reader.prefs.ReaderSettings;
import app.readtask.AddLibraryPrompt;
import app.readtask.BookBackgroundManager;
import app.readtask.MembershipPresenter;
import app.readtask.ReadTaskManager;
import app.rx2.AppSchedulers;
import event.AddToLibraryEvent;
import event.BookUnlockEvent;
import flags.ReaderFlags;
import kotlin.Unit;
import reader.text.ChapterCache;
import reader.text.PageItem;
import reader.text.TextStyle;
import ui.dialog.BookMoreDialog;
import ui.dialog.ReadBackConfirmDialog;

/**
 * 阅读页
 * The book's chapters come from BookReadPresenter as the pages of three chapters (previous, current,
 * next); the page view turns them, the page menu restyles and re-paginates them, a locked chapter
 * shows its unlock page.
 */
@SuppressLint("NonConstantResourceId")
public class ReadBookActivityEReader extends BaseMvpActivity<BookReadPresenter> implements BookDetailView,
        BookPageView.OnPageEventListener, BookPageView.OnAutoReadStateChangeListener, BookPageMenu.MenuAction,
        ChapterUnlockView.ChapterUnlockListener, BookPageAdapter.OnChapterUnlockListener,
        DrawerLayoutCatalogView.CatalogViewAction, BookMoreDialog.MoreListener, ReadBackConfirmDialog.ConfirmListener {

    /**
     * The scenario the unlock page asks RewardedAdManager about; the ad is shown for the same one.
     */
    public static final String REWARDED_SCENARIO = "YOUR_REWARDED_AD_UNIT_ID";

    @BindView(R.id.dl_drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.dl_drawer_layout_catalog_view)
    DrawerLayoutCatalogView mCatalogView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.book_guide_view)
    BookGuideView mBookGuideView;
    @BindView(R.id.member_dialog)
    ImageView memberDialog;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.page_header)
    LinearLayout mPageHeader;
    @BindView(R.id.tv_page_header_title)
    TextView tvPageHeaderTitle;
    @BindView(R.id.page_footer)
    LinearLayout mPageFooter;
    @BindView(R.id.tv_progress_footer)
    TextView tvProgressFooter;
    @BindView(R.id.page_view)
    BookPageView mPageView;
    @BindView(R.id.read_task_progress_view)
    ReadTaskProgressView readTaskProgressView;
    @BindView(R.id.page_menu)
    BookPageMenu mPageMenu;
    @BindView(R.id.ad_frame_layout)
    FrameLayout adFrameLayout;

    public int bookId;
    /**
     * Chapter (1-based) the reader opens at, from the extras.
     */
    public int startChapter;
    /**
     * Where the reader was opened from (e.g. "lastReadRecommend"); null from the other screens.
     */
    public String source;
    public BookDetailsBean bookDetails;
    public BookPageAdapter adapter;
    public ImmersionBar readerBar;
    /**
     * Chapter to show once the next pages arrive (opening, a catalogue jump); 0 keeps the page being
     * read in place.
     */
    public int pendingChapter;
    /**
     * Part of pendingChapter already read (0..1): the page shown is the one at that point.
     */
    public double pendingPercent;
    /**
     * Chapter of the page last settled on, so a chapter change is reported once.
     */
    public int readingChapter;
    /**
     * Unlock type of the last unlock request, for the BookUnlockEvent of its success.
     */
    public int unlockType;
    /**
     * Set after the leave prompt's "Add": the screen closes when the book is on the shelf.
     */
    public boolean leaveAfterAdd;
    public ReadBackConfirmDialog backConfirmDialog;

    /**
     * 打开阅读页
     *
     * @param chapter the chapter (1-based) to open at; 0 (not read yet) opens the first
     */
    public static void start(Context context, int bookId, int chapter) {
        start(context, bookId, chapter, null);
    }

    public static void start(Context context, int bookId, int chapter, String source) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        bundle.putInt("book_chapter", chapter);
        bundle.putString("source", source);
        Navigator.startActivityWithExtras(context, ReadBookActivityEReader.class, bundle);
    }

    @Override
    public BookReadPresenter initPresenter() {
        // initPresenter runs before initViews and onReady, so the extras are read here.
        bookId = getIntent().getIntExtra("book_id", 0);
        startChapter = Math.max(1, getIntent().getIntExtra("book_chapter", 1));
        source = getIntent().getStringExtra("source");
        return new BookReadPresenter(this, bookId);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_read_book);
    }

    @Override
    public void onReady() {
        initPageView();
        initMenu();
        initDrawer();
        applyPageStyle();
        applyBrightness();
        showGuide();

        // 金币/会员入口
        memberDialog.setVisibility(SpUtils.isVipUser() ? View.GONE : View.VISIBLE);
        memberDialog.setOnClickListener(v -> Navigator.startActivity(this, MembershipActivityEReader.class));

        RewardedAdManager.INSTANCE.initAutoAd(this);
        AdCountdownManager.INSTANCE.getCountdownStateLive().observe(this, state -> onAdCountdown(state.getSecond()));
        MembershipPresenter.getInstance().bindLifecycle(this);
        Web2AppProvider.INSTANCE.reportBookReadEvent(String.valueOf(bookId));
        AnalyticsTracker.trackEvent(AnalyticsEvents.readingStart);

        loadBook();
    }

    /**
     * 加载书籍：详情（目录）后分页到 startChapter；解锁信息、余额、广告配置一并请求
     */
    public final void loadBook() {
        showLoadingDialog();
        pendingChapter = startChapter;
        mPresenter.loadBookUnlockInfo();
        mPresenter.loadBookDetail(startChapter);
        mPresenter.loadRewardStatus();
        mPresenter.loadFreePassCard();
        mPresenter.refreshUnlockStatus();
        // The unlock page weighs the chapter's price against the balance kept on the phone.
        mPresenter.refreshAccount();
        mPresenter.reportBook();
        loadBatchUnlockButton();
    }

    public final void initPageView() {
        adapter = new BookPageAdapter();
        adapter.setUnlockListener(this);
        adapter.setChapterUnlockAction(this);
        mPageView.setAdapter(adapter);
        mPageView.setOnPageGestureListener(this);
        mPageView.setOnAutoReadStateChangeListener(this);
        // Auto read stops when the screen is destroyed.
        getLifecycle().addObserver(mPageView);
        updatePageFrame();
    }

    public final void initMenu() {
        // Reading is full screen; the menu shows the status bar while it is open.
        readerBar = ImmersionBar.with(this);
        readerBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        mPageMenu.setImmersionBar(readerBar);
        mPageMenu.setTopPadding(statusBarHeight);
        mPageMenu.setMenuAction(this);
        readTaskProgressView.setImmersionBar(readerBar);
        mBookGuideView.setTopPadding(statusBarHeight);
    }

    public final void initDrawer() {
        // Only the catalogue button opens the drawer; swiping it shut is allowed while it is open.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        });
        mCatalogView.setCatalogViewAction(this);
    }

    /**
     * 首次阅读显示翻页手势引导（横向、纵向各一次）
     */
    public final void showGuide() {
        int pageMode = ReaderSettings.getInstance().getPageMode();
        boolean show = 2 == pageMode ? ReaderSettings.getInstance().isVerticalGuideTips() : ReaderSettings.getInstance().isHorizontalGuideTips();
        if (show) {
            mBookGuideView.setMode(pageMode);
        }
    }

    /**
     * The brightness the setting menu stored last time; none stored keeps the system's.
     */
    public final void applyBrightness() {
        int brightness = ReaderSettings.getInstance().getBrightness();
        if (brightness >= 0) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.screenBrightness = brightness / 255.0f;
            getWindow().setAttributes(lp);
        }
    }

    /**
     * 批量解锁（下载）按钮
     */
    public final void loadBatchUnlockButton() {
        // Kept with the presenter's requests, so it is dropped when the screen closes.
        mPresenter.disposables.add(ApiClient.getInstance().getApiService().fetchBatchUnlockButton(bookId)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(this::onBatchUnlockButton, Throwable::printStackTrace));
    }

    public final void onBatchUnlockButton(HttpResponse<BatchUnlockButton> response) {
        if ((response.getCode() == 0 || response.getCode() == 200) && response.getData() != null && mPageMenu != null) {
            mPageMenu.setBatchUnlockButton(response.getData());
        }
    }

    // ======================================== 页面样式 =========================================

    /**
     * Page mode 1 (page curl) draws header and footer on each page; the other modes use the
     * screen's own (ReaderFlags).
     */
    public final void updatePageFrame() {
        int visibility = ReaderFlags.INSTANCE.isEnabled() ? View.VISIBLE : View.GONE;
        mPageHeader.setVisibility(visibility);
        mPageFooter.setVisibility(visibility);
    }

    public final boolean isNightMode() {
        return ReaderSettings.getInstance().isNightMode();
    }

    /**
     * Background, text colours and the themed widgets follow the page style (background) chosen.
     */
    public final void applyPageStyle() {
        TextStyle.getInstance().updateTextColor();
        BookBackgroundBean background = BookBackgroundManager.getInstance().getBackground(ReaderSettings.getInstance().getPageStyleIndex());
        int textColor;
        ivBackground.setImageDrawable(null);
        if (background.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            BookBackgroundBean.BackgroundImage backgroundImage = background.getBackgroundImage();
            Glide.with(ivBackground).load(backgroundImage.getBgImg()).into(ivBackground);
            textColor = Color.parseColor(backgroundImage.getBgTextColor());
        } else {
            BookBackgroundBean.BackgroundColor backgroundColor = background.getBackgroundColor();
            ivBackground.setBackgroundColor(ContextCompat.getColor(Utils.getApp(), backgroundColor.getBgResource()));
            // Same rule as the pages' headers: dark mode 0 (night) reads in the reader's own colour.
            if (backgroundColor.getBgDarkMode() == 0) {
                textColor = ContextCompat.getColor(Utils.getApp(), R.color.ereader_book_read_color);
            } else {
                textColor = ContextCompat.getColor(Utils.getApp(), backgroundColor.getTextColor());
            }
        }
        tvPageHeaderTitle.setTextColor(textColor);
        tvPageHeaderTitle.setAlpha(0.4f);
        tvProgressFooter.setTextColor(textColor);
        tvProgressFooter.setAlpha(0.4f);
        readTaskProgressView.applyTheme();
        mCatalogView.upNightMode(isNightMode());
        adapter.notifyDataSetChanged();
    }

    /**
     * 切换翻页模式：换布局管理器，按新的页面尺寸重新分页
     */
    public final void changePageMode(int pageMode) {
        if (1 == pageMode) {
            mPageView.switchToMode(pageMode);
        } else {
            mPageView.resetLayoutForMode(pageMode);
        }
        updatePageFrame();
        rebuildPages();
    }

    /**
     * 字号、间距、字体改变后重新分页
     */
    public final void rebuildPages() {
        PageItem page = getCurrentPage();
        if (page != null) {
            pendingChapter = page.getChapterIndex();
            pendingPercent = page.getPercent();
        }
        mPresenter.rebuildCurrentPages();
    }

    // ======================================== 页面数据 =========================================

    public PageItem getCurrentPage() {
        if (adapter == null || mPageView == null) {
            return null;
        }
        return adapter.getItemAt(mPageView.getLastSelectedPosition());
    }

    /**
     * Puts the three chapters' pages into the adapter and selects the page to read: the pending
     * chapter's page at pendingPercent, or else the page that was being read.
     */
    public final void showPages(ChapterCache cache) {
        List<PageItem> pages = new ArrayList<>();
        if (cache.getPrevChapterPages() != null) pages.addAll(cache.getPrevChapterPages());
        if (cache.getCurChapterPages() != null) pages.addAll(cache.getCurChapterPages());
        if (cache.getNextChapterPages() != null) pages.addAll(cache.getNextChapterPages());

        int position;
        if (pendingChapter > 0) {
            // A locked chapter opens at the first locked one (BookReadPresenter.loadPagesAt).
            int chapter = findPagePosition(pages, pendingChapter, -1, 0) >= 0 ? pendingChapter : cache.getCurrentIndex();
            position = findPagePosition(pages, chapter, -1, chapter == pendingChapter ? pendingPercent : 0);
        } else {
            PageItem current = getCurrentPage();
            position = current == null ? -1 : findPagePosition(pages, current.getChapterIndex(), current.getViewType(), current.getPercent());
        }
        if (position < 0) {
            position = cache.getPrevChapterSize();
        }
        position = Math.max(0, Math.min(position, pages.size() - 1));
        pendingChapter = 0;
        pendingPercent = 0;

        adapter.updateData(mPresenter.bookDetails, mPresenter.lastPageReward, pages);
        mPageView.select(position);
        hideEmptyErrorView();
        onPageSettled(position, true);
    }

    /**
     * The page of chapter with itemType at percent; else that chapter's last page at or before
     * percent (its first for 0); -1 when the chapter has no page here.
     */
    public final int findPagePosition(List<PageItem> pages, int chapter, int itemType, double percent) {
        int position = -1;
        for (int i = 0; i < pages.size(); i++) {
            PageItem page = pages.get(i);
            if (page.getChapterIndex() != chapter) {
                continue;
            }
            if (page.getViewType() == itemType && page.getPercent() == percent) {
                return i;
            }
            if (position == -1 || (percent > 0 && page.getPercent() <= percent)) {
                position = i;
            }
        }
        return position;
    }

    /**
     * Header, footer and progress of the page now read.
     */
    public final void showPageInfo(PageItem page) {
        tvPageHeaderTitle.setText(page.getTitle());
        tvProgressFooter.setText(page.getProgress());
        if (bookDetails != null) {
            bookDetails.setProgress(page.getChapterIndex());
            bookDetails.setPercent(page.getPercent());
        }
    }

    /**
     * 书末：连载中的书去"新章节即将更新"页，完结的书去推荐下一本书的页面
     */
    public final void openEndOfBook() {
        if (bookDetails == null) {
            return;
        }
        if (bookDetails.getState() == 0) {
            ReadLastNewActivityEReader.start(this, bookId, bookDetails.getBookName());
        } else {
            ReadLastActivityEReader.start(this, bookDetails);
        }
    }

    // ======================================== BookDetailView =========================================

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    /**
     * EmptyErrorView.setVisibilityGone hides only its loading parts; the pages lie under the view,
     * so it goes away whole.
     */
    @Override
    public void hideLoadingDialog() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void hideEmptyErrorView() {
        hideLoadingDialog();
    }

    @Override
    public void showEmptyErrorView(String errorMsg, String errorType) {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(errorMsg, errorType);
        emptyErrorView.getBtnAction().setOnClickListener(v -> loadBook());
    }

    @Override
    public void onLoadBookDetailSuccess(BookDetailsBean bookDetailsBean) {
        bookDetails = bookDetailsBean;
        mPageMenu.setTopMenuTitle(bookDetailsBean.getBookName());
        mPageMenu.setAddToLibrary(bookDetailsBean.isOnBookshelf());
        tvPageHeaderTitle.setText(bookDetailsBean.getBookName());
        // Opening at the chapter last read continues at the page last read.
        if (pendingChapter == bookDetailsBean.getProgress()) {
            pendingPercent = bookDetailsBean.getPercent();
        }
    }

    @Override
    public void onLoadInitialSuccess(ChapterCache chapterCache) {
        showPages(chapterCache);
    }

    @Override
    public void onLoadMoreSuccess(ChapterCache chapterCache) {
        showPages(chapterCache);
    }

    @Override
    public void onRebuildSuccess(ChapterCache chapterCache) {
        showPages(chapterCache);
    }

    @Override
    public void onRefreshAdapter() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addToLibrarySuccess(AddBookshelf addBookshelf) {
        if (bookDetails != null) {
            bookDetails.setOnBookshelf(true);
        }
        mPageMenu.setAddToLibrary(true);
        EventBus.getDefault().post(new AddToLibraryEvent(bookId, true));
        if (addBookshelf != null && addBookshelf.getAwardAmount() > 0) {
            showMessage(getString(R.string.ereader_added_to_library_award_n_bonus, String.valueOf(addBookshelf.getAwardAmount())));
        } else {
            showMessage(R.string.ereader_add_library_success);
        }
        if (leaveAfterAdd) {
            finish();
        }
    }

    @Override
    public void isUseBonusUnlock(Boolean useBonus) {
        adapter.setBonusVisible(useBonus);
    }

    @Override
    public void onFreePassCard(PassCard passCard) {
        adapter.setPassCard(passCard);
    }

    @Override
    public void onGooglePayCancel() {
        hideLoadingDialog();
    }

    @Override
    public void onGooglePaySuccess(String result) {
        mPresenter.refreshAccount();
    }

    /**
     * enabled: only the unlock page's ad block is refreshed. Otherwise an ad of type extra (2
     * rewarded, 6 information) was just watched for chapter code: enough of them unlock it, too few
     * offer the next one.
     */
    @Override
    public void queryAdStrategyConfig(int code, WnAdStrategyConfigVO strategyConfig, Boolean enabled, int extra) {
        if (strategyConfig == null) {
            return;
        }
        adapter.setAdStrategyConfig(strategyConfig);
        if (enabled) {
            return;
        }
        int needCount = extra == 2 ? strategyConfig.getSingleChapterUnlockRequiredCount() : strategyConfig.getWnSingleChapterUnlockRequiredInformationCount();
        if (strategyConfig.getCurrentCount() >= needCount) {
            unlockType = extra;
            mPresenter.unlockChapters(code, extra);
        } else if (extra == 2) {
            AdWatchSuccessTipDialogFragment dialog = AdWatchSuccessTipDialogFragment.newInstance(strategyConfig.getCurrentCount(), needCount - strategyConfig.getCurrentCount());
            dialog.setOnWatchAdListener(() -> {
                watchRewardedAd(code);
                return Unit.INSTANCE;
            });
            dialog.show(getSupportFragmentManager(), "AdWatchSuccessTipDialogFragment");
        }
    }

    @Override
    public void queryLastIsReward() {
        adapter.setLastPageReward(mPresenter.lastPageReward);
    }

    /**
     * 书末奖励领取成功
     */
    @Override
    public void receiveRewardSuccess(String reward, int amount) {
        if (mPresenter.lastPageReward != null) {
            showMessage(getString(R.string.ereader_congratulations_on_getting_n_bonus, mPresenter.lastPageReward.getReward()));
        }
        mPresenter.refreshAccount();
        // The reward's state is asked again, so the claim button shows it as received.
        mPresenter.saveLastChapter(reward, amount);
    }

    @Override
    public void switchAutoUnlockSuccess() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 解锁成功：以该章为当前章重新加载（下载其内容，下一个付费章显示解锁页），到后替换解锁页
     */
    @Override
    public void unlockSuccess(int chapterIndex) {
        hideLoadingDialog();
        EventBus.getDefault().postSticky(new BookUnlockEvent(bookId, chapterIndex, chapterIndex, unlockType));
        adapter.notifyDataSetChanged();
        pendingChapter = chapterIndex;
        pendingPercent = 0;
        mPresenter.loadPagesAt(chapterIndex);
    }

    // ======================================== 翻页 =========================================

    @Override
    public void onPageScrollStart() {
        if (mPageMenu.getVisibility() == View.VISIBLE) {
            mPageMenu.hideMenu();
        }
    }

    @Override
    public void onCenterClick() {
        if (mPageMenu.getVisibility() == View.VISIBLE) {
            mPageMenu.hideMenu();
        } else {
            mPageMenu.showMenu(bookDetails != null && bookDetails.isOnBookshelf());
        }
    }

    /**
     * A page curl that found no page on its side: more pages are asked for at that end.
     */
    @Override
    public void onPageChanged(int newPageIndex, boolean movingNext) {
        onPageRequested(newPageIndex, newPageIndex > 0 || movingNext);
    }

    /**
     * The first or last page was passed: the next or previous chapter is loaded; past the book's
     * last page the end-of-book screen opens.
     */
    @Override
    public void onPageRequested(int pageIndex, boolean movingUp) {
        if (movingUp) {
            PageItem page = adapter.getItemAt(pageIndex);
            if (mPresenter.isLastPage() && adapter.isLastItem(pageIndex) && page != null && page.getLockState() != 1) {
                openEndOfBook();
            } else {
                mPresenter.loadNextPages();
            }
        } else {
            mPresenter.loadMorePages();
        }
    }

    /**
     * 翻页完成：更新页眉页脚、阅读任务与进度；进入相邻章节时移动presenter的章节窗口
     */
    @Override
    public void onPageSettled(int pageIndex, boolean movingUp) {
        PageItem page = adapter.getItemAt(pageIndex);
        if (page == null) {
            return;
        }
        showPageInfo(page);
        readTaskProgressView.bindTaskInfo(page);
        MembershipPresenter.getInstance().updateRecord(page);
        int chapter = page.getChapterIndex();
        if (chapter != readingChapter) {
            readingChapter = chapter;
            // Progress is kept (history) and the chapter marked read in the catalogue.
            if (page.getLockState() != 1) {
                ReadTaskManager.getInstance().reportProgress(chapter, page.getPercent(), 0, null);
            }
        }
        int current = mPresenter.getCurrentPageIndex();
        if (chapter > current) {
            mPresenter.loadNextPages();
        } else if (chapter < current) {
            mPresenter.loadMorePages();
        }
    }

    @Override
    public void onAutoReadChanged(boolean autoRead) {
        // The screen stays on while the pages scroll by themselves.
        if (autoRead) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    // ======================================== 菜单 =========================================
    // BookPageMenu fires these by the button named in each comment, not by the method's name.

    /**
     * 加入书架按钮
     */
    @Override
    public void onAddLibraryClicked() {
        mPresenter.loadBookStatus();
    }

    /**
     * 设置页选择了背景
     */
    @Override
    public void onSettingsOpened() {
        applyPageStyle();
    }

    /**
     * 设置页的自动阅读
     */
    @Override
    public void onSettingsBack() {
        mPageView.setAutoRead(true);
    }

    /**
     * 设置页选择了字体
     */
    @Override
    public void onTextSizeChanged(int size) {
        TextStyle.getInstance().setFontType(size);
        rebuildPages();
    }

    /**
     * 设置页改变了字号
     */
    @Override
    public void onPageModeChanged(int pageMode) {
        TextStyle.getInstance().setBaseTextSize(pageMode);
        // The spacings are taken from the text size, so they are computed again.
        TextStyle.getInstance().setTextScale(ReaderSettings.getInstance().getSpacingRatio());
        rebuildPages();
    }

    /**
     * 底部目录按钮
     */
    @Override
    public void onBottomMenuClicked() {
        if (bookDetails == null || bookDetails.getCatalogues() == null) {
            return;
        }
        mPageMenu.hideMenu();
        PageItem page = getCurrentPage();
        mCatalogView.setInfo(isNightMode(), bookDetails, bookDetails.getCatalogues(), page != null ? page.getChapterIndex() : startChapter);
        mDrawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * 顶部下载按钮：批量解锁
     */
    @Override
    public void onDirectoryClicked() {
        PageItem page = getCurrentPage();
        startActivity(new Intent(this, BatchUnlockActivityEReader.class)
                .putExtra(BatchUnlockActivityEReader.EXTRA_BOOK_ID, bookId)
                .putExtra(BatchUnlockActivityEReader.EXTRA_START_CHAPTER, page != null ? page.getChapterIndex() : startChapter));
    }

    /**
     * 顶部更多按钮
     */
    @Override
    public void onBackClicked() {
        BookMoreDialog dialog = new BookMoreDialog(this, bookId, isNightMode());
        dialog.setListener(this);
        dialog.showWithOptions(isNightMode(), false);
    }

    /**
     * 顶部返回按钮
     */
    @Override
    public void onShareClicked() {
        leave();
    }

    /**
     * 底部夜间按钮（样式已切换）
     */
    @Override
    public void onMenuHidden() {
        applyPageStyle();
    }

    /**
     * 设置页改变了行间距
     */
    @Override
    public void onProgressChanged(float progress) {
        TextStyle.getInstance().setTextScale(progress);
        rebuildPages();
    }

    /**
     * 设置页选择了翻页模式
     */
    @Override
    public void onColorChanged(int color) {
        changePageMode(color);
    }

    // ======================================== 更多 / 返回 =========================================

    @Override
    public void onShare() {
        if (bookDetails != null) {
            new XShare.Builder(this)
                    .setBook(bookDetails)
                    .create()
                    .show();
        }
    }

    @Override
    public void onAutoUnlockChanged(boolean on) {
        mPresenter.requestAutoUnlock(on);
    }

    /**
     * 离开阅读页：不在书架的书每天提示一次加入书架
     */
    public final void leave() {
        if (bookDetails != null && !bookDetails.isOnBookshelf() && AddLibraryPrompt.getInstance().shouldShowAddLibrary(bookId)) {
            backConfirmDialog = new ReadBackConfirmDialog(this, bookId);
            backConfirmDialog.setListener(this);
            UiUtils.showDialogSafely(backConfirmDialog);
        } else {
            finish();
        }
    }

    /**
     * 加入书架后离开
     */
    @Override
    public void onConfirm() {
        // The dialog's buttons leave dismissing to the listener.
        backConfirmDialog.dismiss();
        leaveAfterAdd = true;
        mPresenter.loadBookStatus();
    }

    @Override
    public void onCancel() {
        backConfirmDialog.dismiss();
        finish();
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mCatalogView)) {
            mDrawerLayout.closeDrawers();
        } else if (mPageMenu != null && mPageMenu.getVisibility() == View.VISIBLE) {
            mPageMenu.hideMenu();
        } else {
            leave();
        }
    }

    // ======================================== 目录 =========================================

    @Override
    public void onItemClick(CataloguesBean item) {
        mDrawerLayout.closeDrawers();
        if (item == null) {
            return;
        }
        pendingChapter = item.chapter;
        pendingPercent = 0;
        // The chosen chapter opens at its top, not at the offset the last drag left (Scroll mode).
        mPageView.scrollOffset = 0;
        showLoadingDialog();
        mPresenter.loadPagesAt(item.chapter);
    }

    @Override
    public void onDetailClick() {
        mDrawerLayout.closeDrawers();
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        Navigator.startActivityWithExtras(this, BookDetailActivityEReader.class, bundle);
    }

    // ======================================== 章节解锁 =========================================

    /**
     * The unlock card's close: back to the page before the locked chapter.
     */
    @Override
    public void onPreview(int chapterIndex) {
        int position = findPagePosition(adapter.getItems(), chapterIndex, -1, 0);
        if (position > 0) {
            mPageView.scrollToPosition(position - 1);
            onPageSettled(position - 1, false);
        }
    }

    @Override
    public void onAutoUnlockToggle(int chapterIndex, int unlockState) {
        // ChapterUnlockView has stored the new choice under the chapter's key.
        mPresenter.requestAutoUnlock(SpUtils.getBooleanPref("is_auto_unlock_" + chapterIndex, false));
    }

    /**
     * unlockState is the unlock type: 0 coins, 1 bonus, 3 coins and bonus, 4 pass card.
     */
    @Override
    public void onUnlock(int chapterIndex, int unlockState, boolean isAutoUnlock) {
        unlockType = unlockState;
        if (isAutoUnlock) {
            mPresenter.reloadBookForChapter(chapterIndex, unlockState);
        } else {
            mPresenter.unlockChapters(chapterIndex, unlockState);
        }
    }

    /**
     * No balance covers the price ("purchase coins to read"): quick top-up.
     */
    @Override
    public void onBonusUnlock(int chapterIndex) {
        showQuickPay();
    }

    @Override
    public void onCoinsTipClick() {
        showQuickPay();
    }

    /**
     * 2: rewarded video, 6: information ad (opened in the browser page).
     */
    @Override
    public void onAdUnlock(int chapterIndex, int adType) {
        WnAdStrategyConfigVO config = mPresenter.adStrategyConfig;
        if (config == null) {
            return;
        }
        if (adType == 6) {
            BrowserAdManager.INSTANCE.setCurrentAd(config.getUrl(), config.getDomainId());
            if (BrowserAdManager.INSTANCE.showBrowserAd()) {
                mPresenter.loadUnlockEligibility(chapterIndex, 2);
            }
            return;
        }
        AdUnlockDialogFragment dialog = AdUnlockDialogFragment.newInstance(config.getCurrentCount(), config.getSingleChapterUnlockRequiredCount());
        dialog.setOnWatchAdListener(() -> {
            watchRewardedAd(chapterIndex);
            return Unit.INSTANCE;
        });
        dialog.setOnCloseListener(() -> {
            showAdRetain(chapterIndex, config.getCurrentCount());
            return Unit.INSTANCE;
        });
        dialog.show(getSupportFragmentManager(), "AdUnlockDialogFragment");
    }

    /**
     * 看激励视频，看完后上报并取新的解锁进度
     */
    public final void watchRewardedAd(int chapterIndex) {
        RewardedAdManager.INSTANCE.showAd("read", REWARDED_SCENARIO, () -> {
            mPresenter.loadUnlockEligibility(chapterIndex, 1);
            return Unit.INSTANCE;
        }, null);
    }

    /**
     * 挽留弹窗：已看过广告时关闭解锁弹窗
     */
    public final void showAdRetain(int chapterIndex, int readNum) {
        if (readNum <= 0) {
            return;
        }
        AdWatchRetainDialogFragment dialog = AdWatchRetainDialogFragment.newInstance(readNum);
        dialog.setOnWatchAdListener(() -> {
            watchRewardedAd(chapterIndex);
            return Unit.INSTANCE;
        });
        dialog.show(getSupportFragmentManager(), "AdWatchRetainDialogFragment");
    }

    /**
     * The countdown to the next ad ticks on the unlock page being read.
     */
    public final void onAdCountdown(WnAdStrategyConfigVO config) {
        PageItem page = getCurrentPage();
        if (page != null && page.getLockState() == 1) {
            adapter.setAdStrategyConfig(config);
        } else {
            adapter.adStrategyConfig = config;
        }
    }

    /**
     * 快捷充值：支付渠道取到后弹出
     */
    public final void showQuickPay() {
        new BikiniBottomPresenter(this::showQuickPayDialog).requestBikiniBottom();
    }

    public final void showQuickPayDialog(BikiniBottomBean bikiniBottom) {
        if (isFinishing()) {
            return;
        }
        QuickPayDialog dialog = new QuickPayDialog();
        Bundle arguments = new Bundle();
        arguments.putString("ARG_KEY_PAYMENT", GsonUtils.toJson(bikiniBottom));
        dialog.setArguments(arguments);
        dialog.showSafely(getSupportFragmentManager());
    }

    /**
     * 书末奖励的领取按钮
     */
    @Override
    public void onUnlockClick(int chapterIndex) {
        mPresenter.reportProgress(chapterIndex);
    }

    // ======================================== 生命周期 =========================================

    @Override
    public void onResume() {
        super.onResume();
        AdCountdownManager.INSTANCE.start();
        // A top-up made elsewhere shows in the unlock page's balance.
        if (bookDetails != null) {
            mPresenter.refreshAccount();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        AdCountdownManager.INSTANCE.stop();
        mPageView.stop();
        // 上报阅读进度（阅读记录）
        PageItem page = getCurrentPage();
        if (page != null && page.getLockState() != 1) {
            ReadTaskManager.getInstance().stopAndReport(page.getChapterIndex(), page.getPercent());
        }
    }

    @Override
    public void onDestroy() {
        // The bound views are released by super.onDestroy.
        if (mPageView != null && mPageView.simulationLayoutManager != null) {
            mPageView.simulationLayoutManager.destroy();
        }
        if (mCatalogView != null) {
            mCatalogView.onDestroyView();
        }
        BookBackgroundManager.getInstance().clearListener();
        super.onDestroy();
    }
}
