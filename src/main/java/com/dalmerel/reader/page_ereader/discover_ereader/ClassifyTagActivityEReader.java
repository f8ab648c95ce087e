/*
 * Shows genre tags in a two-column grid and, on a tap, opens ClassifyDetailActivityEReader at that
 * tag while reporting the tag's cid and type to the API. The tag list is read from the intent
 * extra "discover_classify_index" in onReady and passed on whole, with the tapped position and
 * name, so the detail screen can build one tab per tag.
 */
package com.dalmerel.reader.page_ereader.discover_ereader;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.utils_ereader.DensityUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

import app.discover.GenresAdapter;
import decoration.GridSpaceItemDecoration;
import app.http.ApiClient;
import app.mvp.DisposableManager;
import app.rx2.AppSchedulers;

public class ClassifyTagActivityEReader extends BaseMvpActivity<DisposableManager> implements GenresAdapter.OnGenreClickListener {


    public List classifyTags;

    @Override
    public DisposableManager initPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_classify_tag);
    }

    @Override
    public void onItemClick(int position, DiscoverModel.Items.GenresList data) {
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        bundle.putString("title",data.getName());
        bundle.putSerializable("discover_classify_index",(ArrayList<DiscoverModel.Items.GenresList>) classifyTags);
        Navigator.startActivityWithExtras(this, ClassifyDetailActivityEReader.class, bundle);

        // The request is sent after navigation starts, and both handlers are empty, so its result
        // is ignored and a failure does not affect the opened screen.
        ApiClient.getInstance().getApiService().submitByCid(String.valueOf(data.getCid()), data.getType())
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(response -> {
                },throwable -> {});

    }

    @Override
    public void onReady() {
        RecyclerView rv = findViewById(R.id.recycler_view);
        // The decoration's column count 2 matches the grid span below; the 10dp gap is converted
        // to pixels for this screen's density.
        rv.addItemDecoration(new GridSpaceItemDecoration(2, DensityUtils.dp2px(this,10.0F),false));
        rv.setLayoutManager(new GridLayoutManager(this,2));

        GenresAdapter adapter = new GenresAdapter(true, R.layout.ereader_item_classify_tag);
        adapter.setOnItemClickListener(this);
        rv.setAdapter(adapter);

        // The list is read after the adapter is attached, so a missing or empty extra leaves an
        // empty grid.
        classifyTags = getIntent().getParcelableArrayListExtra("discover_classify_index");
        if (classifyTags == null || classifyTags.size() <= 0) return;
        adapter.setItems(classifyTags);
    }
}
