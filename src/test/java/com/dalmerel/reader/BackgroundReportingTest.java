package com.dalmerel.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.analytics2.FacebookAnalytics;
import app.http.ApiClient;
import com.dalmerel.reader.application_ereader.MyApplication;
import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider;
import com.dalmerel.reader.base_ereader.web2app.Web2AppProvider;
import com.dalmerel.reader.kotlin_ereader.ad_reader.FullFragment;
import com.dalmerel.reader.kotlin_ereader.ad_reader.FullFragmentTest;
import com.dalmerel.reader.kotlin_ereader.ad_reader.RewardedAdManager;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.BookDetailActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.ReadBookActivityEReader;
import com.dalmerel.reader.page_ereader.welcome_ereader.WelcomeActivityEReaderTest;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The background reporting from the app's own start (MyApplication, the launcher) against the
 * stand-in backend: a guest who came from a web landing page signs in, reads the book the page
 * linked and watches a video; the Web2App attribution events and the ad status report reach the
 * server, the analytics reach the served SDKs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BackgroundReportingTest extends TestBackend {
  /**
   * The controllers that TestBackend.follow adds as the test moves from screen to screen.
   */
  final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

  /**
   * Runs even when an assertion fails, so no screen stays open into the next test.
   */
  @After
  public void closeScreens() {
    TestBackend.close(opened);
    WelcomeActivityEReaderTest.closeMainScreens();
  }

  @Test
  public void aGuestFromALandingPageReadsAndWatchesAVideo() throws Exception {
    TestBackend.newDevice("reporting-test");
    assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
    assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
    // Debug mode and app-event logging make the SDK write its events to the log, where
    // loggedAppEvent looks for the impression.
    FacebookSdk.setIsDebugEnabled(true);
    FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
    // the web landing page stored its click with the fingerprint it took of this device
    String fingerprint = "devicePixelRadio=" + Web2AppProvider.INSTANCE.formatDecimal() + "&ip=127.0.0.1&language="
        + Locale.getDefault().getLanguage().toUpperCase(Locale.getDefault()) + "&osVersion=Android "
        + android.os.Build.VERSION.RELEASE;
    // The uuid is the encrypted fingerprint built just above, so the click matches this device.
    // The link's bookId 101 is the value the last assertion expects in contentIds.
    backend.webClick(JsonParser.parseString("{\"uuidList\":[\"" + Web2AppProvider.INSTANCE.encryptToLowerHex(fingerprint)
        + "\"],\"link\":\"ereader://web2app/readBook?bookId=101\",\"pixelId\":\"px-1\",\"ipType\":1,"
        + "\"eventJson\":{\"eventSourceUrl\":\"https://landing.example/book/101\",\"userData\":{\"fbc\":\"fb.1.c\"},"
        + "\"customData\":{}}}").getAsJsonObject());

    // the launcher: Facebook starts with the config's app id; the guest enters, the main screen's
    // start finds the click (the register event) and opens the linked book
    MainActivityEReader main = WelcomeActivityEReaderTest.enterAsGuest().get();
    TestBackend.waitFor(() -> FacebookAnalytics.getInstance().initialized);
    // Asks the backend for the same config again, blocking, and expects its app id to be the one
    // the SDK started with.
    assertEquals(ApiClient.getInstance().getApiService().fetchConfig(0).blockingFirst().getData().getConfig().getFacebookAppid(),
        FacebookSdk.getApplicationId());
    BookDetailActivityEReader detail = TestBackend.follow(BookDetailActivityEReader.class, opened);
    // The first event must arrive, and the detail must hold its book before its read button is
    // tapped.
    TestBackend.waitFor(() -> backend.web2appEvents().size() == 1 && detail.bookDetail != null);
    TestBackend.tap(detail.findViewById(R.id.tvStartRead));
    ReadBookActivityEReader reader = TestBackend.follow(ReadBookActivityEReader.class, opened);
    // Opening the reader sends the second event.
    TestBackend.waitFor(() -> backend.web2appEvents().size() == 2);
    // Closes the detail and the reader so that the main screen is on top again for the tab click.
    TestBackend.close(opened);

    // a video from the Rewards tab: its impression and its report
    WelcomeActivityEReaderTest.clickTab(main, R.id.cons_rewards);
    FullFragment rewards = (FullFragment) main.fragments.get(2);
    // Waits for five daily task rows and a loaded ad, because the button would find no video
    // before that.
    TestBackend.waitFor(() -> rewards.dailyTaskRv.getChildCount() == 5 && RewardedAdManager.INSTANCE.isAdReady(""));
    FullFragmentTest.rowButton(rewards.dailyTaskRv, "Watch videos").performClick();
    // Waits for both the server's ad report and the SDK's logged impression.
    TestBackend.waitFor(() -> backend.adReports().size() == 1 && loggedAppEvent("\"_eventName\":\"AdImpression\""));
    JsonObject shown = backend.adReports().get(0);
    assertEquals(1, shown.get("status").getAsInt());
    // The scene is compared with its leading space.
    assertEquals(" show reward advertisement success", shown.get("scene").getAsString());

    String userId = String.valueOf(UserInfoProvider.INSTANCE.getUserId());
    List<JsonObject> events = backend.web2appEvents();
    String[] names = {"CompleteRegistration", "Lead"};
    int[] types = {5, 9};
    // The events come in order: registration with type 5, then lead with type 9. Both carry the
    // click's pixel id, the loopback address and the signed-in user's id.
    for (int i = 0; i < 2; i++) {
      JsonObject e = events.get(i);
      JsonObject json = e.getAsJsonObject("eventJson");
      assertEquals(names[i], json.get("eventName").getAsString());
      assertEquals(types[i], e.get("metaEventType").getAsInt());
      assertEquals("px-1", e.get("pixelId").getAsString());
      assertEquals("127.0.0.1", json.getAsJsonObject("userData").get("clientIpAddress").getAsString());
      assertEquals(userId, json.getAsJsonObject("userData").get("externalId").getAsString());
    }
    // Only the second event, sent from the reader, names the book.
    assertEquals("101", events.get(1).getAsJsonObject("eventJson").getAsJsonObject("customData").getAsJsonArray("contentIds").get(0).getAsString());
  }

  static boolean loggedAppEvent(String fragment) {
    // Searches every line Robolectric has captured so far and skips lines without a message.
    return ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains(fragment));
  }
}
