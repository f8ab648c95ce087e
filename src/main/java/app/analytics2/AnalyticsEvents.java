/*
 * Holds the event names sent to analytics and three campaign flags that track where the user came
 * from. Each name is read from string resources once, when the class is first loaded: the ones
 * above the javadoc-commented block go through StringHelper, and the rest go through the
 * application context. The flags are plain shared static state. Each update method sets its flag
 * by checking the channel id for a keyword. Each setter writes the flag directly, and whichever
 * call runs last wins.
 */
package app.analytics2;

import android.text.TextUtils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.application_ereader.MyApplication;
import com.dalmerel.reader.base_ereader.utils_ereader.StringHelper;

public abstract class AnalyticsEvents {
    /**
     * All three flags start false and stay false until an update or set method changes them;
     * nothing here resets them.
     */
    public static boolean inviteFlag = false; //邀請
    public static boolean welfareFlag = false; //福利
    public static boolean lotteryFlag = false; //抽獎
    /**
     * Static initializers run in declaration order on first access to the class, so every resource
     * lookup below happens in that single pass and the values never change afterward.
     */
    public static final String readingStart = StringHelper.getString2(R.string.ereader_reading_start);
    public static final String chapterNum1 = StringHelper.getString2(R.string.ereader_reading_chapter_num1);
    public static final String chapterNum2 = StringHelper.getString2(R.string.ereader_reading_chapter_num2);
    public static final String chapterNum3 = StringHelper.getString2(R.string.ereader_reading_chapter_num3);
    public static final String chapterNum4 = StringHelper.getString2(R.string.ereader_reading_chapter_num4);
    public static final String chapterNum5 = StringHelper.getString2(R.string.ereader_reading_chapter_num5);
    public static final String chapterNum6 = StringHelper.getString2(R.string.ereader_reading_chapter_num6);
    public static final String chapterNum10 = StringHelper.getString2(R.string.ereader_reading_chapter_num10);
    public static final String chapterNum15 = StringHelper.getString2(R.string.ereader_reading_chapter_num15);
    public static final String chapterNum20 = StringHelper.getString2(R.string.ereader_reading_chapter_num20);
    public static final String chapterNum50 = StringHelper.getString2(R.string.ereader_reading_chapter_num50);
    public static final String chapterNum100 = StringHelper.getString2(R.string.ereader_reading_chapter_num100);
    public static final String purchaseCoins100 = StringHelper.getString2(R.string.ereader_purchase_coins_100);
    public static final String purchaseCoins300 = StringHelper.getString2(R.string.ereader_purchase_coins_300);
    public static final String purchaseCoins500 = StringHelper.getString2(R.string.ereader_purchase_coins_500);
    public static final String purchaseCoins1000 = StringHelper.getString2(R.string.ereader_purchase_coins_1000);
    public static final String purchaseCoins2000 = StringHelper.getString2(R.string.ereader_purchase_coins_2000);
    public static final String purchaseCoins3000 = StringHelper.getString2(R.string.ereader_purchase_coins_3000);
    public static final String purchaseCoins5000 = StringHelper.getString2(R.string.ereader_purchase_coins_5000);
    public static final String purchaseCoins10000 = StringHelper.getString2(R.string.ereader_purchase_coins_10000);
    public static final String subscribeYear = StringHelper.getString2(R.string.ereader_purchase_sub_year);
    public static final String subscribeMonth = StringHelper.getString2(R.string.ereader_purchase_sub_month);
    public static final String subscribeWeek = StringHelper.getString2(R.string.ereader_purchase_sub_week);
    public static final String firstOpen = StringHelper.getString2(R.string.ereader_first_open);
    public static final String coinUnlock = StringHelper.getString2(R.string.ereader_coin_unlock);
    public static final String coinPurchase = StringHelper.getString2(R.string.ereader_coin_purchase);
    public static final String readingMinute10 = StringHelper.getString2(R.string.ereader_reading_minute_10);
    public static final String readingMinute30 = StringHelper.getString2(R.string.ereader_reading_minute_30);
    public static final String readingMinute60 = StringHelper.getString2(R.string.ereader_reading_minute_60);
    public static final String readingMinute120 = StringHelper.getString2(R.string.ereader_reading_minute_120);
    /**
     * This is the only non-final name. It starts as the literal "Shop" rather than a resource
     * string, and any caller can reassign it.
     */
    public static String shopSource = "Shop";
    /**
     * The lines below call getString on MyApplication.getAppContext() during class initialization,
     * so that context must already be available before anything first touches this class.
     */
    public static final String firstConsumptionCoins = StringHelper.getString2(R.string.ereader_first_consumption_coins);

    /**
     * 自動解鎖章節
     */
    public static final String autoUnlockChapter = MyApplication.getAppContext().getString(R.string.ereader_auto_unlock_chapter);
    /**
     * 批量解鎖展示
     */
    public static final String batchUnlockDisplay = MyApplication.getAppContext().getString(R.string.ereader_batch_unlock_display);
    /**
     * 充值按鈕點擊
     */
    public static final String topUpClick = MyApplication.getAppContext().getString(R.string.ereader_top_up_click);
    /**
     * unlock all chapters
     */
    public static final String unlockAllChapter = MyApplication.getAppContext().getString(R.string.ereader_unlock_all_chapter);
    /**
     * unlock anything chapter
     */
    public static final String unlockAnythingChapter = MyApplication.getAppContext().getString(R.string.ereader_unlock_anything_chapter);

    /**
     * 更新抽獎Flag
     * */
    public static void updateLotteryFlag(String channelId){
        // TextUtils.isEmpty is true for both null and "", so either one clears the flag instead of
        // reaching contains.
        if (TextUtils.isEmpty(channelId)){
            lotteryFlag = false;
        }else {
            // The match is a case-sensitive substring check, so "promo_lottery_7" gives true and
            // "LOTTERY_7" gives false.
            lotteryFlag = channelId.contains("lottery");
        }
    }

    /**
     * 更新邀請flag
     * */
    public static void updateInviteFlag(String channelId){
        if (TextUtils.isEmpty(channelId)){
            inviteFlag = false;
        }else {
            // Uses the same rule with "invite": "ch_invite" sets true, and an unrelated channel
            // such as "organic" sets false, clearing any earlier true.
            inviteFlag = channelId.contains("invite");
        }
    }
    /**
     * 設置invite標記
     * */
    public static void setInviteFlag(boolean flag){
        // This skips the channel check entirely, and a later updateInviteFlag call overwrites
        // whatever is set here.
        inviteFlag = flag;
    }

    /**
     * 更新福利flag
     * */
    public static void updateWelfareFlag(String channelId){
        if (TextUtils.isEmpty(channelId)){
            welfareFlag = false;
        }else {
            // Uses the same case-sensitive substring rule as the other flags, here with "welfare".
            welfareFlag = channelId.contains("welfare");
        }
    }

    /**
     * 設置welfare標記
     * */
    public static void setWelfareFlag(boolean flag) {
        welfareFlag = flag;
    }

    /**
     * Direct counterpart of updateLotteryFlag, matching the invite and welfare setters.
     */
    public static void setLotteryFlag(boolean flag) {
        lotteryFlag = flag;
    }
}
