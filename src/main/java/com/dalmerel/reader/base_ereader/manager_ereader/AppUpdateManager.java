/*
 * Decides whether to prompt for an app update by comparing the stored "config_version" with the
 * fixed "3.0.6" literal and reading the stored "config_update" mode, where 2 forces the dialog and
 * 1 offers it. checkUpdate is the manual path and shows a toast whenever no dialog appears.
 * checkUpdateWithListener is the automatic path: it shows no toasts and holds back the optional
 * dialog until more than 24 of the helper's units have passed since the recorded time. forceUpdate
 * is shared state that the check methods set before the dialog methods read it. The dialog replies
 * through the main-thread handler, which opens the store or records the time, then calls and drops
 * the listener.
 */
package com.dalmerel.reader.base_ereader.manager_ereader;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.dalmerel.reader.application_ereader.MyApplication;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.TimeUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.StringHelper;
import com.dalmerel.reader.base_ereader.widgets_ereader.DialogUpdateView;

public class AppUpdateManager {

    /**
     * Created lazily by the synchronized getInstance, but public and writable, so code outside
     * this class can replace it.
     */
    public static AppUpdateManager instance;

    public static synchronized AppUpdateManager getInstance() {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        return instance;
    }

    /**
     * Only mode 1 stamps "config_time". A forced update therefore never updates the timestamp that
     * showUpdateDialogIfDue measures against.
     */
    public final void recordUpdateTime() {
        if (SpUtils.getIntPref("config_update", 0) == 1) {
            SpUtils.putPref("config_time", System.currentTimeMillis());
        }

    }

    /**
     * Set by checkUpdate or checkUpdateWithListener just before a dialog call, so a dialog method
     * called on its own reuses whatever the last check left here.
     */
    public boolean forceUpdate = false;

    public void checkUpdate() {
        if (SpUtils.getIntPref("config_update", 0) == 0) {
            UiUtils.showToast("Newest Version");
            return;
        }
        String gpVersion = SpUtils.getStringPref("config_version", "");
        if (TextUtils.isEmpty(gpVersion)) {
            return;
        }
        // StringHelper.isVersionNewer receives the stored store version first and the literal
        // "3.0.6" second.
        boolean newer = StringHelper.isVersionNewer(gpVersion, "3.0.6");
        if (newer) { //有更新
            if (SpUtils.getIntPref("config_update", 0) == 2) {
                forceUpdate = true;
                showUpdateDialog();
                return;
            }
            if (SpUtils.getIntPref("config_update", 0) == 1) {
                forceUpdate = false;
                showUpdateDialog();
                return;
            }
            // A mode other than 1 or 2 (for example 3) ends here with the same toast as having no
            // update.
            forceUpdate = false;
            UiUtils.showToast("Newest Version");
        } else {
            UiUtils.showToast("Newest Version");
        }
    }

    public final void showUpdateDialog() {
        Activity topActivity = ActivityUtils.getTopActivity();
        // With no live foreground activity, the manual check ends silently.
        if (topActivity == null || topActivity.isFinishing()) {
            return;
        }
        if (forceUpdate) {
            DialogUpdateView.getInstance().showUpDateVersionDlg(topActivity, handler, true);
        } else {
            DialogUpdateView.getInstance().showUpDateVersionDlg(topActivity, handler, false);
        }
    }

    public UpdateListener listener;
    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread the dialog
     * sends from. Codes other than 100 and 101 do nothing and leave the listener in place.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
                openStore();
                clearListener();
            }
            if (msg.what == 100) {
                recordUpdateTime();
                clearListener();
            }
        }
    };

    /**
     * If the app was installed from com.android.vending, it opens "config_download_url" pinned to
     * that package. Otherwise it opens the web details page built from the app's own package name.
     * Every branch that starts an activity also calls recordUpdateTime.
     */
    public void openStore() {

        String url = SpUtils.getStringPref("config_download_url", "");

        try {
            // 谷歌商店里的包名
            PackageManager manager = MyApplication.getAppContext().getPackageManager();
            // Asks for the installer of this app's own package; a null result takes the web-URL
            // branch.
            String installerPackageName = manager.getInstallerPackageName(MyApplication.getAppContext().getPackageName());

            if (installerPackageName != null && installerPackageName.equals("com.android.vending")) {
                // If the stored URL is empty, nothing opens and no time is recorded, although the
                // handler still clears the listener.
                if (!TextUtils.isEmpty(url) && MyApplication.getAppContext().getPackageName() != null) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.android.vending");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MyApplication.getAppContext().startActivity(intent);
                    recordUpdateTime();
                }
            } else {
                // 如果不是谷歌的包
                String mLocalUrl = "https://play.google.com/store/apps/details?id=" +
                        MyApplication.getAppContext().getPackageName();
                Uri uri = Uri.parse(mLocalUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getAppContext().startActivity(intent);
                recordUpdateTime();
            }
        } catch (Exception err) {
            err.printStackTrace();
            // Any exception from the store path is retried here with the details URL. An exception
            // thrown inside this block propagates to the caller.
            String mLocalUrl = "https://play.google.com/store/apps/details?id=" +
                    MyApplication.getAppContext().getPackageName();
            Uri uri = Uri.parse(mLocalUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getAppContext().startActivity(intent);
            recordUpdateTime();
        }
    }

    /**
     * The listener is stored first, so each return below either clears it or reaches a dialog
     * method that shows a dialog or clears it. When a dialog is shown, the handler clears the
     * listener later. Mode 0 simply clears the listener here.
     */
    public void checkUpdateWithListener(UpdateListener listener) {
        this.listener = listener;
        String gpVersion = SpUtils.getStringPref("config_version", "");

        if (TextUtils.isEmpty(gpVersion)) {
            clearListener();
            return;
        }
        boolean newer = StringHelper.isVersionNewer(gpVersion, "3.0.6");
        if (newer) { //有更新
            if (SpUtils.getIntPref("config_update", 0) == 2) {
                forceUpdate = true;
                showUpdateDialogIfDue();
                return;
            }
            if (SpUtils.getIntPref("config_update", 0) == 1) {
                forceUpdate = false;
                showUpdateDialogIfDue();
                return;
            }
            forceUpdate = false;
            clearListener();
        } else {
            clearListener();
        }


    }

    /**
     * A forced update skips the timing check. A stored time of 0 (never recorded) shows the
     * optional dialog at once.
     */
    public final void showUpdateDialogIfDue() {
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity == null || topActivity.isFinishing()) {
            clearListener();
            return;
        }
        if (forceUpdate) {
            DialogUpdateView.getInstance().showUpDateVersionDlg(topActivity, handler, true);
            return;
        }

        if (SpUtils.getLongPrefFrom(MyApplication.getAppContext(), "config_time", 0L) == 0L) {
            DialogUpdateView.getInstance().showUpDateVersionDlg(topActivity, handler, false);
            return;
        }

        // Both epoch times are passed in seconds (milliseconds / 1000). The dialog shows only when
        // the result exceeds 24: a result of 25 shows it, while 24 clears the listener instead.
        long l = TimeUtils.hoursBetween(
                System.currentTimeMillis() / 1000L,
                SpUtils.getLongPrefFrom(MyApplication.getAppContext(), "config_time", 0L) / 1000L);

        if (l > 24) {
            DialogUpdateView.getInstance().showUpDateVersionDlg(topActivity, handler, false);
        } else {
            clearListener();
        }


    }

    /**
     * Because the field is nulled afterwards, each stored listener gets onFinished at most once
     * and later calls do nothing.
     */
    public final void clearListener() {
        if (listener != null) {
            listener.onFinished();
        }
        listener = null;
    }

    /**
     * Signals that the automatic check has ended, whether or not a dialog was shown.
     */
    public interface UpdateListener {
        void onFinished();
    }
}
