/*
 * Supplies tab titles and a line indicator to a MagicIndicator navigator. Each title view is built
 * from the stored title list and sends taps, with its index, to a host callback. The indicator is
 * a fixed-width rounded bar in the main tab color.
 */
package app.discover;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ColorUtils;
import com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.DiscoverTabTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import androidx.core.content.ContextCompat;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import classify.ScrollableHost;

public class DiscoverTabAdapter extends CommonNavigatorAdapter {

    public List<String> titles = new ArrayList<>();
    public ScrollableHost tabClickListener;
    public int normalColor;
    public int selectedColor;

    public DiscoverTabAdapter(List<String> tabTitles, ScrollableHost clickListener) {
        // The titles are copied into this adapter's own list. getCount and getTitleView therefore
        // follow the list given at construction, not later changes to the caller's list.
        titles.addAll(tabTitles);
        tabClickListener = clickListener;
        normalColor = Color.parseColor("#00000A");
        selectedColor = ColorUtils.getThemeColor(R.color.ereader_tab_text_main);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        DiscoverTabTitleView titleView = new DiscoverTabTitleView(context);
        titleView.setText(titles.get(index));
        titleView.setGravity(Gravity.CENTER);
        // The lambda captures the final index, so each view reports its own tab position.
        titleView.setOnClickListener(v -> dispatchTabClick(index, v));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
        // Exact mode draws the line at the set width of 16 dp rather than matching the title's
        // width. The line is 2 dp high with 1.5 dp rounded corners.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(ContextCompat.getColor(context, R.color.ereader_tab_text_main));
        indicator.setLineWidth(ConvertUtils.dp2px(16.0F));
        indicator.setLineHeight(ConvertUtils.dp2px(2.0F));
        indicator.setRoundRadius(ConvertUtils.dp2px(1.5f));
        return indicator;
    }

    private void dispatchTabClick(int index, View v) {
        // Taps are dropped when no host was given. Otherwise the callback receives the view first
        // and the index second.
        if (tabClickListener != null) {
            tabClickListener.onTabClick(v, index);
        }
    }
}
