/*
 * Shows a small two-entry popup menu anchored to the top-right corner of the screen and shifted by
 * offsets the caller supplies. The chosen entry is reported through CatalogViewInterface. setX and
 * setY only store their values; onCreate converts them with DensityUtils and writes them into the
 * window attributes. For that reason they must be set before the dialog is first shown. Each tap
 * calls the callback and then dismisses the dialog.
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
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.DensityUtils;

public class DialogInboxView extends Dialog {

    private Context mContext;
    private CatalogViewInterface mCallBack;
    private int mX, mY;

    public DialogInboxView(@NonNull Context context) {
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
        setContentView(R.layout.ereader_dialog_inbox_edit);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With TOP|RIGHT gravity, x is measured leftward from the right edge and y downward from
        // the top edge. For example, setX(0) and setY(50) place the menu flush right and 50 units
        // below the top.
        attributes.gravity = Gravity.TOP | Gravity.RIGHT;
        // The stored offsets go through DensityUtils.toPixels before use, so callers pass them in
        // the unit it converts from, not in raw pixels.
        attributes.x = DensityUtils.toPixels(mContext, mX);
        attributes.y = DensityUtils.toPixels(mContext, mY);
        // setAttributes pushes the edited attributes back to the window so the gravity and offsets
        // take effect.
        getWindow().setAttributes(attributes);

        LinearLayoutCompat llDialogHistory = findViewById(R.id.ll_dialog_history);
        LinearLayoutCompat llDialogEdit = findViewById(R.id.ll_dialog_edit);

        llDialogHistory.setOnClickListener(v -> {
            mCallBack.clickOne();
            dismiss();
        });
        llDialogEdit.setOnClickListener(v -> {
            mCallBack.clickTwo();
            dismiss();
        });

    }

    public DialogInboxView setCallBack(CatalogViewInterface callBack) {
        mCallBack = callBack;
        return this;
    }

    /**
     * The offset defaults to 0 when setX is never called, which leaves the menu on the edge.
     */
    public DialogInboxView setX(int x) {
        mX = x;
        return this;
    }

    public DialogInboxView setY(int y) {
        mY = y;
        return this;
    }

    public interface CatalogViewInterface {
        void clickOne();

        void clickTwo();
    }
}
