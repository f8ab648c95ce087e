/*
 * Shows the app-update prompt over a given activity and reports the user's choice to the caller's
 * Handler as a message whose what is CANCEL or OK. A new dialog is built on each call. For a
 * forced update, the cancel button and its divider are hidden, the dialog cannot be cancelled, and
 * it stays open after confirm. For an optional update, Back can close it, and either button closes
 * it. The message text comes from the "config_change_log" preference when that value is non-empty.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;

public class DialogUpdateView {

    private static DialogUpdateView instance;

    /**
     * These values go into Message.what: CANCEL when the user declines and OK when the user
     * confirms.
     */
    public static final int CANCEL = 100;
    public static final int OK = 101;

    public static DialogUpdateView getInstance() {
        if (instance == null) {
            synchronized (DialogUpdateView.class) {
                if (instance == null) {
                    instance = new DialogUpdateView();
                }
            }
        }
        return instance;
    }

    /**
     * app更新弹窗
     *
     * @param mHandler
     */
    public void showUpDateVersionDlg(Activity activity, Handler mHandler, boolean isForceUpdate) {
        // Nothing is shown when the activity is null or finishing.
        if (activity != null && !activity.isFinishing()) {
            Dialog mUpdateAppDlg;
            mUpdateAppDlg = new Dialog(activity);
            if (mUpdateAppDlg.getWindow() != null) {
                mUpdateAppDlg.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            mUpdateAppDlg.setCanceledOnTouchOutside(false);
            mUpdateAppDlg.setCancelable(false);
            // isForceUpdate decides the final cancelable state: Back closes the dialog only for an
            // optional update.
            if (isForceUpdate) {
                mUpdateAppDlg.setCancelable(false);
            } else {
                mUpdateAppDlg.setCancelable(true);
            }
            // The custom layout is installed after show(). It is inflated with a null parent, so
            // the layout params declared on its root are not applied.
            mUpdateAppDlg.show();
            //可以修改View布局
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.ereader_layout_update_dialog, null, false);
            mUpdateAppDlg.getWindow().setContentView(layout);//加载自己定义的View
            TextView mVerTV = layout.findViewById(R.id.tv_message_dialog);
            TextView mLeftTV = layout.findViewById(R.id.tv_cancel_dialog);
            TextView mRightTV = layout.findViewById(R.id.tv_submit_dialog);
            View viewLine = layout.findViewById(R.id.viewLine);
            if (isForceUpdate) {//强制更新
                mLeftTV.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            } else {//普通更新
                mLeftTV.setVisibility(View.VISIBLE);
                viewLine.setVisibility(View.VISIBLE);
            }
            // An empty or missing preference leaves the message text defined in the layout.
            if (!TextUtils.isEmpty(SpUtils.getStringPref("config_change_log", ""))) {
                mVerTV.setText(SpUtils.getStringPref("config_change_log", ""));
            }
            // ScrollingMovementMethod lets a long change log scroll inside the text view instead
            // of being cut off.
            mVerTV.setMovementMethod(ScrollingMovementMethod.getInstance());
            mLeftTV.setOnClickListener(v -> {
                // The handler receives the choice before the dialog closes, and what happens next
                // is decided there.
                Message msg = new Message();
                msg.what = CANCEL;
                mHandler.sendMessage(msg);
                if (mUpdateAppDlg != null) {
                    mUpdateAppDlg.dismiss();
                    mUpdateAppDlg.cancel();
                }
            });

            mRightTV.setOnClickListener(v -> {
                Message msg = new Message();
                msg.what = OK;
                mHandler.sendMessage(msg);
                // For a forced update the dialog stays on screen after OK, so confirm can be
                // tapped again and no other way out is offered.
                if (mUpdateAppDlg != null && !isForceUpdate) {
                    mUpdateAppDlg.dismiss();
                    mUpdateAppDlg.cancel();
                }
            });

        }
    }

}
