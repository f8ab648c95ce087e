/*
 * Checks whether a package is installed by scanning the package manager's list of installed
 * packages; the Google Play and Facebook checks pass the application context from Utils.getApp()
 * along with a fixed package name.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

public abstract class AppInstallUtils {
    public static String googlePlayPackage = "com.android.vending";

    public static boolean isGooglePlayInstalled(){
        return isPackageInstalled(Utils.getApp(), googlePlayPackage);
    }

    public static String facebookPackage = "com.facebook.katana";

    public static boolean isFacebookInstalled(){
        return isPackageInstalled(Utils.getApp(), facebookPackage);
    }

    public static boolean isPackageInstalled(Context context, String pckName) {
        // A null or empty name returns false before the package list is fetched.
        if (TextUtils.isEmpty(pckName)) {
            return false;
        }

        // The scan is linear and stops at the first exact match of the package name.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (TextUtils.equals(info.packageName, pckName)) {
                return true;
            }
        }
        return false;
    }
}
