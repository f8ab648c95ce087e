/*
 * Bottom-sheet settings panel for the reader that changes text size, line spacing, screen
 * brightness, font, page-turn mode and page style, and starts auto reading. Each control first
 * writes its new value to the ReaderSettings singleton and then reports it through the optional
 * BookSettingListener. On construction the panel inflates its layout, binds views, loads the saved
 * size and spacing, applies the night or day theme and wires the controls. Size and spacing
 * changes go through the host activity, which must be a ReadBookActivityEReader, and are refused
 * while the current page is locked.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.novel_ereader.ReadBookActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.commontab_ereader.CommonTabLayout;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

import reader.text.PageItem;

import app.reader.prefs.ReaderSettings;

import androidx.core.content.res.ResourcesCompat;

import seekbar.OnSeekBarChangeAdapter;

import tab.TabEntry;
import tab.TabSelectListener;

/**
 * Views are injected by ButterKnife in initView, so the bound fields are null until the
 * constructor reaches that call.
 */
@SuppressLint("NonConstantResourceId")
public class BookSettingMenu extends ConstraintLayout {

    /**
     * Current font size used by the size buttons; clicks keep it between 14 and 20, and it decides
     * which size button is dimmed.
     */
    public int textSize;
    /**
     * Dimmed color for a size button at its limit; updateTextColors recomputes it for night or
     * day.
     */
    public int hintColor;
    /**
     * Normal color for the size buttons, recomputed together with hintColor.
     */
    public int textColor;
    /**
     * The constructor context; setLineSpacing and setTextSize cast it to ReadBookActivityEReader,
     * and theme colors are resolved from it.
     */
    public Context mContext;
    @BindView(R.id.tv_text_size_minus)
    TextView tvTextSizeMinus;
    @BindView(R.id.tv_text_size_add)
    TextView tvTextSizeAdd;
    @BindView(R.id.iv_brightness_minus)
    ImageView tvBrightnessMinus;
    @BindView(R.id.iv_brightness_add)
    ImageView tvBrightnessAdd;
    @BindView(R.id.seek_bar_brightness)
    SeekBar seekBarBrightness;
    @BindView(R.id.sliding_view_over_type)
    CommonTabLayout sliding_view_over_type;
    @BindView(R.id.tab_common_fonts)
    CommonTabLayout tab_common_fonts;
    @BindView(R.id.iv_spacing_minus)
    ImageView ivSpacingMinus;
    @BindView(R.id.iv_spacing_add)
    ImageView ivSpacingAdd;
    /**
     * Its change callback runs onPageStyleChanged, and it is refreshed whenever the panel becomes
     * visible.
     */
    @BindView(R.id.page_style_selector)
    BookPageStyleSelector mPageStyleSelector;
    @BindView(R.id.text_size_controller)
    View mTextSizeController;
    @BindView(R.id.spacing_controller)
    View mSpacingController;
    @BindView(R.id.iv_auto_read)
    ImageView ivAutoRead;
    @BindView(R.id.tv_auto_read)
    TextView tvAutoRead;
    @BindView(R.id.ll_auto_read)
    LinearLayout llAutoRead;
    /**
     * Line spacing ratio loaded from settings; the spacing buttons step it by 0.1 between about
     * 0.6 and 1.0.
     */
    public float lineSpacing;
    /**
     * Raw list of TabEntry items for the page-mode tabs in display order Scroll, Flip, Slide,
     * filled once in initListeners.
     */
    public ArrayList pageModes = new ArrayList<>();
    /**
     * Font tab entries System, Akrobat, Adamina, whose index is the stored font value.
     */
    public ArrayList fontNames = new ArrayList<>();
    /**
     * Optional; each notification checks it for null, so changes are still saved when no listener
     * is set.
     */
    public BookSettingListener settingListener;

    /**
     * All three constructors set mContext before initView, because applyTheme and updateTextColors
     * resolve colors through mContext.
     */
    public BookSettingMenu(Context context) {
        super(context);
        this.mContext = context;
        initView(context);
    }

    public BookSettingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView(context);
    }

    public BookSettingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        initView(context);
    }

    // Consume all touch events
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true consumes every touch that reaches the panel itself, so taps on its empty
        // areas are not passed on to views below it or to its parent.
        return true;
    }

    private void initView(Context context) {
        // Inflated with this as root, so the layout's views become children of the panel and
        // ButterKnife can bind against view.
        View view = LayoutInflater.from(context).inflate(R.layout.ereader_layout_book_setting_menu, this);
        // Day defaults; updateTextColors replaces them with night colors when the night background
        // is on.
        textColor = ContextCompat.getColor(context, R.color.ereader_book_page_font);
        hintColor = ContextCompat.getColor(context, R.color.ereader_book_page_font_66);

        setBackgroundResource(R.drawable.ereader_shape_book_bottom_menu);
        // Top padding of 16 dp and bottom padding of 24 dp, converted to pixels for the current
        // density.
        setPadding(0, ConvertUtils.dp2px(16.0F), 0, ConvertUtils.dp2px(24.0F));

        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this, view);
        // Spacing is loaded before updateSpacingAlpha, which dims the spacing buttons from this
        // value.
        lineSpacing = ReaderSettings.getInstance().getSpacingRatio();
        updateSpacingAlpha();
        // applyTheme runs while textSize is still 0, so the size-button colors it picks treat the
        // size as at the lower limit; updateTextColors, after the size is loaded, sets the final
        // colors.
        applyTheme();
        this.textSize = ReaderSettings.getInstance().getTextSize();
        updateTextColors();

        initListeners();
    }

    private void initListeners() {
        // Button Listeners
        tvTextSizeMinus.setOnClickListener(this::onClick);
        // These direct listeners route to the same onClick method that the @OnClick annotation
        // names.
        tvTextSizeAdd.setOnClickListener(this::onClick);
        ivSpacingMinus.setOnClickListener(this::onClick);
        ivSpacingAdd.setOnClickListener(this::onClick);

        // SeekBar Listener
        seekBarBrightness.setOnSeekBarChangeListener(new OnSeekBarChangeAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Passes the raw 0..255 progress, which is applied to the window and saved.
                setScreenBrightness(progress);
            }
        });

        // Page Style Change Listener
        mPageStyleSelector.setOnPageStyleChangeListener(() -> onPageStyleChanged());


        // The order must match the index mapping in the page-mode tab handlers: Scroll is stored
        // mode 2, Flip mode 1, Slide mode 0.
        pageModes.add(new TabEntry("Scroll", 0, 0));
        pageModes.add(new TabEntry("Flip", 0, 0));
        pageModes.add(new TabEntry("Slide", 0, 0));


        fontNames.add(new TabEntry("System", 0, 0));
        fontNames.add(new TabEntry("Akrobat", 0, 0));
        fontNames.add(new TabEntry("Adamina", 0, 0));

        //字体
        int fontPosition = 0;
        // Stored font 0 or 1 selects the same tab index; any other value, for example 5, falls
        // through to position 2.
        if(0==ReaderSettings.getInstance().getTextFont() ){
            fontPosition = 0;
        }else if(1==ReaderSettings.getInstance().getTextFont()){
            fontPosition = 1;
        }else{
            fontPosition = 2;
        }
        tab_common_fonts.setTabData(fontNames);
        // The current tab is set before the select listener is attached, so this initial selection
        // neither writes the font back nor notifies.
        tab_common_fonts.setCurrentTab(fontPosition); // 根据第一次进入阅读页，只从设置读取字体样式;
        tab_common_fonts.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                // The tab position passes through unchanged as the font value, so tab 2 stores 2.
                if(position == 0){
                    setFontType(0);
                }else if(position == 1){
                    setFontType(1);
                }else {
                    setFontType(2);
                }
            }
        });


        //翻页模式
        {
            // Tab order is reversed relative to the stored page mode
            int modePosition = 0;
            // Stored mode 2 shows tab 0 (Scroll), 1 shows tab 1, and 0 or any other value shows
            // tab 2 (Slide).
            if(2==ReaderSettings.getInstance().readPageMode()){
                modePosition = 0;
            }else if(1==ReaderSettings.getInstance().readPageMode()){
                modePosition = 1;
            }else{
                modePosition = 2;
            }
            sliding_view_over_type.setTabData(pageModes);
            // Set before the listener is attached, as with the fonts, so syncing the tab does not
            // call setPageMode.
            sliding_view_over_type.setCurrentTab(modePosition);
            sliding_view_over_type.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                // Reverse of the mapping above: tab 0 saves mode 2 and tab 2 saves mode 0.
                if(position == 0){
                    setPageMode(2);
                }else if(position == 1){
                    setPageMode(1);
                }else {
                    setPageMode(0);
                }
            }
        });
        }

    }

    /**
     * Size and spacing clicks are bounded here, and the setters add the lock check; for example at
     * textSize 14 minus is ignored, while at 19 add gives 20 and further adds are ignored.
     */
    @OnClick({R.id.tv_text_size_minus, R.id.tv_text_size_add, R.id.iv_spacing_minus, R.id.iv_spacing_add, R.id.ll_auto_read})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_text_size_minus) {
            if (textSize > 14) {
                setTextSize(textSize - 1);
            }
        } else if (id != R.id.tv_text_size_add) {
            if (id == R.id.iv_spacing_minus) {
                // Compared against the double 0.6; from 0.7 a press gives about 0.6, and
                // updateSpacingAlpha then dims the minus button.
                if(lineSpacing > 0.6){
                    setLineSpacing(lineSpacing - 0.1f);
                }
            } else if (id == R.id.iv_spacing_add) {
                // From 0.9 a press gives about 1.0, after which add is ignored and shown dimmed.
                if(lineSpacing < 1.0F){
                    setLineSpacing(lineSpacing + 0.1f);
                }
            } else if (id == R.id.ll_auto_read) {
                if (settingListener != null) {
                    settingListener.onAutoReadClick();
                }
            }
        } else {
            if(textSize < 20){
                setTextSize(textSize + 1);
            }
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Refreshed only on becoming visible, so the selector shows the style saved while the
        // panel was hidden.
        if (visibility == View.VISIBLE) {
            mPageStyleSelector.refreshSelected();
        }
    }
    //设置亮度
    private void setScreenBrightness(int progress) {
        // The context must be an Activity, or the cast throws.
        WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
        // Maps progress to the window's 0..1 brightness scale, for example 128 gives about 0.502
        // and 255 gives 1.0.
        float birghtness = progress * 1.0f / 255.0f;
        lp.screenBrightness = birghtness;
        ((Activity) getContext()).getWindow().setAttributes(lp);
        // The raw progress is saved, not the fraction.
        ReaderSettings.getInstance().setBrightness(progress);
    }

    /**
     * Replaces any earlier listener; passing null turns notifications off.
     */
    public void setSettingMenuAction(BookSettingListener settingListener) {
        this.settingListener = settingListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Every setVisibility call, whether showing or hiding, re-syncs the page-mode tab from
        // settings using the same mapping as initListeners.
        int modePosition = 0;
        if(2==ReaderSettings.getInstance().readPageMode()){
            modePosition = 0;
        }else if(1==ReaderSettings.getInstance().readPageMode()){
            modePosition = 1;
        }else{
            modePosition = 2;
        }
        sliding_view_over_type.setCurrentTab(modePosition);
    }

    /**
     * Callbacks fire after the value is already in ReaderSettings; onTextSizeChanged receives the
     * new size and onFontTypeChanged the font index.
     */
    public interface BookSettingListener {

        void onSpacingChanged(float lineSpacing);

        void onFontTypeChanged(int position);

        void onPageStyleChanged();

        void onTextSizeChanged(int position);

        void onPageModeChanged(int mode);

        void onAutoReadClick();
    }

    // Apply the current theme (Night/Light)
    public void applyTheme() {
        // Both branches set the same views, so switching themes repaints the whole panel; only the
        // drawables and colors differ.
        if (ReaderSettings.getInstance().isNightBackground()) {
            int textNightColor = ContextCompat.getColor(Utils.getApp(), R.color.ereader_book_page_font_night);
            seekBarBrightness.setProgressDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ereader_seek_bar_progress_night, null));  // 仅改变进度条和轨道颜色
            seekBarBrightness.setThumb(ResourcesCompat.getDrawable(getResources(), R.drawable.ereader_ic_seek_bar_thumb_night, null)); // 设置夜晚模式的thumb
            ImageLoader.displayLocalBitmap(tvBrightnessMinus, "ereader_ic_brightness_minus_night");
            ImageLoader.displayLocalBitmap(tvBrightnessAdd, "ereader_ic_brightness_add_night");
            mTextSizeController.setBackgroundResource(R.drawable.ereader_shape_font_setting_night);
            mSpacingController.setBackgroundResource(R.drawable.ereader_shape_font_setting_night);
            ivSpacingMinus.setImageResource(R.drawable.ereader_ic_spacing_minus_night);
            ivSpacingAdd.setImageResource(R.drawable.ereader_ic_spacing_add_night);
            // Same limits as the click bounds: at 14 or below the minus label is dimmed, and at 20
            // or above the add label.
            if (this.textSize <= 14) {
                this.tvTextSizeMinus.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ereader_book_page_font_20));
            } else {
                this.tvTextSizeMinus.setTextColor(textNightColor);
            }
            if (this.textSize >= 20) {
                this.tvTextSizeAdd.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ereader_book_page_font_20));
            } else {
                this.tvTextSizeAdd.setTextColor(textNightColor);
            }
            tab_common_fonts.setTextSelectColor(textNightColor);
            tab_common_fonts.setTextUnselectColor(ContextCompat.getColor(mContext, R.color.ereader_book_page_font_night_un));
            tab_common_fonts.setIndicatorColor(ContextCompat.getColor(mContext, R.color.ereader_tab_common_fonts_indicator_color));
            tab_common_fonts.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ereader_shape_font_setting_night));
            sliding_view_over_type.setTextSelectColor(textNightColor);
            sliding_view_over_type.setTextUnselectColor(ContextCompat.getColor(mContext, R.color.ereader_book_page_font_night_un));
            sliding_view_over_type.setIndicatorColor(ContextCompat.getColor(mContext, R.color.ereader_tab_common_fonts_indicator_color));
            sliding_view_over_type.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ereader_shape_font_setting_night));
            ImageLoader.displayLocalBitmap(ivAutoRead, "ereader_start_auto_img");
            tvAutoRead.setTextColor(ContextCompat.getColor(mContext, R.color.ereader_book_page_font_night));
            llAutoRead.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ereader_shape_font_setting_night));
            setBackgroundResource(R.drawable.ereader_shape_book_bottom_menu_night); // 更新背景为夜晚模式
        } else {
            int lightTextColor = ContextCompat.getColor(Utils.getApp(), R.color.ereader_book_page_font);
            seekBarBrightness.setProgressDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.ereader_seek_bar_progress, null));  // 仅改变进度条和轨道颜色
            seekBarBrightness.setThumb(ResourcesCompat.getDrawable(getResources(), R.drawable.ereader_ic_seek_bar_thumb, null)); // 设置日间模式的thumb

            ImageLoader.displayLocalBitmap(tvBrightnessMinus, "ereader_ic_brightness_minus");
            ImageLoader.displayLocalBitmap(tvBrightnessAdd, "ereader_ic_brightness_add");
            mTextSizeController.setBackgroundResource(R.drawable.ereader_shape_font_setting);
            mSpacingController.setBackgroundResource(R.drawable.ereader_shape_font_setting);
            ivSpacingMinus.setImageResource(R.drawable.ereader_ic_spacing_minus);
            ivSpacingAdd.setImageResource(R.drawable.ereader_ic_spacing_add);
            if (this.textSize <= 14) {
                this.tvTextSizeMinus.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ereader_book_page_font_66));
            } else {
                this.tvTextSizeMinus.setTextColor(lightTextColor);
            }
            if (this.textSize >= 20) {
                this.tvTextSizeAdd.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.ereader_book_page_font_66));
            } else {
                this.tvTextSizeAdd.setTextColor(lightTextColor);
            }
            tab_common_fonts.setTextSelectColor(lightTextColor);
            tab_common_fonts.setTextUnselectColor(ContextCompat.getColor(mContext, R.color.ereader_book_page_font_un));
            tab_common_fonts.setIndicatorColor(ContextCompat.getColor(mContext, R.color.ereader_white));
            tab_common_fonts.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ereader_shape_font_setting));
            sliding_view_over_type.setTextSelectColor(lightTextColor);
            sliding_view_over_type.setTextUnselectColor(ContextCompat.getColor(mContext, R.color.ereader_book_page_font_un));
            sliding_view_over_type.setIndicatorColor(ContextCompat.getColor(mContext, R.color.ereader_white));
            sliding_view_over_type.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ereader_shape_font_setting));
            ImageLoader.displayLocalBitmap(ivAutoRead, "ereader_start_auto_img_black");
            tvAutoRead.setTextColor(ContextCompat.getColor(mContext, R.color.ereader_book_page_font));
            llAutoRead.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ereader_shape_font_setting));
            setBackgroundResource(R.drawable.ereader_shape_book_bottom_menu); // 更新背景为日间模式
        }
    }

    public final void updateTextColors() {
        if (ReaderSettings.getInstance().isNightBackground()) {
            this.textColor = ContextCompat.getColor(this.mContext, R.color.ereader_book_page_font_night);
            this.hintColor = ContextCompat.getColor(this.mContext, R.color.ereader_book_page_font_20);
        } else {
            this.textColor = ContextCompat.getColor(this.mContext, R.color.ereader_book_page_font);
            this.hintColor = ContextCompat.getColor(this.mContext, R.color.ereader_book_page_font_66);
        }
        // For example, size 17 colors both buttons normally, 14 dims only minus, and 20 dims only
        // add.
        if (this.textSize > 14 && this.textSize < 20) {
            this.tvTextSizeMinus.setTextColor(this.textColor);
            this.tvTextSizeAdd.setTextColor(this.textColor);
        } else if (this.textSize <= 14) {
            this.tvTextSizeMinus.setTextColor(this.hintColor);
            this.tvTextSizeAdd.setTextColor(this.textColor);
        } else {
            this.tvTextSizeMinus.setTextColor(this.textColor);
            this.tvTextSizeAdd.setTextColor(this.hintColor);
        }
    }

    public final void setFontType(int position) {
        // Saved before the listener is told, so the listener can read the new font from settings.
        ReaderSettings.getInstance().setTextFont(position);
        if (this.settingListener != null) {
            this.settingListener.onFontTypeChanged(position);
        }
    }

    public final void setLineSpacing(float lineSpacing) {
        // The cast requires the panel to be hosted in ReadBookActivityEReader.
        PageItem currentPageLine = ((ReadBookActivityEReader) mContext)
                .getCurrentPage();
        // Lock state 1 blocks the change: a toast is shown, and the field, the settings and the
        // listener are all left untouched.
        if (currentPageLine != null && currentPageLine.getLockState() == 1) {

            UiUtils.showToast("Please Unlock");
            return;
        }
        // The field is updated before updateSpacingAlpha, which reads it.
        this.lineSpacing = lineSpacing;
        ReaderSettings.getInstance().setSpacingRatio(lineSpacing);
        updateSpacingAlpha();
        if (this.settingListener != null) {
            this.settingListener.onSpacingChanged(lineSpacing);
        }

    }

    /**
     * Same lock check as setLineSpacing; there is no range check here, so callers must keep the
     * size within 14 to 20.
     */
    public final void setTextSize(int positon) {
        PageItem currentPageLine = ((ReadBookActivityEReader) mContext)
                .getCurrentPage();
        if (currentPageLine != null && currentPageLine.getLockState() == 1) {

            UiUtils.showToast("Please Unlock");
            return;
        }
        this.textSize = positon;
        ReaderSettings.getInstance().setTextSize(positon);
        // Recolors the size buttons so a button at its new limit is dimmed.
        updateTextColors();
        if (this.settingListener != null) {
            this.settingListener.onTextSizeChanged(positon);
        }
    }

    public final void updateSpacingAlpha() {
        // At or below 0.6 only minus is dimmed to 0.2 alpha, at or above 1.0 only add is dimmed,
        // and between the two both stay opaque.
        if (this.lineSpacing <= 0.6) {
            this.ivSpacingAdd.setAlpha(1.0F);
            this.ivSpacingMinus.setAlpha(0.2F);
        } else if (this.lineSpacing >= 1.0F) {
            this.ivSpacingAdd.setAlpha(0.2F);
            this.ivSpacingMinus.setAlpha(1.0F);
        } else {
            this.ivSpacingAdd.setAlpha(1.0F);
            this.ivSpacingMinus.setAlpha(1.0F);
        }
    }

    /**
     * Writes the mode through both settings calls before notifying; the values are 0, 1 and 2 as
     * mapped by the tabs.
     */
    public final void setPageMode(int mode) {
        ReaderSettings.getInstance().setPageMode(mode);
        ReaderSettings.getInstance().savePageModePre(mode);

        if (this.settingListener != null) {
            this.settingListener.onPageModeChanged(mode);
        }
    }

    public final void onPageStyleChanged() {
        // applyTheme re-reads isNightBackground, so the panel's own colors follow the newly chosen
        // style before the host is told.
        applyTheme();
        if (this.settingListener != null) {
            this.settingListener.onPageStyleChanged();
        }
    }
}
