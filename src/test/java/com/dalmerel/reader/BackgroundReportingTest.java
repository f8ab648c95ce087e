package com.dalmerel.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.analytics2.EventReporter;
import app.analytics2.FacebookAnalytics;
import app.http.ApiClient;
import com.anythink.core.api.ATAdInfo;
import com.dalmerel.reader.application_ereader.MyApplication;
import com.dalmerel.reader.base_ereader.account_ereader.IAccountState;
import com.dalmerel.reader.base_ereader.account_ereader.LoginResultBean;
import com.dalmerel.reader.base_ereader.manager_ereader.DeviceManager;
import com.dalmerel.reader.base_ereader.web2app.Web2AppProvider;
import com.dalmerel.reader.kotlin_ereader.ad_reader.AdReportPresenter;
import com.dalmerel.reader.kotlin_ereader.ad_reader.AdRevenueHelper;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.URI;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The background reporting of issue 19, each job through the app's own code on the app's own start
 * (MyApplication), against the stand-in backend in-process: analytics reach the served SDKs, ad status
 * reports and the Web2App attribution events reach the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BackgroundReportingTest extends TestBackend {
  @Test
  public void analyticsReachTheServedSdks() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
    assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());

    // Facebook starts as the welcome screen starts it once the config is in (no config: bundled id/token)
    FacebookSdk.setIsDebugEnabled(true);
    FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
    FacebookAnalytics.getInstance().init(RuntimeEnvironment.getApplication(), null);
    TestBackend.waitFor(() -> FacebookAnalytics.getInstance().initialized);
    assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ereader_facebook_app_id), FacebookSdk.getApplicationId());

    EventReporter.logEvent("Library", "click", "book_1");
    AdRevenueHelper.INSTANCE.trackTopOnRevenue(new ATAdInfo("placement_reader", "unlock"));
    TestBackend.waitFor(() -> loggedAppEvent("\"_eventName\":\"Library\"") && loggedAppEvent("\"_eventName\":\"AdImpression\""));
  }

  @Test
  public void adStatusReportsReachTheServer() {
    AdReportPresenter.getInstance().reportAdStatus("no fill", "chapter_unlock", 2, false);
    AdReportPresenter.getInstance().reportAdStatus("", "chapter_unlock", 2, true);
    TestBackend.waitFor(() -> backend.adReports().size() == 2);
    // the two requests run side by side: the failed load is the one with status 0
    JsonObject failed = backend.adReports().stream().filter(r -> r.get("status").getAsInt() == 0).findFirst().get();
    JsonObject shown = backend.adReports().stream().filter(r -> r.get("status").getAsInt() == 1).findFirst().get();
    assertEquals("no fill", failed.get("reason").getAsString());
    assertEquals(2, failed.get("type").getAsInt());
    assertEquals("chapter_unlock", shown.get("scene").getAsString());
  }

  @Test
  public void web2AppAttributionReachesTheServer() {
    // a guest signs in as the welcome screen does it
    JsonObject login = new JsonObject();
    login.addProperty("token", DeviceManager.INSTANCE.loadStoredDeviceId());
    login.addProperty("type", 0);
    LoginResultBean account = ApiClient.getInstance().getApiService().loginWithToken(login).blockingFirst().getData();
    new IAccountState() {}.saveAccountInfo(account, true);
    String userId = String.valueOf(account.getUserId());

    // the web landing page stored its click with the fingerprint it took of this device
    String fingerprint = "devicePixelRadio=" + Web2AppProvider.INSTANCE.formatDecimal() + "&ip=127.0.0.1&language="
        + Locale.getDefault().getLanguage().toUpperCase(Locale.getDefault()) + "&osVersion=Android "
        + android.os.Build.VERSION.RELEASE;
    backend.webClick(JsonParser.parseString("{\"uuidList\":[\"" + Web2AppProvider.INSTANCE.encryptToLowerHex(fingerprint)
        + "\"],\"link\":\"ereader://web2app/readBook?bookId=1\",\"pixelId\":\"px-1\",\"ipType\":1,"
        + "\"eventJson\":{\"eventSourceUrl\":\"https://landing.example/book/1\",\"userData\":{\"fbc\":\"fb.1.c\"},"
        + "\"customData\":{}}}").getAsJsonObject());

    // what the main screen's start runs: the client IP, the fingerprints, then the register event
    Web2AppProvider.INSTANCE.init();
    TestBackend.waitFor(Web2AppProvider.INSTANCE::isLeadSingleReported);
    Web2AppProvider.INSTANCE.reportPurchaseEvent("buy_coin_100", "0.99", "order-1", "Coins");
    TestBackend.waitFor(() -> backend.web2appEvents().size() == 2);
    Web2AppProvider.INSTANCE.reportBookReadEvent("2"); // not the book of the click: nothing to report
    Web2AppProvider.INSTANCE.reportBookReadEvent("1");
    TestBackend.waitFor(() -> Web2AppProvider.INSTANCE.isReadBookReported("1"));
    Web2AppProvider.INSTANCE.reportBookReadEvent("1"); // reported once
    Web2AppProvider.INSTANCE.reportChaptersSuccessEvent("1");
    TestBackend.waitFor(() -> Web2AppProvider.INSTANCE.isUnlockBookReported("1"));
    Web2AppProvider.INSTANCE.reportChaptersAdSuccessEvent("1");
    TestBackend.waitFor(() -> backend.web2appEvents().size() == 5);
    idle(300);

    List<JsonObject> events = backend.web2appEvents();
    assertEquals(5, events.size());
    String[] names = {"CompleteRegistration", "Purchase", "Lead", "Schedule", "AddToWishlist"};
    int[] types = {5, 6, 9, 10, 4};
    for (int i = 0; i < 5; i++) {
      JsonObject e = events.get(i);
      JsonObject json = e.getAsJsonObject("eventJson");
      assertEquals(names[i], json.get("eventName").getAsString());
      assertEquals(types[i], e.get("metaEventType").getAsInt());
      assertEquals("px-1", e.get("pixelId").getAsString());
      assertEquals("127.0.0.1", json.getAsJsonObject("userData").get("clientIpAddress").getAsString());
      assertEquals(userId, json.getAsJsonObject("userData").get("externalId").getAsString());
    }
    assertEquals("order-1", events.get(1).getAsJsonObject("eventJson").getAsJsonObject("customData").get("orderId").getAsString());
    assertEquals("1", events.get(2).getAsJsonObject("eventJson").getAsJsonObject("customData").getAsJsonArray("contentIds").get(0).getAsString());
    assertFalse(Web2AppProvider.INSTANCE.isReadBookReported("2"));
  }

  static boolean loggedAppEvent(String fragment) {
    return ShadowLog.getLogs().stream().anyMatch(l -> l.msg != null && l.msg.contains(fragment));
  }
}
