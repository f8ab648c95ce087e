/*
 * Rewards variant of the tab button. It adds a sign-in red dot and an icon taken from the welfare
 * preference keys, shown as either a Glide-loaded image or an SVG view. onFinishInflate binds the
 * extra views and sets the dot once. setTabImage and setTabText are overridden to use this class's
 * own fields, which point at the same iv_tab and tv_tab children as the base class.
 */
package com.dalmerel.reader.page_ereader.main_ereader.widget_ereader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.kotlin_ereader.widget_ereader.URLSVGAImageView;

public class TabRewardButton extends TabButton {

    public ImageView ivRewardTab;
    public URLSVGAImageView ivSvgTab;
    public TextView tvRewardTab;
    public View vSignedInRedDot;

    public TabRewardButton(Context context) {
        super(context);
    }

    public TabRewardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabRewardButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the GIF path when it is set, otherwise the static path, which may itself be empty.
     */
    private String getWelfarePath(){
        String staticIcoIcon = SpUtils.getStringPref("config_welfare_icon", "");
        String gifIconPath = SpUtils.getStringPref("config_welfare_gif_icon", "");
        return TextUtils.isEmpty(gifIconPath) ? staticIcoIcon : gifIconPath;
    }

    private String getWelfareSvgPath(){
        String svgIconPath = SpUtils.getStringPref("config_welfare_svg_icon", "");
        return svgIconPath;
    }

    public String getWelfareSelectIconPath(){
        return SpUtils.getStringPref("config_welfare_select_icon", "");
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ivRewardTab = findViewById(R.id.iv_tab);
        ivSvgTab = findViewById(R.id.iv_svg_tab);
        tvRewardTab = findViewById(R.id.tv_tab);
        vSignedInRedDot = findViewById(R.id.v_signed_in_red_dot);
        // The dot state is read only here; later preference changes appear only when
        // updateSignedDot is called again.
        updateSignedDot();
    }

    @Override
    public void setTabImage(int resId) {
        // resId is the placeholder in both branches. With no SVG path, the plain image is shown at
        // once with the GIF or static icon. Otherwise the plain image keeps its state until the
        // SVG load callback hides it and reveals the SVG view.
        String svgIconPath = getWelfareSvgPath();
        if(TextUtils.isEmpty(svgIconPath)){
            ivRewardTab.setVisibility(View.VISIBLE);
            ivSvgTab.setVisibility(View.GONE);
            Glide.with(ivRewardTab)
                    .load(getWelfarePath()).placeholder(resId)
                    .into(ivRewardTab);
        }else {
            ivSvgTab.loadSvg(resId,getWelfareSvgPath(),() -> {
                ivRewardTab.setVisibility(GONE);
                ivSvgTab.setVisibility(VISIBLE);
                return null;
            });
        }
    }

    @Override
    public void setTabText(String text) {
        tvRewardTab.setText(text);
    }

    /**
     * The dot is visible only when config_signed_open is true and config_signed_in is false; with
     * the sign-in flag off it is always hidden.
     */
    public void updateSignedDot(){
        boolean isOpenWelfareTab = SpUtils.getBooleanPref("config_signed_open", false);
        if (!isOpenWelfareTab) {
            vSignedInRedDot.setVisibility(GONE);
            return;
        }
        boolean isSignedIn = SpUtils.getBooleanPref("config_signed_in", false);
        if (!isSignedIn) {
            vSignedInRedDot.setVisibility(VISIBLE);
        } else {
            vSignedInRedDot.setVisibility(GONE);
        }
    }
}
