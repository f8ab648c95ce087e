/*
 * Base tab button that looks up its icon and label children after inflation and lets callers set
 * them. The setters work only after onFinishInflate has bound both views, since the fields stay
 * null until then.
 */
package com.dalmerel.reader.page_ereader.main_ereader.widget_ereader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmerel.reader.R;

public class TabButton extends LinearLayout {

    public ImageView ivTab;
    public TextView tvTab;

    public TabButton(Context context) {
        super(context);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ivTab = findViewById(R.id.iv_tab);
        tvTab = findViewById(R.id.tv_tab);
    }

    public void setTabImage(int resId) {
        // Sets the background rather than the image source, so the drawable fills the view's
        // bounds.
        ivTab.setBackgroundResource(resId);
    }

    public void setTabText(String text) {
        tvTab.setText(text);
    }
}
