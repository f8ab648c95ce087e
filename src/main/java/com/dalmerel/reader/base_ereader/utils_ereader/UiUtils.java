/*
 * Small UI helpers: they set a window's system UI visibility flags, show long toasts for non-empty
 * text or a string resource, and show a dialog while catching any exception it throws.
 */
package com.dalmerel.reader.base_ereader.utils_ereader;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;

/**
 * @Description: Ui工具类
 */

public abstract class UiUtils {

    public static void setFullScreen(Activity activity, boolean enable) {
        View view = activity.getWindow().getDecorView();
        if (enable) {
            // light status bar + layout fullscreen
            int uiOptions = 9216;
            view.setSystemUiVisibility(uiOptions);
        } else {
            // layout fullscreen + layout stable
            view.setSystemUiVisibility(1280);
        }

    }

    public static void showToastRes(int resId) {
        showToast(Utils.getApp().getString(resId));
    }

    public static void showToast(String msg) {
        // Null or empty messages are ignored, so showToastRes with an empty string resource shows
        // nothing.
        if (!TextUtils.isEmpty(msg))
            ToastUtils.showLong(msg);
    }

    public static boolean showDialogSafely(Dialog dialog) {
        if (dialog == null) {
            return false;
        } else {
            try {
                // A dialog that is already visible is not shown again but still returns true. Any
                // exception from show is logged and reported as false.
                if (!dialog.isShowing()) {
                    dialog.show();
                }

                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }


}
