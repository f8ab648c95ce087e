/*
 * Provides typed reads and writes of app preferences, plus account persistence and VIP checks
 * built on them. Writes hand the value and an editor to SharedPrefsUtils.putValue, while removals
 * commit immediately. putSerializable stores a Java-serialized object as an uppercase hex string.
 * saveAccount and clearAccount work over the same account keys; clearAccount also removes token,
 * login and visitor keys. The two VIP checks combine a stored flag with a stored expiry time
 * compared against the current clock.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Every accessor here reads or writes the same "kdcache" preferences file. The methods without a
 * Context parameter get theirs from Utils.getApp().
 */
public abstract class SpUtils {


    public static boolean isFirstShowContinueReading() {
        // Returns false when the key was never written, so it reads false until
        // setContinueReadingShown stores true.
        return getBooleanPref("is_first_show_continue_reading", false);
    }

    public static void setContinueReadingShown() {
        SpUtils.putPref("is_first_show_continue_reading", true);
    }

    public static void putCache(Context context, String key, Object value) {
        SharedPrefsUtils.putValue(context, key, value, SharedPrefsUtils.getEditor(context, "kdcache"));
    }

    public static boolean getBooleanPref(String key, boolean def) {
        return SharedPrefsUtils.getPrefs(Utils.getApp(), "kdcache").getBoolean(key, def);
    }

    public static float getFloatPrefFrom(Context context, String key, float def) {
        return SharedPrefsUtils.getPrefs(context, "kdcache").getFloat(key, def);
    }

    public static int getIntPref(String key, int def) {
        return SharedPrefsUtils.getPrefs(Utils.getApp(), "kdcache").getInt(key, def);
    }

    public static String getStringPref(String key, String def) {
        return SharedPrefsUtils.getPrefs(Utils.getApp(), "kdcache").getString(key, def);
    }

    public static long getLongPref(String key, long def) {
        return SharedPrefsUtils.getPrefs(Utils.getApp(), "kdcache").getLong(key, def);
    }

    public static long getLongPrefFrom(Context context, String key, long def) {
        return SharedPrefsUtils.getPrefs(context, "kdcache").getLong(key, def);
    }

    public static int getIntPrefFrom(Context context, String key, int def) {
        return SharedPrefsUtils.getPrefs(context, "kdcache").getInt(key, def);
    }

    public static String getStringPrefFrom(Context context, String key, String def) {
        return SharedPrefsUtils.getPrefs(context, "kdcache").getString(key, def);
    }

    public static boolean getBooleanPrefFrom(Context context, String key, boolean def) {
        return SharedPrefsUtils.getPrefs(context, "kdcache").getBoolean(key, def);
    }

    public static void putPref(String key, Object value) {
        // Picks the application context and editor only; how the value's type is written is
        // decided by SharedPrefsUtils.putValue.
        SharedPreferences.Editor editor = SharedPrefsUtils.getEditor(Utils.getApp(), "kdcache");
        SharedPrefsUtils.putValue(Utils.getApp(), key, value, editor);
    }


    public static void removePref(Context context, String key) {
        // commit() writes synchronously, so the key is gone from storage before the method
        // returns.
        SharedPrefsUtils.getEditor(context, "kdcache").remove(key).commit();
    }

    public static void putSerializable(Context context, String key, Object obj) {
        try {
            SharedPreferences.Editor editor = SharedPrefsUtils.getEditor(context, "kdcache");
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // obj must be Serializable. Otherwise writeObject throws NotSerializableException, an
            // IOException that is caught below, and the stored key is left unchanged.
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(obj);
            String strObj = toHexString(bos.toByteArray());
            bos.close();
            oos.close();
            editor.putString(key, strObj);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String toHexString(byte[] b) {
        // null maps to null and an empty array to "". Any other input yields two characters per
        // byte.
        if (b == null) {
            return null;
        } else if (b.length == 0) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder(b.length);

            for(int i = 0; i < b.length; ++i) {
                // Masking with 255 turns the signed byte into 0–255, so byte -1 becomes "ff"
                // rather than "ffffffff". Byte 10 gives "a", which is padded below to "0A".
                String hex = Integer.toHexString(b[i] & 255);
                if (hex.length() < 2) {
                    builder.append(0);
                }

                builder.append(hex.toUpperCase());
            }

            return builder.toString();
        }
    }

    public static void saveAccount(AccountBean account) {
        putPref("user_id", account.getUserId());
        putPref("user_avatar", account.getAvatar());
        putPref("user_gender", account.getGender());
        putPref("user_name", account.getNickname());
        putPref("phone_number", account.getPhone());
        putPref("is_vip_user", account.isVip());
        putPref("is_vip_coins", account.isCoinVip());
        // When this returns null, the previously stored "is_ad_black" value is kept rather than
        // overwritten.
        if (account.isAdBlacklistUser() != null) {
            putPref("is_ad_black", account.isAdBlacklistUser());
        }
        putPref("is_vip_date_expire", account.getVipExpireAt());
        putPref("is_vip_coin_vip_expire", account.getCoinVipExpireAt());
        putPref("balance_coin", account.getCoin());
        putPref("balance_bonus", account.getBonus());
        putPref("balance_free_pass", account.getFreePass());
        putPref("today_total", account.getTodayTotal());
        putPref("is_author", account.isAuthor());
        // The same account is also handed to UserInfoProvider after the preference writes.
        UserInfoProvider.INSTANCE.saveAccount(account);
    }

    public static void clearAccount() {
        removePref(Utils.getApp(), "user_id");
        removePref(Utils.getApp(), "user_token");
        removePref(Utils.getApp(), "user_avatar");
        removePref(Utils.getApp(), "user_gender");
        removePref(Utils.getApp(), "user_name");
        removePref(Utils.getApp(), "phone_number");
        removePref(Utils.getApp(), "is_vip_user");
        removePref(Utils.getApp(), "is_vip_coins");
        removePref(Utils.getApp(), "is_ad_black");
        removePref(Utils.getApp(), "is_vip_date_expire");
        removePref(Utils.getApp(), "is_vip_coin_vip_expire");
        removePref(Utils.getApp(), "balance_coin");
        removePref(Utils.getApp(), "balance_bonus");
        removePref(Utils.getApp(), "balance_free_pass");
        removePref(Utils.getApp(), "today_total");
        removePref(Utils.getApp(), "is_author");
        removePref(Utils.getApp(), "is_login");
        removePref(Utils.getApp(), "is_visitor_login");
        removePref(Utils.getApp(), "is_get_started");
    }

    public static boolean isVipUser() {
        boolean isVipUser = getBooleanPref("is_vip_user", false);
        if (isVipUser) {
            // The expiry is compared with System.currentTimeMillis, so it is treated as epoch
            // milliseconds. A missing value defaults to 0, making the result false. Example:
            // expire 1000 returns true at time 999 and false at time 1000.
            long expire = getLongPref("is_vip_date_expire", 0);
            return System.currentTimeMillis() < expire;
        }
        return false;
    }

    public static boolean isCoinVipActive() {
        boolean isCoinVip = getBooleanPref("is_vip_coins", false);
        if (isCoinVip) {
            // Same rule as isVipUser, using the coin-VIP flag and its own expiry key.
            long expire = getLongPref("is_vip_coin_vip_expire", 0);
            return System.currentTimeMillis() < expire;
        }
        return false;
    }

    /**
     * Thin aliases over the pref accessors, reading and writing the same keys.
     */
    public static boolean getBoolean(String key, boolean def) {
        return getBooleanPref(key, def);
    }

    public static int getInt(String key, int def) {
        return getIntPref(key, def);
    }

    public static void putString(String key, String value) {
        putPref(key, value);
    }

    public static String getString(Context context, String key, String def) {
        return getStringPrefFrom(context, key, def);
    }

}
