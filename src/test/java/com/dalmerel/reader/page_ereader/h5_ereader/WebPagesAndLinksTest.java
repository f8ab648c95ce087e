/*
 * Drives the app from its launcher under Robolectric with a paused main looper, then checks what
 * web pages and their links reach. Each test clicks through the real screens to a web page or
 * rewards task, then feeds URLs to the page's WebView through WebPage.navigate. It checks the
 * result in the activity intent that was started, the clipboard, a cookie or the JavaScript
 * callback that was loaded. Started activities are taken from the application shadow's queue with
 * nextStarted, or looked at without removal with peekStarted. Every activity built by open goes
 * into the opened list, which the @After hook closes. The update tests change the backend config,
 * and that hook puts it back.
 */
package com.dalmerel.reader.page_ereader.h5_ereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.TestBackend;
import com.dalmerel.reader.WebPage;
import com.dalmerel.reader.base_ereader.account_ereader.IAccountState;
import com.dalmerel.reader.base_ereader.account_ereader.LoginResultBean;
import com.dalmerel.reader.kotlin_ereader.ad_reader.FullFragment;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.BookDetailActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.NotFoundBookActivityEReader;
import com.dalmerel.reader.page_ereader.rewards_ereader.RewardsActivityEReader;
import com.dalmerel.reader.page_ereader.welcome_ereader.WelcomeActivityEReader;
import com.google.gson.JsonObject;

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
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.http.ApiClient;
import config.WebConfig;

/**
 * Web pages and what they reach, from the launcher against the stand-in backend: an H5 page gets the
 * user's cookies and its bridge calls (sent as the page would, through its WebViewClient) reach their
 * native actions; the rewards page; deep links from rewards tasks and pages; customer service; the
 * update prompt from the config; the email verification of the rewards "setting" task.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebPagesAndLinksTest extends TestBackend {
    /**
     * Gives the running method's name, so each test gets its own device id, for example
     * web-test-deepLinkRules.
     */
    @Rule
    public TestName testName = new TestName();

    /**
     * Controllers of every activity built by open, closed together after each test;
     * aLibraryPageLinkOpensTheLibraryTab also searches it to find the main screen's controller.
     */
    final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void newDevice() throws Exception {
        // The rewards test relies on this id: it expects the device cookie to hold
        // "device=web-test-".
        TestBackend.newDevice("web-test-" + testName.getMethodName());
    }

    @After
    public void closeScreens() {
        // Restores update 0 and version 3.0.6 after the update tests set update 1 or 2 with
        // version 3.1.0, before the screens are closed.
        backend.config().addProperty("update", 0);
        backend.config().addProperty("version", "3.0.6");
        TestBackend.close(opened);
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void anH5PageGetsTheCookiesAndItsBridgeCallsReachTheApp() {
        MainActivityEReader main = startAsGuest();
        click(main, R.id.cons_me);
        click(main, R.id.ll_mine_feed_back);
        // The Me tab's feedback row starts the H5 screen; its url extra is the base URL plus the
        // feedback route.
        Intent intent = nextStarted();
        assertEquals(WebConfig.baseUrl + "#/feedback", intent.getStringExtra("url"));
        H5ActivityEReader h5 = open(intent);
        WebView web = WebPage.find(h5.getWindow().getDecorView());
        // The cookies for the cookie domain must carry the token and user id that the guest
        // sign-in stored; an unstored id would be read as -1 and looked for as "userId=-1".
        String cookies = CookieManager.getInstance().getCookie(WebConfig.cookieDomain);
        assertTrue(cookies, cookies.contains("token=" + SpUtils.getStringPrefFrom(h5, "user_token", "")));
        assertTrue(cookies, cookies.contains("userId=" + SpUtils.getIntPrefFrom(h5, "user_id", -1)));

        // navigate returns true when the page's WebViewClient handles the URL itself; the
        // URL-encoded JSON in methodParams sets the title shown in the common title bar.
        assertTrue(WebPage.navigate(web, "ereader://app/invokeMethod?methodName=setWebTitle&methodParams=%7B%22title%22%3A%22Feedback%22%7D"));
        assertEquals("Feedback", ((TextView) h5.findViewById(R.id.tv_common_title)).getText().toString());
        // checkForcedLogin answers through the callback it names: once the looper has idled, the
        // last URL loaded into the WebView is the JavaScript call onLogin('true').
        WebPage.navigate(web, "ereader://app/invokeMethod?methodName=checkForcedLogin&callback=onLogin");
        TestBackend.idle(0);
        assertEquals("javascript:onLogin('true');", WebPage.lastLoaded(web));
        // A share of type CopyLink puts the url parameter on the clipboard, decoded from its
        // percent-encoding.
        WebPage.navigate(web, "ereader://app/invokeMethod?methodName=share&methodParams=%7B%22type%22%3A%22CopyLink%22%2C%22url%22%3A%22https%3A%2F%2Fereader.test%2Fb%2F1%22%7D");
        ClipboardManager clipboard = (ClipboardManager) h5.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://ereader.test/b/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // a plain link is the page's own: left to the WebView
        assertFalse(WebPage.navigate(web, "https://ereader.test/help"));
        // the WebView has loaded the feedback page and then the link: back returns to the feedback page
        shadowOf(web).pushEntryToHistory(intent.getStringExtra("url"));
        shadowOf(web).getWebViewClient().onLoadResource(web, WebConfig.baseUrl + "app.js");
        shadowOf(web).pushEntryToHistory("https://ereader.test/help");
        // With two history entries, the back press goes back inside the WebView (one goBack call)
        // and does not finish the activity.
        h5.onBackPressed();
        assertFalse(h5.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // dismissWebView is the bridge call that finishes the H5 activity.
        WebPage.navigate(web, "ereader://app/invokeMethod?methodName=dismissWebView");
        assertTrue(h5.isFinishing());
    }

    @Test
    public void theRewardsPageOpensFromAPageLinkAndItsUnlockCallLeadsToTheBooks() {
        MainActivityEReader main = startAsGuest();
        H5ActivityEReader bonus = rewardsPage(main);
        String welfare = WebConfig.baseUrl + "#/welfarePage?hideNav=1";
        // Uri.encode packs the whole welfare URL, including its query, into one parameter; the
        // intent's url extra must equal it decoded.
        WebPage.navigate(WebPage.find(bonus.getWindow().getDecorView()), "ereader://app/openWebView?url=" + Uri.encode(welfare));
        Intent intent = nextStarted();
        assertEquals(RewardsActivityEReader.class.getName(), intent.getComponent().getClassName());
        assertEquals(welfare, intent.getStringExtra("url"));
        RewardsActivityEReader rewards = open(intent);
        WebView web = WebPage.find(rewards.getWindow().getDecorView());
        // The device cookie holds the id set in newDevice.
        assertTrue(CookieManager.getInstance().getCookie(WebConfig.cookieDomain).contains("device=web-test-"));

        WebPage.navigate(web, "ereader://app/invokeMethod?methodName=checkForcedLogin&callback=onLogin");
        TestBackend.idle(0);
        assertEquals("javascript:onLogin('true');", WebPage.lastLoaded(web));
        // unlockNovelChapters starts the main screen with page_one_level_index given as the string
        // "1", not an int.
        WebPage.navigate(web, "ereader://app/invokeMethod?methodName=unlockNovelChapters");
        TestBackend.idle(0);
        Intent books = nextStarted();
        assertEquals(MainActivityEReader.class.getName(), books.getComponent().getClassName());
        assertEquals("1", books.getStringExtra("page_one_level_index"));
    }

    @Test
    public void deepLinksFromRewardsTasksAndPagesOpenTheirScreens() {
        MainActivityEReader main = startAsGuest();
        click(main, R.id.cons_rewards);
        // taskGo returns null until the rewards tab is visible and its lists hold the row, so
        // waitFor polls it.
        TestBackend.waitFor(() -> taskGo(main, "Sign in with an account") != null);
        click(taskGo(main, "Sign in with an account"));
        Intent login = nextStarted();
        assertEquals(WelcomeActivityEReader.class.getName(), login.getComponent().getClassName());
        // A guest's sign-in task starts the welcome screen with login_start_type 2;
        // aGuestTappingTheSettingTaskIsSentToSignIn expects the same value.
        assertEquals(2, login.getIntExtra("login_start_type", 0));

        click(main, R.id.sll_user_bonus);
        H5ActivityEReader page = open(nextStarted());
        // readBook with bookId 105 starts book detail with book_id 105 as an int extra;
        // peekStarted leaves the intent queued, so the following nextStarted still returns it.
        WebPage.navigate(WebPage.find(page.getWindow().getDecorView()), "ereader://app/readBook?bookId=105");
        TestBackend.waitFor(() -> peekStarted() != null);
        Intent book = nextStarted();
        assertEquals(BookDetailActivityEReader.class.getName(), book.getComponent().getClassName());
        assertEquals(105, book.getIntExtra("book_id", 0));
    }

    @Test
    public void customerServiceOpensFromMineAndTheUnreadBadgeFollowsTheCount() {
        MainActivityEReader main = startAsGuest();
        click(main, R.id.cons_me);
        click(main, R.id.ll_online_service);
        // The shadow's list of shown dialogs can also hold dialogs no longer showing, so the first
        // showing AlertDialog is picked.
        Dialog help = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing()).findFirst().orElse(null);
        assertNotNull(help);
        assertEquals("Help center", shadowOf((AlertDialog) help).getTitle().toString());
        // no answer waits: the badge stays hidden
        assertEquals(View.GONE, main.findViewById(R.id.message_count).getVisibility());
    }

    @Test
    public void aForcedUpdateFromTheConfigLeavesOnlyTheStoreButton() {
        // Update mode 2 with a version above the 3.0.6 restored after each test: the launch shows
        // the forced prompt.
        backend.config().addProperty("update", 2);
        backend.config().addProperty("version", "3.1.0");
        startAsGuest();
        TestBackend.waitFor(() -> shownDialog(R.id.tv_submit_dialog) != null);
        Dialog update = shownDialog(R.id.tv_submit_dialog);
        // Forced means no cancel button and a dialog that can't be cancelled; submit starts a VIEW
        // intent for the store listing, and the dialog stays up.
        assertEquals(View.GONE, update.findViewById(R.id.tv_cancel_dialog).getVisibility());
        assertFalse(shadowOf(update).isCancelable());
        click(update.findViewById(R.id.tv_submit_dialog));
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        assertTrue(update.isShowing());
    }

    @Test
    public void theRewardsEmailTaskSendsTheVerificationMailAndIsClaimed() throws Exception {
        // Stored before the launcher starts, so startSignedIn finds an account and skips the guest
        // path.
        signInWithEmail("reader@ereader.test");
        MainActivityEReader main = startSignedIn();
        click(main, R.id.cons_rewards);
        TestBackend.waitFor(() -> taskGo(main, "Verify your email") != null);
        click(taskGo(main, "Verify your email"));
        // The verify dialog is found by its confirm button id, since other pop-ups may show too.
        TestBackend.waitFor(() -> shownDialog(R.id.tv_sure) != null);
        Dialog verify = shownDialog(R.id.tv_sure);
        assertEquals("Verify Email Address", ((TextView) verify.findViewById(R.id.tv_title)).getText().toString());
        click(verify.findViewById(R.id.tv_sure));
        // backend.mail is polled until it is non-null, that is, until the confirm click has led
        // the server to send the mail.
        TestBackend.waitFor(() -> backend.mail("reader@ereader.test") != null);
        assertTrue(backend.mail("reader@ereader.test").startsWith("Please confirm your email"));

        // back on the tab the task is done: its Claim pays the 20 bonus
        click(main, R.id.cons_me);
        click(main, R.id.cons_rewards);
        // The row is looked up again on each poll, because the list may bind new views after the
        // tab is reopened.
        TestBackend.waitFor(() -> taskGo(main, "Verify your email") != null
                && "Claim".contentEquals(((TextView) taskGo(main, "Verify your email").findViewById(R.id.stv_claim)).getText()));
        // Bonus read from the server before claiming; the claim must raise it by exactly 20, for
        // example 30 to 50.
        int bonus = ApiClient.getInstance().getApiService().fetchAccount().blockingFirst().getData().getBonus();
        click(taskGo(main, "Verify your email"));
        TestBackend.waitFor(() -> ApiClient.getInstance().getApiService().fetchAccount().blockingFirst().getData().getBonus() == bonus + 20);
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    /** Links of other schemes are not the app's; pay result pages only report; a book that is gone from a page. */
    @Test
    public void deepLinkRules() {
        MainActivityEReader main = startAsGuest();
        H5ActivityEReader page = rewardsPage(main);
        WebView web = WebPage.find(page.getWindow().getDecorView());
        // Another scheme returns false, and the WebView keeps the URL.
        assertFalse(WebPage.navigate(web, "otherapp://app/goToNative?page=topUp"));
        // A pay result page ending in #/success is also left to the WebView, but it posts a sticky
        // BalanceRefreshEvent with success true and starts no activity.
        assertFalse(WebPage.navigate(web, "https://shop.example/#/success"));
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().getStickyEvent(event.BalanceRefreshEvent.class).success);
        assertEquals(null, peekStarted());
        // A book id that the detail lookup can't find, 999 here, starts the not-found screen and
        // not book detail.
        WebPage.navigate(web, "ereader://app/readBook?bookId=999");
        TestBackend.waitFor(() -> peekStarted() != null);
        assertEquals(NotFoundBookActivityEReader.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** An optional update can be put off; it is not offered again within 24 hours. */
    @Test
    public void anOptionalUpdatePutOffIsNotOfferedAgainTheSameDay() {
        // Mode 1 is the optional update, which has a cancel button.
        backend.config().addProperty("update", 1);
        backend.config().addProperty("version", "3.1.0");
        startAsGuest();
        TestBackend.waitFor(() -> shownDialog(R.id.tv_cancel_dialog) != null);
        Dialog update = shownDialog(R.id.tv_cancel_dialog);
        click(update.findViewById(R.id.tv_cancel_dialog));
        assertFalse(update.isShowing());
        // A lambda can't assign a local variable, so a one-element array holds the flag; it is
        // checked at once, so the listener must run within the call.
        boolean[] finished = {false};
        com.dalmerel.reader.base_ereader.manager_ereader.AppUpdateManager.getInstance().checkUpdateWithListener(() -> finished[0] = true);
        assertTrue(finished[0]);
        assertEquals(null, shownDialog(R.id.tv_cancel_dialog));

        // A day later it is offered again.
        SpUtils.putPref("config_time", System.currentTimeMillis() - 25 * 3600 * 1000L);
        // config_time set back 25 hours (25 × 3600 × 1000 = 90,000,000 ms) is more than a day, so
        // this check shows the prompt again.
        com.dalmerel.reader.base_ereader.manager_ereader.AppUpdateManager.getInstance().checkUpdateWithListener(() -> { });
        assertNotNull(shownDialog(R.id.tv_cancel_dialog));
    }

    /** Email verification needs an account with an address: a guest is sent to sign in. */
    @Test
    public void aGuestTappingTheSettingTaskIsSentToSignIn() {
        // Same start and expectations as the sign-in task: a guest has no address to verify.
        MainActivityEReader main = startAsGuest();
        click(main, R.id.cons_rewards);
        TestBackend.waitFor(() -> taskGo(main, "Verify your email") != null);
        click(taskGo(main, "Verify your email"));
        TestBackend.waitFor(() -> peekStarted() != null);
        Intent login = nextStarted();
        assertEquals(WelcomeActivityEReader.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("login_start_type", 0));
    }

    // ------------------------------------------------------------------ the way in

    /** The launcher, its terms dialog, the guest button: the main screen as the welcome screen starts it. */
    MainActivityEReader startAsGuest() {
        // The welcome screen first shows the terms dialog; its continue button must be clicked
        // before the guest button.
        WelcomeActivityEReader welcome = open(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivityEReader.class));
        TestBackend.waitFor(() -> shownDialog(R.id.tv_continue) != null);
        click(shownDialog(R.id.tv_continue).findViewById(R.id.tv_continue));
        click(welcome, R.id.tv_visitor_enter);
        TestBackend.waitFor(() -> peekStarted() != null);
        // waitFor on peekStarted holds until the guest sign-in has started the main screen;
        // nextStarted then takes that intent.
        return openMain(nextStarted());
    }

    /** A stored account: the launcher goes straight to the main screen. */
    MainActivityEReader startSignedIn() {
        // No terms or guest step: with an account stored, the launcher starts the main screen by
        // itself.
        open(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivityEReader.class));
        TestBackend.waitFor(() -> peekStarted() != null);
        return openMain(nextStarted());
    }

    MainActivityEReader openMain(Intent intent) {
        // Fails early if the launcher started something other than the main screen.
        assertEquals(MainActivityEReader.class.getName(), intent.getComponent().getClassName());
        MainActivityEReader main = open(intent);
        // Idles the looper by 500 ms after opening, unlike open's idle(0).
        TestBackend.idle(500);
        return main;
    }

    /** An account registered with email (as the register screen does), kept as its sign-in keeps it. */
    static void signInWithEmail(String email) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", "secret123");
        // Signs in with the email body through the API, as the register screen does, and blocks
        // for the account.
        LoginResultBean account = ApiClient.getInstance().getApiService().loginByPhone(body).blockingFirst().getData();
        // IAccountState has no abstract method to fill, so an empty anonymous subtype can call
        // saveAccountInfo to store the account as sign-in does.
        new IAccountState() {
        }.saveAccountInfo(account, false);
    }

    /** The "Go" of the rewards task with this title, once the tab is shown and its lists hold the task. */
    static View taskGo(MainActivityEReader main, String title) {
        // Returns null unless a FullFragment is visible, so a task left from an earlier tab can't
        // match.
        boolean shown = main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FullFragment && ((FullFragment) f).isFragmentVisible());
        if (!shown) return null;
        // Looks in the new-task list, then the daily list; only children now laid out are checked,
        // and a missing list is skipped.
        for (int list : new int[] {R.id.new_task_rv, R.id.daily_task_rv}) {
            RecyclerView rv = main.findViewById(list);
            for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
                View item = rv.getChildAt(i);
                TextView t = item.findViewById(R.id.t_title);
                // Returns the claim view of the first row whose title matches exactly, or null if
                // none does.
                if (t != null && title.contentEquals(t.getText())) return item.findViewById(R.id.t_claim);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Intent intent) {
        try {
            // The activity class comes from the intent's component name, so the intent must name
            // one.
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start and resume; visible attaches the window so clicks and
            // isShown work.
            ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup().visible();
            opened.add(controller);
            // Runs what the paused looper holds at the current time, so posted work from creation
            // is done before the activity is returned.
            TestBackend.idle(0);
            return controller.get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test instead of being a checked exception.
            throw new AssertionError(e);
        }
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        // A missing view fails here with a clear message instead of a null pointer.
        assertNotNull(view);
        view.performClick();
        // the click debouncing lets the next click through after 500 ms
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /** The showing dialog that holds this view (pop-ups and the check-in dialog may show over others). */
    static Dialog shownDialog(int id) {
        // Returns the first dialog that is showing and holds this id, or null, which waitFor polls
        // on.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    /** The rewards page that the Rewards tab's bonus opens. */
    H5ActivityEReader rewardsPage(MainActivityEReader main) {
        // The Rewards tab must show before its bonus entry exists to be clicked.
        click(main, R.id.cons_rewards);
        click(main, R.id.sll_user_bonus);
        return open(nextStarted());
    }

    static Intent nextStarted() {
        // Takes the intent off the queue, so each call moves on to the next started activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent peekStarted() {
        // Looks at the next intent without taking it, so a wait can poll and nextStarted can still
        // read it.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    @Test
    public void aLibraryPageLinkOpensTheLibraryTab() {
        MainActivityEReader main = startAsGuest();
        H5ActivityEReader page = rewardsPage(main);
        // goToNative with page=library starts an intent for the main screen; no new activity is
        // built for it.
        WebPage.navigate(WebPage.find(page.getWindow().getDecorView()), "ereader://app/goToNative?page=library");
        Intent library = nextStarted();
        // The intent goes to the running main screen as onNewIntent, through its controller found
        // in opened.
        opened.stream().filter(c -> c.get() == main).findFirst().get().newIntent(library);
        TestBackend.idle(0);
        // The library tab is page 0 of the fg_container ViewPager.
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.fg_container)).getCurrentItem());
    }
}
