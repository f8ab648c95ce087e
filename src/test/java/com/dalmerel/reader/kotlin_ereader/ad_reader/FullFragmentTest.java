/*
 * Drives the Rewards tab end to end on Robolectric's paused looper, against the in-process backend
 * that TestBackend starts. Each test runs as a new guest device, set up in newGuest.
 * openRewardsTab walks the welcome screen's terms dialog and guest entry, then builds the main
 * screen from the intent the welcome screen started. The tests tap controls and run the looper
 * until the backend's answers are shown. Dialogs are found by tag in the tab's child fragment
 * manager, and task rows by their title. Every screen a test builds goes into opened, and
 * closeScreens closes them after the test.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.anythink.rewardvideo.api.StandInRewardVideo;
import com.dalmerel.reader.R;
import com.dalmerel.reader.TestBackend;
import com.dalmerel.reader.kotlin_ereader.ad_reader.dialog.BiDialog;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.welcome_ereader.WelcomeActivityEReader;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import app.http.ApiClient;

/**
 * The Rewards tab from the start (welcome screen, guest, the Rewards tab of the main screen) against
 * the stand-in backend: check-in, its double reward after a rewarded video, a task's Go and Claim.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FullFragmentTest extends TestBackend {
    /**
     * TestName gives the running method's name, which becomes part of the device id, so each test
     * reaches the backend as a guest it has not seen.
     */
    @Rule
    public TestName testName = new TestName();

    /**
     * This must run before openRewardsTab, or the account and any pending EventBus delivery from
     * an earlier test would carry into this one.
     */
    @Before
    public void newGuest() throws Exception {
        TestBackend.newDevice("rewards-test-" + testName.getMethodName());
    }

    /** The screens a test opened; closed after it (the main screen observes app-wide state). */
    final List<ActivityController<?>> opened = new ArrayList<>();

    /** Launcher, terms, guest, then the main screen the welcome screen starts, on its Rewards tab. */
    FullFragment openRewardsTab() {
        // setup() runs create, start and resume; the terms dialog only appears once the welcome
        // screen's posted work runs on the looper.
        ActivityController<WelcomeActivityEReader> start = Robolectric.buildActivity(WelcomeActivityEReader.class).setup();
        opened.add(start);
        WelcomeActivityEReader welcome = start.get();
        // The dialog is shown after looper work, so the test waits for it rather than reading it
        // straight after setup.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_continue).performClick();
        // idle(0) runs the looper twice with no real-time pause, so the dialog's dismissal and
        // what it posts finish before the guest button is tapped.
        TestBackend.idle(0);
        welcome.findViewById(R.id.tv_visitor_enter).performClick();
        // The guest entry starts the main screen through the looper; its intent is taken from the
        // welcome screen's shadow and passed to buildActivity, so the main screen gets the extras
        // the app set.
        TestBackend.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        ActivityController<MainActivityEReader> controller = Robolectric.buildActivity(MainActivityEReader.class, next).setup();
        opened.add(controller);
        MainActivityEReader main = controller.get();
        // The fragments are only searched after the looper has run, so the switch to the Rewards
        // tab has been applied by then.
        main.findViewById(R.id.cons_rewards).performClick();
        TestBackend.idle(0);
        // Only the main screen's top-level fragments are searched; if no FullFragment is among
        // them, the test fails with "no Rewards tab".
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FullFragment) {
                return (FullFragment) f;
            }
        }
        throw new AssertionError("no Rewards tab");
    }

    /**
     * Gives null for no fragment, a fragment that is not a DialogFragment, or a dialog that is not
     * showing, so waitFor can wait both for a dialog to appear and for it to go.
     */
    static DialogFragment shown(Fragment host, String tag) {
        Fragment f = host.getChildFragmentManager().findFragmentByTag(tag);
        return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                && ((DialogFragment) f).getDialog().isShowing() ? (DialogFragment) f : null;
    }

    /** The award popup shows the amount for a second, then the tab reloads. */
    static void awardShown(FullFragment rewards, String amount) {
        // The lambda only tests that the popup is present; the second call fetches it for the cast
        // that reads tvCco, the amount text such as "+10".
        TestBackend.waitFor(() -> shown(rewards, "BiDialog") != null);
        BiDialog bi = (BiDialog) shown(rewards, "BiDialog");
        assertEquals(amount, bi.getBinding().tvCco.getText().toString());
        // idle(1100) passes more than a second of wall time, then the last wait covers the
        // dismissal.
        TestBackend.idle(1100);
        TestBackend.waitFor(() -> shown(rewards, "BiDialog") == null);
    }

    /** The buttons ignore a second tap within 500 ms (of the clock the main looper keeps). */
    static void afterDebounce() {
        // idleFor moves the looper's clock 600 ms on with no real sleep, which is past the 500 ms
        // window; without it the next tap on the same button would be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Only the rows the RecyclerView has laid out are searched, so a task out of view counts as
     * missing; the row's t_claim button is returned.
     */
    public static View rowButton(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.t_title)).getText().toString().equals(title)) {
                return row.findViewById(R.id.t_claim);
            }
        }
        throw new AssertionError("no task " + title);
    }

    static String rowText(RecyclerView list, String title) {
        // stv_claim is looked up inside the row's t_claim button, and its label follows the task's
        // state, such as the claim or Claimed string.
        return ((TextView) rowButton(list, title).findViewById(R.id.stv_claim)).getText().toString();
    }

    @Test
    public void checkInDoubleRewardAndTaskClaim() {
        FullFragment rewards = openRewardsTab();
        // The check-in dialog opens by itself; its button checks in (day 1: +10)
        TestBackend.waitFor(() -> shown(rewards, "CHECK_IN_DIALOG") != null);
        shown(rewards, "CHECK_IN_DIALOG").getDialog().findViewById(R.id.sb_sign).performClick();
        awardShown(rewards, "+10");
        // The balance goes 10 after check-in, 20 after the doubled reward and 30 after the task's
        // claim, each step adding the +10 its popup shows.
        TestBackend.waitFor(() -> "10".contentEquals(rewards.user_bonus.getText()));
        // Checked in: the dialog comes back offering the double reward for a rewarded video
        TestBackend.waitFor(() -> shown(rewards, "CHECK_IN_DIALOG") != null);
        // The second tap is on the same sb_sign button, so it must come after the debounce gap.
        afterDebounce();
        shown(rewards, "CHECK_IN_DIALOG").getDialog().findViewById(R.id.sb_sign).performClick();
        awardShown(rewards, "+10");
        TestBackend.waitFor(() -> "20".contentEquals(rewards.user_bonus.getText()));
        TestBackend.waitFor(() -> !rewards.sbSign.isEnabled());
        assertEquals(rewards.getString(R.string.checked_in), rewards.stv_sign.getText().toString());

        // A task: Go turns notifications on (the server marks it done), Claim pays it once
        TestBackend.waitFor(() -> rewards.newTaskRv.getChildCount() == 5);
        rowButton(rewards.newTaskRv, "Turn on notifications").performClick();
        // The label turns to the claim string only once the backend has marked the task done and
        // the list has reloaded.
        TestBackend.waitFor(() -> rowText(rewards.newTaskRv, "Turn on notifications").equals(rewards.getString(R.string.claim)));
        afterDebounce();
        rowButton(rewards.newTaskRv, "Turn on notifications").performClick();
        awardShown(rewards, "+10");
        TestBackend.waitFor(() -> "30".contentEquals(rewards.user_bonus.getText()));
        TestBackend.waitFor(() -> rowText(rewards.newTaskRv, "Turn on notifications").equals(rewards.getString(R.string.Claimed)));
        // Paying the task must not bring the check-in dialog back.
        assertFalse(shown(rewards, "CHECK_IN_DIALOG") != null);
    }

    @After
    public void closeScreens() {
        StandInRewardVideo.setUserCloses(false);
        TestBackend.close(opened);
    }

    static String rowInfo(RecyclerView list, String title) {
        // t_info is a sibling of the button in the row, so it is reached through the button's
        // parent; its text reads like "Watch videos 0/3".
        return ((TextView) ((View) rowButton(list, title).getParent()).findViewById(R.id.t_info)).getText().toString();
    }

    @Test
    public void theWatchVideosTaskCountsOnlyVideosWatchedToTheEnd() {
        FullFragment rewards = openRewardsTab();
        // The daily list must have its five rows laid out before the watch-videos row can be
        // found.
        TestBackend.waitFor(() -> rewards.dailyTaskRv.getChildCount() == 5);
        assertEquals("Watch videos 0/3", rowInfo(rewards.dailyTaskRv, "Watch videos"));
        // A video closed before its end earns nothing
        StandInRewardVideo.setUserCloses(true);
        // The test waits until the rewarded ad manager reports an ad ready, so that the tap plays
        // a video.
        TestBackend.waitFor(() -> RewardedAdManager.INSTANCE.isAdReady(""));
        rowButton(rewards.dailyTaskRv, "Watch videos").performClick();
        afterDebounce();
        // The count is read from the backend rather than the screen: entry 4 of the daily tasks is
        // taken as the watch-videos task, and its done count must still be 0 after the video was
        // closed early.
        assertEquals(0, ApiClient.getInstance().getApiService().fetchTaskList().blockingFirst().getData().getDailyTasks().get(4).getDoneCount());
        // One watched to the end counts
        StandInRewardVideo.setUserCloses(false);
        // A second gap keeps the next tap on the same row from being ignored.
        afterDebounce();
        TestBackend.waitFor(() -> RewardedAdManager.INSTANCE.isAdReady(""));
        rowButton(rewards.dailyTaskRv, "Watch videos").performClick();
        // The row reads 1/3 only after a video has played to its end and the list has reloaded.
        TestBackend.waitFor(() -> rowInfo(rewards.dailyTaskRv, "Watch videos").equals("Watch videos 1/3"));
    }
}
