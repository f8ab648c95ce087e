/*
 * Routes screen navigation. openUrl sends the URL as the "url" extra to either the rewards screen
 * or a generic web screen. Other helpers open the system browser or any activity class. Three
 * checks read the "is_open_force_login" and "is_visitor_login" flags through SpUtils; when both
 * are true, they show a ForceLoginDialog and return true. Every in-app launch goes through
 * startActivityWithExtras, which adds FLAG_ACTIVITY_NEW_TASK only for an Application context.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalmerel.reader.page_ereader.h5_ereader.H5ActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.dialog_ereader.ForceLoginDialog;
import com.dalmerel.reader.page_ereader.rewards_ereader.RewardsActivityEReader;

public abstract class Navigator {


    public static void openUrl(Context context, String url) {
        // Null or empty URLs open nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Bundle args = new Bundle();
        args.putString("url", url);
        // Only a URL containing this exact fragment goes to the rewards screen. A URL ending in
        // "#/welfarePage" without the "?hideNav=1" query goes to the web screen instead.
        if (url.contains("#/welfarePage?hideNav=1")) {
            startActivityWithExtras(context, RewardsActivityEReader.class, args);
        } else {
            startActivityWithExtras(context, H5ActivityEReader.class, args);
        }


    }

    /**
     * 强制登录
     */
    public static Boolean checkForceLogin(Context context, String url) {
        boolean isOpenForceLogin = SpUtils.getBooleanPref("is_open_force_login", false);
        boolean isVisitorLogin = SpUtils.getBooleanPref("is_visitor_login", false);

        // Both flags must be true and the URL must contain "topUp" or "welfare". Because &&
        // short-circuits, url is only read once both flags are set.
        if (isOpenForceLogin && isVisitorLogin && (url.contains("topUp") || url.contains("welfare"))) {
            ForceLoginDialog forceDialog = new ForceLoginDialog();
            // The context must be a FragmentActivity, or this cast throws ClassCastException.
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            forceDialog.show(fragmentManager, "ForceLoginDialog");
            return true;
        }
        return false;
    }

    /**
     * 强制登录
     */
    public static Boolean showForceLoginDialog(boolean toMainPage) {
        boolean isForceLogin = SpUtils.getBooleanPref("is_open_force_login", false);
        boolean isVisitor = SpUtils.getBooleanPref("is_visitor_login", false);

        if (isForceLogin && isVisitor) {
            // toMainPage is passed through newInstance. The dialog is shown on whatever activity
            // is currently on top, which must be a FragmentActivity for the cast below to succeed.
            ForceLoginDialog forceDialog = ForceLoginDialog.newInstance(toMainPage);
            FragmentManager fragmentManager = ((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager();
            forceDialog.show(fragmentManager, "ForceLoginDialog");
            return true;
        }
        return false;
    }


    public static void openInBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // NEW_TASK lets this start from any context, including a non-activity one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Class<?> cls) {
        startActivityWithExtras(context, cls, null);
    }

    public static void startActivityWithExtras(Context context, Class<?> cls, Bundle args) {
        Intent intent = new Intent(context, cls);
        // Android requires NEW_TASK when starting an activity from a non-activity context.
        // Activity contexts launch into their own task without it.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (args != null) {
            intent.putExtras(args);
        }

        context.startActivity(intent);
    }

    /**
     * 检查强制登录
     */
    public static Boolean showForceLoginIfNeeded() {
        boolean isForceLogin = SpUtils.getBooleanPref("is_open_force_login", false);
        boolean isVisitor = SpUtils.getBooleanPref("is_visitor_login", false);

        if (isForceLogin && isVisitor) {
            // Same checks as showForceLoginDialog, but builds the dialog with its no-argument
            // constructor instead of newInstance.
            ForceLoginDialog forceDialog = new ForceLoginDialog();
            FragmentManager fragmentManager = ((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager();
            forceDialog.show(fragmentManager, "ForceLoginDialog");
            return true;
        }
        return false;
    }
}
