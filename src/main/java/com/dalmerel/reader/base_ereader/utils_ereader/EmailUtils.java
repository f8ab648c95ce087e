/*
 * Builds a feedback email for the user's mail client and reads a few device facts.
 * sendFeedbackEmail first asks the package manager which activities handle a mailto address. Only
 * if at least one exists does it open a chooser with the recipient and a body of blank lines,
 * followed by app name, user id, device and system version. getDeviceModelInfo joins manufacturer,
 * model and release with underscores, and getSimCountry reads the SIM country code through the
 * application context.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.application_ereader.MyApplication;
import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class EmailUtils {
    public static void sendFeedbackEmail(Context context, String emailAddress) {
        String uriText =
                "mailto:" + emailAddress;
        Uri uri = Uri.parse(uriText);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);

        PackageManager packageManager = context.getPackageManager();
        // Flag 0 adds no extra match filtering; an empty result leads to the not-found toast
        // below.
        List<ResolveInfo> emailApps = packageManager.queryIntentActivities(intent, 0);
        List<String> uniquePackageNames = new ArrayList<>();
        List<Intent> uniqueEmailApps = new ArrayList<>();

        for (ResolveInfo app : emailApps) {
            String packageName = app.activityInfo.packageName;
            // One package can expose several activities for mailto, so the name list keeps each
            // package once: two activities from the same app count as one entry.
            if (!uniquePackageNames.contains(packageName)) {
                uniquePackageNames.add(packageName);
                Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                uniqueEmailApps.add(launchIntent);
            }
        }

        // Only whether this list is empty decides between the toast and the chooser.
        if (uniqueEmailApps.isEmpty()) {
            UiUtils.showToastRes(R.string.ereader_email_not_found);
        } else {
            String emailToRecipient = emailAddress;
            String appName = AppUtils.getAppName();
            String userName = String.valueOf(UserInfoProvider.INSTANCE.getUserId());
            // Here the device text has no release part, unlike getDeviceModelInfo, e.g.
            // maker_model.
            String deviceModelInfo = DeviceUtils.getManufacturer() + "_"+DeviceUtils.getModel();
            String systemVersion = "Android " + DeviceUtils.getSDKVersionName();
            // 空行留给用户填写反馈内容
            String userMessage = "\n\n\n\n\n\n\n\n\n\n\n\n\n\n\n";
            // The finished body reads as fifteen blank lines, then "Sent from <app>", "User id:
            // <id>", "Device: <maker>_<model>" and "System version: Android <version name>", one
            // per line.
            String productInfo = "Sent from " + appName + "\n" +
                    "User id: " + userName + "\n" +
                    "Device: " + deviceModelInfo + "\n" +
                    "System version: " + systemVersion;
            String[] toReceipt = {emailToRecipient};

            Intent intentToEmail = new Intent(Intent.ACTION_SENDTO);
            // The bare mailto: data limits the chooser to mail handlers, while the recipient
            // travels in EXTRA_EMAIL as a one-element array.
            intentToEmail.setData(Uri.parse("mailto:"));
            intentToEmail.putExtra(Intent.EXTRA_EMAIL, toReceipt);
            intentToEmail.putExtra(Intent.EXTRA_TEXT, userMessage + productInfo);

            try {

                context.startActivity(Intent.createChooser(intentToEmail, context.getString(R.string.ereader_send_email_title)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static String getDeviceModelInfo() {
        // 获取设备型号信息
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String version = Build.VERSION.RELEASE;

        // 将设备型号信息组合成一个字符串
        String deviceModelInfo = manufacturer + "_" + model + "_" + version;

        // 处理包含空格的情况
        if (deviceModelInfo.contains(" ")) {
            // Every space becomes an underscore, so "Google", "Pixel 7" and "14" give
            // "Google_Pixel_7_14"; the single-space pattern matches itself literally.
            deviceModelInfo = deviceModelInfo.replaceAll(" ", "_");
        }

        return deviceModelInfo;
    }

    public static String getSimCountry() {
        TelephonyManager tm = (TelephonyManager) MyApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimCountryIso(); // 返回一个包含SIM卡所在国家ISO代码的字符串
    }

}
