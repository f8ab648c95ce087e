/*
 * Shows one discovery column as a title above a vertical list of books. initView inflates the
 * layout, attaches a DiscoverIndexAdapter and wires two click handlers. setData stores the
 * DiscoverModel.Items in details, sets the title and gives the book list to the adapter. A book
 * tap opens the book detail screen for the book at that position and logs the column name. A tap
 * on conContent opens the column's full list and passes the title, the scan flag and two codes
 * taken from details. Both handlers read details, so setData must run before the first tap.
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

import app.analytics2.EventReporter;
import ereader.databinding.ItemDiscoverIndexBinding;
import app.discover.DiscoverIndexAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class DiscoverIndexDefaultView extends LinearLayout {
    public DiscoverIndexDefaultView(Context context) {
        super(context);
        initView(context);
    }

    public DiscoverIndexDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DiscoverIndexDefaultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public DiscoverIndexAdapter adapter;
    public ItemDiscoverIndexBinding binding;

    public void setData(DiscoverModel.Items details) {
        this.details = details;
        binding.tvName.setText(details.getName());
        adapter.setList(details.getBookInfoItems());
    }

    public final void initView(Context context) {
        binding = ItemDiscoverIndexBinding.inflate(LayoutInflater.from(context), this, true);
        binding.recyclerRecommend.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DiscoverIndexAdapter();
        binding.recyclerRecommend.setAdapter(adapter);
        binding.conContent.setOnClickListener(v -> openColumnList(v));
        // The adapter's listener receives the adapter, the tapped view and the position; only the
        // position is used.
        adapter.setOnItemClickListener((adapterViewHolder, view, position) -> onBookClicked(adapterViewHolder, view,position));

    }

    /**
     * Set only by setData, and null until then.
     */
    public DiscoverModel.Items details;


    public final void onBookClicked(BaseQuickAdapter adapterViewHolder, View view, int position) {
        // Positions line up with the adapter because setData gives it this same list.
        if (CollectionUtils.isEmpty(details.getBookInfoItems())) {
            return;
        }
        Bundle b = new Bundle();
        // For example, a tap at position 2 sends the bookId of the third item under the key
        // book_id.
        b.putInt("book_id", details.getBookInfoItems().get(position).getBookId());
        Navigator.startActivityWithExtras(Utils.getApp(), BookDetailActivityEReader.class, b);
        // The logged value is the column name, so all books in one column log the same value.
        EventReporter.logValue("discover_click", details.getName());
    }


    public final void openColumnList(View v) {
        Bundle b = new Bundle();
        b.putString("title", details.getName());
        // is_show_scan is true only when the layout type equals 1.
        b.putBoolean("is_show_scan", details.getLayoutType() == 1);
        b.putInt("column_place_code", details.getPlaceCode());
        b.putInt("home_page_code", details.getHomepageCode());
        Navigator.startActivityWithExtras(getContext(), DiscoverListActivityEReader.class, b);
    }

}
