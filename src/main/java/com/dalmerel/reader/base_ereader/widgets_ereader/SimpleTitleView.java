/*
 * Inflates its own title bar layout, then applies the title, menu text and menu colour from
 * attributes. The click handlers set in initView read the listener fields at click time, so
 * listeners set after construction still take effect.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalmerel.reader.R;

/**
 * Title bar inflated from ereader_layout_simple_title: a back arrow, the title and an optional
 * text menu on the right (shown only when stv_menu_text is set).
 */
public class SimpleTitleView extends LinearLayout {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvMenu;

    private OnBackClickListener onBackClickListener;
    private OnMenuClickListener onMenuClickListener;

    public SimpleTitleView(Context context) {
        this(context, null);
    }

    public SimpleTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Must run before the attributes are read, since it fills tvTitle and tvMenu.
        initView(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SimpleTitleView);
        tvTitle.setText(ta.getString(R.styleable.SimpleTitleView_stv_title));
        String menuText = ta.getString(R.styleable.SimpleTitleView_stv_menu_text);
        // Only a colour set in the attributes replaces the one from the inflated layout, so the 0
        // fallback is never used.
        if (ta.hasValue(R.styleable.SimpleTitleView_stv_menu_text_color)) {
            tvMenu.setTextColor(ta.getColor(R.styleable.SimpleTitleView_stv_menu_text_color, 0));
        }
        ta.recycle();
        // An empty or missing menu text hides the menu view with GONE, so it takes no room in the
        // bar.
        setMenuText(menuText);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ereader_layout_simple_title, this, true);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        tvMenu = findViewById(R.id.tv_menu);
        //返回按钮：没有设置监听时关闭所在的页面
        ivBack.setOnClickListener(v -> {
            if (onBackClickListener != null) {
                onBackClickListener.onBackClick();
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        //右侧文字按钮
        tvMenu.setOnClickListener(v -> {
            // With no menu listener, a tap on the menu does nothing.
            if (onMenuClickListener != null) {
                onMenuClickListener.onMenuClick();
            }
        });
    }

    /**
     * Sets only the title; the menu text can come only from the attribute, since setMenuText is
     * private.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    private void setMenuText(String menuText) {
        tvMenu.setText(menuText);
        tvMenu.setVisibility(TextUtils.isEmpty(menuText) ? GONE : VISIBLE);
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        this.onMenuClickListener = onMenuClickListener;
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnMenuClickListener {
        void onMenuClick();
    }
}
