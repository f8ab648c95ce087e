/*
 * Builds one tab view per TabEntry in a horizontal LinearLayout that fills the frame, and paints
 * the selection indicator in dispatchDraw before the children. setTabData rebuilds the row, and
 * updateTabStyles recolours titles and swaps icons for the index held in currentTab. Clicks go
 * through onTabClick, which either selects and notifies or reports a reselect. Styled attributes
 * are read once in the constructor; the later setters change that state and trigger a restyle or
 * redraw.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.commontab_ereader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmerel.reader.R;

import java.util.ArrayList;

import tab.TabEntry;
import tab.TabSelectListener;

/**
 * Row of equal-width tabs with an indicator under (style 0) or behind (style 2, a block) the
 * selected one. Each tab is inflated from ereader_layout_tab_top; an icon shows only when the entry
 * has one and tl_iconVisible is set.
 */
public class CommonTabLayout extends FrameLayout {
    /**
     * Any style value other than STYLE_BLOCK, including values outside these two, draws the thin
     * bar at the bottom.
     */
    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_BLOCK = 2;

    private final LinearLayout tabsContainer;
    private final ArrayList<TabEntry> tabEntries = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private TabSelectListener listener;
    private int currentTab;

    private int indicatorStyle;
    private int indicatorColor;
    private float indicatorHeight;
    private float indicatorCornerRadius;
    private float indicatorMarginLeft;
    private float indicatorMarginTop;
    private float indicatorMarginRight;
    private float indicatorMarginBottom;
    private int textSelectColor;
    private int textUnselectColor;
    private float textSize;
    private boolean textBold;
    private boolean iconVisible;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        indicatorStyle = ta.getInt(R.styleable.CommonTabLayout_tl_indicator_style, STYLE_NORMAL);
        indicatorColor = ta.getColor(R.styleable.CommonTabLayout_tl_indicator_color,
                indicatorStyle == STYLE_BLOCK ? Color.parseColor("#4B6A87") : Color.WHITE);
        // For the block style the default of -1 means the block runs from the top margin down to
        // the bottom margin. For the normal style the default is 2dp in pixels: with density 3 the
        // bar is 6px tall.
        indicatorHeight = ta.getDimension(R.styleable.CommonTabLayout_tl_indicator_height,
                indicatorStyle == STYLE_BLOCK ? -1 : 2 * density);
        indicatorCornerRadius = ta.getDimension(R.styleable.CommonTabLayout_tl_indicator_corner_radius, 0);
        indicatorMarginLeft = ta.getDimension(R.styleable.CommonTabLayout_tl_indicator_margin_left, 0);
        indicatorMarginTop = ta.getDimension(R.styleable.CommonTabLayout_tl_indicator_margin_top, 0);
        indicatorMarginRight = ta.getDimension(R.styleable.CommonTabLayout_tl_indicator_margin_right, 0);
        indicatorMarginBottom = ta.getDimension(R.styleable.CommonTabLayout_tl_indicator_margin_bottom, 0);
        textSelectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textSelectColor, Color.WHITE);
        textUnselectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textUnselectColor, Color.parseColor("#AAFFFFFF"));
        textSize = ta.getDimension(R.styleable.CommonTabLayout_tl_textsize, 13 * getResources().getDisplayMetrics().scaledDensity);
        textBold = ta.getBoolean(R.styleable.CommonTabLayout_tl_textBold, false);
        iconVisible = ta.getBoolean(R.styleable.CommonTabLayout_tl_iconVisible, false);
        // All values have been copied into fields, so the TypedArray can be released here.
        ta.recycle();

        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Copies the entries into tabEntries, so later changes to the caller's list do not affect the
     * row; null yields an empty row. The child views are removed and inflated again, so child i
     * always matches entry i, which updateTabStyles depends on.
     */
    public void setTabData(ArrayList<TabEntry> tabEntrys) {
        tabEntries.clear();
        if (tabEntrys != null) {
            tabEntries.addAll(tabEntrys);
        }
        tabsContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < tabEntries.size(); i++) {
            View tabView = inflater.inflate(R.layout.ereader_layout_tab_top, tabsContainer, false);
            TextView title = tabView.findViewById(R.id.tv_tab_title);
            title.setText(tabEntries.get(i).getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            title.getPaint().setFakeBoldText(textBold);
            final int position = i;
            tabView.setOnClickListener(v -> onTabClick(position));
            // Width 0 with weight 1 gives every tab an equal share: three tabs in a 360px row are
            // 120px each.
            tabsContainer.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // The selection survives when it is still in range; otherwise it falls back to the first
        // tab.
        if (currentTab >= tabEntries.size()) {
            currentTab = 0;
        }
        updateTabStyles();
    }

    /**
     * The selection changes and styles update before onTabSelect runs, so the listener sees the
     * new state. Tapping the selected tab only sends onTabReselect.
     */
    private void onTabClick(int position) {
        if (currentTab != position) {
            setCurrentTab(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    /**
     * Performs no range check and fires no listener. An index past the last tab leaves every title
     * unselected and, because of the guard in dispatchDraw, draws no indicator.
     */
    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabStyles();
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabStyles();
    }

    /**
     * Only a redraw is needed, because the colour is read into the paint at draw time.
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    /**
     * Titles take the select or unselect colour. An icon appears only if the layout has
     * iv_tab_icon, tl_iconVisible is true and the state's resource id is non-zero; otherwise it is
     * GONE, so it takes no space.
     */
    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tabView = tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            TextView title = tabView.findViewById(R.id.tv_tab_title);
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            ImageView icon = tabView.findViewById(R.id.iv_tab_icon);
            if (icon != null) {
                TabEntry entry = tabEntries.get(i);
                int iconRes = selected ? entry.getTabSelectedIcon() : entry.getTabUnselectedIcon();
                if (iconVisible && iconRes != 0) {
                    icon.setImageResource(iconRes);
                    icon.setVisibility(VISIBLE);
                } else {
                    icon.setVisibility(GONE);
                }
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The indicator is drawn first, so a block indicator sits behind the tab titles.
        if (currentTab < tabsContainer.getChildCount()) {
            View tab = tabsContainer.getChildAt(currentTab);
            // The indicator spans the selected tab inset by the side margins: a tab from 120 to
            // 240 with 10px margins gives 130 to 230.
            float left = tab.getLeft() + indicatorMarginLeft;
            float right = tab.getRight() - indicatorMarginRight;
            float top;
            float bottom;
            if (indicatorStyle == STYLE_BLOCK) {
                top = indicatorMarginTop;
                // Example: with a 44px-high layout, top margin 4, bottom margin 4 and a height of
                // -1, the block spans 4 to 40; a set height of 20 spans 4 to 24.
                bottom = indicatorHeight < 0 ? getHeight() - indicatorMarginBottom : top + indicatorHeight;
            } else {
                bottom = getHeight() - indicatorMarginBottom;
                top = bottom - indicatorHeight;
            }
            // Skips drawing when the margins are wider than the tab or the computed height is zero
            // or negative.
            if (right > left && bottom > top) {
                indicatorRect.set(left, top, right, bottom);
                indicatorPaint.setColor(indicatorColor);
                canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
            }
        }
        // The children are drawn after the indicator, so the titles appear on top of it.
        super.dispatchDraw(canvas);
    }
}
