/*
 * Pops up a two-item menu dialog anchored to the top-right of the window, offset by distances
 * given in dp. Each item runs its callback and then closes the dialog. Position and callback are
 * set through chained setters before the dialog is shown.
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

import androidx.appcompat.widget.LinearLayoutCompat;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.DensityUtils;

public class DialogEditView extends Dialog {

    private Context mContext;
    private int mOneImage;
    private String mOneStr;
    private int mTwoImage;
    private String mTwoStr;
    private CatalogViewInterface mCallBack;
    /**
     * Offsets in dp from the top-right corner, converted to pixels in onCreate.
     */
    private int mX;
    private int mY;

    public interface CatalogViewInterface {
        void clickOne();

        void clickTwo();
    }

    public DialogEditView(Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ereader_dialog_library_edit);
        setCancelable(true);
        // Tapping outside or pressing back closes the menu without calling either callback.
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams windowManager = getWindow().getAttributes();
        windowManager.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowManager.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With RIGHT gravity the x offset is measured inward from the right edge, so a larger mX
        // moves the dialog further left.
        windowManager.gravity = Gravity.TOP | Gravity.RIGHT;
        // The offsets are read only here, when the dialog is first created, so setX and setY take
        // effect only if they are called before the first show.
        windowManager.x = DensityUtils.dp2px(mContext, mX);
        windowManager.y = DensityUtils.dp2px(mContext, mY);
        getWindow().setAttributes(windowManager);
        LinearLayoutCompat llHistory = findViewById(R.id.ll_dialog_history);
        LinearLayoutCompat llEdit = findViewById(R.id.ll_dialog_edit);
        // Both items call the callback before dismissing, so a callback must already be set, and
        // it runs while the dialog is still showing.
        llHistory.setOnClickListener(view -> {
            mCallBack.clickOne();
            dismiss();
        });
        llEdit.setOnClickListener(view -> {
            mCallBack.clickTwo();
            dismiss();
        });
    }

    public DialogEditView setCallBack(CatalogViewInterface callBack) {
        mCallBack = callBack;
        return this;
    }

    public DialogEditView setData(int one, String oneString, int two, String twoString) {
        mOneImage = one;
        mOneStr = oneString;
        mTwoImage = two;
        mTwoStr = twoString;
        return this;
    }

    public DialogEditView setX(int x) {
        mX = x;
        return this;
    }

    public DialogEditView setY(int y) {
        mY = y;
        return this;
    }

}
