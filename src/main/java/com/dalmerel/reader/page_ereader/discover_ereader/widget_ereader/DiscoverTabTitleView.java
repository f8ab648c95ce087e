/*
 * Tab title for a MagicIndicator navigator that switches between two fixed styles. The selected
 * tab gets the theme's selected color, 23 sp text and the extra-bold font. Every other tab gets
 * the fixed normal color, 16 sp text and the light font.
 */
package com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.dalmerel.reader.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class DiscoverTabTitleView extends SimplePagerTitleView {
    public int normalColor = Color.parseColor("#00000A");
    /**
     * Resolved from the context's resources in the constructor, so it follows the app's color
     * resource.
     */
    public int selectedColor;

    public DiscoverTabTitleView(Context context) {
        super(context);
        selectedColor = ContextCompat.getColor(context, R.color.ereader_tab_text_main);
        // 16 dp of horizontal padding on each side, converted to pixels for this screen's density.
        int paddingNumber = UIUtil.dip2px(context, 16.0);
        setPadding(paddingNumber, 0, paddingNumber, 0);

    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.akrobat_extra_bold));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setTypeface(ResourcesCompat.getFont(getContext(), R.font.alegreya_sans_light));
    }

    /**
     * onLeave and onEnter are empty, so the style changes all at once on selection instead of
     * blending with the swipe offset.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
