/*
 * Shows a discovery column as a two-row horizontal grid of books, with an optional banner header
 * on top. initView builds the grid and wires book taps to onBookClicked and root taps to
 * openColumnList. setData stores the DiscoverModel.Items in details, fills the grid and shows
 * either the banner header or a divider. Only the first banner is used, for its title, cover and
 * command. Book taps read the book id from the adapter. The logged column name and the extras for
 * the list screen come from details, so setData must run first.
 */
package com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.page_ereader.discover_ereader.DiscoverListActivityEReader;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryData;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;
import com.dalmerel.reader.page_ereader.novel_ereader.BookDetailActivityEReader;

import java.util.List;

import app.discover.DiscoverSectionHotAdapter;
import app.analytics2.EventReporter;
import app.deeplink.DeepLinkRouter;
import ereader.databinding.DiscoverSectionHotBinding;

public class DiscoverIndexSectionHotView extends LinearLayout {
    public DiscoverIndexSectionHotView(Context context) {
        super(context);
        initView(context);
    }

    public DiscoverIndexSectionHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DiscoverIndexSectionHotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public DiscoverSectionHotBinding binding;
    public DiscoverSectionHotAdapter adapter;
    /**
     * Null until setData; both click handlers read it.
     */
    public DiscoverModel.Items details;

    public void setData(DiscoverModel.Items details) {
        this.details = details;
        binding.tvSubtitle.setText(details.getName());
        // With no books the adapter keeps whatever items it held before.
        if (details.getBookInfoItems() != null && details.getBookInfoItems().size() > 0) {
            adapter.updateItems(true, details.getBookInfoItems());
        }
        // When there is at least one banner, the root's top margin becomes minus 8 dp converted to
        // pixels, which pulls the section up by that amount. The header then replaces the divider.
        if (details.getBannerBeans() != null && details.getBannerBeans().size() > 0) {
            ((MarginLayoutParams) binding.layoutRoot.getLayoutParams()).topMargin = -ConvertUtils.dp2px(8.0F);
            List<LibraryData.BannerBean> beans = details.getBannerBeans();
            binding.layoutHeader.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.GONE);
            binding.tvMore.setText(beans.get(0).getTitle());
            ImageLoader.displayBanner(binding.ivCover, beans.get(0).getCover());
            // The lambda captures this call's banner list, so each setData with banners installs a
            // new listener that uses the newest first banner.
            binding.layoutHeader.setOnClickListener(view ->
                    DeepLinkRouter.handleLink(ActivityUtils.getTopActivity(), beans.get(0).getCmd()));
        } else {
            // Without banners the header is hidden and the divider is shown instead.
            binding.layoutHeader.setVisibility(View.GONE);
            binding.divider.setVisibility(View.VISIBLE);
        }
    }

    public final void onBookClicked(int position, DiscoverModel.Items.InnerItems model) {
        Bundle b = new Bundle();
        // The id comes from the adapter's item at the tapped position, not from details, and the
        // model argument is not used.
        b.putInt("book_id", adapter.getItem(position).getBookId());
        Navigator.startActivityWithExtras(Utils.getApp(), BookDetailActivityEReader.class, b);
        EventReporter.logValue("discover_click", details.getName());
    }

    public final void openColumnList(View v) {
        Bundle b = new Bundle();
        b.putString("title", details.getName());
        // is_show_scan is true only when the layout type equals 1, the same rule as the other
        // discovery sections.
        b.putBoolean("is_show_scan", details.getLayoutType() == 1);
        b.putInt("column_place_code", details.getPlaceCode());
        b.putInt("home_page_code", details.getHomepageCode());
        Navigator.startActivityWithExtras(getContext(), DiscoverListActivityEReader.class, b);
    }

    public final void initView(Context context) {
        binding = DiscoverSectionHotBinding.inflate(LayoutInflater.from(context), this, true);
        binding.rvBooks.setColumns(context, 2);
        adapter = new DiscoverSectionHotAdapter();
        binding.rvBooks.setAdapter(adapter);
        adapter.setClickListener((position, model) -> onBookClicked(position, model));
        binding.layoutRoot.setOnClickListener(v -> openColumnList(v));
    }
}
