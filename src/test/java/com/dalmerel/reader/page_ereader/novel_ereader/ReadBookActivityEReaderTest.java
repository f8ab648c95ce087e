package com.dalmerel.reader.page_ereader.novel_ereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.StandInBilling;

import com.dalmerel.reader.TestBackend;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.kotlin_ereader.ad_reader.dialog.AdUnlockDialogFragment;
import com.dalmerel.reader.kotlin_ereader.ad_reader.dialog.AdWatchSuccessTipDialogFragment;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.CoinsAndVipTest;
import com.dalmerel.reader.page_ereader.mine_ereader.TopUpActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.QuickPayDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.http.ApiClient;
import app.reader.prefs.ReaderSettings;
import reader.text.PageItem;
import ui.dialog.ReadBackConfirmDialog;

/**
 * The reader against the stand-in backend (started in-process): a book opens and its pages turn
 * (progress kept), a chapter opens from the catalogue drawer, the settings restyle and re-paginate,
 * a paid chapter unlocks with coins (the server's balance drops), auto-unlock buys the next one,
 * videos unlock a chapter, a short balance offers the quick top-up, leaving offers add-to-library
 * once (the last page's end-of-book screens: BookDetailActivityEReaderTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadBookActivityEReaderTest extends TestBackend {
    @Rule
    public TestName testName = new TestName();

    /** The readers a test opened; closed after it, so their presenters leave the event bus. */
    final List<ActivityController<ReadBookActivityEReader>> opened = new ArrayList<>();

    @After
    public void closeReaders() {
        TestBackend.close(opened);
    }

    @Before
    public void startApp() throws Exception {
        // Each test reads as a guest of its own (the backend knows a guest by the device header).
        TestBackend.newDevice("reader-test-" + testName.getMethodName());
        TestBackend.launcherState();
        slideMode();
    }

    /** Slide mode: a tap at the right edge turns to the next page. */
    static void slideMode() {
        ReaderSettings.getInstance().setPageMode(0);
        ReaderSettings.getInstance().savePageModePre(0);
        ReaderSettings.getInstance().setHorizontalGuideTips(false);
    }

    /** Scroll mode, the default: the pages run on in one column. */
    static void scrollMode() {
        ReaderSettings.getInstance().setPageMode(2);
        ReaderSettings.getInstance().savePageModePre(2);
        ReaderSettings.getInstance().setVerticalGuideTips(false);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    ActivityController<ReadBookActivityEReader> openReader(Intent intent) {
        ActivityController<ReadBookActivityEReader> controller = Robolectric.buildActivity(ReadBookActivityEReader.class, intent).setup().visible();
        opened.add(controller);
        ReadBookActivityEReader reader = controller.get();
        TestBackend.waitFor(() -> reader.adapter.getItemCount() > 0 && reader.emptyErrorView.getVisibility() != View.VISIBLE);
        return controller;
    }

    /** The intent ReadBookActivityEReader.start sends, as the book's screens call it. */
    static Intent readerIntent(int bookId, int chapter) {
        ReadBookActivityEReader.start(RuntimeEnvironment.getApplication(), bookId, chapter);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A tap at the page view's right edge, half way down: the next page. */
    static void tapNext(ReadBookActivityEReader reader) {
        View page = reader.mPageView;
        TestBackend.waitFor(() -> page.getWidth() > 0);
        fingerTap(page, page.getWidth() * 0.9f, page.getHeight() / 2f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A finger's tap at (x, y) of target, in its coordinates: down, then up 50 ms later. */
    static void fingerTap(View target, float x, float y) {
        long t = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static int serverCoins() {
        return ApiClient.getInstance().getApiService().fetchAccount().blockingFirst().getData().getCoin();
    }

    @Test
    public void bookOpensAtItsFirstChapterAndPagesTurn() {
        // As the detail page starts it for a book not read yet (progress 0).
        Intent started = readerIntent(101, 0);
        assertEquals(ReadBookActivityEReader.class.getName(), started.getComponent().getClassName());

        ReadBookActivityEReader reader = openReader(started).get();
        PageItem first = reader.getCurrentPage();
        assertEquals(1, first.getChapterIndex());
        assertEquals("The Lighthouse Letters", reader.bookDetails.getBookName());

        // Each chapter that comes in re-selects the page being read, which drops a turn still under
        // way: the tap is repeated then.
        int position = reader.mPageView.getLastSelectedPosition();
        for (int i = 0; i < 3 && reader.mPageView.getLastSelectedPosition() == position; i++) {
            tapNext(reader);
        }
        assertEquals(position + 1, reader.mPageView.getLastSelectedPosition());
        // Turning on through chapter 1 reaches chapter 2, which the presenter makes the current one.
        while (reader.getCurrentPage().getChapterIndex() == 1) {
            tapNext(reader);
        }
        TestBackend.waitFor(() -> reader.mPresenter.getCurrentPageIndex() == 2);
        assertEquals(2, reader.getCurrentPage().getChapterIndex());
        assertEquals(reader.getCurrentPage().getTitle(), reader.tvPageHeaderTitle.getText().toString());
        // The progress is kept on the server: the book continues at chapter 2.
        TestBackend.waitFor(() -> ApiClient.getInstance().getApiService().fetchBookInfo("101").blockingFirst().getData().getProgress() == 2);
    }

    /** The pages dragged up by dy in ten moves, as a finger that lifts without a fling. */
    static void dragBy(ReadBookActivityEReader reader, int dy) {
        for (int i = 0; i < 10; i++) {
            reader.mPageView.scrollBy(0, dy / 10);
            idle();
        }
    }

    @Test
    public void scrollModeReadsOnWhereTheFingerLeavesThePages() {
        scrollMode();
        ReadBookActivityEReader reader = openReader(readerIntent(101, 1)).get();
        // One page's height on: chapter 1's second page
        dragBy(reader, reader.mPageView.getHeight());
        assertEquals(1, reader.mPageView.getLastSelectedPosition());
        assertEquals(1, reader.getCurrentPage().getChapterIndex());

        // On until chapter 2's top shows: it comes in, and the pages stay where the finger left them
        dragBy(reader, reader.mPageView.getHeight() / 4);
        int top = reader.mPageView.getChildAt(0).getTop();
        TestBackend.waitFor(() -> reader.mPresenter.getCurrentPageIndex() == 2);
        TestBackend.idle(300);
        View first = reader.mPageView.getChildAt(0);
        assertEquals(top, first.getTop());
        PageItem read = reader.adapter.getItemAt(reader.mPageView.getChildAdapterPosition(first));
        assertEquals(1, read.getChapterIndex());
        assertEquals(2, reader.getCurrentPage().getChapterIndex());
        assertEquals(2, reader.mPresenter.getCurrentPageIndex());
    }

    @Test
    public void chapterOpensFromTheCatalogue() {
        scrollMode();
        ReadBookActivityEReader reader = openReader(readerIntent(104, 1)).get();
        // A drag first leaves the top page part way up.
        dragBy(reader, reader.mPageView.getHeight() / 3);
        TestBackend.idle(300);
        reader.onCenterClick();
        idle();
        reader.findViewById(R.id.category_layout).performClick();
        // The drawer slides in as frames are drawn; here the frames' scroll step is run by hand.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            reader.mDrawerLayout.computeScroll();
        }
        assertTrue(reader.mDrawerLayout.isDrawerOpen(reader.mCatalogView));

        RecyclerView list = reader.mCatalogView.findViewById(R.id.rvRangeMenu);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        TestBackend.waitFor(() -> reader.getCurrentPage() != null && reader.getCurrentPage().getChapterIndex() == 4);
        assertEquals(4, reader.mPresenter.getCurrentPageIndex());
        // The chosen chapter's first page stands at the top, none of the chapter before it above.
        idle();
        View first = reader.mPageView.getChildAt(0);
        assertEquals(0, first.getTop());
        assertEquals(reader.findPagePosition(reader.adapter.getItems(), 4, -1, 0), reader.mPageView.getChildAdapterPosition(first));
    }

    /** Where the last line of chapter's first text page stands. */
    static float lastLineY(ReadBookActivityEReader reader, int chapter) {
        for (PageItem page : reader.adapter.getItems()) {
            if (page.getChapterIndex() == chapter && page.getViewType() == 0 && !page.getLines().isEmpty()) {
                return page.getLines().get(page.getLines().size() - 1).getY();
            }
        }
        throw new AssertionError("no text page of chapter " + chapter);
    }

    @Test
    public void settingsRestyleAndRepaginateThePage() {
        ReadBookActivityEReader reader = openReader(readerIntent(104, 1)).get();
        int size = ReaderSettings.getInstance().getTextSize();
        float before = lastLineY(reader, 1);
        reader.onCenterClick();
        idle();
        // Night: the page's background turns dark.
        int day = ((ColorDrawable) reader.ivBackground.getBackground()).getColor();
        reader.findViewById(R.id.night_layout).performClick();
        idle();
        assertTrue(ReaderSettings.getInstance().isNightMode());
        assertNotEquals(day, ((ColorDrawable) reader.ivBackground.getBackground()).getColor());
        reader.findViewById(R.id.setting_layout).performClick();
        idle();
        reader.findViewById(R.id.tv_text_size_add).performClick();
        TestBackend.waitFor(() -> lastLineY(reader, 1) > before);
        // kept for next time
        assertEquals(size + 1, ReaderSettings.getInstance().getTextSize());
    }

    /** Coins for this device's guest, bought as a user buys them: the Me tab's top-up, paid in the store. */
    static int buyCoins() {
        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        ActivityController<MainActivityEReader> main = Robolectric.buildActivity(MainActivityEReader.class, new Intent()).setup();
        screens.add(main);
        main.get().findViewById(R.id.cons_me).performClick();
        TestBackend.idle(300);
        CoinsAndVipTest.payForCoins(CoinsAndVipTest.clickStarts(main.get(), R.id.stv_top_up, TopUpActivityEReader.class), screens);
        StandInBilling.setUserPays(false);
        TestBackend.close(screens);
        return serverCoins();
    }

    static View currentPageView(ReadBookActivityEReader reader) {
        return reader.mPageView.getLayoutManager().findViewByPosition(reader.mPageView.getLastSelectedPosition());
    }

    static boolean hasTextOf(ReadBookActivityEReader reader, int chapter) {
        for (PageItem page : reader.adapter.getItems()) {
            if (page.getChapterIndex() == chapter && page.getViewType() == 0) return true;
        }
        return false;
    }

    @Test
    public void paidChapterUnlocksWithCoins() {
        int coins = buyCoins();
        assertTrue(coins >= 20);

        // Chapter 3 of book 101 is the first paid one: the reader opens at its unlock page.
        ReadBookActivityEReader reader = openReader(readerIntent(101, 3)).get();
        TestBackend.waitFor(() -> SpUtils.getIntPref("balance_coin", 0) == coins);
        PageItem page = reader.getCurrentPage();
        assertEquals(3, page.getChapterIndex());
        assertEquals(1, page.getLockState());

        View unlock = currentPageView(reader).findViewById(R.id.btn_account_unlock);
        assertNotNull(unlock);
        unlock.performClick();
        TestBackend.waitFor(() -> reader.getCurrentPage().getChapterIndex() == 3 && reader.getCurrentPage().getLockState() != 1);
        assertEquals(coins - 20, serverCoins());
    }

    @Test
    public void autoUnlockBuysTheNextPaidChapterToo() {
        int coins = buyCoins();
        ReadBookActivityEReader reader = openReader(readerIntent(101, 3)).get();
        TestBackend.waitFor(() -> SpUtils.getIntPref("balance_coin", 0) == coins);
        currentPageView(reader).findViewById(R.id.ll_auto_unlock).performClick();
        TestBackend.waitFor(() -> currentPageView(reader).findViewById(R.id.iv_auto_unlock).isSelected());
        currentPageView(reader).findViewById(R.id.btn_account_unlock).performClick();
        // Chapter 3 is bought by the tap, chapter 4 on its own as the next one comes in.
        TestBackend.waitFor(() -> reader.getCurrentPage().getLockState() != 1 && hasTextOf(reader, 4));
        assertEquals(coins - 40, serverCoins());
    }

    @Test
    public void videoAdsUnlockAChapter() {
        // Book 103 lets videos unlock its paid chapters, two videos a chapter.
        ReadBookActivityEReader reader = openReader(readerIntent(103, 3)).get();
        assertEquals(1, reader.getCurrentPage().getLockState());
        // The unlock page offers the videos once the book's ad strategy is in.
        TestBackend.waitFor(() -> currentPageView(reader).findViewById(R.id.cl_ad_root).getVisibility() == View.VISIBLE);
        currentPageView(reader).findViewById(R.id.cl_ad_root).performClick();
        idle();
        AdUnlockDialogFragment offer = (AdUnlockDialogFragment) reader.getSupportFragmentManager().findFragmentByTag("AdUnlockDialogFragment");
        offer.getView().findViewById(R.id.btn_unlock_ad).performClick();
        // One video watched (the stand-in plays it through): the next one is offered.
        TestBackend.waitFor(() -> reader.getSupportFragmentManager().findFragmentByTag("AdWatchSuccessTipDialogFragment") != null);
        assertEquals(1, reader.mPresenter.adStrategyConfig.getCurrentCount());
        AdWatchSuccessTipDialogFragment more = (AdWatchSuccessTipDialogFragment) reader.getSupportFragmentManager().findFragmentByTag("AdWatchSuccessTipDialogFragment");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        more.getView().findViewById(R.id.btn_watch_again).performClick();
        TestBackend.waitFor(() -> reader.getCurrentPage().getChapterIndex() == 3 && reader.getCurrentPage().getLockState() != 1);
    }

    @Test
    public void shortOfCoinsTheUnlockPageOffersAQuickTopUp() {
        assertEquals(0, serverCoins());
        ReadBookActivityEReader reader = openReader(readerIntent(101, 3)).get();
        assertEquals(1, reader.getCurrentPage().getLockState());
        currentPageView(reader).findViewById(R.id.btn_account_unlock).performClick();
        TestBackend.waitFor(() -> reader.getSupportFragmentManager().findFragmentByTag(QuickPayDialog.class.getSimpleName()) != null);
        assertEquals(1, reader.getCurrentPage().getLockState());
    }

    static boolean onShelf(int bookId) {
        return ApiClient.getInstance().getApiService().fetchBookInfo(String.valueOf(bookId)).blockingFirst().getData().isOnBookshelf();
    }

    @Test
    public void leavingOffersTheLibraryOnce() {
        ReadBookActivityEReader reader = openReader(readerIntent(108, 1)).get();
        reader.onBackPressed();
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof ReadBackConfirmDialog && prompt.isShowing());
        prompt.findViewById(R.id.tv_add).performClick();
        TestBackend.waitFor(reader::isFinishing);
        assertTrue(onShelf(108));

        // "Next time" leaves at once, and the same day the book is not offered again.
        ReadBookActivityEReader other = openReader(readerIntent(109, 1)).get();
        other.onBackPressed();
        idle();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second != prompt && second.isShowing());
        second.findViewById(R.id.tv_next_time).performClick();
        assertTrue(other.isFinishing());
        assertFalse(onShelf(109));
        ReadBookActivityEReader again = openReader(readerIntent(109, 1)).get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void theExitPromptShowsAtItsSize() {
        ReadBookActivityEReader reader = openReader(readerIntent(110, 1)).get();
        reader.onBackPressed();
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof ReadBackConfirmDialog && prompt.isShowing());
        assertEquals(prompt.getWindow().getAttributes().width, prompt.getWindow().getDecorView().getWidth());
        assertTrue(prompt.findViewById(R.id.tv_next_time).getWidth() > 0);
        assertTrue(prompt.findViewById(R.id.tv_add).getWidth() > 0);
    }
}
