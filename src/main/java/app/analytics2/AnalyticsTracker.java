/*
 * Sends Adjust analytics events for app milestones, purchases, logins and chapter reads, all
 * through static methods. Plain events go through trackEvent, which tags each one with the stored
 * user id, while revenue events go through trackRevenue, which attaches a USD amount instead.
 * Several methods keep one-shot or counting state in the default SPUtils preferences: the
 * FIRST_OPEN flag, one boolean per login type keyed by that login's string text, and
 * read_chapter_count. Because these values persist, first-open, chapter milestones and gated login
 * events are not repeated after a restart.
 */
package app.analytics2;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AnalyticsTracker {

    public static void trackEvent(String event) {
        AdjustEvent adjustEvent = new AdjustEvent(event);
        // The user id is read from the ereader preferences rather than SPUtils; when none is
        // stored it defaults to -1 and is sent as the string "-1".
        adjustEvent.addCallbackParameter("userId", String.valueOf(SpUtils.getIntPrefFrom(Utils.getApp(), "user_id", -1)));
        Adjust.trackEvent(adjustEvent);
    }

    public static void trackFirstOpen() {
        // A missing key reads as true, so the first call tracks the event and then stores false;
        // every later call does nothing.
        if (SPUtils.getInstance().getBoolean("FIRST_OPEN", true)) {
            trackEvent(AnalyticsEvents.firstOpen);
            SPUtils.getInstance().put("FIRST_OPEN", false);
        }
    }

    public static void trackRevenue(String event, double revenue) {
        // Zero or negative revenue is dropped; these revenue events carry no userId callback
        // parameter, unlike trackEvent.
        if (revenue <= 0) {
            return;
        }

        AdjustEvent adjustEvent = new AdjustEvent(event);
        String currency = "USD";

        adjustEvent.setRevenue(revenue, currency);
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * Maps a store product id to its revenue event; an id outside the listed coin packs and
     * subscriptions sends nothing, and productId must be non-null because equals is called on it.
     */
    public static void trackPurchase(String productId, double revenue) {
        if(productId.equals("buy_coin_100")) {
            trackRevenue(AnalyticsEvents.purchaseCoins100, revenue);
        }
        else if(productId.equals("buy_coin_300")) {
            trackRevenue(AnalyticsEvents.purchaseCoins300, revenue);
        }
        else if(productId.equals("buy_coin_500")) {
            trackRevenue(AnalyticsEvents.purchaseCoins500, revenue);
        }
        else if(productId.equals("buy_coin_1000")) {
            trackRevenue(AnalyticsEvents.purchaseCoins1000, revenue);
        }
        else if(productId.equals("buy_coin_2000")) {
            trackRevenue(AnalyticsEvents.purchaseCoins2000, revenue);
        }
        else if(productId.equals("buy_coin_3000")) {
            trackRevenue(AnalyticsEvents.purchaseCoins3000, revenue);
        }
        else if(productId.equals("buy_coin_5000")) {
            trackRevenue(AnalyticsEvents.purchaseCoins5000, revenue);
        }
        else if(productId.equals("buy_coin_10000")) {
            trackRevenue(AnalyticsEvents.purchaseCoins10000, revenue);
        }
        else if(productId.equals("sub_month")) {
            trackRevenue(AnalyticsEvents.subscribeMonth, revenue);
        }
        else if(productId.equals("sub_week")) {
            trackRevenue(AnalyticsEvents.subscribeWeek, revenue);
        }
    }

    /**
     * Raw list of login string resource ids; contains() works with an int argument because it is
     * boxed to Integer and compared by value.
     */
    public static final List loginSuccessIds = new ArrayList();
    static {
        loginSuccessIds.add(R.string.ereader_login_email_success);
        loginSuccessIds.add(R.string.ereader_login_facebook_success);
        loginSuccessIds.add(R.string.ereader_login_google_success);
        loginSuccessIds.add(R.string.ereader_login_guest_success);
    }

    // Login events are skipped once any email, Facebook or Google login has been recorded
    public static void trackLogin(int resId) {
        // Only listed ids go through the flag checks; any other resId skips them and is always
        // tracked. The guest flag is stored but never checked here, so a guest login is tracked
        // again each time and does not block later logins.
        if (loginSuccessIds.contains(resId)) {
            if (SPUtils.getInstance().getBoolean(Utils.getApp().getString(R.string.ereader_login_email_success), false)) {
                return;
            }
            if (SPUtils.getInstance().getBoolean(Utils.getApp().getString(R.string.ereader_login_facebook_success), false)) {
                return;
            }
            if (SPUtils.getInstance().getBoolean(Utils.getApp().getString(R.string.ereader_login_google_success), false)) {
                return;
            }

            // Stored under the login's string text, the same key the checks above and
            // trackLoginOnce read.
            SPUtils.getInstance().put(Utils.getApp().getString(resId), true);
        }
        trackEvent(Utils.getApp().getString(resId));
    }

    /**
     * Unlike trackLogin, this gates each listed login type only on its own flag, so a Google login
     * after an email login is still tracked, once.
     */
    public static void trackLoginOnce(int resId) {
        if (loginSuccessIds.contains(resId)) {
            if (SPUtils.getInstance().getBoolean(Utils.getApp().getString(resId), false)) {
                return;
            }

            SPUtils.getInstance().put(Utils.getApp().getString(resId), true);
        }
        trackEvent(Utils.getApp().getString(resId));
    }

    public static void trackReadChapter() {
        // The count is incremented and saved before the switch, so every call advances it even
        // when no milestone matches; a stored 4 becomes 5 and sends the Facebook event plus
        // chapterNum5. Counts between milestones, such as 7 to 9 or anything above 100, send
        // nothing.
        int i = SPUtils.getInstance().getInt("read_chapter_count", 0);
        SPUtils.getInstance().put("read_chapter_count", ++i);
        switch (i) {
            case 1:
                trackEvent(AnalyticsEvents.chapterNum1);
                break;
            case 2:
                trackEvent(AnalyticsEvents.chapterNum2);
                break;
            case 3:
                trackEvent(AnalyticsEvents.chapterNum3);
                break;
            case 4:
                trackEvent(AnalyticsEvents.chapterNum4);
                break;
            case 5:
                FacebookAnalytics.getInstance().logEvent("level Achieved");
                trackEvent(AnalyticsEvents.chapterNum5);
                break;
            case 6:
                FacebookAnalytics.getInstance().logEvent("Add to wish cart");
                trackEvent(AnalyticsEvents.chapterNum6);
                break;
            case 10:
                trackEvent(AnalyticsEvents.chapterNum10);
                break;
            case 15:
                trackEvent(AnalyticsEvents.chapterNum15);
                break;
            case 20:
                trackEvent(AnalyticsEvents.chapterNum20);
                break;
            case 50:
                trackEvent(AnalyticsEvents.chapterNum50);
                break;
            case 100:
                trackEvent(AnalyticsEvents.chapterNum100);
                break;
        }
    }
}
