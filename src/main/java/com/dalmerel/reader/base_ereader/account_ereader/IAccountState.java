/*
 * Reads and stores the signed-in account through SpUtils preferences on the app context, so every
 * implementer shares the same stored session. Login status is derived only from the cached
 * user_token being non-empty.
 */
package com.dalmerel.reader.base_ereader.account_ereader;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.StringUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.web2app.Web2AppProvider;

import app.analytics2.AnalyticsTracker;

public interface IAccountState {

    default String getUserToken() {
        String cache = SpUtils.getStringPrefFrom(Utils.getApp(), "user_token", "");
        return cache;
    }

    default boolean isLogin() {
        return !StringUtils.isEmpty(getUserToken());
    }

    default void saveAccountInfo(LoginResultBean accountInfoBean, boolean isLogin) {
        SpUtils.putCache(Utils.getApp(), "user_token", accountInfoBean.getToken());
        SpUtils.putCache(Utils.getApp(), "user_avatar", accountInfoBean.getAvatar());
        SpUtils.putCache(Utils.getApp(), "user_name", accountInfoBean.getNickname());
        SpUtils.putCache(Utils.getApp(), "user_id", accountInfoBean.getUserId());
        SpUtils.putCache(Utils.getApp(), "is_login", Boolean.TRUE);
        // is_login is always written as true, while is_visitor_login takes the isLogin argument;
        // analytics and the registration report fire after the writes.
        SpUtils.putCache(Utils.getApp(), "is_visitor_login", isLogin);


        AnalyticsTracker.trackFirstOpen();
        Web2AppProvider.INSTANCE.reportRegisterEvent();
    }
}
