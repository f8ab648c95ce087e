/*
 * Tests the Library tab against the backend's real shelf, driving the main screen and book detail
 * pages with Robolectric controllers. addFromDetail stops the main screen and opens a detail page.
 * It taps the heart, waits until the server's shelf lists the book, then brings the main screen
 * back. The tests then read LibraryFragment's adapter and views directly, and read started
 * activities from the main screen's shadow. The main screens are closed after each test through
 * WelcomeActivityEReaderTest.
 */
package com.dalmerel.reader.page_ereader.library_ereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.TestBackend;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.ReadHistoryActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.BookDetailActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.BookDetailActivityEReaderTest;
import com.dalmerel.reader.page_ereader.novel_ereader.ReadBookActivityEReader;
import com.dalmerel.reader.page_ereader.search_ereader.SearchActivityEReader;
import com.dalmerel.reader.page_ereader.welcome_ereader.WelcomeActivityEReaderTest;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.http.ApiClient;

/**
 * The Library tab from the start: books hearted on their detail pages are on the shelf with the
 * banner and the "may you like" pager; a book opens the reader at its progress; edit mode removes
 * a book after the confirm dialog and the server forgets it; the history and search entries open
 * their screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LibraryFragmentTest extends TestBackend {
    @After
    public void closeMain() {
        // Closes the main screens opened through WelcomeActivityEReaderTest.enterAsGuest.
        WelcomeActivityEReaderTest.closeMainScreens();
    }

    @Before
    public void newDevice() throws Exception {
        // A fixed device id for these tests; the banner test takes another one of its own.
        TestBackend.newDevice("library-test");
    }

    /** Opens the book's detail page from the main screen, taps the heart, and comes back. */
    static void addFromDetail(ActivityController<MainActivityEReader> mainController, int bookId) {
        Bundle extras = new Bundle();
        extras.putInt("book_id", bookId);
        Intent intent = new Intent(mainController.get(), BookDetailActivityEReader.class).putExtras(extras);
        // Main is paused and stopped as when a new screen covers it; restart and resume after the
        // detail is destroyed run its return path.
        mainController.pause().stop();
        ActivityController<BookDetailActivityEReader> detail = Robolectric.buildActivity(BookDetailActivityEReader.class, intent).setup();
        View heart = detail.get().findViewById(R.id.ivLikeAdd);
        // The heart is clicked only once it shows and the page holds the book's detail.
        TestBackend.waitFor(() -> heart.isShown() && detail.get().bookDetail != null);
        heart.performClick();
        // the server's shelf, not the page's copy: a detail fetch for the carousel answering late replaces that
        TestBackend.waitFor(() -> BookDetailActivityEReaderTest.onShelf(bookId));
        // The detail page is torn down fully before main comes back.
        detail.pause().stop().destroy();
        mainController.restart().resume();
    }

    static int serverShelfSize() {
        // Blocks on the API and counts the server's shelf items, independent of what the fragment
        // shows.
        return ApiClient.getInstance().getApiService().fetchLibraryData().blockingFirst().getData().getItems().size();
    }

    @Test
    public void shelfOpensEditsAndLeadsToHistoryAndSearch() {
        ActivityController<MainActivityEReader> mainController = WelcomeActivityEReaderTest.enterAsGuest();
        MainActivityEReader main = mainController.get();
        // The reader reports progress in book 103 (as it does while one reads).
        JsonObject progress = new JsonObject();
        progress.addProperty("bookId", 103);
        progress.addProperty("chapter", 3);
        progress.addProperty("percent", 0.4);
        progress.addProperty("readTime", 30);
        // Blocks, so the progress is on the server before the shelf loads.
        ApiClient.getInstance().getApiService().submitJsonPayload(progress).blockingFirst();
        // 101 is added first and 103 last, so 103 is the first book on the shelf.
        addFromDetail(mainController, 101);
        addFromDetail(mainController, 103);

        WelcomeActivityEReaderTest.clickTab(main, R.id.cons_lib);
        LibraryFragment library = (LibraryFragment) main.fragments.get(0);
        TestBackend.waitFor(() -> library.libraryAdapter.getDataSize() == 2);
        assertTrue(library.rvList.isShown());
        // banner row, two books (the latest added first), add tile, the "may you like" pager
        assertEquals(5, library.libraryAdapter.getItemCount());
        // View type 5 at position 0 is the banner row.
        assertEquals(5, library.libraryAdapter.getItemViewType(0));
        // Scrolling to row 4 makes the pager row bind; the wait holds until its inner adapter has
        // items.
        library.rvList.scrollToPosition(4);
        TestBackend.waitFor(() -> library.libraryAdapter.getRecyclerView() != null
                && library.libraryAdapter.getRecyclerView().getAdapter() != null
                && library.libraryAdapter.getRecyclerView().getAdapter().getItemCount() > 0);
        // The first book (103) opens the reader at chapter 3.
        library.rvList.scrollToPosition(0);
        TestBackend.idle(0);
        View firstBook = bookRow(library.rvList, 1);
        firstBook.performClick();
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadBookActivityEReader.class.getName(), reader.getComponent().getClassName());
        assertEquals(103, reader.getIntExtra("book_id", 0));
        // Chapter 3 comes from the progress submitted before the shelf loaded.
        assertEquals(3, reader.getIntExtra("book_chapter", 0));

        // A long press selects the book in edit mode; Remove asks first, then the server forgets it.
        firstBook.performLongClick();
        TestBackend.idle(0);
        assertTrue(library.clShelfEdit.isShown());
        // Remove is enabled only with a book selected, which the long press did.
        assertTrue(library.tvRemove.isEnabled());
        library.tvRemove.performClick();
        TestBackend.idle(0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The confirm button of the latest dialog deletes the book.
        confirm.findViewById(R.id.tv_understand).performClick();
        // The adapter drops to one book, the server count agrees, and the edit bar gives way to
        // the top bar.
        TestBackend.waitFor(() -> library.libraryAdapter.getDataSize() == 1);
        assertEquals(1, serverShelfSize());
        assertTrue(library.clShelfTop.isShown());

        library.ivLibHistory.performClick();
        TestBackend.idle(0);
        // The history icon opens a dialog; its history row starts the reading history screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_dialog_history).performClick();
        assertEquals(ReadHistoryActivityEReader.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        library.ivLibSearch.performClick();
        assertEquals(SearchActivityEReader.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    static View bookRow(RecyclerView list, int position) {
        // Null if the position is not laid out, which would throw here, so callers scroll or wait
        // first.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    @Test
    public void theLibraryAndMeBannersOpenTheirBooks() throws Exception {
        // Gives this test a device id apart from the @Before one.
        TestBackend.newDevice("library-banners-test");
        ActivityController<MainActivityEReader> mainController = WelcomeActivityEReaderTest.enterAsGuest();
        MainActivityEReader main = mainController.get();
        addFromDetail(mainController, 101);
        WelcomeActivityEReaderTest.clickTab(main, R.id.cons_lib);
        LibraryFragment library = (LibraryFragment) main.fragments.get(0);
        // Waits both for the book and for row 0 being bound, since bookRow reads its holder.
        TestBackend.waitFor(() -> library.libraryAdapter.getDataSize() == 1 && library.rvList.findViewHolderForAdapterPosition(0) != null);
        bookRow(library.rvList, 0).findViewById(R.id.iv_banner).performClick();
        // The library banner's image starts the detail of book 108.
        assertEquals(108, shadowOf(main).getNextStartedActivity().getIntExtra("book_id", 0));

        WelcomeActivityEReaderTest.clickTab(main, R.id.cons_me);
        // Fragment 4 is the Me tab; its BannerViewPager fills in after the tab shows, so the wait
        // holds for one banner.
        com.zhpan.bannerview.BannerViewPager<?> banner = main.fragments.get(4).getView().findViewById(R.id.banner);
        TestBackend.waitFor(() -> banner.getData().size() == 1);
        // The banner's first child is a ViewGroup whose first child is the RecyclerView of pages;
        // clicks go to a page view.
        RecyclerView pages = (RecyclerView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
        TestBackend.waitFor(() -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        assertEquals(106, shadowOf(main).getNextStartedActivity().getIntExtra("book_id", 0));
    }
}
