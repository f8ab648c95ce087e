/*
 * Wraps the Facebook SDK as a lazily created singleton. init chooses the app id and client token
 * from the config, falling back to string resources for each one. It then starts the SDK
 * asynchronously. The start callback marks the singleton ready, creates the shared logger, turns
 * on automatic app events and registers RequestThrottler's receiver. Every logging method does
 * nothing until that callback has run, and each one catches exceptions and only prints them.
 * Ad-impression and purchase logging are also gated by stored preferences that default to true.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.beans_ereader.ConfigBean;
import com.dalmerel.reader.base_ereader.manager_ereader.RequestThrottler;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;

import java.math.BigDecimal;
import java.util.Currency;

public class FacebookAnalytics {

    /**
     * Set only inside the SDK start callback, so calls made after init but before the callback
     * finishes are dropped, not queued.
     */
    public boolean initialized = false;

    /**
     * Static and created only while still null, so a second init keeps the first logger.
     */
    public static AppEventsLogger appEventsLogger = null;

    public String appId = "";
    public String clientToken = "";

    public FacebookAnalytics() {}

    /**
     * The instance is built when this holder class is first loaded, on the first getInstance call,
     * and class initialization guarantees it is built only once.
     */
    public abstract static class FacebookAnalyticsHolder {
        public static final FacebookAnalytics instance = new FacebookAnalytics();

        public static FacebookAnalytics getInstance() {
            return instance;
        }
    }

    public static FacebookAnalytics getInstance() {
        return FacebookAnalyticsHolder.getInstance();
    }

    public void init(Context context, ConfigBean.Config config) {
        if (config != null){
            // Each value falls back on its own: a config with an app id but an empty token uses
            // the config id together with the resource token.
            if (!TextUtils.isEmpty(config.getFacebookAppid())){
                appId = config.getFacebookAppid();
            }else {
                appId = Utils.getApp().getString(R.string.ereader_facebook_app_id);
            }

            if (!TextUtils.isEmpty(config.getFacebookClientToken())) {
                clientToken = config.getFacebookClientToken();
            } else {
                clientToken = Utils.getApp().getString(R.string.ereader_facebook_app_token);
            }
        }else {
            appId = Utils.getApp().getString(R.string.ereader_facebook_app_id);
            clientToken = Utils.getApp().getString(R.string.ereader_facebook_app_token);
        }
        // The id and token are set before sdkInitialize so the SDK starts with them.
        FacebookSdk.setApplicationId(appId);
        FacebookSdk.setClientToken(clientToken);
        FacebookSdk.sdkInitialize(Utils.getApp(), () -> {
            // The callback marks the singleton as ready, not the receiver of init, so a separately
            // constructed instance never becomes ready.
            FacebookAnalytics instance = FacebookAnalytics.getInstance();
            instance.initialized = true;

            if (appEventsLogger == null)
                appEventsLogger = AppEventsLogger.newLogger(Utils.getApp());

            FacebookSdk.setAutoLogAppEventsEnabled(true);

            // The context passed to init is captured here and used only after the asynchronous
            // start completes.
            RequestThrottler.INSTANCE.registerReceiver(context);
        });
    }

    /**
     * 紀錄事件
     * @param eventName 事件名稱
     */
    public void logEvent(String eventName) {
        if (!initialized) return;

        try {
            //紀錄事件
            if (appEventsLogger != null) appEventsLogger.logEvent(eventName);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 紀錄事件
     * @param eventName 事件名稱
     */
    public void logEventWithParam(String eventName, String paramKey, String paramValue) {
        if (!initialized) return;

        try {
            //紀錄事件
            if (appEventsLogger != null) {
                Bundle params = new Bundle();
                // Each event carries exactly one string parameter.
                params.putString(paramKey, paramValue);

                appEventsLogger.logEvent(eventName, params);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 紀錄廣告事件
     * @param revenue 總共廣告收益
     * @param currencyCode 貨幣代碼
     */
    public void logAdImpression(Double revenue, String currencyCode) {
        if (!initialized) return;

        try {
            //紀錄事件
            if (SpUtils.getBooleanPref("fbAdReport", true) && appEventsLogger != null) {
                final Bundle params = new Bundle();
                params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currencyCode);
                params.putString("appVersion", AppUtils.getAppVersionName());
                // A null revenue throws when unboxed to the SDK's double value; the catch below
                // handles it, and nothing is logged.
                appEventsLogger.logEvent("AdImpression", revenue, params);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登出 Facebook
     */
    public void refreshLoginState(){
        if (!initialized) return;
        try {
            // Clears the Facebook login session, but only after the SDK start callback has run.
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void logPurchase(Double price) {
        if (!initialized) return;

        try {
            //紀錄事件
            if (SpUtils.getBooleanPref("fbReport", true) && appEventsLogger != null) {
                // The currency is fixed to USD, and a null price throws on unboxing and is caught
                // below.
                appEventsLogger.logPurchase(BigDecimal.valueOf(price), Currency.getInstance("USD"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
