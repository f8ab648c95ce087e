/*
 * Presents a full-width bottom dialog with male, female and cancel choices. Each choice reports to
 * one callback and then dismisses the dialog.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalmerel.reader.R;

public class DialogGenderView extends Dialog {

    private Context mContext;
    private GenderInterface mCallBack;
    public interface GenderInterface {
        void clickMale();
        void clickFemale();
        void clickCancel();
    }

    public DialogGenderView(Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
    }

    /**
     * Called from the constructor so the no-title request comes before setContentView in onCreate.
     */
    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ereader_dialog_gender);
        setCancelable(true);
        // Dismissing by tapping outside or with the back key skips clickCancel, so the callback
        // may receive none of its three calls.
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        windowManager.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The dialog spans the window width and sits on the bottom edge.
        getWindow().setGravity(Gravity.BOTTOM);

        AppCompatTextView tvMail = findViewById(R.id.tvMail);
        AppCompatTextView tvFemale = findViewById(R.id.tvFemale);
        AppCompatTextView tvCancel = findViewById(R.id.tvCancel);
        // Each handler calls the callback before dismissing and uses mCallBack without a null
        // check, so setCallBack must be called before the dialog is shown.
        tvMail.setOnClickListener(view -> {
            mCallBack.clickMale();
            dismiss();
        });
        tvFemale.setOnClickListener(view -> {
            mCallBack.clickFemale();
            dismiss();
        });
        tvCancel.setOnClickListener(view -> {
            mCallBack.clickCancel();
            dismiss();
        });

    }

    /**
     * Returns this so the call can be chained after the constructor and before show().
     */
    public DialogGenderView setCallBack(GenderInterface callBack) {
        mCallBack = callBack;
        return this;
    }
}
