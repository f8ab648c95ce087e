/*
 * Shows a dialog with a title, a cancel action and a submit action. Their texts are stored by
 * setData and applied when the dialog builds its content on first show. Submit dismisses the
 * dialog and then notifies the single callback, while cancel only cancels the dialog.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalmerel.reader.R;

public class DialogCommonView extends Dialog {
    private Context mContext;
    private String mTitle;
    private String mCancel;
    private String mSubmit;
    private CommonViewInterface mCallBack;

    public interface CommonViewInterface {
        void clickOk();

    }

    public DialogCommonView(Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
    }

    /**
     * Runs from the constructor so the no-title feature is requested before onCreate calls
     * setContentView. The transparent background lets the layout draw its own shape while the area
     * behind is dimmed.
     */
    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ereader_dialog_common);
        // The back key still cancels the dialog, but taps outside do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        AppCompatTextView tvCancel = findViewById(R.id.tvCancel);
        AppCompatTextView tvSubmit = findViewById(R.id.tvSubmit);
        tvTitle.setText(mTitle);
        tvCancel.setText(mCancel);
        tvCancel.setOnClickListener(view -> cancel());
        tvSubmit.setText(mSubmit);
        // clickOk is called without a null check, so setCallBack must come before the user can
        // press submit; the dialog is already dismissed when it runs.
        tvSubmit.setOnClickListener(view -> {
            dismiss();
            mCallBack.clickOk();
        });
    }

    public DialogCommonView setCallBack(CommonViewInterface callBack) {
        mCallBack = callBack;
        return this;
    }

    /**
     * Must be called before the first show, because onCreate copies these values into the views
     * only once.
     */
    public void setData(String title, String cancel, String submit) {
        mTitle = title;
        mCancel = cancel;
        mSubmit = submit;
    }
}
