package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.dalmerel.reader.R;

/**
 * Untitled, transparent-window dialog showing a loading layout with an optional tip text
 * (R.id.tipContent).
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setDialogLayout(int layoutRes) {
        setContentView(layoutRes);
    }

    public void setDialogCanceable(boolean cancelable) {
        setCancelable(cancelable);
    }

    /**
     * Needs the layout set first; a layout without tipContent shows no tip.
     */
    public void setTipContent(String tip) {
        TextView tipContent = findViewById(R.id.tipContent);
        if (tipContent != null) {
            tipContent.setText(tip);
        }
    }
}
