// Stand-in for TitleBar (com.hjq.bar): the default initializer, a dark single-line title on a light bar.
package com.hjq.bar.initializer;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.hjq.bar.ITitleBarInitializer;

public class LightBarInitializer implements ITitleBarInitializer {
    @Override
    public TextView createTitleView(Context context) {
        // This stub's initializer builds only the title view; the library's also builds the bar's
        // left and right views.
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return titleView;
    }
}
