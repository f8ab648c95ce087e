/*
 * A bottom toolbar for the reader with three buttons: chapter list, night toggle and settings.
 * Construction inflates the layout, binds the views with ButterKnife, paints day or night icons
 * from ReaderSettings, then attaches the click listeners. Clicks go to an optional
 * BottomMenuListener. The night button first flips the page style in ReaderSettings and repaints
 * the menu, and only then notifies the listener. The menu consumes every touch that reaches it, so
 * touches never fall through to what lies beneath.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import app.reader.prefs.ReaderSettings;

@SuppressLint("NonConstantResourceId")
public class BookBottomMenu extends ConstraintLayout {
    @BindView(R.id.category_layout)
    FrameLayout categoryLayout;
    @BindView(R.id.night_layout)
    FrameLayout nightLayout;
    @BindView(R.id.setting_layout)
    FrameLayout settingLayout;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_category)
    ImageView ivCategory;
    @BindView(R.id.iv_night)
    ImageView ivNight;
    /**
     * Optional. Each callback checks it for null, so with no listener set, settings and category
     * taps do nothing, while the night tap still toggles the style and repaints.
     */
    public BottomMenuListener menuAction;

    public BookBottomMenu(Context context) {
        super(context);
        initView(context);
    }

    public BookBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookBottomMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's children to this view. Binding
        // must follow so that the fields exist before refresh writes into them.
        View view = LayoutInflater.from(context).inflate(R.layout.ereader_layout_book_bottom_menu, this);
        ButterKnife.bind(this, view);

        setBackgroundResource(R.drawable.ereader_shape_book_bottom_menu);
        // 60 dp converted to pixels for the device density, e.g. 180 px at a density of 3.
        setMinHeight(ConvertUtils.dp2px(60.0F));

        // refresh needs the bound ImageViews, so it must come after ButterKnife.bind. Listeners
        // are attached last, once the views show the right state.
        refresh();
        bindClickListeners();
    }

    private void bindClickListeners() {
        categoryLayout.setOnClickListener(this::onClick);
        nightLayout.setOnClickListener(this::onClick);
        settingLayout.setOnClickListener(this::onClick);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_layout:
                if (menuAction != null) {
                    menuAction.onSettingClick();
                }
                break;
            case R.id.category_layout:
                if (menuAction != null) {
                    menuAction.onCategoryClick();
                }
                break;
            case R.id.night_layout:
                // Toggled before refresh so that refreshTheme reads the updated setting and the
                // icons match it. The listener hears about it afterwards.
                ReaderSettings.getInstance().togglePageStyle();
                refresh();

                if (menuAction != null) {
                    menuAction.onNightClick();
                }
                break;
        }
    }

    public void setBottomMenuAction(BottomMenuListener action) {
        menuAction = action;
    }

    public void refresh() {
        refreshTheme();
    }

    public void refreshTheme() {
        // Both branches reset the background drawable, replacing the one set in initView, so the
        // menu frame follows the theme as well as the icons.
        boolean isNight = ReaderSettings.getInstance().isNightBackground();
        if (isNight) {
            ImageLoader.displayLocalBitmap(ivCategory, "ereader_ic_book_chapter_night");
            ImageLoader.displayLocalBitmap(ivNight, "ereader_ic_book_night_on");
            ImageLoader.displayLocalBitmap(ivSetting, "ereader_ic_book_setting_night");
            setBackgroundResource(R.drawable.ereader_shape_book_bottom_menu_night);
        } else {
            ImageLoader.displayLocalBitmap(ivCategory, "ereader_ic_book_chapter");
            ImageLoader.displayLocalBitmap(ivNight, "ereader_ic_book_night_off");
            ImageLoader.displayLocalBitmap(ivSetting, "ereader_ic_book_setting");
            setBackgroundResource(R.drawable.ereader_shape_book_bottom_menu);
        }

    }

    /**
     * Returning true claims every touch, so taps on empty parts of the menu don't reach the page
     * underneath. Taps on the three child layouts are still handled by their own click listeners
     * first.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * onNightClick fires after the page style has already been toggled and the menu repainted.
     */
    public interface BottomMenuListener {
        void onSettingClick();

        void onCategoryClick();

        void onNightClick();
    }
}
