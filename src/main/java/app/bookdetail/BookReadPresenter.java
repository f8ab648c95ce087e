/*
 * Drives a book reading screen: it fetches book details, then keeps a sliding window of three
 * chapters' pages (previous, current, next) in a ChapterCache and hands it to the view. Paging
 * shifts that window one chapter at a time. A chapter is built from ChapterLoader pages, and
 * buildUnlockPages decides when a chapter must first be requested from the server instead.
 * Page-building callables run through the AppSchedulers transformer, and the synchronized methods
 * serialize changes to the window. Unlocks change the catalogue's free flags and the coin, bonus
 * and pass balances kept in SpUtils, which refreshAccount later reconciles with the server.
 * loadBookDetail must complete first, because nearly every page method needs bookDetails and
 * returns early or fails without it.
 */
package app.bookdetail;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.JsonObject;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.billing_ereader.GooglePayManager;
import com.dalmerel.reader.base_ereader.cache_ereader.BookCacheManager;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.AesEcbUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.LogHelper;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.web2app.Web2AppProvider;
import com.dalmerel.reader.kotlin_ereader.ad_reader.AdCountdownManager;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountBean;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.LastPageRewardVO;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.WnAdStrategyConfigVO;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.AddBookshelf;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookProductBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookUnlockBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CataloguesBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.PassCard;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ZipUrlBean;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.ChapterUnlockView;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsTracker;
import app.analytics2.EventReporter;
import api.ResponseTransformer;
import app.book.event.BookManagerEvent;
import app.http.ApiClient;
import app.mvp.BasePresenter;
import app.mvp.DisposableManager;
import app.readtask.ReadTaskManager;
import app.readtask.MembershipPresenter;
import reader.text.ChapterCache;
import reader.text.ChapterLoader;
import app.rx.RxHelper;
import app.rx2.AppSchedulers;
import event.BookUnlockEvent;

/**
 * Holds the state of one open book. The catalogue list inside bookDetails is shared and changed in
 * place: setFree calls here and in getCatalogueBean decide what later page builds treat as locked.
 */
public class BookReadPresenter extends BasePresenter<BookDetailView> implements DisposableManager {
    /**
     * Delay before the single retry that onPageRangeLoaded schedules when a mode-1 page load
     * fails.
     */
    private static final int DELAY_RELOAD_MS = 300;
    public BookDetailsBean bookDetails;
    /**
     * Replaced as a whole by buildPages while callbacks on other schedulers read it, so it is
     * volatile. Changes to its contents go through methods synchronized on this presenter.
     */
    public volatile ChapterCache pageList;
    // 是否全书免费
    public boolean isAllFree;
    public BookUnlockBean bookUnlock;
    public WnAdStrategyConfigVO adStrategyConfig;
    /**
     * Stays true until onBonusUnlockResponse stores the server's boolean.
     */
    public boolean useBonusUnlock = true;
    public BookProductBean bookProduct;
    public int bookId;
    /**
     * Passed to every ChapterLoader.getChapterPages call, so pages built before onLastPageReward
     * arrives are built with null here.
     */
    public LastPageRewardVO lastPageReward;
    /**
     * Raw list taken from the recommendations response. It is set only when the response code is
     * 0.
     */
    public List extraChapters;

    public BookReadPresenter(BookDetailView view, int bid) {
        super(view);
        bookId = bid;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The events are sticky, so the last matching event is also delivered when the presenter
     * registers. Events for other books are dropped by comparing string forms of the id.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookEvent(BookManagerEvent event) {
        if (!event.bookId.equals(String.valueOf(bookId))) {
            return;
        }

        // A read or detail event reloads the event's chapter with one retry allowed.
        if ("book_read".equals(event.type) || "book_detail".equals(event.type)) {
            loadPageAtChapter(event.chapter);
        } else if ("book_batch_download".equals(event.type)) {
            // A batch download near the reader rebuilds the whole window synchronously on the main
            // thread. Example: reading chapter 10, a download event for chapter 12 rebuilds
            // chapters 9 to 11, and an event for chapter 10 also triggers a reload of 10.
            if (Math.abs(event.chapter - getCurrentPageIndex()) <= 2) {
                rebuildPagesAt(getCurrentPageIndex());
            }
            if (event.chapter == getCurrentPageIndex()) {
                loadPageAtChapter(getCurrentPageIndex());
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onBookUnlockEvent(BookUnlockEvent event) {
        // Without catalogues there is nothing to mark, so the event is ignored until details load.
        if (bookDetails == null) return;
        if (bookId != event.bookId) return;
        markRangeUnlocked(event.getStartChapter(), event.getEndChapter(), event.getPayType());
    }

    /**
     * The current index is captured before the async work because updatePageAt may shift the
     * window. onPageRangeLoaded then compares the chapter with the index as it was when the
     * request was made.
     */
    public final void loadPageWithMode(int chapter, int mode) {
        if (pageList == null) return;
        int pageIndex = pageList.getCurrentIndex();
        // updatePageAt returns a Boolean, so fromCallable can emit the result of the synchronized
        // update.
        disposables.add(Observable.fromCallable(() -> updatePageAt(chapter))
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(result -> onPageRangeLoaded(chapter, pageIndex, mode, result), Throwable::printStackTrace));
    }

    /**
     * A chapter two away from the captured index means updatePageForChapter shifted the window,
     * which the view treats as "load more". Any other success is treated as an initial load. A
     * failure is retried only when mode is above 0, and the retry uses mode 0, so at most one
     * retry happens. A failure at distance two falls into the first branch and is never retried.
     */
    public final void onPageRangeLoaded(int chapter, int pageIndex, int mode, Boolean b) {
        if (chapter == pageIndex - 2 || chapter == pageIndex + 2) {
            if (b && isPageReady()) {
                view.onLoadMoreSuccess(pageList);
            }
        } else if (b) {
            if (isPageReady()) {
                view.onLoadInitialSuccess(pageList);
            }
        } else if (mode > 0) {
            Observable.timer(DELAY_RELOAD_MS, TimeUnit.MILLISECONDS).compose(RxHelper.getTransformer()).subscribe(
                    aLong -> onDelayedReload(chapter, aLong)
            );
        }
    }

    public final void onDelayedReload(int chapter, Long aLong) {
        loadPageWithMode(chapter, 0);
    }

    /**
     * Boxes the result for use inside Observable.fromCallable.
     */
    public final Boolean updatePageAt(int chapter) {
        return updatePageForChapter(chapter);
    }

    /**
     * Puts freshly loaded pages into the slot that matches the chapter's position relative to the
     * current index, and clears that slot's loading flag. Example: current 5 and chapter 7 give
     * prev = old current (5), current = old next (6), next = 7, and index 6. A chapter more than
     * two away changes nothing but still returns true.
     */
    public synchronized boolean updatePageForChapter(int chapter) {
        if (pageList == null || bookDetails == null) {
            return false;
        }
        List<CataloguesBean> catalogues = bookDetails.getCatalogues();
        // Chapters are 1-based while the list is 0-based. With 10 entries, chapter 11 fails here
        // because 10 <= 10.
        if (catalogues == null || catalogues.size() <= chapter - 1) {
            return false;
        }
        CataloguesBean catalogue = catalogues.get(chapter - 1);
        // Marks the shared catalogue entry free in place, so later locked checks on this entry
        // also see it free.
        if (isAllFree) {
            catalogue.setFree(isAllFree);
        }
        List pages = ChapterLoader.getInstance().getChapterPages(bookId, catalogue, bookDetails.getCatalogues().size(), lastPageReward);
        // An empty or null page list counts as a failure, which lets onPageRangeLoaded schedule
        // its retry.
        if (pages == null || pages.isEmpty()) {
            return false;
        }
        int curIndex = pageList.getCurrentIndex();
        if (chapter == curIndex) {
            pageList.setCurChapterPages(pages);
            isCurLoading = false;
        } else if (chapter == curIndex - 1) {
            pageList.setPrevChapterPages(pages);
            isPrevLoading = false;
        } else if (chapter == curIndex + 1) {
            pageList.setNextChapterPages(pages);
            isNextLoading = false;
        } else if (chapter == curIndex - 2) {
            // 目标章在上上一章，整体前移一章
            pageList.setNextChapterPages(pageList.getCurChapterPages());
            pageList.setCurChapterPages(pageList.getPrevChapterPages());
            pageList.setPrevChapterPages(pages);
            pageList.setCurrentIndex(curIndex - 1);
            isPrevLoading = false;
        } else if (chapter == curIndex + 2) {
            // 目标章在下下一章，整体后移一章
            pageList.setPrevChapterPages(pageList.getCurChapterPages());
            pageList.setCurChapterPages(pageList.getNextChapterPages());
            pageList.setNextChapterPages(pages);
            pageList.setCurrentIndex(curIndex + 1);
            isNextLoading = false;
        }
        return true;
    }

    /**
     * Compares the current chapter with cacheSize, which buildPages sets to the catalogue count.
     * With no window, getCurrentPageIndex returns 1, getCacheSize then throws, and the catch
     * returns false.
     */
    public boolean isLastPage() {
        try {
            return getCurrentPageIndex() == pageList.getCacheSize();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when the window is centred on chapter 1. It also returns true before any window exists,
     * because getCurrentPageIndex falls back to 1.
     */
    public boolean isFirstPage() {
        try {
            return getCurrentPageIndex() == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void showErrorMessage(Throwable throwable) {
        view.showMessage(throwable.getMessage());
    }

    public final void showErrorAndHide(Throwable throwable) {
        view.hideEmptyErrorView();
        view.showMessage(throwable.getMessage());
    }

    /**
     * Synchronized so a reader never sees a window halfway through a shift.
     */
    public synchronized boolean isPageReady() {
        return pageList != null && pageList.isReady() && pageList.hasCurChapterPages();
    }

    /**
     * 加载上一章
     */
    public void loadMorePages() {
        if (pageList == null) return;

        int curIndex = pageList.getCurrentIndex();
        // Does nothing while a previous-chapter request is pending or when already at chapter 1.
        if (isPrevLoading || curIndex <= 1)
            return;

        // At chapter 2 the previous slot already holds chapter 1 and nothing comes before it, so
        // the window shifts without loading and prev becomes an empty list.
        if (curIndex == 2) {
            synchronized (this) {
                pageList.setNextChapterPages(pageList.getCurChapterPages());
                pageList.setCurChapterPages(pageList.getPrevChapterPages());
                pageList.setPrevChapterPages(new ArrayList<>());
                pageList.setCurrentIndex(curIndex - 1);
            }

            view.onLoadMoreSuccess(pageList);
        } else {
            // Otherwise loadPrevPageAt fetches the chapter before the current previous one, and
            // shifts the window if those pages are available.
            disposables.add(Observable.fromCallable(() -> loadPrevPageAsync(curIndex)).compose(AppSchedulers.getInstance().asTransformer()).subscribe(result -> onPrevPageLoaded(result), Throwable::printStackTrace));
        }
    }

    public final void onPrevPageLoaded(Boolean result) {
        if (result) {
            if (isPageReady()) {
                view.onLoadMoreSuccess(pageList);
            }
        }
    }

    /**
     * Boxes the result for use inside Observable.fromCallable.
     */
    public final Boolean loadPrevPageAsync(int pageIndex) {
        return loadPrevPageAt(pageIndex);
    }

    /**
     * Index pageIndex + 1 in the 0-based list is chapter pageIndex + 2, the chapter after the
     * current next. Example: current 5 loads chapter 7 and moves the window to 6, 7. When
     * buildUnlockPages returns null, the chapter is requested from the server for the next slot
     * and false is returned, leaving the window unchanged.
     */
    public final synchronized boolean loadNextPageAt(int pageIndex) {
        if (pageList == null) return false;

        List<CataloguesBean> catalogues = bookDetails.getCatalogues();
        // size > pageIndex + 1 keeps the get index within the list.
        if (null != catalogues && catalogues.size() > pageIndex + 1) {
            CataloguesBean catalogue = catalogues.get(pageIndex + 1);
            if (isAllFree) {
                catalogue.setFree(isAllFree);
            }
            List unlockPages = buildUnlockPages(catalogue);
            if (null != unlockPages) {
                pageList.setPrevChapterPages(pageList.getCurChapterPages());
                pageList.setCurChapterPages(pageList.getNextChapterPages());
                pageList.setNextChapterPages(unlockPages);
                pageList.setCurrentIndex(pageIndex + 1);
                return true;
            } else {
                requestChapterPreview(catalogue, 1);
            }

        }
        return false;
    }

    public final Boolean loadNextPageAsync(int pageIndex) {
        return loadNextPageAt(pageIndex);
    }

    public void loadNextPages() {
        if (pageList == null) return;

        int curIndex = pageList.getCurrentIndex();
        // Does nothing while a next-chapter request is pending or when already at the last
        // chapter.
        if (isNextLoading || curIndex >= pageList.getCacheSize()) {
            return;
        }

        // At the second-to-last chapter the next slot already holds the last chapter. Example: 20
        // chapters and current 19 give current = 20 and an empty next, with no loading.
        if (curIndex == pageList.getCacheSize() - 1) {
            synchronized (this) {
                pageList.setPrevChapterPages(pageList.getCurChapterPages());
                pageList.setCurChapterPages(pageList.getNextChapterPages());
                pageList.setNextChapterPages(new ArrayList<>());
                pageList.setCurrentIndex(curIndex + 1);
            }

            view.onLoadMoreSuccess(pageList);
        } else {
            disposables.add(Observable.fromCallable(() -> loadNextPageAsync(curIndex)).compose(AppSchedulers.getInstance().asTransformer()).subscribe(result -> onNextPageLoaded(result), Throwable::printStackTrace));
        }
    }

    public final void onNextPageLoaded(Boolean result) {
        if (result) {
            if (isPageReady()) {
                view.onLoadMoreSuccess(pageList);
            }
        }
    }

    /**
     * Set by requestChapterPreview for its slot. Cleared when updatePageForChapter fills that
     * slot, or when the request fails or returns no data. loadMorePages and loadNextPages read the
     * previous and next flags to avoid starting a second load.
     */
    public boolean isCurLoading;
    public boolean isPrevLoading;
    public boolean isNextLoading;

    /**
     * -1 selects the previous slot, 1 the next slot, and any other value the current slot.
     */
    public final void setLoadingFlag(int chapterIndex, boolean b) {
        if (-1 == chapterIndex) {
            isPrevLoading = b;
        } else if (1 == chapterIndex) {
            isNextLoading = b;
        } else {
            isCurLoading = b;
        }
    }

    //chapterIndex如果传1代表加载下一章 如果传-1代表加载上一章 如果传0代表加载当前章
    public void requestChapterPreview(CataloguesBean chapter, int chapterIndex) {
        // The flag is set before the request is sent so that paging during the request does not
        // start a duplicate. Both the subscription and the callbacks use the AppSchedulers io
        // scheduler, so the handlers run off the main thread.
        setLoadingFlag(chapterIndex, true);
        disposables.add(ApiClient.getInstance().getApiService().fetchChapterContent(bookId, chapter.getChapter())
                .subscribeOn(AppSchedulers.getInstance().io())
                .observeOn(AppSchedulers.getInstance().io())
                .subscribe(response -> onChapterUnlockResponse(chapter, chapterIndex, response), throwable -> onChapterError(chapter, chapterIndex, throwable)));
    }

    public final void onChapterUnlockResponse(CataloguesBean chapter, int chapterIndex, HttpResponse<String> response) {
        // For these two specific codes the chapter is only reloaded, and the loading flag stays
        // set.
        if (response.getCode() == 5003024) {
            loadPageAtChapter(chapter.getChapter());
            return;
        }
        if (response.getCode() == 5003022) {
            loadPageAtChapter(chapter.getChapter());
            return;
        }

        // && binds tighter than ||, so this reads as (code is neither 200 nor 0) or data is null.
        if (response.getCode() != 200 && response.getCode() != 0 || response.getData() == null) {//获取内容失败
            loadPageAtChapter(chapter.getChapter());
            setLoadingFlag(chapterIndex, false);
            return;
        }
        // The payload is decrypted with the key stored under config_sign. An empty result ends the
        // call, with only the loading flag cleared.
        String data = AesEcbUtils.decrypt(response.getData(), SpUtils.getStringPref("config_sign", ""));
        if (TextUtils.isEmpty(data)) {
            setLoadingFlag(chapterIndex, false);
            return;
        }
        ZipUrlBean bean = GsonUtils.fromJson(data, ZipUrlBean.class);
        // The parsed bean goes to BookCacheManager under the "book_read" tag. On this path the
        // loading flag stays set until updatePageForChapter fills the slot.
        BookCacheManager.instance.handleNextTask(String.valueOf(bookId), bean, "book_read");
        // A chapter that was not free is treated as unlocked by this fetch: the local balance is
        // reduced, reward and pass state are refreshed, and the entry is marked free so
        // buildUnlockPages no longer sends it to the server.
        if (!chapter.isFree()) {
            deductChapterCost(chapter.getChapter());
            loadRewardStatus();
            chapter.setFree(true);
            loadFreePassCard();
        }
        // Unlock types 0 and 3 trigger the same chapters-success report that onUnlockResponse
        // sends for those types.
        if (bean.getUnlockType() != null && (bean.getUnlockType() == 0 || bean.getUnlockType() == 3)) {
            Web2AppProvider.INSTANCE.reportChaptersSuccessEvent(String.valueOf(bookId));
        }
    }

    /**
     * Runs on the io scheduler, so the toast is posted to the UI thread. The reload gives the
     * window another chance to fill.
     */
    public final void onChapterError(CataloguesBean chapter, int chapterIndex, Throwable throwable) {
        loadPageAtChapter(chapter.getChapter());
        setLoadingFlag(chapterIndex, false);
        ThreadUtils.runOnUiThread(() -> UiUtils.showToast(throwable.getMessage()));
    }

    /**
     * Mode 1 allows one delayed retry if the page update fails.
     */
    public final void loadPageAtChapter(int chapter) {
        loadPageWithMode(chapter, 1);
    }

    public void loadPagesAt(int chapter) {
        // A locked target is moved back to the first locked chapter. Example: chapters 1 to 3 free
        // and 4 onward locked, a request for 8 opens 4. The -1 "none found" result is ignored.
        if (isChapterLocked(chapter)) {
            int firstLockedChapter = getFirstLockedChapter();
            if (firstLockedChapter > 0) chapter = firstLockedChapter;
        }
        int finalChapter = chapter;
        // On success, onChapterReady fetches catalogue previews around the chapter. Errors show
        // the empty-error view.
        disposables.add(Observable.fromCallable(() -> buildPagesAt(finalChapter)).compose(AppSchedulers.getInstance().asTransformer()).subscribe(result -> onChapterReady(finalChapter, result), this::onUnlockFailed));
    }

    public final Boolean buildPagesAt(int chapter) {
        return buildPages(chapter);
    }

    public void rebuildCurrentPages() {
        if (pageList == null) {
            return;
        }
        // Errors are ignored here, so a failed rebuild leaves the view unchanged.
        disposables.add(Observable.fromCallable(() -> rebuildCurrentPagesAsync()).compose(AppSchedulers.getInstance().asTransformer()).subscribe(result -> onRebuildDone(result), throwable -> {
        }));
    }

    public final Boolean rebuildCurrentPagesAsync() {
        return rebuildPagesAt(pageList.getCurrentIndex());
    }

    public final void onRebuildDone(Boolean result) {
        if (result && isPageReady()) {
            view.onRebuildSuccess(pageList);
        }
    }

    /**
     * Rebuilds all three slots straight from ChapterLoader, without the buildUnlockPages check, so
     * it never sends network requests. Chapter 1 gets an empty previous slot and the last chapter
     * an empty next slot. For example, chapter 1 of a one-chapter book has both neighbours empty.
     */
    public final synchronized boolean rebuildPagesAt(int chapter) {
        if (pageList == null) {
            return false;
        }
        if (bookDetails == null) {
            return false;
        }
        List<CataloguesBean> catalogues = bookDetails.getCatalogues();
        if (catalogues == null || catalogues.size() == 0 || chapter > catalogues.size()) {
            return false;
        }

        CataloguesBean curCatalogue = catalogues.get(chapter - 1);
        if (isAllFree) {
            curCatalogue.setFree(isAllFree);
        }
        List curCache = ChapterLoader.getInstance().getChapterPages(bookId, curCatalogue, bookDetails.getCatalogues().size(), lastPageReward);
        pageList.setCurChapterPages(curCache);
        if (chapter == 1) {
            pageList.setPrevChapterPages(new ArrayList<>());
        } else {
            CataloguesBean previous = catalogues.get(chapter - 2);
            List prevCache = ChapterLoader.getInstance().getChapterPages(bookId, previous, bookDetails.getCatalogues().size(), lastPageReward);
            pageList.setPrevChapterPages(prevCache);
        }

        if (chapter == catalogues.size()) {
            pageList.setNextChapterPages(new ArrayList<>());
        } else {
            CataloguesBean next = catalogues.get(chapter);
            if (isAllFree) {
                next.setFree(isAllFree);
            }
            List nextCache = ChapterLoader.getInstance().getChapterPages(bookId, next, bookDetails.getCatalogues().size(), lastPageReward);
            pageList.setNextChapterPages(nextCache);
        }

        return true;
    }

    /**
     * Index pageIndex - 3 in the 0-based list is chapter pageIndex - 2, the chapter before the
     * current previous one. Example: current 5 loads chapter 3 and moves the window to 3, 4, 5
     * with index 4. loadMorePages only calls this with pageIndex of at least 3, so the index is at
     * least 0.
     */
    public final synchronized boolean loadPrevPageAt(int pageIndex) {
        if (pageList == null) return false;

        List<CataloguesBean> catalogues = bookDetails.getCatalogues();
        if (null != catalogues && catalogues.size() > pageIndex - 3) {
            CataloguesBean catalogue = catalogues.get(pageIndex - 3);
            if (isAllFree) {
                catalogue.setFree(isAllFree);
            }
            List unlockPages = buildUnlockPages(catalogue);
            if (null != unlockPages) {
                pageList.setNextChapterPages(pageList.getCurChapterPages());
                pageList.setCurChapterPages(pageList.getPrevChapterPages());
                pageList.setPrevChapterPages(unlockPages);
                pageList.setCurrentIndex(pageIndex - 1);
                return true;
            } else {
                requestChapterPreview(catalogue, -1);
            }
        }
        return false;
    }

    /**
     * A built window is not shown yet: requestChapterContent first makes sure catalogue previews
     * around the chapter are present, then shows or rebuilds the window.
     */
    public final void onChapterReady(int chapter, Boolean result) {
        if (result) {
            requestChapterContent(chapter, true);
        } else {
            view.showEmptyErrorView("", "1");
        }
    }

    /**
     * Creates a new window centred on the chapter. cacheSize holds the catalogue count, which the
     * paging methods use as their upper bound. Each slot whose pages buildUnlockPages cannot
     * supply is requested from the server for that slot, so the window may be only partly filled
     * when this returns true.
     */
    public final boolean buildPages(int chapter) {
        if (bookDetails == null) {
            return false;
        }
        List<CataloguesBean> catalogues = bookDetails.getCatalogues();
        if (catalogues == null || catalogues.size() == 0 || chapter > catalogues.size()) {
            return false;
        }
        // Replaces the shared reference outright. This method is not synchronized, so the new
        // window is visible to other code before its slots are filled.
        pageList = new ChapterCache();
        pageList.setCurrentIndex(chapter);
        pageList.setCacheSize(catalogues.size());

        CataloguesBean curCatalogue = catalogues.get(chapter - 1);
        if (isAllFree) {
            curCatalogue.setFree(isAllFree);
        }
        List curCache = buildUnlockPages(curCatalogue);
        if (null != curCache) {
            pageList.setCurChapterPages(curCache);
        } else {
            requestChapterPreview(curCatalogue, 0);
        }

        if (chapter == 1) {
            pageList.setPrevChapterPages(new ArrayList<>());
        } else {
            CataloguesBean previous = catalogues.get(chapter - 2);
            if (isAllFree) {
                previous.setFree(isAllFree);
            }
            List prevCache = buildUnlockPages(previous);
            if (null != prevCache) {
                pageList.setPrevChapterPages(prevCache);
            } else {
                requestChapterPreview(previous, -1);
            }
        }

        // 当前章已到第一个非免费章节时不预加载下一章
        int firstLockedChapter = catalogues.stream().filter(i -> !i.isFree()).findFirst().map(i -> i.chapter).orElse(catalogues.size());
        // The first non-free entry's chapter field is used, or the catalogue count when every
        // entry is free. Example: chapters 1 to 5 free and 6 locked. Chapter 6 gets an empty next
        // slot, and chapter 5 loads chapter 6.
        if (chapter >= firstLockedChapter) {
            pageList.setNextChapterPages(new ArrayList<>());
        } else {
            CataloguesBean next = catalogues.get(chapter);
            if (isAllFree) {
                next.setFree(isAllFree);
            }
            List nextCache = buildUnlockPages(next);
            if (null != nextCache) {
                pageList.setNextChapterPages(nextCache);
            } else {
                requestChapterPreview(next, 1);
            }
        }

        return true;
    }

    /**
     * Returns null to mean "fetch from the server". This happens when the chapter is not cached
     * and is free or the user is a VIP, or when unlock info is missing or auto-unlock is on.
     * Cached chapters, and uncached locked chapters with auto-unlock off, get whatever pages
     * ChapterLoader builds.
     */
    public final List buildUnlockPages(CataloguesBean catalogue) {
        boolean isCached = ChapterLoader.getInstance().isChapterCached(bookId, catalogue);
        if (!isCached) {
            if (catalogue.isFree() || SpUtils.isVipUser()) {
                return null;
            }
            if (null == bookUnlock || bookUnlock.isAutoUnlock()) {
                return null;
            }
        }
        return ChapterLoader.getInstance().getChapterPages(bookId, catalogue, bookDetails.getCatalogues().size(), lastPageReward);
    }

    /**
     * ChapterUnlockView.computeUnlockState turns the stored balances and the chapter's coin and
     * bonus prices into an unlock type. deductUnlockCost then applies the matching local
     * deduction.
     */
    public void deductChapterCost(int originChapter) {
        CataloguesBean chapter = getCatalogueBean(originChapter);
        if (null == chapter) {
            return;
        }
        deductUnlockCost(ChapterUnlockView.computeUnlockState(SpUtils.getIntPref("balance_coin", 0),
                SpUtils.getIntPref("balance_bonus", 0), chapter.getNeedCoin(), chapter.getNeedBonus()), originChapter);
    }

    public final void onUnlockError(Throwable throwable) {
        view.hideEmptyErrorView();
        view.showMessage(throwable.getMessage());
    }

    public final void onRewardError(Throwable throwable) {
        view.hideEmptyErrorView();
        view.showMessage(throwable.getMessage());
    }

    /**
     * Entry point for a reading session. ResponseTransformer unwraps the response into a
     * BookDetailsBean, and errors show the empty-error view.
     */
    public void loadBookDetail(int chapter) {
        disposables.add(ApiClient.getInstance().getApiService().fetchBookInfo(String.valueOf(bookId))
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(response -> onBookDetailLoaded(chapter, response), this::onUnlockFailed));
    }

    public final void onBookDetailLoaded(int chapter, BookDetailsBean response) {
        // The last catalogue entry's chapter number is used to request the last-page reward. An
        // empty catalogue skips that request.
        if (!response.getCatalogues().isEmpty()) {
            int lastIndex = response.getCatalogues().size() - 1;
            CataloguesBean chaptersBean = response.getCatalogues().get(lastIndex);
            saveLastChapter(String.valueOf(bookId), chaptersBean.chapter);
        }
        isAllFree = response.getIsFree();
        // Progress below 1 is raised to 1 and reported, so a book opened for the first time starts
        // at chapter 1.
        if (response.getProgress() < 1) {
            response.setProgress(1);
            ReadTaskManager.getInstance().reportProgress(response.getProgress(), response.getPercent(), 0, null);
        }

        // bookDetails must be set before loadPagesAt, because the page builders read it. The same
        // bean is also given to MembershipPresenter.
        bookDetails = response;
        MembershipPresenter.getInstance().book = response;
        view.onLoadBookDetailSuccess(response);
        loadPagesAt(chapter);
    }

    public void unlockChapters(int chapter, int unlockType) {
        view.showLoadingDialog();
        // Errors hide the error view and show the exception message, while the loading dialog is
        // left to the view.
        disposables.add(ApiClient.getInstance().getApiService().fetchChapterData(bookId, chapter, unlockType).compose(AppSchedulers.getInstance().asTransformer()).subscribe(response -> onUnlockResponse(unlockType, chapter, response), this::showErrorAndHide));
    }

    public final void onUnlockResponse(int unlockType, int chapter, HttpResponse response) {
        // Any code other than 200 or 0 shows the generic unlock-failed message and changes nothing
        // locally.
        if (response.getCode() != 200 && response.getCode() != 0) {
            view.hideEmptyErrorView();
            view.showMessage(R.string.ereader_unlock_failed);
            return;
        }

        // Local state is updated first (balances and free flag), then the server is asked for pass
        // card and ad strategy. Types 3 and 1 also resync the account, so any drift in the local
        // deduction is corrected.
        deductUnlockCost(unlockType, chapter);
        markChaptersUnlocked(chapter, unlockType);

        loadFreePassCard();

        refreshUnlockStatus();
        if (unlockType == 3 || unlockType == 1) {
            refreshAccount();
            loadRewardStatus();
        }

        if (unlockType == 0 || unlockType == 3) {
            Web2AppProvider.INSTANCE.reportChaptersSuccessEvent(String.valueOf(bookId));
        }
        // Types 2 and 6 report an ad unlock, while 0 and 3 report a plain chapters-success event.
        if (unlockType == 2 || unlockType == 6) {
            Web2AppProvider.INSTANCE.reportChaptersAdSuccessEvent(String.valueOf(bookId));
        }
        view.unlockSuccess(chapter);
        view.showMessage(R.string.ereader_unlock_success);
    }

    /**
     * coinUnlocked is overwritten on every call: true only for type 0, false for any other type.
     */
    public final void markChaptersUnlocked(int chapter, int unlockType) {
        if (bookDetails != null) {
            bookDetails.setCoinUnlocked(unlockType == 0);
            List<CataloguesBean> cataloguesBeans = bookDetails.getCatalogues();
            // size >= chapter keeps chapter - 1 within the list.
            if (cataloguesBeans != null && cataloguesBeans.size() >= chapter) {
                cataloguesBeans.get(chapter - 1).setFree(true);
            }
        }
    }

    /**
     * The range is inclusive and 1-based. Example: 3 to 5 marks list indices 2, 3 and 4. It is
     * skipped when start is not positive or end is past the list.
     */
    public final void markRangeUnlocked(int startChapter, int endChapter, int unlockType) {
        if (bookDetails != null) {
            bookDetails.setCoinUnlocked(unlockType == 0);
            List<CataloguesBean> cataloguesBeans = bookDetails.getCatalogues();
            if (startChapter > 0 && cataloguesBeans.size() >= endChapter) {
                for (int i = startChapter; i <= endChapter; i++) {
                    cataloguesBeans.get(i - 1).setFree(true);
                }
            }
        }
    }

    /**
     * Mirrors an unlock in the locally stored balances. Type 0 spends coins, type 3 spends all
     * coins plus bonus for the remainder, type 1 spends bonus, and any other type spends one free
     * pass. Each deduction is applied only when the balance covers it, so no balance goes
     * negative.
     */
    public final void deductUnlockCost(int unlockType, int chapter) {
        CataloguesBean chaptersBean = getCatalogueBean(chapter);
        if (null == chaptersBean) {
            return;
        }

        if (unlockType == 0) {
            AnalyticsTracker.trackEvent(AnalyticsEvents.firstConsumptionCoins);
            int curCoinBalance = SpUtils.getIntPref("balance_coin", 0);
            int needCoin = chaptersBean.getNeedCoin();
            if (curCoinBalance >= needCoin) {
                curCoinBalance -= needCoin;
                SpUtils.putPref("balance_coin", curCoinBalance);
            }
        } else if (unlockType == 3) {
            int curCoinBalance = SpUtils.getIntPref("balance_coin", 0);
            int curBonusBalance = SpUtils.getIntPref("balance_bonus", 0);
            // Example for type 3: price 50, coins 30 and bonus 40 give leftCoins 20, leaving bonus
            // 20 and coins 0. When bonus is short, bonus is left unchanged but coins are still set
            // to 0.
            int leftCoins = chaptersBean.getNeedCoin() - curCoinBalance;
            if (curBonusBalance >= leftCoins) {
                curBonusBalance -= leftCoins;
                SpUtils.putPref("balance_bonus", curBonusBalance);
            }
            SpUtils.putPref("balance_coin", 0);
        } else if (unlockType == 1) {
            int curBonusBalance = SpUtils.getIntPref("balance_bonus", 0);
            int needBonus = chaptersBean.getNeedBonus();
            if (curBonusBalance >= needBonus) {
                curBonusBalance -= needBonus;
                SpUtils.putPref("balance_bonus", curBonusBalance);
            }
        } else {
            int curFreePassBalance = SpUtils.getIntPref("balance_free_pass", 0);
            if (curFreePassBalance >= 1) {
                curFreePassBalance -= 1;
                SpUtils.putPref("balance_free_pass", curFreePassBalance);
            }
        }
    }

    /**
     * Errors are ignored. On success the config reaches both AdCountdownManager and the view.
     */
    public void refreshUnlockStatus() {
        disposables.add(ApiClient.getInstance().getApiService().fetchAdStrategyForBook(bookId).compose(AppSchedulers.getInstance().asTransformer()).subscribe(this::onAdStrategyLoaded, throwable -> {
        }));
    }

    public final void onAdStrategyLoaded(HttpResponse response) {
        if (response.getCode() != 200 && response.getCode() != 0) {
            return;
        }
        // The same config object goes to the countdown manager, the field and the view. The -1,
        // true and 2 arguments are fixed for this path.
        AdCountdownManager.INSTANCE.updateConfig((WnAdStrategyConfigVO) response.getData());
        adStrategyConfig = (WnAdStrategyConfigVO) response.getData();
        view.queryAdStrategyConfig(-1, adStrategyConfig, true, 2);
    }

    /**
     * Sends the chapter to checkChapterUnlocked. When the data comes back true, onRewardReceived
     * tells the view the reward for this chapter was received.
     */
    public void reportProgress(int curChapter) {
        disposables.add(ApiClient.getInstance().getApiService().checkChapterUnlocked(String.valueOf(bookId), curChapter).compose(AppSchedulers.getInstance().asTransformer()).subscribe(response -> onRewardReceived(curChapter, response), throwable -> {
        }));
    }

    /**
     * Decides whether catalogue previews must be fetched before the window is shown. Nothing
     * happens when the chapter is not in the catalogue.
     */
    public void requestChapterContent(int chapter, boolean isAsync) {
        int reqChapter = 0;
        CataloguesBean curChapterBean = CollectionUtils.find(bookDetails.getCatalogues(), chaptersBean -> chaptersBean.getChapter() == chapter);
        // Checks the chapter, then chapter + 10, then chapter - 10. A missing preview at any step,
        // or a missing entry for chapter + 10 or chapter - 10, leads to a fetch. Only when all
        // three have previews is the window shown without a request.
        if (curChapterBean != null) {
            if (TextUtils.isEmpty(curChapterBean.getPreviewContent())) {
                // Fetches from 50 chapters back, floored at 0. Example: chapter 120 fetches from
                // 70, and chapter 30 from 0.
                reqChapter = Math.max(chapter - 50, 0);
            } else {
                // 当前章已经拉取了，判断后10章
                CataloguesBean afterChapterBeanCatalogue = CollectionUtils.find(bookDetails.getCatalogues(),
                        chaptersBean -> chaptersBean.getChapter() == chapter + 10);
                if (afterChapterBeanCatalogue != null) {
                    if (TextUtils.isEmpty(afterChapterBeanCatalogue.getPreviewContent())) {
                        reqChapter = Math.max(chapter - 50, 0);
                    } else {
                        // 往后偏移10章也有数据，判断往前偏移10章数据
                        CataloguesBean beforeChapterBeanCatalogue =
                                CollectionUtils.find(bookDetails.getCatalogues(),
                                        chaptersBean -> chaptersBean.getChapter() == chapter - 10);
                        if (beforeChapterBeanCatalogue != null) {
                            if (TextUtils.isEmpty(beforeChapterBeanCatalogue.getPreviewContent())) {
                                reqChapter = Math.max(chapter - 50, 0);
                            } else {
                                // 往前偏移10章也有数据，执行页面刷新
                                if (isAsync) {
                                    if (isPageReady()) {
                                        view.onLoadInitialSuccess(pageList);
                                    }
                                }
                                return;
                            }
                        }

                    }
                }
            }

            // reqChapter is still 0 when an offset entry was missing, so those cases fetch from
            // the start of the book.
            disposables.add(ApiClient.getInstance().getApiService().fetchCataloguesFrom(bookId, reqChapter)
                    .compose(AppSchedulers.getInstance().asTransformer())
                    .subscribe(
                            response -> onPreviewLoaded(isAsync, chapter, response),
                            throwable -> onInitialLoadError(isAsync, throwable)
                    ));
        }
    }

    public final void onPreviewLoaded(boolean isAsync, int chapter, HttpResponse<List<CataloguesBean>> list) {
        // Copies preview text only into entries that lack it, matching by chapter number. Existing
        // previews are never overwritten, and a failed response merges nothing.
        if (list.getCode() == 0 || list.getCode() == 200) {
            List<CataloguesBean> catalogueBeans = list.getData();
            if (CollectionUtils.isNotEmpty(bookDetails.getCatalogues()) && CollectionUtils.isNotEmpty(catalogueBeans)) {
                List<CataloguesBean> oldBookDetails = bookDetails.getCatalogues();
                for (CataloguesBean oldCatalogue : oldBookDetails) {
                    if (TextUtils.isEmpty(oldCatalogue.getPreviewContent())) {
                        for (CataloguesBean catalogueBean : catalogueBeans) {
                            if (oldCatalogue.getChapter() == catalogueBean.getChapter()) {
                                oldCatalogue.setPreviewContent(catalogueBean.getPreviewContent());
                            }
                        }
                    }
                }
            }
        }
        // success or no, buildPages
        if (isAsync) {
            buildPages(chapter);
            if (isPageReady()) {
                view.onLoadInitialSuccess(pageList);
            }
        }
    }

    /**
     * On a failed preview fetch, whatever window already exists is still shown when it is ready.
     */
    public final void onInitialLoadError(boolean isAsync, Throwable throwable) {
        if (isAsync) {
            if (isPageReady()) {
                view.onLoadInitialSuccess(pageList);
            }
        }
    }

    public void requestAutoUnlock(boolean autoUnlock) {
        // Sends 1 or 0 for the switch. Errors hide the error view and show the message.
        disposables.add(ApiClient.getInstance().getApiService().updateBookSwitch(bookId, autoUnlock ? 1 : 0).compose(AppSchedulers.getInstance().asTransformer()).subscribe(this::onAutoUnlockResult, this::onRewardError));
    }

    public final void onAutoUnlockResult(HttpResponse response) {
        if (response.getCode() != 200 && response.getCode() != 0) {
            view.showMessage(response.getMsg(), response.getCode());
            return;
        }

        // On success bookUnlock is marked auto-unlock before the view is told.
        if (null != bookUnlock) {
            bookUnlock.setAutoUnlock(true);

        }
        view.switchAutoUnlockSuccess();
    }

    /**
     * The two steps are chained: the switch is turned on first, and the chapter unlock is
     * requested only when the switch succeeds.
     */
    public void reloadBookForChapter(int chapter, int unlockType) {
        view.showLoadingDialog();
        disposables.add(ApiClient.getInstance().getApiService().updateBookSwitch(bookId, 1).compose(AppSchedulers.getInstance().asTransformer()).subscribe(response -> onAutoUnlockSuccess(chapter, unlockType, response), this::onUnlockError));
    }

    /**
     * Error handler for the detail and page-building requests. It replaces the page with the
     * empty-error view.
     */
    public final void onUnlockFailed(Throwable throwable) {
        throwable.printStackTrace();
        view.showEmptyErrorView("", "1");
    }

    public final void onAutoUnlockSuccess(int chapter, int unlockType, HttpResponse response) {
        view.hideEmptyErrorView();
        if (response.getCode() != 200 && response.getCode() != 0) {
            view.hideEmptyErrorView();
            view.showMessage(response.getMsg(), response.getCode());
            return;
        }

        if (null != bookUnlock) {
            bookUnlock.setAutoUnlock(true);
        }
        AnalyticsTracker.trackEvent(AnalyticsEvents.autoUnlockChapter);
        view.switchAutoUnlockSuccess();
        unlockChapters(chapter, unlockType);
    }

    /**
     * ResponseTransformer unwraps the response. Errors are only logged, which leaves bookUnlock
     * null, and buildUnlockPages then routes uncached chapters to the server.
     */
    public void loadBookUnlockInfo() {
        disposables.add(ApiClient.getInstance().getApiService().fetchUnlockInfo(bookId).compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer()).subscribe(this::setBookUnlock, Throwable::printStackTrace));
    }

    public final void setBookUnlock(BookUnlockBean response) {
        bookUnlock = response;
        if (null != bookUnlock) {
            // The per-book flag is persisted under "is_auto_unlock_" plus the book id.
            SpUtils.putPref("is_auto_unlock_" + bookId, bookUnlock.isAutoUnlock());
        }
    }

    public void loadRewardStatus() {
        // Calls checkBookFavorite. Its boolean data becomes useBonusUnlock and is also passed to
        // the view.
        disposables.add(ApiClient.getInstance().getApiService().checkBookFavorite(bookId).compose(AppSchedulers.getInstance().asTransformer()).subscribe(this::onBonusUnlockResponse,
                throwable -> {
                }));
    }

    public final void onBonusUnlockResponse(HttpResponse response) {
        if (response.getCode() != 200 && response.getCode() != 0) {
            view.showMessage(response.getMsg());
            return;
        }

        this.useBonusUnlock = (Boolean) response.getData();
        view.isUseBonusUnlock((Boolean) response.getData());
    }

    public void loadFreePassCard() {
        // Errors are ignored. A non-success code shows the server message.
        disposables.add(ApiClient.getInstance().getApiService().fetchPassCard(bookId).compose(AppSchedulers.getInstance().asTransformer()).subscribe(this::onFreePassResponse, throwable -> {
        }));

    }

    public final void onFreePassResponse(HttpResponse response) {
        if (response.getCode() != 200 && response.getCode() != 0) {
            view.showMessage(response.getMsg());
            return;
        }

        view.onFreePassCard((PassCard) response.getData());
    }

    /**
     * Only a successful response whose boolean data is true notifies the view.
     */
    public final void onRewardReceived(int curChapter, HttpResponse response) {
        if (response.getCode() != 200 && response.getCode() != 0) {
            return;
        }

        Boolean isReceived = (Boolean) response.getData();
        if (isReceived) {
            view.receiveRewardSuccess(String.valueOf(bookId), curChapter);
        }
    }

    public final void onAccountLoaded(HttpResponse response) {
        // Unlike the other handlers, only code 0 counts as success here.
        if (response.getCode() != 0 || response.getData() == null) {
            return;
        }

        int curCoinBalance = SpUtils.getIntPref("balance_coin", 0);
        int curBonusBalance = SpUtils.getIntPref("balance_bonus", 0);
        int curFreePassBalance = SpUtils.getIntPref("balance_free_pass", 0);
        int serverCoinBalance = ((AccountBean) response.getData()).getCoin();
        int serverBonusBalance = ((AccountBean) response.getData()).getBonus();
        int serverFreePassBalance = ((AccountBean) response.getData()).getFreePass();
        // The account is saved locally and the adapter refreshed only when coin, bonus or pass
        // count differs from the server's value.
        if (serverCoinBalance != curCoinBalance || serverBonusBalance != curBonusBalance || curFreePassBalance != serverFreePassBalance) {
            SpUtils.saveAccount((AccountBean) response.getData());

            view.onRefreshAdapter();
        }
    }

    public void refreshAccount() {
        disposables.add(ApiClient.getInstance().getApiService().fetchAccount().
                compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(this::onAccountLoaded, Throwable::printStackTrace));
    }

    public final void onLastPageReward(HttpResponse response) {
        if (response.getCode() != 200 && response.getCode() != 0) {
            return;
        }
        lastPageReward = (LastPageRewardVO) response.getData();
        view.queryLastIsReward();
    }

    /**
     * Asks for the last-page reward of the given chapter. The stored result is used by later page
     * builds, and the view is told to query it.
     */
    public void saveLastChapter(String bookId, int chapterNum) {
        disposables.add(ApiClient.getInstance().getApiService().fetchLastPageReward(bookId, chapterNum).
                compose(AppSchedulers.getInstance().asTransformer()).subscribe(this::onLastPageReward, throwable -> {
        }));
    }

    public final void onFeedbackSubmitted(HttpResponse response) {
        view.showMessage(R.string.ereader_feedback_has_been_submitted);
    }

    /**
     * Sends the feedback type and text as a JSON body. Errors show the exception message.
     */
    public void submitFeedback(int selectType, String inputFeedback) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", selectType);
        jsonObject.addProperty("desc", inputFeedback);
        disposables.add(ApiClient.getInstance().getApiService().submitJsonRequest(jsonObject).compose(AppSchedulers.getInstance().asTransformer()).subscribe(this::onFeedbackSubmitted, this::showErrorMessage));
    }

    /**
     * Returns 1 when no window exists, so callers treat that state as chapter 1.
     */
    public int getCurrentPageIndex() {
        if (pageList == null) {
            return 1;
        }
        return pageList.getCurrentIndex();
    }

    public int getReadProgress() {
        if (bookDetails == null) {
            return 0;
        }
        // Turns the stored read percent into a page position within the three-chapter window. It
        // needs pageList to exist once bookDetails is set.
        return calcPageByPercent(bookDetails.getPercent());
    }

    /**
     * Position is previous-chapter pages plus the rounded share of the current chapter. Example:
     * 12 previous pages, 20 current and 0.25 give 12 + 5 = 17. A percent of 0 or below gives 12,
     * the first page of the current chapter.
     */
    public int calcPageByPercent(double percent) {
        int result = pageList.getPrevChapterSize();
        if (percent > 0) {
            double total = pageList.getCurChapterSize();
            result += (int) Math.round(total * percent);
            if (result < 0) {
                result = 0;
            }
        }
        return result;
    }

    /**
     * In the flattened prev + current + next page list, this position is the first page of the
     * next chapter. Example: 12 previous and 20 current pages give position 32.
     */
    public boolean isFirstPageInNextChapter(int pageIndex) {
        LogHelper.logInfo("isFirstPageInNextChapter position ::" + pageIndex);
        LogHelper.logInfo("isFirstPageInNextChapter getPrevChapterPageSize ::" + pageList.getPrevChapterSize());
        LogHelper.logInfo("isFirstPageInNextChapter getCurChapterPageSize ::" + pageList.getCurChapterSize());
        return pageIndex == pageList.getPrevChapterSize() + pageList.getCurChapterSize();
    }

    /**
     * Matches the last page of the previous chapter. Example: with 12 previous pages that is
     * position 11.
     */
    public boolean isLastPageIndex(int pageIndex) {
        return pageIndex == pageList.getPrevChapterSize() - 1;
    }

    public void loadExtraChapters() {
        // Errors are ignored, so extraChapters stays as it was.
        disposables.add(ApiClient.getInstance().getApiService().fetchBookRecommendations(String.valueOf(bookId)).compose(AppSchedulers.getInstance().asTransformer()).subscribe(this::onExtraChaptersLoaded, throwable -> {
        }));
    }

    public final void onExtraChaptersLoaded(HttpResponse response) {
        if (response.getCode() == 0) {
            extraChapters = (List) response.getData();
        }
    }

    public void loadUnlockEligibility(int mode, int type) {
        disposables.add(ApiClient.getInstance().getApiService().fetchAdStrategy(type, bookId)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(response -> onAdStrategyLoadedFor(mode, type, response), throwable -> {
                }));
    }

    /**
     * Type 1 passes 2 to the view and any other type passes 6, the same two values
     * onUnlockResponse reports as ad unlocks.
     */
    public final void onAdStrategyLoadedFor(int mode, int type, HttpResponse response) {
        if (response.getCode() == 200 || response.getCode() == 0) {
            AdCountdownManager.INSTANCE.updateConfig((WnAdStrategyConfigVO) response.getData());
            adStrategyConfig = (WnAdStrategyConfigVO) response.getData();
            view.queryAdStrategyConfig(mode, adStrategyConfig, false, type == 1 ? 2 : 6);
        }
    }

    /**
     * Posts the book id to the bookshelf endpoint. The view receives the AddBookshelf data on
     * success, or the server message otherwise.
     */
    public void loadBookStatus() {
        JsonObject request = new JsonObject();
        request.addProperty("bookId", bookId);
        disposables.add(ApiClient.getInstance().getApiService().addToBookshelf(request).compose(AppSchedulers.getInstance().asTransformer()).subscribe(this::onAddBookshelfResponse, this::showErrorMessage));
    }

    /**
     * Sends the book id and ignores both result and errors.
     */
    public void reportBook() {
        JsonObject request = new JsonObject();
        request.addProperty("bookId", bookId);
        ApiClient.getInstance().getApiService().uploadJsonData(request)
                .compose(AppSchedulers.getInstance().asTransformer()).subscribe();
    }

    public final void onAddBookshelfResponse(HttpResponse response) {
        if (response.getCode() == 200 || response.getCode() == 0) {
            view.addToLibrarySuccess((AddBookshelf) response.getData());
        } else {
            view.showMessage(response.getMsg());
        }
    }

    /**
     * Takes a 1-based chapter and returns null when details are missing or the chapter is past the
     * list. When the whole book is free it also marks the entry free in place.
     */
    public CataloguesBean getCatalogueBean(int chapter) {
        if (bookDetails == null) {
            return null;
        } else {
            List<CataloguesBean> cataloguesBeans = bookDetails.getCatalogues();
            if (cataloguesBeans != null && cataloguesBeans.size() >= chapter) {
                if (isAllFree) {
                    cataloguesBeans.get(chapter - 1).setFree(true);
                }
                return cataloguesBeans.get(chapter - 1);
            } else {
                return null;
            }
        }
    }

    public void loadBookProduct() {
        // ResponseTransformer unwraps the product bean, and errors are only logged.
        disposables.add(ApiClient.getInstance().getApiService().fetchBookProduct().
                compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(this::setBookProduct, Throwable::printStackTrace));
    }

    public final void setBookProduct(BookProductBean bookProduct) {
        this.bookProduct = bookProduct;
    }

    /**
     * Takes a 1-based chapter. A chapter past the catalogue, or missing details, counts as
     * unlocked.
     */
    public boolean isChapterLocked(int chapter) {
        if (bookDetails == null) {
            return false;
        }
        List<CataloguesBean> catalogueList = bookDetails.getCatalogues();
        if (null != catalogueList && catalogueList.size() > chapter - 1) {
            return !catalogueList.get(chapter - 1).isFree();
        }
        return false;
    }

    /**
     * Returns the first non-free entry's chapter number, or -1 when every chapter is free.
     * bookDetails must be set.
     */
    public int getFirstLockedChapter() {
        CataloguesBean firstLocked = CollectionUtils.find(bookDetails.getCatalogues(), chaptersBean -> !chaptersBean.isFree());
        return firstLocked != null ? firstLocked.getChapter() : -1;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Billing callbacks are tied to the lifecycle owner. Success logs a reading-page pay event
        // and passes the product id on, and cancel is passed on. Both check for a null view, and
        // paying-state changes are ignored.
        GooglePayManager.getInstance().attach(owner, new GooglePayManager.PayCallback() {
            @Override
            public void onPayingChanged(boolean isChanged) {

            }

            @Override
            public void onGooglePaySuccess(String productId, String orderId) {
                EventReporter.logValue("reading_click", "ReadingPagePay");
                if (null != view) {
                    ((BookDetailView) view).onGooglePaySuccess(productId);
                }
            }

            @Override
            public void onGooglePayCancel() {
                if (null != view) {
                    ((BookDetailView) view).onGooglePayCancel();
                }
            }
        });
    }
}
