package com.dalmerel.reader.page_ereader.novel_ereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.TestBackend;
import com.dalmerel.reader.kotlin_ereader.ad_reader.FullActivity;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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

import app.http.ApiClient;
import app.http.ApiService;
import app.reader.prefs.ReaderSettings;

/**
 * Reading rewards in the reader against the stand-in backend: the reading task pays once today's time
 * reaches it, the explain dialog leads to the Rewards screen, the read-time ticker reports; the last
 * page's reward is paid once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReadingRewardsTest extends TestBackend {
    @Rule
    public TestName testName = new TestName();

    @Before
    public void startApp() throws Exception {
        TestBackend.newDevice("reading-rewards-test-" + testName.getMethodName());
        TestBackend.launcherState();
        ReaderSettings.getInstance().setPageMode(0);
        ReaderSettings.getInstance().savePageModePre(0);
        ReaderSettings.getInstance().setHorizontalGuideTips(false);
    }

    static int todayReadTime(ApiService api) {
        return api.fetchReadStatistics().blockingFirst().getData().getTodayReadTime();
    }

    /**
     * The reading task counts seconds in real time, the progress view's steps are posted on the main
     * looper: its clock goes on in step with the real one.
     */
    static void readUntil(BooleanSupplier condition) {
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) {
            TestBackend.idle(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The reader as the book's screens start it. */
    static ActivityController<ReadBookActivityEReader> openReader(int bookId, int chapter) {
        ReadBookActivityEReader.start(RuntimeEnvironment.getApplication(), bookId, chapter);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ReadBookActivityEReader.class, started).setup().visible();
    }

    @Test
    public void readingTimeEarnsTheTaskBonusOnce() {
        ApiService api = ApiClient.getInstance().getApiService();
        // Earlier today the reader was open for 297 s (as the read-time ticker reports it); the
        // first reading task needs 300 s.
        JsonObject earlier = new JsonObject();
        earlier.addProperty("bookId", 101);
        earlier.addProperty("chapter", 1);
        earlier.addProperty("percent", 0);
        earlier.addProperty("readTime", 297);
        api.submitJsonPayload(earlier).blockingFirst();
        assertEquals(297, todayReadTime(api));

        ActivityController<ReadBookActivityEReader> controller = openReader(101, 1);
        ReadBookActivityEReader reader = controller.get();
        // Three more seconds of reading reach the task: the reader claims its bonus
        readUntil(() -> api.fetchAccount().blockingFirst().getData().getBonus() == 10);

        // A finger on the bubble opens the explain dialog: the tiers, the first one reached; its top
        // leads to the Rewards screen
        View bubble = reader.findViewById(R.id.cons_read_task_root);
        int[] at = new int[2];
        bubble.getLocationInWindow(at);
        ReadBookActivityEReaderTest.fingerTap(reader.getWindow().getDecorView(), at[0] + bubble.getWidth() / 2f, at[1] + bubble.getHeight() / 2f);
        TestBackend.idle(0);
        DialogFragment explain = (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("ReadRewardExplainDialog");
        assertEquals("+10", ((TextView) explain.getView().findViewById(R.id.tv_first_read_reward_amount)).getText().toString());
        explain.getView().findViewById(R.id.ll_top).performClick();
        Intent rewardsScreen = shadowOf(reader).getNextStartedActivity();
        assertEquals(FullActivity.class.getName(), rewardsScreen.getComponent().getClassName());
        // It hosts the Rewards tab alone, with a way back
        ActivityController<FullActivity> full = Robolectric.buildActivity(FullActivity.class, rewardsScreen).setup();
        TestBackend.waitFor(() -> ((RecyclerView) full.get().findViewById(R.id.sign_rv)).getChildCount() == 7);
        assertEquals(View.VISIBLE, full.get().findViewById(R.id.iv_back).getVisibility());
        full.get().findViewById(R.id.iv_back).performClick();
        TestBackend.idle(0);
        assertTrue(full.get().isFinishing());
        full.pause().stop().destroy();

        // The read-time ticker reports every 20 s of reading; the task is not paid again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        TestBackend.waitFor(() -> todayReadTime(api) >= 320);
        assertEquals(10, api.fetchAccount().blockingFirst().getData().getBonus());
        controller.pause().stop().destroy();
    }

    @Test
    public void theLastPageRewardIsPaidOnce() {
        ApiService api = ApiClient.getInstance().getApiService();
        // Book 104 has five chapters: its last page offers the finishing reward
        ActivityController<ReadBookActivityEReader> controller = openReader(104, 5);
        ReadBookActivityEReader reader = controller.get();
        TestBackend.waitFor(() -> reader.adapter.getItemCount() > 0 && reader.mPresenter.lastPageReward != null);
        reader.mPageView.scrollToPosition(reader.adapter.getItemCount() - 1);
        TestBackend.idle(0);
        View lastPage = reader.mPageView.getLayoutManager().findViewByPosition(reader.adapter.getItemCount() - 1);
        TestBackend.waitFor(() -> lastPage.findViewById(R.id.jcli).getVisibility() == View.VISIBLE);
        lastPage.findViewById(R.id.jcli).performClick();
        TestBackend.waitFor(() -> reader.mPresenter.lastPageReward.getIsAlreadyReceive());
        assertEquals(20, api.fetchAccount().blockingFirst().getData().getBonus());
        // Claimed: another tap pays nothing
        TestBackend.idle(600);
        lastPage.findViewById(R.id.jcli).performClick();
        TestBackend.idle(500);
        assertEquals(20, api.fetchAccount().blockingFirst().getData().getBonus());
        controller.pause().stop().destroy();
    }
}
