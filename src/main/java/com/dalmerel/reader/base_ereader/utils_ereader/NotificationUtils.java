/*
 * Checks whether this app may post notifications, and opens the system page where the user can
 * change that. The three check methods return the same NotificationManagerCompat answer, and
 * openSettings forwards to openNotificationSettings unchanged.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限：是否开启，以及打开本应用的通知设置页
 */
public abstract class NotificationUtils {

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotificationEnabled(Context context) {
        return areNotificationsEnabled(context);
    }

    public static boolean isEnabled(Context context) {
        return areNotificationsEnabled(context);
    }

    /**
     * Opens the app's notification settings; where that page is missing, the app details page.
     */
    public static void openNotificationSettings(Context context, ApplicationInfo applicationInfo) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // The package extra tells the settings page which app's notifications to show.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, applicationInfo.packageName);
        // NEW_TASK lets a non-activity context, such as the application, start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            details.setData(Uri.fromParts("package", applicationInfo.packageName, null));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(details);
        }
    }

    public static void openSettings(Context context, ApplicationInfo applicationInfo) {
        openNotificationSettings(context, applicationInfo);
    }
}
