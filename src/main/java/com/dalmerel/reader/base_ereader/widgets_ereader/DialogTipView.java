/*
 * Shows a centred message box with an optional title, a message and a single confirm button whose
 * label can be overridden. setData stores the three strings and onCreate reads them, so they must
 * be set before the first show. Tapping the button closes the dialog and then calls clickOk if a
 * TipViewInterface was set.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalmerel.reader.R;

public class DialogTipView extends Dialog {

    private Context mContext;
    private TipViewInterface mCallBack;
    private String mTitle, mMessage, mOkStr;

    public DialogTipView(@NonNull Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
    }

    /**
     * No title, transparent background, dim behind
     */
    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ereader_dialog_tip);
        setCancelable(true);
        // Back can close the box, but a tap outside it cannot.
        setCanceledOnTouchOutside(false);
        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        // A null or empty title hides the title view with GONE, so no blank gap is left above the
        // message.
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(mTitle);
        }
        AppCompatTextView tvTip = findViewById(R.id.tvTip);
        tvTip.setText(mMessage);
        AppCompatTextView tvOk = findViewById(R.id.tvOk);
        // A null or empty label keeps the button text defined in the layout.
        if (!TextUtils.isEmpty(mOkStr)) {
            tvOk.setText(mOkStr);
        }
        tvOk.setOnClickListener(v -> {
            // The dialog closes before the callback runs. The callback is optional.
            dismiss();
            if (mCallBack != null) {
                mCallBack.clickOk();
            }
        });

    }

    public DialogTipView setCallBack(TipViewInterface callBack) {
        mCallBack = callBack;
        return this;
    }

    /**
     * Returns void, so unlike setCallBack it cannot be chained.
     */
    public void setData(String title, String message, String okStr) {
        mTitle = title;
        mMessage = message;
        mOkStr = okStr;
    }

    public interface TipViewInterface {
        void clickOk();
    }
}
