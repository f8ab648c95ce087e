/*
 * Supplies a CommonNavigator with one title view per GenresTagBean and a single line indicator.
 * Each tab shows the bean's name on a background from a five-colour cycle and its cover loaded by
 * Glide. It grows as it is scrolled to, shrinks as it is left, and reports clicks to the
 * ScrollableHost given at construction. The indicator uses the same cycle, precomputed per tab in
 * the constructor so its colour at each index matches that tab's background.
 */
package app.discover;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.genres_ereader.bean_ereader.GenresTagBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import classify.ScrollableHost;

public class ClassifyTabAdapter extends CommonNavigatorAdapter {
    /**
     * One colour per tab, filled once in the constructor, so its length follows the item count at
     * that time.
     */
    public Integer[] indicatorColors;

    /**
     * The cycle shared by tab backgrounds and the indicator; both pick entry index % 5.
     */
    public int[] tabColors = {
            Color.parseColor("#C99C2727"),
            Color.parseColor("#C988279C"),
            Color.parseColor("#C9185E41"),
            Color.parseColor("#C927519C"),
            Color.parseColor("#C9784217")
    };

    public List<GenresTagBean> items;

    public ScrollableHost onTabClickListener;

    /**
     * The list is copied, so later changes to the caller's list do not change the tab count or
     * titles.
     */
    public ClassifyTabAdapter(List<GenresTagBean> items, ScrollableHost onTabClickListener) {
        this.items = new ArrayList<>();
        this.items.addAll(items);

        this.onTabClickListener = onTabClickListener;

        indicatorColors = new Integer[this.items.size()];
        // For seven tabs, index 5 takes tabColors[0] and index 6 takes tabColors[1], the same
        // colours their backgrounds get.
        for (int i = 0; i < indicatorColors.length; i++) {
            indicatorColors[i] = tabColors[i % 5];
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        final View tabView = LayoutInflater.from(context).inflate(R.layout.ereader_item_classify_tab, null);
        final TextView nameView = tabView.findViewById(R.id.tv_name);
        final ImageView iconView = tabView.findViewById(R.id.iv_cover);
        CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        titleView.setContentView(tabView, (FrameLayout.LayoutParams) tabView.getLayoutParams());

        // scale the tab as it enters or leaves
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
            }

            @Override
            public void onDeselected(int index, int totalCount) {
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                // At leavePercent 0 the scale is 1.1, falling to about 1.0 at 1, which undoes the
                // growth applied in onEnter.
                tabView.setScaleX(1.1f + -0.100000024f * leavePercent);
                tabView.setScaleY(1.1f + -0.100000024f * leavePercent);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                // Rises from 1.0 at enterPercent 0 to about 1.1 at 1, so the tab being scrolled to
                // grows while the one being left shrinks.
                tabView.setScaleX(1.0f + 0.100000024f * enterPercent);
                tabView.setScaleY(1.0f + 0.100000024f * enterPercent);
            }
        });

        GenresTagBean classifyBean = items.get(index);
        nameView.setText(classifyBean.getName());
        nameView.setBackgroundColor(tabColors[index % 5]);
        Glide.with(iconView.getContext())
                .load(classifyBean.getCover())
                .into(iconView);

        // index is this tab's position, captured here and passed on unchanged when the tab is
        // clicked.
        titleView.setOnClickListener(view -> handleTabClick(index, view));
        return titleView;
    }

    /**
     * Without a host set, clicks are ignored; otherwise the host receives the clicked title view
     * and its index.
     */
    public final void handleTabClick(int index, View view) {
        if (onTabClickListener != null) {
            onTabClickListener.onTabClick(view, index);
        }
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Gives the indicator one colour per index, so the line takes the colour of the tab
        // beneath it.
        indicator.setColors(indicatorColors);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
        indicator.setMode(2);
        // Width and height are given in dp and converted to pixels for the current screen.
        indicator.setLineWidth(com.blankj.utilcode.util.ConvertUtils.dp2px(16.0F));
        indicator.setLineHeight(com.blankj.utilcode.util.ConvertUtils.dp2px(2.0F));
        indicator.setRoundRadius(1.5f);
        return indicator;
    }
}
