/*
 * Connects a BookSettingMenu to the views inside its layout and wires five of them to the menu's
 * click handler. The constructor looks up each view by resource id in the given source view, casts
 * it and stores it in the menu's fields. A missing or wrong-typed view makes the lookup throw, and
 * the quoted description names the field in that error. The text size, spacing and auto-read
 * controls get a debouncing click listener that forwards the clicked view to target.onClick. Those
 * five views are also kept here so unbind can detach their listeners. unbind may run once per
 * binding and clears every field the constructor set.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.commontab_ereader.CommonTabLayout;

public class BookSettingMenu_ViewBinding implements Unbinder {
    /**
     * Menu being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    public BookSettingMenu target;

    /**
     * Clickable views held only so unbind can remove their listeners; the menu's own fields are
     * nulled separately.
     */
    public View viewTextSizeMinus;
    public View viewTextSizeAdd;
    public View viewSpacingMinus;
    public View viewSpacingAdd;
    public View viewAutoRead;

    public BookSettingMenu_ViewBinding(final BookSettingMenu target, View source) {
        this.target = target;

        target.tvBrightnessMinus = Utils.findRequiredViewAsType(source, R.id.iv_brightness_minus, "field 'tvBrightnessMinus'", ImageView.class);
        target.mPageStyleSelector = Utils.findRequiredViewAsType(source, R.id.page_style_selector, "field 'mPageStyleSelector'", BookPageStyleSelector.class);
        target.tvBrightnessAdd = Utils.findRequiredViewAsType(source, R.id.iv_brightness_add, "field 'tvBrightnessAdd'", ImageView.class);
        target.seekBarBrightness = Utils.findRequiredViewAsType(source, R.id.seek_bar_brightness, "field 'seekBarBrightness'", SeekBar.class);
        target.mTextSizeController = Utils.findRequiredView(source, R.id.text_size_controller, "field 'mTextSizeController'");
        // Reused for each clickable view. It is found untyped first so the same reference can be
        // stored both as the typed menu field and as the listener holder.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_text_size_minus, "field 'tvTextSizeMinus' and method 'onClick'");
        target.tvTextSizeMinus = Utils.castView(view, R.id.tv_text_size_minus, "field 'tvTextSizeMinus'", TextView.class);
        viewTextSizeMinus = view;
        // The debouncing listener drops any further click that arrives before the main thread has
        // re-enabled clicks, so a quick double tap on a minus or plus control reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five controls share one handler, which receives the clicked view and so has
                // to tell the controls apart by that view.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_text_size_add, "field 'tvTextSizeAdd' and method 'onClick'");
        target.tvTextSizeAdd = Utils.castView(view, R.id.tv_text_size_add, "field 'tvTextSizeAdd'", TextView.class);
        viewTextSizeAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mSpacingController = Utils.findRequiredView(source, R.id.spacing_controller, "field 'mSpacingController'");
        view = Utils.findRequiredView(source, R.id.iv_spacing_minus, "field 'ivSpacingMinus' and method 'onClick'");
        target.ivSpacingMinus = Utils.castView(view, R.id.iv_spacing_minus, "field 'ivSpacingMinus'", ImageView.class);
        viewSpacingMinus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_spacing_add, "field 'ivSpacingAdd' and method 'onClick'");
        target.ivSpacingAdd = Utils.castView(view, R.id.iv_spacing_add, "field 'ivSpacingAdd'", ImageView.class);
        viewSpacingAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvAutoRead = Utils.findRequiredViewAsType(source, R.id.tv_auto_read, "field 'tvAutoRead'", TextView.class);
        target.ivAutoRead = Utils.findRequiredViewAsType(source, R.id.iv_auto_read, "field 'ivAutoRead'", ImageView.class);
        target.sliding_view_over_type = Utils.findRequiredViewAsType(source, R.id.sliding_view_over_type, "field 'sliding_view_over_type'", CommonTabLayout.class);
        target.tab_common_fonts = Utils.findRequiredViewAsType(source, R.id.tab_common_fonts, "field 'tab_common_fonts'", CommonTabLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_auto_read, "field 'llAutoRead' and method 'onClick'");
        target.llAutoRead = Utils.castView(view, R.id.ll_auto_read, "field 'llAutoRead'", LinearLayout.class);
        viewAutoRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local and the field nulled before clearing, so a repeated call throws
        // instead of touching the views again.
        BookSettingMenu target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBrightnessMinus = null;
        target.mPageStyleSelector = null;
        target.tvBrightnessAdd = null;
        target.seekBarBrightness = null;
        target.mTextSizeController = null;
        target.tvTextSizeMinus = null;
        target.tvTextSizeAdd = null;
        target.mSpacingController = null;
        target.ivSpacingMinus = null;
        target.ivSpacingAdd = null;
        target.tvAutoRead = null;
        target.ivAutoRead = null;
        target.sliding_view_over_type = null;
        target.tab_common_fonts = null;
        target.llAutoRead = null;

        // Listeners are removed so the clicked views no longer hold the anonymous listeners, which
        // reference the menu.
        viewTextSizeMinus.setOnClickListener(null);
        viewTextSizeMinus = null;
        viewTextSizeAdd.setOnClickListener(null);
        viewTextSizeAdd = null;
        viewSpacingMinus.setOnClickListener(null);
        viewSpacingMinus = null;
        viewSpacingAdd.setOnClickListener(null);
        viewSpacingAdd = null;
        viewAutoRead.setOnClickListener(null);
        viewAutoRead = null;
    }
}
