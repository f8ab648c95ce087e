/*
 * Shows a popup of recommended books fetched from the server. It hides on a close tap, on any
 * touch on the root layout, or five seconds after the list is filled. show starts loadRecommend,
 * whose response goes to fillRecommendList; that method turns each item into a root node holding
 * one child node, fills the adapter and makes the view visible. hide and the timer share the
 * disposable field: each new fill cancels the previous countdown, and hide cancels the pending
 * one.
 */
package com.dalmerel.reader.page_ereader.main_ereader.widget_ereader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.HomeRecommendData;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.RootRecommendBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.SecondRecommendBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.http.ApiClient;

import app.ereader.adapter.RecommendMultiAdapter;

import io.reactivex.disposables.Disposable;

import com.chad.library.adapter.base.entity.node.BaseNode;

import app.rx.RxHelper;

import app.rx2.AppSchedulers;

import api.ResponseTransformer;

public class RecommendView extends FrameLayout {

    public RecommendMultiAdapter adapter;
    public ImageView imgCover;
    public AppCompatImageView tvClose;
    /**
     * Holds only the auto-hide timer, not the network request.
     */
    public Disposable disposable;

    public RecommendView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.ereader_recommend_view_layout, this);
        imgCover = findViewById(R.id.image_cover);
        RecyclerView rvRecyclerView = findViewById(R.id.rv_recyclerview);
        tvClose = findViewById(R.id.tv_close);

        adapter = new RecommendMultiAdapter();
        rvRecyclerView.setAdapter(adapter);
        rvRecyclerView.scheduleLayoutAnimation();

        tvClose.setOnClickListener(view -> onCloseClick(view));
        FrameLayout root_view = findViewById(R.id.root_view);
        // Any touch on root_view hides the popup, and returning true consumes the event instead of
        // passing it on.
        root_view.setOnTouchListener((v, event) -> onTouchOutside(v, event));
    }

    public final boolean onTouchOutside(View v, MotionEvent event) {
        hide();
        return true;
    }

    public final void onCloseClick(View v) {
        hide();
    }

    /**
     * Does not change visibility itself; the view becomes visible only once a non-empty response
     * has been applied.
     */
    public void show() {
        loadRecommend();
    }

    public void hide() {
        setVisibility(View.GONE);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public final void loadRecommend() {
        List data = new ArrayList<>();
        // The context must implement LifecycleOwner or the cast throws ClassCastException, and the
        // request is scoped to that owner. Errors are dropped, so a failed request leaves the view
        // as it was.
        ApiClient.getInstance().getApiService().fetchHomeRecommendations()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .as(RxHelper.autoDisposeScope((LifecycleOwner) getContext()))
                .subscribe(response -> fillRecommendList(data, (HomeRecommendData) response), throwable -> {});
    }

    public final void fillRecommendList(List data, HomeRecommendData homeRecommendData) {
        // A null response, a null item list or an empty list hides the popup and leaves the
        // adapter untouched.
        if (homeRecommendData == null || homeRecommendData.getItems() == null || homeRecommendData.getItems().size() <= 0) {
            hide();
            return;
        }

        List<HomeRecommendData.ItemsBean> items = homeRecommendData.getItems();
        for (int i = 0; i < items.size(); i++) {
            HomeRecommendData.ItemsBean item = items.get(i);
            // Each response item becomes exactly one root node holding one child node. Both carry
            // the book id and recommend flag, while the cover sits only on the root and the
            // reading details only on the child.
            List<BaseNode> secondList = new ArrayList<>();

            SecondRecommendBean child = new SecondRecommendBean();
            child.setBookId(item.getBookId());
            child.setBookName(item.getBookName());
            child.setChapter(item.getChapter());
            child.setRecommend(item.isIsRecommend());
            child.setTypes(item.getTypes());
            child.setProgress(item.getProgress());
            secondList.add(child);

            RootRecommendBean root = new RootRecommendBean();
            root.setBookId(item.getBookId());
            root.setCover(item.getCover());
            root.setRecommend(item.isIsRecommend());
            root.setSecondRecommendBeanData(secondList);
            root.setExpanded(i == 0); // first item of the response is expanded
            data.add(root);
        }
        // Reversing after building puts the response's first item, the expanded one, last. For
        // example, items A, B, C are shown as C, B, A with A expanded.
        Collections.reverse(data);
        adapter.setList(data);

        // Auto hide after 5 seconds
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Because the old timer is cancelled first, a repeated fill restarts the five-second
        // countdown instead of letting an earlier timer hide the newer list.
        disposable = Observable.timer(5, TimeUnit.SECONDS)
                .compose(RxHelper.getTransformer())
                .subscribe(aLong -> onTimeout(aLong), throwable -> {});
        
        // The adapter data is non-empty here because the item list was checked above, and the
        // timer is already running when the view appears.
        if (!adapter.getData().isEmpty()) {
            this.setVisibility(View.VISIBLE);
        }
    }

    public final void onTimeout(Long aLong) {
        hide();
    }
}
