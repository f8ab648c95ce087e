/*
 * Shows a caller-supplied view in a themed dialog, with the window gravity chosen by the caller; a
 * bottom gravity also stretches the window to full width.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class MyDialog extends Dialog {

    public MyDialog(Context context, View contentView, int style, int gravity) {
        super(context, style);
        //填充布局
        setContentView(contentView);
        Window window = this.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();

        // Only an exact Gravity.BOTTOM widens the window; a combined value such as
        // BOTTOM|CENTER_HORIZONTAL keeps the theme's width.
        if(gravity==Gravity.BOTTOM){
            lp.width= ViewGroup.LayoutParams.MATCH_PARENT;
        }
        lp.gravity=gravity;
        window.setAttributes(lp);

    }


}
