// Stand-in for TitleBar (com.hjq.bar): a bar whose centred title view comes from the default initializer.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.bar.initializer.LightBarInitializer;

public class TitleBar extends FrameLayout {
    private static ITitleBarInitializer defaultInitializer = new LightBarInitializer();

    private final TextView titleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike the library's TitleBar, this stub reads no bar attributes from attrs and builds only
     * a centred title view, with no left or right views.
     */
    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titleView = defaultInitializer.createTitleView(context);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Used by every TitleBar created afterwards. */
    public static void setDefaultInitializer(ITitleBarInitializer initializer) {
        defaultInitializer = initializer;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
