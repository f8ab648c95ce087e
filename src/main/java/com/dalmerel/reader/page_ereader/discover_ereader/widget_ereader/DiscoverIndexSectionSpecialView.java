/*
 * Shows a discovery column as a horizontal strip of books, with a detail panel for the currently
 * selected book. setData stores the DiscoverModel.Items and sets the column name. When books
 * exist, it fills the panel from the first book and loads the strip. The strip's item-selected
 * callback drives onPageSelected, which refills the panel from the book at that position. A book
 * tap opens the detail screen for that book and logs the column name, and a root tap opens the
 * full column list. All handlers read details, so setData must run first.
 */
package com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.page_ereader.discover_ereader.DiscoverListActivityEReader;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;
import com.dalmerel.reader.page_ereader.novel_ereader.BookDetailActivityEReader;

import app.discover.DiscoverSpecialAdapter;
import app.analytics2.EventReporter;
import ereader.databinding.DiscoverSectionSpecialBinding;

public class DiscoverIndexSectionSpecialView extends LinearLayout {

    public DiscoverSectionSpecialBinding binding;
    public DiscoverSpecialAdapter adapter;
    /**
     * Null until setData; showBook, the click handlers and onPageSelected all read it.
     */
    public DiscoverModel.Items details;

    public DiscoverIndexSectionSpecialView(Context context) {
        super(context);
        initView(context);
    }

    public DiscoverIndexSectionSpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DiscoverIndexSectionSpecialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setData(DiscoverModel.Items details) {
        this.details = details;
        binding.tvAuthor.setText(details.getName());
        if (details.getBookInfoItems() != null && details.getBookInfoItems().size() > 0) {
            // The panel is filled for index 0 before the adapter gets its items, so it shows the
            // first book without waiting for a selection callback.
            showBook(details, 0);
            adapter.setItems(details.getBookInfoItems());
            binding.rvItems.smoothScrollBy(1, 1);
        }
    }

    /**
     * The position must be an index into the book list in details; a position past its end makes
     * get throw.
     */
    public final void onPageSelected(int position) {
        showBook(details, position);
    }

    public final void onBookClicked(int position, DiscoverModel.Items.InnerItems model) {
        // Positions match the adapter because setData gives it this same list.
        if (CollectionUtils.isEmpty(details.getBookInfoItems())) {
            return;
        }
        Bundle b = new Bundle();
        b.putInt("book_id", details.getBookInfoItems().get(position).getBookId());
        Navigator.startActivityWithExtras(Utils.getApp(), BookDetailActivityEReader.class, b);
        EventReporter.logValue("discover_click", details.getName());
    }

    public final void openColumnList(View v) {
        Bundle b = new Bundle();
        b.putString("title", details.getName());
        b.putBoolean("is_show_scan", details.getLayoutType() == 1);
        b.putInt("column_place_code", details.getPlaceCode());
        b.putInt("home_page_code", details.getHomepageCode());
        Navigator.startActivityWithExtras(getContext(), DiscoverListActivityEReader.class, b);
    }

    /**
     * Precondition: the book list is non-null and position is inside it. setData checks this only
     * for index 0.
     */
    public final void showBook(DiscoverModel.Items details, int position) {
        DiscoverModel.Items.InnerItems model = details.getBookInfoItems().get(position);
        binding.tvMore.setText(model.getBookName());
        binding.tvSubtitle.setText(model.getIntro());
        // A state of 0 shows Completed, and any other value shows Ongoing.
        binding.tvTag.setText(model.getState() == 0 ? "Completed" : "Ongoing");
        // For example, a category of Romance gives the text "# Romance".
        binding.tvCount.setText(String.format("# %s", model.getCategory()));
        binding.tvTitle.setText(model.getScore());
    }

    public final void initView(Context context) {
        binding = DiscoverSectionSpecialBinding.inflate(LayoutInflater.from(context), this, true);
        // The strip is horizontal and not reversed, so index 0 sits at its start.
        binding.rvItems.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new DiscoverSpecialAdapter();
        binding.rvItems.setAdapter(adapter);
        binding.rvItems.setOnItemSelectedListener(position -> onPageSelected(position));
        adapter.setOnItemClickListener((position, model) -> onBookClicked(position, model));
        binding.layoutRoot.setOnClickListener(v -> openColumnList(v));
    }
}
