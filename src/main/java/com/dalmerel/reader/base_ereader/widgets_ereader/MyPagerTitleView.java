/*
 * A pager tab title that turns bold and changes colour and text size when selected, then reverts
 * when deselected. The setters only store colours and sizes; these are applied in onSelected and
 * onDeselected, so a change shows at the next selection change.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.content.Context;
import android.util.TypedValue;

import com.blankj.utilcode.util.Utils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import androidx.core.content.ContextCompat;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class MyPagerTitleView extends SimplePagerTitleView {
    private boolean mSelected;
    private int mSelectTextColor;
    private int mNormalTextColor;
    private float mSelectedTextSize;
    private float mNormalTextSize;

    public MyPagerTitleView(Context context) {
        super(context);
        // Sets 12 dp of horizontal padding on each side and none vertically.
        int padding = UIUtil.dip2px(context, 12.0);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // Fake bold thickens the stroke without switching typeface; invalidate redraws the text
        // with it.
        getPaint().setFakeBoldText(true);
        invalidate();
        mSelected = true;
        // mSelectTextColor is resolved as a colour resource id, not an ARGB value, because
        // setSelectedColor only stores what it is given; sizes are in sp, and a size never set is
        // 0.
        setTextColor(ContextCompat.getColor(Utils.getApp(), mSelectTextColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectedTextSize);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        invalidate();
        mSelected = false;
        // The normal colour follows the same resource-id rule and is read from the application's
        // resources.
        setTextColor(Utils.getApp().getResources().getColor(mNormalTextColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    public void setSelectedColor(int color) {
        // Only stores the value; nothing is recoloured until the next selection change.
        mSelectTextColor = color;
    }

    @Override
    public void setNormalColor(int color) {
        mNormalTextColor = color;
    }

    public void setSelectedTextSize(float selectedTextSize) {
        mSelectedTextSize = selectedTextSize;
    }

    public void setNormalTextSize(float normalTextSize) {
        mNormalTextSize = normalTextSize;
    }
}
