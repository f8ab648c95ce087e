/*
 * Shows a list of suggested books for a type number passed when the fragment is created; the data
 * is fetched from the API service and shown through ShelfAdapter. lazyLoad and the retry button
 * call loadData, which replaces the list on success and shows the error view on failure.
 * refreshData instead appends items and drives an optional LoadingListener, and on failure it only
 * hides the loading indicator. Tapping a row opens the book detail screen with that book's id.
 */
package com.dalmerel.reader.page_ereader.library_ereader;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.MyBaseFragment;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.GuessData;
import com.dalmerel.reader.page_ereader.library_ereader.widget_ereader.nestrecycler_ereader.manager.NestedLinearLayoutManager;
import com.dalmerel.reader.page_ereader.novel_ereader.BookDetailActivityEReader;

import java.util.ArrayList;
import java.util.List;

import app.rx.RxHelper;

import app.http.ApiClient;

import app.rx2.AppSchedulers;

import shelf.ShelfAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 猜你喜欢
 */
public class PreferenceBookFragment extends MyBaseFragment {

    /**
     * This list is passed to the adapter when the views are created.
     */
    public List<GuessData.ItemsBean> items = new ArrayList<>();
    public ShelfAdapter adapter;

    /**
     * The type is read from the "type" argument. While it is 0, both load methods read the
     * argument again before requesting.
     */
    public int fragmentType;
    public RecyclerView rvGuess;

    /**
     * This view is filled in by PreferenceBookFragment_ViewBinding and set back to null on unbind,
     * so the show and hide methods check it for null first.
     */
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    /**
     * The listener is optional and set through setLoadListener. Only the refreshData path calls
     * it.
     */
    public LoadingListener loadListener;

    public PreferenceBookFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment PreferenceBookFragment.
     */
    public static PreferenceBookFragment newInstance(int param1) {
        // The type is stored in the arguments Bundle rather than a field so that it survives when
        // the system re-creates the fragment.
        PreferenceBookFragment fragment = new PreferenceBookFragment();
        Bundle args = new Bundle();
        args.putInt("type", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ereader_fragment_preference_books;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    public RecyclerView getRvGuess() {
        return rvGuess;
    }

    @Override
    public void initViews(View view) {
        // rv_guess is looked up directly here instead of through the binding class.
        rvGuess = view.findViewById(R.id.rv_guess);
        fragmentType = getArguments().getInt("type");
        LinearLayoutManager mylayoutManager = new NestedLinearLayoutManager(getContext());
        mylayoutManager.setSmoothScrollbarEnabled(true);
        mylayoutManager.isAutoMeasureEnabled();

        rvGuess.setLayoutManager(mylayoutManager);
        rvGuess.setHasFixedSize(true);
        // Nested scrolling is turned off so that this list does not take scroll gestures from the
        // container it sits in.
        rvGuess.setNestedScrollingEnabled(false);
        adapter = new ShelfAdapter(items);
        rvGuess.setAdapter(adapter);
        // Row taps are forwarded to onItemClick with the adapter and the tapped position.
        adapter.setOnItemClickListener((adapter1, view1, position) -> onItemClick(adapter1, view1, position));
    }

    public void hideEmptyErrorView() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Configures the shared empty/error view with a refresh action and a network-error image. The
     * action button's listener is set again on each call, replacing the previous one, and it
     * reloads through onRetryClick.
     */
    public void showEmptyErrorView(String errorMsg, String type) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.setShowActionText();
            emptyErrorView.setActionText(R.string.ereader_refresh);
            emptyErrorView.setEmptyImageResource(R.drawable.ereader_ic_network_error);
            emptyErrorView.showEmptyView(errorMsg, type);
            emptyErrorView.getBtnAction().setOnClickListener(v -> onRetryClick(v));
        }
    }

   public final void onRetryClick(View v) {
        loadData();
   }

    /**
     * The base class's lazyLoad runs first; the first data fetch then goes through loadData.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        loadData();
    }

    /**
     * The request is scheduled through the app's scheduler transformer and auto-disposed with the
     * fragment's scope. A success replaces the list through onRefreshSuccess, and a failure shows
     * the error view through onLoadMoreError.
     */
    public final void loadData() {
        if (fragmentType == 0) {
            fragmentType = getArguments().getInt("type");
        }
        ApiClient.getInstance().getApiService().fetchGuessData(fragmentType)
                .compose(AppSchedulers.getInstance().asTransformer())
                .as(RxHelper.autoDisposeScope(PreferenceBookFragment.this))
                .subscribe(httpResponse -> {
                    onRefreshSuccess(httpResponse);
                }, throwable -> {
                    onLoadMoreError(throwable);
                });
    }

    /**
     * The loading indicator is shown before the request. A success appends items through
     * onLoadMoreSuccess, and a failure only hides the indicator through onRefreshError, with no
     * error view.
     */
    public void refreshData() {
        if (loadListener != null) {
            loadListener.showLoading();
        }

        if (fragmentType == 0) {
            fragmentType = getArguments().getInt("type");
        }
        ApiClient.getInstance().getApiService().fetchGuessData(fragmentType)
                .compose(AppSchedulers.getInstance().asTransformer())
                .as(RxHelper.autoDisposeScope(PreferenceBookFragment.this))
                .subscribe(httpResponse -> {
                    onLoadMoreSuccess(httpResponse);
                }, throwable -> {
                    onRefreshError(throwable);
                });
    }

    /**
     * The error view is hidden first. With code 0 the adapter's data is replaced by the response
     * items; any other code shows the network-error view with type "1".
     */
    public final void onRefreshSuccess(HttpResponse<GuessData> response) {
        hideEmptyErrorView();
        if (response.getCode() == 0) {
            adapter.setNewData(response.getData().getItems());
        }else {
            showEmptyErrorView(getActivity().getString(R.string.ereader_txt_net_is_error), "1");
        }
    }

    public final void onRefreshError(Throwable throwable) {
        if (loadListener != null) {
            loadListener.hideLoading();
        }
    }

    /**
     * The loading indicator is hidden whatever the code. Items are appended only when the code is
     * 0 and the list is non-null and non-empty; otherwise the current list is left unchanged.
     */
    public final void onLoadMoreSuccess(HttpResponse<GuessData> response) {
        if (loadListener != null) {
            loadListener.hideLoading();
        }

        if (response.getCode() == 0) {
            if (response.getData().getItems() != null && !response.getData().getItems().isEmpty()) {
                adapter.addData(response.getData().getItems());
            }
        }
    }

    public final void onLoadMoreError(Throwable throwable) {
        showEmptyErrorView(getActivity().getString(R.string.ereader_txt_net_is_error), "1");
    }

    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data, and the entry is cast to
        // GuessData.ItemsBean. A null entry is ignored.
        GuessData.ItemsBean o = (GuessData.ItemsBean) adapter.getData().get(position);
        if (o != null) {
            Bundle b = new Bundle();
            // BookDetailActivityEReader receives the id under the extra key "book_id".
            b.putInt("book_id", o.getBookId());
            Navigator.startActivityWithExtras(getActivity(), BookDetailActivityEReader.class, b);
        }
    }

    /**
     * This method returns the fragment itself so the call can be chained after newInstance.
     */
    public PreferenceBookFragment setLoadListener(LoadingListener loadListener) {
        this.loadListener = loadListener;
        return this;
    }

    /**
     * The host implements this interface to show and hide its own loading indicator while
     * refreshData runs.
     */
    public interface LoadingListener {
        void showLoading();

        void hideLoading();
    }
}
