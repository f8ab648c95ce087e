/*
 * Checks a guest's reading history screen against the backend. Seven books are reported as read
 * through the progress API. The screen lists them in pages of five, opens one in the reader,
 * deletes one by swipe and the rest with clear all, then returns to the main screen from the empty
 * state. The screen is reached from the Me tab as a user would reach it, then rebuilt from the
 * captured intent, so the presenter's page size can be changed before the first load. The helpers
 * check the server's history size and find the confirm button and swipe-menu item, which the test
 * reaches through dialog lookup and a view-tree search.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.TestBackend;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.ReadBookActivityEReader;
import com.dalmerel.reader.page_ereader.welcome_ereader.WelcomeActivityEReaderTest;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.SwipeMenuView;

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
 * Reading history from the Me tab: the server's list, latest first, in pages (load more until the
 * server has no more), a row opens the reader at its chapter, swiping a row deletes it, Clear all
 * empties the list on the server, and the empty state's button returns to Discover.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadHistoryActivityEReaderTest extends TestBackend {
    @After
    public void closeMain() {
        // Closes the main screens that enterAsGuest opens.
        WelcomeActivityEReaderTest.closeMainScreens();
    }

    @Before
    public void newDevice() throws Exception {
        TestBackend.newDevice("history-test");
    }

    /** What the reader reports while one reads a book. */
    static void read(int bookId, int chapter) {
        // The body the reader sends for progress. percent and readTime are fixed, since only the
        // book and chapter are checked.
        JsonObject progress = new JsonObject();
        progress.addProperty("bookId", bookId);
        progress.addProperty("chapter", chapter);
        progress.addProperty("percent", 0.5);
        progress.addProperty("readTime", 10);
        ApiClient.getInstance().getApiService().submitJsonPayload(progress).blockingFirst();
    }

    static int serverHistorySize() {
        // One page of 20 covers the seven books this test reads.
        return ApiClient.getInstance().getApiService().fetchReadHistory(0, 20).blockingFirst().getData().items.size();
    }

    @Test
    public void historyPagesOpensDeletesClearsAndReturnsToDiscover() {
        ActivityController<MainActivityEReader> mainController = WelcomeActivityEReaderTest.enterAsGuest();
        MainActivityEReader main = mainController.get();
        // Books 101 to 107 are read in that order, so 107 is the latest and lists first.
        for (int bookId = 101; bookId <= 107; bookId++) {
            read(bookId, 2);
        }
        WelcomeActivityEReaderTest.clickTab(main, R.id.cons_me);
        main.findViewById(R.id.ll_reading_history).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        mainController.pause().stop();
        // The activity is only created and started, so pageSize can be set before postCreate and
        // resume. The first page then already has 5 rows.
        ActivityController<ReadHistoryActivityEReader> controller = Robolectric.buildActivity(ReadHistoryActivityEReader.class, intent).create().start();
        ReadHistoryActivityEReader history = controller.get();
        // Pages of 5, so that the seven books take two.
        history.mPresenter.pageSize = 5;
        controller.postCreate(null).resume().visible();

        TestBackend.waitFor(() -> history.adapter.getItemCount() == 5);
        assertEquals(107, history.adapter.getItem(0).getBookId());
        // No footer is shown while the server has more pages.
        assertEquals(0, history.mRecyclerView.getFooterCount());
        history.mRefreshLayout.autoLoadMore();
        // The second page adds the last 2 books: 5 + 2 = 7.
        TestBackend.waitFor(() -> history.adapter.getItemCount() == 7);
        // Idling lets the footer be added before it is counted.
        TestBackend.idle(0);
        // The last page shows the end row and ends loading more.
        assertEquals(1, history.mRecyclerView.getFooterCount());
        TextView footerTitle = history.mRefreshLayout.getRefreshFooter().getView().findViewById(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title);
        TestBackend.waitFor(() -> footerTitle.getText().toString().equals(
                history.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing)));

        // A row shows chapter/count and opens the reader at its chapter.
        history.mRecyclerView.scrollToPosition(0);
        TestBackend.idle(0);
        View row = history.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2/5", ((TextView) row.findViewById(R.id.tv_progress)).getText().toString());
        row.performClick();
        Intent reader = shadowOf(history).getNextStartedActivity();
        assertEquals(ReadBookActivityEReader.class.getName(), reader.getComponent().getClassName());
        assertEquals(107, reader.getIntExtra("book_id", 0));
        assertEquals(2, reader.getIntExtra("book_chapter", 0));

        // The row's swipe menu deletes it after the confirm dialog.
        swipeMenuItem(row).performClick();
        confirm();
        // The list drops to 6, the server agrees, and 106 is now the top row.
        TestBackend.waitFor(() -> history.adapter.getItemCount() == 6);
        assertEquals(6, serverHistorySize());
        assertEquals(106, history.adapter.getItem(0).getBookId());

        // The title bar's menu is clear all. After its confirm, both the list and the server are
        // empty.
        history.mTitleView.findViewById(R.id.tv_menu).performClick();
        confirm();
        TestBackend.waitFor(() -> history.adapter.getItemCount() == 0);
        assertEquals(0, serverHistorySize());
        assertTrue(history.emptyErrorView.isShown());
        assertTrue(history.emptyErrorView.getBtnAction().isShown());
        history.emptyErrorView.getBtnAction().performClick();
        Intent discover = shadowOf(history).getNextStartedActivity();
        assertEquals(MainActivityEReader.class.getName(), discover.getComponent().getClassName());
        controller.pause().stop().destroy();
        // The intent from the empty-state button is delivered to the paused main screen, which
        // then shows tab index 1.
        mainController.newIntent(discover).restart().resume();
        TestBackend.idle(0);
        assertEquals(1, main.currentTabIndex);
    }

    static void confirm() {
        // Idling first lets the dialog show. It is asserted showing before tv_understand, its
        // confirm button, is tapped.
        TestBackend.idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_understand).performClick();
    }

    /** The delete item of a row's right-hand swipe menu. */
    static View swipeMenuItem(View row) {
        if (row instanceof SwipeMenuView) {
            return ((SwipeMenuView) row).getChildAt(0);
        }
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View found = swipeMenuItem(((ViewGroup) row).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
