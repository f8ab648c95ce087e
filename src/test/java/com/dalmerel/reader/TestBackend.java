package com.dalmerel.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.http.ApiClient;
import backend.BackendServer;
import com.android.billingclient.api.StoreSheetActivity;
import com.dalmerel.reader.base_ereader.beans_ereader.ConfigBean;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.kotlin_ereader.ad_reader.StatusHolder;
import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * What the app's tests share: the stand-in backend in-process, and waiting for network answers.
 * WebConfig reads ereader.baseUrl once per JVM, so each test class (extending this one) starts its
 * backend (fresh state) on the address an earlier class set, and stops it when done.
 */
public abstract class TestBackend {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        String url = System.getProperty("ereader.baseUrl");
        backend = new BackendServer().start(url == null ? 0 : URI.create(url).getPort());
        System.setProperty("ereader.baseUrl", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Lets the main looper run (network answers arrive there) until the condition holds, 30 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap after a pause, as a user's: the screens drop a tap that follows the last one too closely
     * (MethodThrottle reads the wall clock, ClickUtils the looper's).
     */
    public static void tap(View view) {
        idle(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen of that class the app started last, created as the system would; added to opened. */
    public static <T extends Activity> T follow(Class<T> screen, List<ActivityController<? extends Activity>> opened) {
        Intent next;
        do {
            waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (next.getComponent() == null || !screen.getName().equals(next.getComponent().getClassName()));
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * The store sheet (billing stand-in) the paying screen opened, as the system runs it: the paying
     * screen pauses under it, the sheet answers and closes, the paying screen resumes.
     */
    public static void storeSheet(ActivityController<? extends Activity> payingScreen) {
        List<ActivityController<? extends Activity>> sheet = new ArrayList<>();
        follow(StoreSheetActivity.class, sheet);
        payingScreen.pause();
        waitFor(sheet.get(0).get()::isFinishing);
        sheet.get(0).pause().stop().destroy();
        payingScreen.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each test a device of its own: no EventBus delivery left pending, no account kept from an earlier
     * test, and its own device id (the backend knows a guest by the device header).
     */
    public static void newDevice(String device) throws Exception {
        releaseEventBusPoster();
        forgetAccount();
        com.blankj.utilcode.util.SPUtils.getInstance().put("device", device);
    }

    /**
     * What the launcher keeps from the start, for a test that opens a screen past it: the config's sign
     * (it opens the chapters' download info) and the started state that lets the other screens open.
     */
    public static ConfigBean launcherState() {
        ConfigBean config = ApiClient.getInstance().getApiService().fetchConfig(0).blockingFirst().getData();
        SpUtils.putPref("config_sign", config.getConfig().getSign());
        StatusHolder.getInstance().setStatus(1);
        return config;
    }

    /** Closes the screens a test opened, the last opened first, and lets their closing run. */
    public static void close(List<? extends ActivityController<?>> opened) {
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, waits ms in real time, runs it again. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idle();
        sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The account the app keeps (UserInfoProvider: in memory, and in SPUtils, whose preferences
     * object Robolectric does not renew) would reach the next test: back to never set, as a new
     * install finds it.
     */
    public static void forgetAccount() throws Exception {
        androidx.lifecycle.LiveData<?> account = com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider.INSTANCE.getAccountLiveData();
        Field notSet = androidx.lifecycle.LiveData.class.getDeclaredField("NOT_SET");
        Field data = androidx.lifecycle.LiveData.class.getDeclaredField("mData");
        Field version = androidx.lifecycle.LiveData.class.getDeclaredField("mVersion");
        notSet.setAccessible(true);
        data.setAccessible(true);
        version.setAccessible(true);
        data.set(account, notSet.get(null));
        version.setInt(account, -1);
        // and its stored copy (SPUtils keeps its preferences object across tests)
        com.blankj.utilcode.util.SPUtils.getInstance().remove("user_account");
    }

    /**
     * Robolectric empties the main looper between tests. An EventBus main-thread delivery pending at
     * that moment would leave EventBus waiting for a message that never comes, so its poster is let go.
     */
    public static void releaseEventBusPoster() throws Exception {
        Field poster = EventBus.class.getDeclaredField("mainThreadPoster");
        poster.setAccessible(true);
        Object handlerPoster = poster.get(EventBus.getDefault());
        Field active = handlerPoster.getClass().getDeclaredField("handlerActive");
        active.setAccessible(true);
        active.setBoolean(handlerPoster, false);
    }
}
