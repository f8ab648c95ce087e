package com.dalmerel.reader.page_ereader.welcome_ereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalmerel.reader.R;
import com.dalmerel.reader.TestBackend;
import com.dalmerel.reader.page_ereader.main_ereader.BonusDialogsTest;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start as a new user meets it: the launcher shows the terms dialog, Continue uncovers the
 * sign-in choices, the guest enters the main screen on Discover, and each of the five tabs opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WelcomeActivityEReaderTest extends TestBackend {
    @Before
    public void newDevice() throws Exception {
        TestBackend.newDevice("welcome-test");
    }

    /** The main screens a test opened; closed after it (the app keeps observers of them in singletons). */
    static final List<ActivityController<MainActivityEReader>> opened = new ArrayList<>();

    @After
    public void closeMain() {
        closeMainScreens();
    }

    public static void closeMainScreens() {
        TestBackend.close(opened);
        opened.clear();
    }

    /** From the launcher to the main screen as a guest; returns the main screen. */
    public static ActivityController<MainActivityEReader> enterAsGuest() {
        ActivityController<WelcomeActivityEReader> welcomeController = launch();
        WelcomeActivityEReader welcome = welcomeController.get();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog terms = ShadowDialog.getLatestDialog();
        terms.findViewById(R.id.tv_continue).performClick();
        TestBackend.idle(0);
        assertTrue(welcome.findViewById(R.id.cl_login_welcome).isShown());

        welcome.findViewById(R.id.tv_visitor_enter).performClick();
        return mainScreenFrom(welcomeController);
    }

    /** The launcher activity as the system starts it. */
    static ActivityController<WelcomeActivityEReader> launch() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        return Robolectric.buildActivity(WelcomeActivityEReader.class, launch).setup();
    }

    /** The main screen the welcome screen starts (as it finishes). */
    static ActivityController<MainActivityEReader> mainScreenFrom(ActivityController<WelcomeActivityEReader> welcomeController) {
        WelcomeActivityEReader welcome = welcomeController.get();
        Intent[] next = new Intent[1];
        TestBackend.waitFor(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        assertEquals(MainActivityEReader.class.getName(), next[0].getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        welcomeController.pause().stop().destroy();
        ActivityController<MainActivityEReader> main = Robolectric.buildActivity(MainActivityEReader.class, next[0]).setup().visible();
        opened.add(main);
        return main;
    }

    /**
     * Clicks a tab of the bottom bar. Its clicks are debounced app-wide for a second, so the second
     * passes before the next click anywhere (or the next test).
     */
    public static void clickTab(Activity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void guestEntersMainScreenAndEachTabOpens() {
        MainActivityEReader main = enterAsGuest().get();
        assertEquals(1, main.currentTabIndex);
        assertShown(main, 1);

        int[] tabs = {R.id.cons_lib, R.id.cons_dis, R.id.cons_rewards, R.id.cons_genres, R.id.cons_me};
        for (int i = 0; i < tabs.length; i++) {
            clickTab(main, tabs[i]);
            assertEquals(i, main.currentTabIndex);
            assertShown(main, i);
        }
        // The Me tab shows the guest's account from the server; the Library tab its empty shelf.
        TestBackend.waitFor(() -> ((TextView) main.fragments.get(4).getView().findViewById(R.id.user_id)).getText().toString().matches(".*\\d+.*"));
        View library = main.fragments.get(0).getView();
        TestBackend.waitFor(() -> library.findViewById(R.id.empty_error_view).isShown());
    }

    @Test
    public void returningUserGoesStraightToMainAndGetsTheWelcomeBackBonus() {
        ActivityController<MainActivityEReader> first = enterAsGuest();
        // A recall mail's link reaches the running main screen with its record id.
        MainActivityEReader.start(first.get(), 1, "mail-7");
        first.newIntent(shadowOf(first.get()).getNextStartedActivity());
        TestBackend.idle(1000);
        closeMainScreens();

        // The next start: the stored token skips the sign-in, and the main screen welcomes back.
        ActivityController<MainActivityEReader> main = mainScreenFrom(launch());
        // (the notification prompt, still unanswered, may open after it)
        TestBackend.waitFor(() -> BonusDialogsTest.welcomeBack() != null);
        TextView bonus = BonusDialogsTest.welcomeBack().findViewById(R.id.tv_bonus);
        assertEquals("+30 bonus", bonus.getText().toString());
        assertEquals(1, main.get().currentTabIndex);
    }

    static void assertShown(MainActivityEReader main, int index) {
        Fragment fragment = main.fragments.get(index);
        assertTrue(fragment.isResumed());
        assertNotNull(fragment.getView());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(index, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.fg_container)).getCurrentItem());
    }

    @Test
    public void theNotificationPromptShowsUntilAnswered() {
        MainActivityEReader main = enterAsGuest().get();
        TestBackend.waitFor(() -> main.notifyDialog != null && main.notifyDialog.isShowing());
        main.notifyDialog.findViewById(R.id.tv_left).performClick();
        assertFalse(main.notifyDialog.isShowing());
        closeMainScreens();

        // The next start handles its pop-ups without the prompt.
        MainActivityEReader next = mainScreenFrom(launch()).get();
        TestBackend.waitFor(() -> next.currentStyleCode != 0);
        assertNull(next.notifyDialog);
    }

    @Test
    public void eachStyleOfTheHomePopUpsShows() {
        MainActivityEReader main = enterAsGuest().get();
        // the daily ad dialog (style 0) and the closable cover on Discover (style 1)
        TestBackend.waitFor(() -> main.homeAdvDialog != null && main.homeAdvDialog.isShowing());
        assertTrue(main.findViewById(R.id.clCloseCover).isShown());
        main.homeAdvDialog.findViewById(R.id.ivClose).performClick();
        main.findViewById(R.id.ivClose).performClick();
        assertFalse(main.findViewById(R.id.clCloseCover).isShown());
        // nor does it come back with the Discover tab
        clickTab(main, R.id.cons_lib);
        clickTab(main, R.id.cons_dis);
        assertFalse(main.findViewById(R.id.clCloseCover).isShown());
        closeMainScreens();

        // The next start: no second ad dialog the same day, the closed cover stays away, the
        // floating cover (style 2) shows.
        MainActivityEReader next = mainScreenFrom(launch()).get();
        TestBackend.waitFor(() -> next.currentPopItem != null);
        assertTrue(next.findViewById(R.id.ivSuspensionCover).isShown());
        assertFalse(next.findViewById(R.id.clCloseCover).isShown());
        assertFalse(next.homeAdvDialog.isShowing());
        // the closed cover is remembered by the process; a new one starts without it
        com.dalmerel.reader.base_ereader.utils_ereader.AppStatus.getInstance().setReleaseMode(false);
    }
}
