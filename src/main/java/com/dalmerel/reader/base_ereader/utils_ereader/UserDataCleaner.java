package com.dalmerel.reader.base_ereader.utils_ereader;

import com.blankj.utilcode.util.Utils;

public abstract class UserDataCleaner {
    /**
     * Each key is overwritten with its logged-out default, not removed: empty strings, user_id -1,
     * false flags and a zero expiry.
     */
    public static void clearUserData() {
        // 用户相关
        UserPrefs.putCache(Utils.getApp(), "user_avatar", "");
        UserPrefs.putCache(Utils.getApp(), "user_name", "");
        UserPrefs.putCache(Utils.getApp(), "phone_number", "");
        UserPrefs.putCache(Utils.getApp(), "user_id", -1);
        UserPrefs.putCache(Utils.getApp(), "user_token", "");
        UserPrefs.putCache(Utils.getApp(), "is_login", Boolean.FALSE);
        UserPrefs.putCache(Utils.getApp(), "is_vip_date_expire", 0);
        UserPrefs.putCache(Utils.getApp(), "is_vip_user", Boolean.FALSE);
    }
}
