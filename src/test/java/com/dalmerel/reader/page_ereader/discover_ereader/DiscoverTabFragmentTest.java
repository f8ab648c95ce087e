/*
 * Tests finding books on Robolectric's paused looper, against the in-process backend. Each test
 * starts as a new guest with the started status set, then opens the main screen directly instead
 * of through the welcome screen. Intents the app starts are taken from the application's shadow
 * with nextStarted and checked. Where the next screen's own behaviour is tested, open builds the
 * intent into a real activity and records it in opened for closeScreens. Views are found with
 * first, a depth-first search for the first shown view of a class. waitFor loops run the looper
 * until the backend's data is bound.
 */
package com.dalmerel.reader.page_ereader.discover_ereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager.widget.ViewPager;

import com.dalmerel.reader.R;
import com.dalmerel.reader.TestBackend;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.kotlin_ereader.ad_reader.StatusHolder;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverColumnMultiItem;
import com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.DiscoverIndexClassifyTagView;
import com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.DiscoverIndexSectionHotView;
import com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.DiscoverTabTitleView;
import com.dalmerel.reader.page_ereader.genres_ereader.GenresIndexFragment;
import com.dalmerel.reader.page_ereader.genres_ereader.GenresTabFragment;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.MembershipActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.BookDetailActivityEReader;
import com.dalmerel.reader.page_ereader.rewards_ereader.RewardsActivityEReader;
import com.dalmerel.reader.page_ereader.search_ereader.SearchActivityEReader;
import com.dalmerel.reader.page_ereader.search_ereader.bean_ereader.SearchBookBean;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.zhpan.bannerview.BannerViewPager;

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

import tabs.FragmentTabAdapter;

/**
 * Finding books against the stand-in backend: the Discover tab's columns (a book opens its detail,
 * "more" the column list, the search box the search), the column list's pages, a genre chip
 * switching to the Genres tab, and the search (hot words, hints, results, a book id, the report).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DiscoverTabFragmentTest extends TestBackend {
    /**
     * The method name is part of the device id, so the backend meets a new guest in every test.
     */
    @Rule
    public TestName testName = new TestName();

    final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void startApp() throws Exception {
        TestBackend.newDevice("finding-test-" + testName.getMethodName());
        // The started status is set here because these tests skip the launcher, which would
        // otherwise set it.
        StatusHolder.getInstance().setStatus(1);
    }

    @After
    public void closeScreens() {
        TestBackend.close(opened);
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // visible() attaches the activity's views to a window; first only returns views whose
        // isShown is true, which needs that attachment.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        opened.add(controller);
        return controller.get();
    }

    /**
     * The search is depth-first and checks the root before its children. A matching view that is
     * not shown is skipped, but its children are still searched. It returns null when nothing
     * matches, for instance before a column is bound.
     */
    static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Each call takes one started intent off the application's record, so a test reads each
     * started screen once; a screen never started leaves nothing to read.
     */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The main screen as the guest entry opens it, on the Discover tab with its columns loaded. */
    MainActivityEReader openDiscover() {
        // The intent carries no extras, and cons_dis switches the bottom bar to the Discover tab.
        MainActivityEReader main = open(MainActivityEReader.class, new Intent(RuntimeEnvironment.getApplication(), MainActivityEReader.class));
        main.findViewById(R.id.cons_dis).performClick();
        View root = main.getWindow().getDecorView();
        // The hot column's view exists before its data arrives, so loaded means its adapter has at
        // least one item.
        TestBackend.waitFor(() -> first(root, DiscoverIndexSectionHotView.class) != null
                && first(root, DiscoverIndexSectionHotView.class).adapter.getItemCount() > 0);
        return main;
    }

    /** Opens the column list of the Discover tab's first column as its "more" sends it. */
    Intent moreOfHotColumn(MainActivityEReader main) {
        // Tapping layoutRoot is what the column's "more" does; the intent the tap starts is taken
        // and returned, for the caller to check or to open.
        DiscoverIndexSectionHotView hot = first(main.getWindow().getDecorView(), DiscoverIndexSectionHotView.class);
        hot.binding.layoutRoot.performClick();
        return nextStarted();
    }

    @Test
    public void discoverShowsColumnsAndOpensDetailListAndSearch() {
        MainActivityEReader main = openDiscover();
        DiscoverIndexSectionHotView hot = first(main.getWindow().getDecorView(), DiscoverIndexSectionHotView.class);
        assertEquals("Hot right now", hot.binding.tvSubtitle.getText().toString());
        assertEquals(6, hot.adapter.getItemCount());
        // no empty, error or loading view left over the columns
        assertEquals(null, first(main.pagerAdapter.getItem(1).getView(), EmptyErrorView.class));
        // Within the first book's row, the first shown TextView holds the title.
        TextView firstTitle = first(hot.binding.rvBooks.getChildAt(0), TextView.class);
        assertEquals("The Lighthouse Letters", firstTitle.getText().toString());

        hot.binding.rvBooks.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertEquals(BookDetailActivityEReader.class.getName(), detail.getComponent().getClassName());
        // getIntExtra falls back to 0, so if book_id is missing this comparison fails.
        assertEquals(101, detail.getIntExtra("book_id", 0));

        // the banner shown (they turn every 3 s) follows its command: ereader://app/readBook?bookId=105,
        // then ereader://app/goToNative?page=bookInfo&bookId=109
        View tab = main.pagerAdapter.getItem(1).getView();
        BannerViewPager<?> banner = first(tab, BannerViewPager.class);
        // The banner turns every 3 s, so the item on screen is read at this moment and its
        // laid-out page is tapped. The expected id then follows banner.getCurrentItem(): item 0
        // expects 105 and item 1 expects 109. Both commands start a screen with book_id.
        int shown = first(banner, ViewPager2.class).getCurrentItem();
        first(banner, RecyclerView.class).getLayoutManager().findViewByPosition(shown).performClick();
        assertEquals(new int[] {105, 109}[banner.getCurrentItem()], nextStarted().getIntExtra("book_id", 0));

        Intent more = moreOfHotColumn(main);
        assertEquals(DiscoverListActivityEReader.class.getName(), more.getComponent().getClassName());
        assertEquals("Hot right now", more.getStringExtra("title"));

        main.findViewById(R.id.tv_search).performClick();
        assertEquals(SearchActivityEReader.class.getName(), nextStarted().getComponent().getClassName());
        // member_dialog and iv_welfare belong to the Discover tab's view, the same one the banner
        // was found in.
        tab.findViewById(R.id.member_dialog).performClick();
        assertEquals(MembershipActivityEReader.class.getName(), nextStarted().getComponent().getClassName());
        // the chest's clip plays and ends, and the chest shows in its place
        TestBackend.waitFor(() -> tab.findViewById(R.id.iv_welfare).isShown());
        tab.findViewById(R.id.iv_welfare).performClick();
        assertEquals(RewardsActivityEReader.class.getName(), nextStarted().getComponent().getClassName());

        // the second tab loads its own columns
        ((ViewGroup) first(tab, DiscoverTabTitleView.class).getParent()).getChildAt(1).performClick();
        ViewPager pages = tab.findViewById(R.id.vp_container);
        // The second page of vp_container is a DiscoverIndexFragment with its own adapter; two
        // items there means its columns arrived from the backend.
        DiscoverIndexFragment romance = (DiscoverIndexFragment) ((FragmentTabAdapter) pages.getAdapter()).getItem(1);
        TestBackend.waitFor(() -> romance.adapter.getData().size() == 2);
        assertEquals("Romance favourites", ((DiscoverColumnMultiItem) romance.adapter.getItem(0)).getColumnDetails().getName());
    }

    @Test
    public void columnListPagesTheColumnsBooks() {
        DiscoverListActivityEReader list = open(DiscoverListActivityEReader.class, moreOfHotColumn(openDiscover()));
        TestBackend.waitFor(() -> list.bookAdapter.getItemCount() > 0);
        // 11 books on sale: a first page of 10 or more may have a next one
        assertEquals(11, list.bookAdapter.getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.empty_error_view).getVisibility());

        // The load-more and refresh callbacks are called directly instead of by dragging. The load
        // counts as finished when the footer's text changes from its pull-up text. The count
        // staying at 11 shows that the next page added no books.
        list.onLoadMore(list.mRefreshLayout);
        TextView footer = first(first(list.mRefreshLayout, ClassicsFooter.class), TextView.class);
        String pullUp = footer.getText().toString();
        TestBackend.waitFor(() -> !footer.getText().toString().equals(pullUp));
        assertEquals(11, list.bookAdapter.getItemCount());

        // idle(500) gives half a second of wall time with looper runs on each side; the row count
        // must still be 11 afterwards.
        list.onRefresh(list.mRefreshLayout);
        TestBackend.idle(500);
        assertEquals(11, list.bookAdapter.getItemCount());
    }

    @Test
    public void genreChipSwitchesToThatGenre() {
        MainActivityEReader main = openDiscover();
        // Each section view sits two levels under the columns RecyclerView, so two getParent calls
        // reach that list.
        RecyclerView columns = (RecyclerView) first(main.getWindow().getDecorView(), DiscoverIndexSectionHotView.class)
                .getParent().getParent();
        // the banner header, then hot, special and the genre chips
        columns.scrollToPosition(3);
        View root = main.getWindow().getDecorView();
        // The wait ends when the chip view exists and all three chips are laid out.
        TestBackend.waitFor(() -> first(root, DiscoverIndexClassifyTagView.class) != null
                && first(root, DiscoverIndexClassifyTagView.class).binding.rvList.getChildCount() == 3);
        // the second chip: Fantasy
        first(root, DiscoverIndexClassifyTagView.class).binding.rvList.getChildAt(1).performClick();
        // Running the looper applies the switch to the Genres tab before the pager is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Page 3 of fg_container is the Genres tab, which is also item 3 of pagerAdapter.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.fg_container)).getCurrentItem());
        GenresTabFragment genres = (GenresTabFragment) main.pagerAdapter.getItem(3);
        TestBackend.waitFor(() -> genres.tabAdapter.getItemCount() == 3);
        // The chosen genre is read through the tab adapter's selected index, and its name must be
        // Fantasy.
        assertEquals("Fantasy", genres.tabAdapter.items.get(genres.tabAdapter.getSelectedIndex()).getName());
        ViewPager pages = genres.getView().findViewById(R.id.vp_container);
        // The page shown in the Genres tab's own pager is the fragment that lists the chosen
        // genre's books.
        GenresIndexFragment page = (GenresIndexFragment) ((FragmentTabAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
        // page.adapter can still be null before the page's view is made, hence the null check.
        TestBackend.waitFor(() -> page.adapter != null && page.adapter.getItemCount() > 0);
        assertEquals(4, page.adapter.getItemCount());
        page.adapter.items.forEach(book -> assertEquals("Fantasy", book.getCategory()));
    }

    @Test
    public void searchHotWordsHintsResultsAndReport() {
        MainActivityEReader main = openDiscover();
        main.findViewById(R.id.tv_search).performClick();
        SearchActivityEReader search = open(SearchActivityEReader.class, nextStarted());
        // The hot tags come from the backend; once they arrive, the recommended items must not be
        // empty.
        TestBackend.waitFor(() -> !search.recommendAdapter.hotTags.isEmpty());
        assertFalse(search.recommendAdapter.items.isEmpty());

        EditText input = search.findViewById(R.id.et_input);
        // Setting the text starts the hint lookup; IME_ACTION_SEARCH then runs the search as the
        // keyboard's search key would.
        input.setText("ember");
        TestBackend.waitFor(() -> search.hintAdapter.getItemCount() > 0);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestBackend.waitFor(() -> search.resultAdapter.getItemCount() > 0);
        assertEquals("The Ember Crown", ((SearchBookBean) search.resultAdapter.books.get(0)).getBookName());
        assertEquals(View.VISIBLE, search.findViewById(R.id.srl_refresh_result).getVisibility());

        // digits search a book id
        input.setText("109");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search counts as done when exactly one result is shown and its id is 109.
        TestBackend.waitFor(() -> search.resultAdapter.getItemCount() == 1
                && ((SearchBookBean) search.resultAdapter.books.get(0)).getBookId() == 109);

        // nothing found: the report row, an empty report refused, a written one sent
        input.setText("zzzz");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // With nothing found, the test waits for recommendAdapter.loading, and the results pane
        // must be GONE so that the recommend list shows instead.
        TestBackend.waitFor(() -> search.recommendAdapter.loading);
        assertEquals(View.GONE, search.findViewById(R.id.srl_refresh_result).getVisibility());
        RecyclerView recommend = search.findViewById(R.id.rv_recommend);
        // Running the looper first binds the report row; running it again after the tap shows the
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        recommend.findViewById(R.id.ll_report).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(search.reportDialog.isShowing());
        // The feedback count is taken before the empty submit. The dialog still open and the count
        // unchanged show that nothing was sent.
        int sent = backend.feedback().size();
        search.reportDialog.findViewById(R.id.tv_submit).performClick();
        // idle(300) gives a request time to reach the backend, had the empty report been sent.
        TestBackend.idle(300);
        assertTrue(search.reportDialog.isShowing());
        assertEquals(sent, backend.feedback().size());
        ((EditText) search.reportDialog.findViewById(R.id.et_input)).setText("The Zzzz saga");
        search.reportDialog.findViewById(R.id.tv_submit).performClick();
        // A written report closes the dialog once it is sent, and the newest feedback entry's desc
        // field must hold the typed text.
        TestBackend.waitFor(() -> !search.reportDialog.isShowing());
        assertEquals("The Zzzz saga", backend.feedback().get(backend.feedback().size() - 1).get("desc").getAsString());
    }
}
