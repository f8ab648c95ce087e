/*
 * Shows a titled, horizontally scrolling two-row grid of genres and reports taps on it. initView
 * runs once from each constructor: it builds the views and wires both listeners. setData then
 * supplies a DiscoverModel.Items, whose genre list is kept in genresList for onMoreClicked and
 * passed to the adapter. A genre tap posts a LibraryEvent carrying the genre's cid on the default
 * EventBus, logs an analytics value and sends the cid and type to the API. A tap on the content
 * area posts a LibraryEvent without a cid.
 */
package com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;

import java.util.List;

import app.analytics2.EventReporter;
import org.greenrobot.eventbus.EventBus;
import ereader.databinding.ItemDiscoverClassifyTagBinding;
import app.discover.GenresAdapter;
import event.LibraryEvent;
import app.http.ApiClient;
import app.rx2.AppSchedulers;

public class DiscoverIndexClassifyTagView extends LinearLayout {
    public DiscoverIndexClassifyTagView(Context context) {
        super(context);
        initView(context);
    }

    public DiscoverIndexClassifyTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DiscoverIndexClassifyTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ItemDiscoverClassifyTagBinding binding;
    public GenresAdapter adapter;
    /**
     * Raw list from the last setData call, and possibly null; onMoreClicked casts its first
     * element to GenresList.
     */
    public List genresList;

    public void setData(DiscoverModel.Items details) {
        genresList = details.getGenresList();
        // With a null or empty list the adapter keeps its current items, although genresList is
        // still overwritten above.
        if (details.getGenresList() != null && details.getGenresList().size() > 0) {
            adapter.setItems(details.getGenresList());
        }
    }

    public final void initView(Context context) {
        binding = ItemDiscoverClassifyTagBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvSubtitle.setText(R.string.ereader_top_genres);
        // Two rows that scroll sideways, because HRecyclerView.setColumns builds a horizontal
        // grid.
        binding.rvList.setColumns(context, 2);
        adapter = new GenresAdapter(false, R.layout.ereader_item_discover_classify_tag_child);
        binding.rvList.setAdapter(adapter);

        adapter.setOnItemClickListener((position, model) -> {
            EventBus.getDefault().post(new LibraryEvent(3, model.getCid().intValue()));
            EventReporter.logValue("discover_click", "topGenres_" + model.getName());

            // The success and error consumers are empty, so the response is ignored. The error
            // consumer still keeps a failed request from reaching RxJava's global error handler.
            ApiClient.getInstance().getApiService().submitByCid(String.valueOf(model.getCid()), model.getType())
                    .compose(AppSchedulers.getInstance().asTransformer()).subscribe(res -> {

            }, throwable -> {

            });
        });
        binding.clContent.setOnClickListener(v -> onMoreClicked(v));
    }

    public final void onMoreClicked(View v) {
        // Nothing is posted or logged until setData has supplied at least one genre.
        if (genresList == null || genresList.size() <= 0) {
            return;
        }
        EventBus.getDefault().post(new LibraryEvent(3));
        // The analytics value uses the first genre's name, whatever part of the area was tapped.
        DiscoverModel.Items.GenresList model = (DiscoverModel.Items.GenresList) genresList.get(0);
        EventReporter.logValue("discover_click", "topGenres_" + model.getName());
    }
}
