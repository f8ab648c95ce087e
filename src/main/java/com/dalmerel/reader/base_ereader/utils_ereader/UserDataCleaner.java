/*
 * Resets the cached user session by overwriting each user key in the SpUtils store with an empty
 * or default value, so the cache reads as logged out.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import com.blankj.utilcode.util.Utils;

public abstract class UserDataCleaner {
    public static void clearUserData() {
        // 用户相关
        SpUtils.putCache(Utils.getApp(), "user_avatar", "");
        SpUtils.putCache(Utils.getApp(), "user_name", "");
        SpUtils.putCache(Utils.getApp(), "phone_number", "");
        // The id becomes -1 and the VIP expiry 0; keys are overwritten, not removed.
        SpUtils.putCache(Utils.getApp(), "user_id", -1);
        SpUtils.putCache(Utils.getApp(), "user_token", "");
        SpUtils.putCache(Utils.getApp(), "is_login", Boolean.FALSE);
        SpUtils.putCache(Utils.getApp(), "is_vip_date_expire", 0);
        SpUtils.putCache(Utils.getApp(), "is_vip_user", Boolean.FALSE);
    }
}
