/*
 * Opens a book's detail, catalogue, not-found, reader and end-of-book screens from intents the app
 * builds, then checks their views and the server's state. Each screen goes through open, which
 * asserts that the intent targets that class, sets the screen up, makes it visible and records it
 * in opened for teardown. openDetail also waits for the book and chapter list to load. onShelf and
 * serverBonus query the API directly, so taps can be checked on the server. readToTheEnd turns
 * reader pages, unlocking locked ones, until the reader starts another screen, which the
 * end-of-book test then opens.
 */
package com.dalmerel.reader.page_ereader.novel_ereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalmerel.reader.R;
import com.dalmerel.reader.TestBackend;
import com.dalmerel.reader.base_ereader.beans_ereader.ConfigBean;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CataloguesBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.LastReadRecommend;
import com.dalmerel.reader.page_ereader.share_ereader.XShare;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowPackageManager;

import app.analytics2.FacebookAnalytics;
import app.http.ApiClient;
import db.CataloguesDbManager;
import reader.text.PageItem;

/**
 * A book's screens against the stand-in backend (in-process), opened as the list screens open them:
 * the detail page with its heart and award, start reading at the saved chapter, the catalogue drawer,
 * a taken-down book, the end-of-book screens the reader opens, and sharing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BookDetailActivityEReaderTest extends TestBackend {
    /**
     * The method name makes each test's device id its own.
     */
    @Rule
    public TestName testName = new TestName();

    final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /**
     * Set from launcherState before each test. The share test uses it to set up the Facebook SDK
     * as the launcher does.
     */
    ConfigBean config;

    @Before
    public void startApp() throws Exception {
        TestBackend.newDevice("book-test-" + testName.getMethodName());
        config = TestBackend.launcherState();
    }

    @After
    public void closeScreens() {
        TestBackend.close(opened);
    }

    /**
     * Takes the next intent started through the application context, which is where Navigator,
     * given the application, starts its screens.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent a book card of a list (Library, Discover, Genres) sends. */
    static Intent detailIntent(int bookId) {
        Bundle b = new Bundle();
        b.putInt("book_id", bookId);
        // Going through Navigator and taking the started intent yields the intent a list card
        // would send, extras included.
        Navigator.startActivityWithExtras(RuntimeEnvironment.getApplication(), BookDetailActivityEReader.class, b);
        return nextStarted();
    }

    <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // visible() attaches the window, so views get real sizes for the later size and layout
        // checks.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup().visible();
        opened.add(controller);
        return controller.get();
    }

    BookDetailActivityEReader openDetail(int bookId) {
        BookDetailActivityEReader detail = open(BookDetailActivityEReader.class, detailIntent(bookId));
        // Tests read bookDetail, chapterList and the views right away, so all three must be ready.
        // The error view being gone shows the load did not fail.
        TestBackend.waitFor(() -> detail.bookDetail != null && detail.chapterList != null
                && detail.emptyErrorView.getVisibility() == View.GONE);
        return detail;
    }

    public static boolean onShelf(int bookId) {
        // The book id goes to fetchBookInfo as a String.
        return ApiClient.getInstance().getApiService().fetchBookInfo(String.valueOf(bookId)).blockingFirst().getData().isOnBookshelf();
    }

    static int serverBonus() {
        return ApiClient.getInstance().getApiService().fetchAccount().blockingFirst().getData().getBonus();
    }

    /**
     * An exact 800x2000 measure and layout binds the list's first rows, so
     * findViewHolderForAdapterPosition returns holders for positions 1 and 2.
     */
    static void laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
    }

    @Test
    public void detailShowsTheBookAndTheHeartKeepsItInTheLibrary() {
        BookDetailActivityEReader detail = openDetail(105);
        assertEquals("The Ember Crown", detail.tvBookName.getText().toString());
        // Book 105 has 6 chapters.
        assertEquals("6 " + detail.getString(R.string.ereader_txt_chapters), detail.tvChaptersTotal.getText().toString());
        assertEquals(detail.getString(R.string.ereader_start_reading), detail.tvStartRead.getText().toString());
        TestBackend.waitFor(() -> detail.recommendAdapter.getItemCount() > 0 && detail.clChapterOneContent.getVisibility() == View.VISIBLE);
        assertTrue(detail.tvContent.getText().length() > 0);
        assertEquals(View.VISIBLE, detail.downloadContainer.getVisibility());

        // The heart: the server keeps the book and grants the add-to-library award once.
        int bonus = serverBonus();
        detail.ivLikeAdd.performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog award = ShadowDialog.getLatestDialog();
        // The heart's award dialog names 20, and the server's bonus rises by the same 20.
        assertTrue(((TextView) award.findViewById(R.id.tv_title)).getText().toString().contains("20"));
        assertTrue(onShelf(105));
        assertEquals(bonus + 20, serverBonus());
        // tv_left closes the award dialog.
        award.findViewById(R.id.tv_left).performClick();
        // the praise clip plays once, then the heart of a book on the shelf takes it out
        TestBackend.waitFor(() -> detail.ivLikeDel.isShown());
        TestBackend.tap(detail.ivLikeDel);
        TestBackend.waitFor(() -> !onShelf(105));
        assertEquals(View.VISIBLE, detail.ivLikeAdd.getVisibility());

        // The cover carousel holds the book between its neighbours; the next cover shows that book.
        assertEquals(105, detail.bookList.get(detail.mBanner.getViewPager2().getCurrentItem()).getBookId());
        ViewPager2 pager = detail.mBanner.getViewPager2();
        pager.beginFakeDrag();
        // Dragging left by 0.6 of the page width, more than half a page, moves the pager to the
        // next cover.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        // The detail then loads book 106 and shows its title.
        TestBackend.waitFor(() -> detail.bookDetail.getBookId() == 106);
        assertEquals("Academy of Hollow Stars", detail.tvBookName.getText().toString());
    }

    @Test
    public void startReadingOpensTheReaderAtTheSavedChapter() {
        // The guest read book 104 up to chapter 3 (the reader reports progress so).
        JsonObject progress = new JsonObject();
        progress.addProperty("bookId", 104);
        progress.addProperty("chapter", 3);
        progress.addProperty("percent", 0.5);
        progress.addProperty("readTime", 30);
        // blockingFirst makes sure the server holds the progress before the detail screen asks for
        // it.
        ApiClient.getInstance().getApiService().submitJsonPayload(progress).blockingFirst();

        BookDetailActivityEReader detail = openDetail(104);
        // With saved progress, the button reads continue reading and starts the reader at chapter
        // 3.
        assertEquals(detail.getString(R.string.ereader_continue_reading), detail.tvStartRead.getText().toString());
        detail.tvStartRead.performClick();
        Intent reader = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReadBookActivityEReader.class.getName(), reader.getComponent().getClassName());
        assertEquals(104, reader.getIntExtra("book_id", 0));
        assertEquals(3, reader.getIntExtra("book_chapter", 0));
    }
    @Test
    public void theCatalogueOpensAChapter() {
        // The drawer of the detail page marks the chapter last read (kept in Room by the reader).
        CataloguesBean read = new CataloguesBean();
        read.setBookId(101);
        read.setChapter(2);
        read.setChecked(true);
        // Saved before the detail opens, so the drawer can mark chapter 2.
        CataloguesDbManager.getInstance().saveCatalogue(read).blockingFirst();
        BookDetailActivityEReader detail = openDetail(101);
        detail.findViewById(R.id.clCatalog).performClick();
        // Twenty steps of 50 ms give 1 s of looper time. computeScroll is called on each step so
        // the drawer's opening animation moves forward.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            detail.dlDrawerLayout.computeScroll();
        }
        assertTrue(detail.dlDrawerLayout.isDrawerOpen(detail.dlDrawerLayoutCatalogView));
        RecyclerView drawerList = detail.dlDrawerLayoutCatalogView.findViewById(R.id.rvRangeMenu);
        // Index 1 of chapterList is chapter 2, the chapter saved as checked above.
        TestBackend.waitFor(() -> detail.chapterList.get(1).isChecked());
        laidOut(drawerList);
        // Chapters 1-2 are free (no mark), chapter 3 on are locked.
        assertEquals(View.GONE, drawerList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_is_free).getVisibility());
        assertEquals(View.VISIBLE, drawerList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_is_free).getVisibility());
        drawerList.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The reader intent is looked for only after 400 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Intent reader = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReadBookActivityEReader.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("book_chapter", 0));
    }

    @Test
    public void aTakenDownBookOpensNotFoundWithAlternatives() {
        BookDetailActivityEReader detail = open(BookDetailActivityEReader.class, detailIntent(112));
        // For book 112 the detail screen finishes itself and starts the not-found screen with the
        // same book id.
        TestBackend.waitFor(detail::isFinishing);
        Intent notFound = nextStarted();
        assertEquals(112, notFound.getIntExtra("book_id", 0));
        NotFoundBookActivityEReader screen = open(NotFoundBookActivityEReader.class, notFound);
        TestBackend.waitFor(() -> screen.recommendAdapter.getItemCount() > 0);
        // The server offers books like the lost one, by the same author first.
        assertEquals("Mara Quill", ((LastReadRecommend.LastReadRecommendItem) screen.recommendAdapter.getItem(0)).getAuthorName());
    }

    /** The reader at the chapter, read to its last page (a locked chapter bought on the way); the screen it starts there. */
    Intent readToTheEnd(int bookId, int chapter) {
        // The reader is put in slide mode before it opens, for the page turns below.
        ReadBookActivityEReaderTest.slideMode();
        ReadBookActivityEReader reader = open(ReadBookActivityEReader.class, ReadBookActivityEReaderTest.readerIntent(bookId, chapter));
        TestBackend.waitFor(() -> reader.adapter.getItemCount() > 0 && reader.emptyErrorView.getVisibility() != View.VISIBLE);
        int coins = ReadBookActivityEReaderTest.serverCoins();
        // Turning starts only once the stored balance_coin matches the server's coins.
        TestBackend.waitFor(() -> SpUtils.getIntPref("balance_coin", 0) == coins);
        Intent next = null;
        // Up to 20 turns. A page with lock state 1 is unlocked with the account's coins, and the
        // loop waits until the same chapter shows unlocked. The loop stops as soon as a turn
        // starts another activity, and the assert fails if 20 turns start none.
        for (int i = 0; i < 20 && next == null; i++) {
            PageItem page = reader.getCurrentPage();
            if (page.getLockState() == 1) {
                ReadBookActivityEReaderTest.currentPageView(reader).findViewById(R.id.btn_account_unlock).performClick();
                TestBackend.waitFor(() -> reader.getCurrentPage().getChapterIndex() == page.getChapterIndex() && reader.getCurrentPage().getLockState() != 1);
            }
            ReadBookActivityEReaderTest.tapNext(reader);
            next = shadowOf(reader).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(bookId, next.getIntExtra("book_id", 0));
        return next;
    }

    @Test
    public void theEndOfABookOffersMoreAndAddsToTheLibrary() {
        // An ongoing book (102: chapters 4-6 at 30 coins) bought and read to its end: ReadLastActivity.
        ReadBookActivityEReaderTest.buyCoins();
        ReadLastActivityEReader last = open(ReadLastActivityEReader.class, readToTheEnd(102, 4));
        TestBackend.waitFor(() -> last.recommendAdapter.getItemCount() > 0);
        last.findViewById(R.id.tv_to_library).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The library button adds book 102 on the server once its dialog has shown.
        assertTrue(onShelf(102));

        // A completed book (104, all free): ReadLastNewActivity with one recommendation, its heart adds it.
        ReadLastNewActivityEReader lastNew = open(ReadLastNewActivityEReader.class, readToTheEnd(104, 5));
        TestBackend.waitFor(() -> lastNew.binding.layoutBottom.getVisibility() == View.VISIBLE && lastNew.binding.tvProgress.length() > 0);
        String recommended = lastNew.binding.tvProgress.getText().toString();
        // The read-time text includes the title shown in tvProgress.
        assertTrue(lastNew.binding.tvReadTime.getText().toString().contains(recommended));
        // The first item of fetchRuleRecommend(104, 1803) is the book the heart is expected to
        // add.
        int bookId = ApiClient.getInstance().getApiService().fetchRuleRecommend(104, 1803).blockingFirst().getData().getItems().get(0).getBookId().intValue();
        // ivShare is the heart on this screen. The wait below confirms the recommended book
        // reached the shelf.
        lastNew.binding.ivShare.performClick();
        TestBackend.waitFor(() -> onShelf(bookId));
    }

    @Test
    public void aShareReachesTheServer() {
        // WhatsApp is installed here; Instagram is not.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        // Registers an activity in com.whatsapp that takes ACTION_SEND with text/plain, so a share
        // to it resolves. No activity is registered for Instagram.
        pm.addActivityIfNotPresent(whatsApp);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            send.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // addDataType only throws for a malformed type, so the checked exception is rethrown
            // as an AssertionError.
            throw new AssertionError(e);
        }
        pm.addIntentFilterForActivity(whatsApp, send);

        BookDetailActivityEReader detail = openDetail(105);
        int bonus = serverBonus();
        detail.ivShare.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof XShare && share.isShowing());
        assertEquals("The Ember Crown", ((TextView) share.findViewById(R.id.tv_name)).getText().toString());
        share.findViewById(R.id.tv_instagram).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping Instagram, which has no registered activity, leaves the dialog open.
        assertTrue(share.isShowing());
        share.findViewById(R.id.tv_whatsapp).performClick();
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        // The shared text goes to the com.whatsapp package, carries the fbshare link and closes
        // the dialog.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("admin/fbshare?bookInfo="));
        assertFalse(share.isShowing());
        // The share task's award is on the server.
        TestBackend.waitFor(() -> serverBonus() == bonus + 10);

        // Copy link puts the book's share page on the clipboard.
        TestBackend.idle(1000);
        detail.ivShare.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("bookShare?bookId=105"));

        // Facebook shares through the SDK's dialog, set up from the config as the launcher does.
        // (the system grants the manifest's INTERNET permission at install; here the test does)
        FacebookAnalytics.getInstance().init(RuntimeEnvironment.getApplication(), config.getConfig());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        TestBackend.idle(1000);
        detail.ivShare.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_facebook).performClick();
        Intent facebook = shadowOf(detail).getNextStartedActivity();
        assertNotNull(facebook);
        // The Facebook share starts the SDK's FacebookActivity.
        assertEquals("com.facebook.FacebookActivity", facebook.getComponent().getClassName());
    }

    @Test
    public void theRatingDrawsAllItsStars() {
        BookDetailActivityEReader detail = openDetail(101); // rated 4.7
        // The rating bar must be laid out before its stars are measured.
        TestBackend.waitFor(() -> detail.rbStar.getWidth() > 0);
        for (int i = 0; i < 5; i++) {
            View star = detail.rbStar.getChildAt(i);
            // Every one of the five stars has a width and ends within the bar's width, so none is
            // clipped.
            assertTrue("star " + i, star.getWidth() > 0 && star.getRight() <= detail.rbStar.getWidth());
        }
    }
}
