/*
 * Manages at most one blocking loading dialog at a time through a lazily created singleton. The
 * dialog is shown over whatever activity ActivityStack2 reports as current. showLoadingDialog
 * first hides any dialog it still holds, then builds and shows a new one. hideLoadingDialog
 * dismisses the held dialog and forgets it.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ActivityStack2;

public class DialogTopUpView {

    private LoadingDialog mLoadingDlg = null;
    private static DialogTopUpView instance;

    /**
     * The lock is taken only while instance is still null; the second check stops two racing
     * threads from each creating one.
     */
    public static DialogTopUpView getInstance() {
        if (instance == null) {
            synchronized (DialogTopUpView.class) {
                if (instance == null) {
                    instance = new DialogTopUpView();
                }
            }
        }
        return instance;
    }

    /**
     * loading弹窗
     */
    public boolean hideLoadingDialog() {
        if (mLoadingDlg != null) {
            mLoadingDlg.dismiss();
            mLoadingDlg = null;
        }
        return true;
    }

    public void showLoadingDialog(String tip) {
        Activity activity = ActivityStack2.getInstance().getCurrentActivity();
        // Nothing is shown when there is no current activity or it is finishing, so no dialog is
        // attached to a window that is going away.
        if (activity != null && !activity.isFinishing()) {
            hideLoadingDialog();
            mLoadingDlg = new LoadingDialog(activity);
            mLoadingDlg.setDialogLayout(R.layout.ereader_layout_loading);
            // Back and outside taps cannot close it, so only hideLoadingDialog removes it.
            mLoadingDlg.setDialogCanceable(false);
            mLoadingDlg.setCancelable(false);
            mLoadingDlg.setCanceledOnTouchOutside(false);
            // The tip is applied only when it is non-empty.
            if (!TextUtils.isEmpty(tip)) {
                mLoadingDlg.setTipContent(tip);
            }
            mLoadingDlg.getWindow().setGravity(Gravity.CENTER);
            mLoadingDlg.show();
        }
    }
}
