/*
 * Shows a full-width sheet pinned to the bottom of the screen with three choices: take a photo,
 * pick from the album, or cancel. Each tap goes to a caller-supplied HeadInterface, and then the
 * dialog closes itself. The constructor applies the window theme at once, and onCreate inflates
 * the layout and wires the buttons. setCallBack returns the dialog so it can be chained before
 * show(). The callback must be set before any button is tapped, because every click handler calls
 * it without a null check.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalmerel.reader.R;

public class DialogHeadView extends Dialog {

    private Context mContext;
    private HeadInterface mCallBack;

    public DialogHeadView(@NonNull Context context) {
        super(context);
        mContext = context;
        // The window theme is applied here rather than in onCreate because requestWindowFeature
        // only takes effect if it is called before any content view is set.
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
        setContentView(R.layout.ereader_dialog_head);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // The sheet spans the full screen width, its height follows its content, and it sits
        // against the bottom edge.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);

        AppCompatTextView tvPhotograph = findViewById(R.id.tvPhotograph);
        AppCompatTextView tvPhotoAlbum = findViewById(R.id.tvPhotoAlbum);
        AppCompatTextView tvCancel = findViewById(R.id.tvCancel);

        // Each handler notifies the callback first and dismisses second, so the callback runs
        // while the dialog is still on screen.
        tvPhotograph.setOnClickListener(v -> {
            mCallBack.clickPhotograph();
            dismiss();
        });
        tvPhotoAlbum.setOnClickListener(v -> {
            mCallBack.clickPhotoAlbum();
            dismiss();
        });
        tvCancel.setOnClickListener(v -> {
            mCallBack.clickCancel();
            dismiss();
        });

    }

    public DialogHeadView setCallBack(HeadInterface callBack) {
        mCallBack = callBack;
        return this;
    }

    public interface HeadInterface {
        void clickPhotograph();

        void clickPhotoAlbum();

        void clickCancel();
    }
}
