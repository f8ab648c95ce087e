/*
 * Runs a book search screen with three lists: keyword hints while typing, a recommendation list,
 * and paged search results. Typed text goes through keywordSubject, debounced by 500 ms, to the
 * presenter's hint request. Submitting text or tapping a hint sets keyword and searchType and
 * calls searchBook. The presenter answers through the ISearchView callbacks, which switch list
 * visibility and show or hide the shared empty/error view. The input listener and callbacks
 * dereference all three adapters, so onBindEventObservable must have created them before input or
 * results arrive. Refresh and load-more reuse the last keyword and searchType.
 */
package com.dalmerel.reader.page_ereader.search_ereader;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.StringHelper;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;
import com.dalmerel.reader.page_ereader.novel_ereader.BookDetailActivityEReader;
import com.dalmerel.reader.page_ereader.search_ereader.bean_ereader.SearchBookBean;
import com.dalmerel.reader.page_ereader.search_ereader.bean_ereader.SearchHintBean;
import com.dalmerel.reader.page_ereader.search_ereader.widget_ereader.SearchInputView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ui.adapter.DiscoverAdapter;
import ui.adapter.SearchHintAdapter;
import ui.adapter.SearchResultAdapter;

@SuppressLint("NonConstantResourceId")
public class SearchActivityEReader extends BaseMvpActivity<searchcontract.ISearchPresenter> implements searchcontract.ISearchView, com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    public reportdialog.ReportErrorDialog reportDialog;
    public SearchResultAdapter resultAdapter;
    @BindView(R.id.srl_refresh_hint)
    SmartRefreshLayout mRefreshHintLayout = null;
    @BindView(R.id.srl_refresh_recommend)
    SmartRefreshLayout mRefreshRecommendLayout = null;
    @BindView(R.id.srl_refresh_result)
    SmartRefreshLayout mRefreshResultLayout = null;
    @BindView(R.id.search_input)
    SearchInputView mSearchInput = null;
    public SearchHintAdapter hintAdapter = null;
    public DiscoverAdapter recommendAdapter = null;
    /**
     * Gets each non-empty edit, and "" when the field is cleared. The debounce keeps only the last
     * value of a burst that is followed by 500 ms of quiet.
     */
    public final PublishSubject<String> keywordSubject = PublishSubject.create();
    /**
     * Trimmed query of the last search. It is null until a submit or hint tap sets it, and
     * onRefresh and onLoadMore trim it, so they rely on a search having run first.
     */
    public String keyword;
    /**
     * 0 for plain text, 4 for all-digit input, or the type carried by a tapped hint.
     */
    public int searchType = 0;
    /**
     * Subscription to the debounced hint stream; onDestroy disposes it.
     */
    public io.reactivex.disposables.Disposable searchDisposable = null;

    public final void initHintList() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_hint);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SearchHintAdapter searchHintAdapter = new SearchHintAdapter();
        this.hintAdapter = searchHintAdapter;
        searchHintAdapter.setClickListener((i, searchHintBean) -> onHintItemClick(i, searchHintBean));
        recyclerView.setAdapter(this.hintAdapter);
    }

    public final void onHintItemClick(int i, SearchHintBean searchHintBean) {
        // 8 is View.GONE, so the hint panel closes before the result search starts.
        this.mRefreshHintLayout.setVisibility(8);
        // The loading state stays up until a presenter callback hides the empty/error view.
        showLoadingDialog();
        applySearch(searchHintBean.getKeyWord(), searchHintBean.getType());
        hideSoftKeyBoard();
    }

    public final void initRecommendList() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_recommend);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DiscoverAdapter discoverAdapter = new DiscoverAdapter();
        this.recommendAdapter = discoverAdapter;
        // Book and hot-tag clicks both open the detail screen with the item's book_id; the report
        // click opens the shared feedback dialog.
        discoverAdapter.setListener(new DiscoverAdapter.DiscoverListener() {
            @Override
            public void onBookClick(int i, DiscoverModel.Items.InnerItems innerItems) {
                Bundle bundle = new Bundle();
                bundle.putInt("book_id", innerItems.getBookId());
                Navigator.startActivityWithExtras(Utils.getApp(), BookDetailActivityEReader.class, bundle);
            }

            @Override
            public void onHotTagClick(DiscoverModel.Items.InnerItems innerItems) {
                Bundle bundle = new Bundle();
                bundle.putInt("book_id", innerItems.getBookId());
                Navigator.startActivityWithExtras(Utils.getApp(), BookDetailActivityEReader.class, bundle);
            }

            @Override
            public void onReportClick() {
                SearchActivityEReader.this.showReportDialog();
            }
        });
        recyclerView.setAdapter(this.recommendAdapter);
    }

    public final void initResultList() {
        // The result list's pull-to-refresh reruns searchBook, and its load-more fetches the next
        // page, both through this activity.
        this.mRefreshResultLayout.setOnRefreshListener(this);
        this.mRefreshResultLayout.setOnLoadMoreListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SearchResultAdapter searchResultAdapter = new SearchResultAdapter();
        this.resultAdapter = searchResultAdapter;
        searchResultAdapter.setClickListener((i, searchBookBean) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", searchBookBean.getBookId());
            Navigator.startActivityWithExtras(Utils.getApp(), BookDetailActivityEReader.class, bundle);
        });
        recyclerView.setAdapter(this.resultAdapter);
    }

    public final void initSearchInput() {
        // With this overload RxJava debounces on its computation scheduler, so requestSearchHint
        // and the presenter call run on that thread, not the main thread.
        this.searchDisposable = this.keywordSubject.debounce(500L, TimeUnit.MILLISECONDS).subscribe(text -> SearchActivityEReader.this.requestSearchHint(text));
        this.mSearchInput.setSearchMenuAction(new SearchInputView.SearchListener() {
            @Override
            public void onInputChanged(CharSequence charSequence) {
                if (TextUtils.isEmpty(charSequence)) {
                    // Emitting "" replaces any keystroke still waiting in the 500 ms window, and
                    // requestSearchHint ignores it, so a stale hint request does not fire after
                    // the field is cleared.
                    SearchActivityEReader.this.keywordSubject.onNext("");
                    SearchActivityEReader.this.recommendAdapter.setLoading(false);
                    SearchActivityEReader.this.mRefreshHintLayout.setVisibility(8);
                    SearchActivityEReader.this.hintAdapter.clear();
                    SearchActivityEReader.this.mRefreshResultLayout.setVisibility(8);
                    SearchActivityEReader.this.resultAdapter.clear();
                    return;
                }
                SearchActivityEReader.this.mRefreshHintLayout.setVisibility(0);
                // A lone "#" opens the hint panel but sends no hint request.
                if ("#".equals(charSequence.toString())) {
                    return;
                }
                SearchActivityEReader.this.keywordSubject.onNext(charSequence.toString());
            }

            @Override
            public void onSearch(CharSequence charSequence) {
                // A lone "#" is not searched and leaves the current state unchanged.
                if ("#".equals(charSequence.toString())) {
                    return;
                }
                SearchActivityEReader.this.showLoadingDialog();
                // Numeric input is searched with type 4
                if (StringHelper.isDigits(charSequence.toString())) {
                    SearchActivityEReader.this.searchType = 4;
                } else {
                    SearchActivityEReader.this.searchType = 0;
                }
                // The text is trimmed only after the type has been chosen from the untrimmed
                // input.
                SearchActivityEReader.this.keyword = charSequence.toString().trim();
                SearchActivityEReader.this.mPresenter.searchBook(SearchActivityEReader.this.keyword, SearchActivityEReader.this.searchType);
                SearchActivityEReader.this.hideSoftKeyBoard();
            }
        });
    }

    public final void onRetryClicked(View view) {
        showLoadingDialog();
        this.mPresenter.loadSearchRecommend();
    }

    public final void requestSearchHint(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.mPresenter.loadSearchHint(str.trim());
        }
    }

    public final void applySearch(String str, int i) {
        // Hints of type 1 or 2 are searched with a leading "#". For example, hint "fantasy" with
        // type 1 becomes keyword "#fantasy", and the input field shows the same text.
        if (1 == i || 2 == i) {
            str = "#" + str;
        }
        this.searchType = i;
        String trim = str.trim();
        this.keyword = trim;
        // The input shows the exact keyword that is searched, so a later refresh or load-more
        // matches what the user sees.
        this.mSearchInput.setInputContent(trim);
        this.mPresenter.searchBook(this.keyword, this.searchType);
    }

    @Override
    public searchcontract.ISearchPresenter initPresenter() {
        return new searchcontract.SearchPresenter(this);
    }

    @Override
    public void hideEmptyErrorView() {
        EmptyErrorView emptyErrorView = this.emptyErrorView;
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(8);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_search);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        io.reactivex.disposables.Disposable taskDisposable = this.searchDisposable;
        // Nothing to do if the subscription never started or has already ended.
        if (taskDisposable == null || taskDisposable.isDisposed()) {
            return;
        }
        this.searchDisposable.dispose();
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout pullLayout) {
        this.mPresenter.loadMoreSearchBook(this.keyword.trim(), this.searchType);
    }

    @Override
    public void onLoadMoreSearchBookSuccess(List<SearchBookBean> list, boolean z) {
        SearchResultAdapter searchResultAdapter = this.resultAdapter;
        if (searchResultAdapter != null && list != null) {
            searchResultAdapter.appendBooks(list, z);
        }
        SmartRefreshLayout smartRefreshLayout = this.mRefreshResultLayout;
        if (smartRefreshLayout != null) {
            if (z) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout pullLayout) {
        this.mPresenter.searchBook(this.keyword.trim(), this.searchType);
    }

    @Override
    public void onSearchRecommendSuccess(List<DiscoverModel.Items.InnerItems> list, List<DiscoverModel.Items.InnerItems> list2) {
        // When both lists are empty the loading or error view is left as it is, and the adapter
        // keeps its old data.
        if (CollectionUtils.isEmpty(list) && CollectionUtils.isEmpty(list2)) {
            return;
        }
        hideEmptyErrorView();
        this.recommendAdapter.setData(list, list2);
    }

    @Override
    public void onBindEventObservable() {
        initSearchInput();
        initHintList();
        initRecommendList();
        initResultList();
    }

    @Override
    public void onFeedbackSuccess() {
        reportdialog.ReportErrorDialog dialog = this.reportDialog;
        if (dialog != null) {
            dialog.clearInput();
            this.reportDialog.dismiss();
        }
    }

    @Override
    public void onSearchBookSuccess(List<SearchBookBean> list, boolean z) {
        hideEmptyErrorView();
        View hintLayout = this.mRefreshHintLayout;
        if (hintLayout != null) {
            hintLayout.setVisibility(8);
        }
        if (this.mRefreshResultLayout != null) {
            if (list != null && list.size() > 0) {
                this.mRefreshResultLayout.setVisibility(0);
                SearchResultAdapter searchResultAdapter = this.resultAdapter;
                if (searchResultAdapter != null) {
                    // keyword and searchType go along with the list so the adapter holds the query
                    // that produced it.
                    searchResultAdapter.resetData(this.keyword, this.searchType, list, z);
                }
            } else {
                this.mRefreshResultLayout.setVisibility(8);
                DiscoverAdapter discoverAdapter = this.recommendAdapter;
                if (discoverAdapter != null) {
                    discoverAdapter.setLoading(true);
                }
            }
            this.mRefreshResultLayout.finishRefresh();
            if (!z) {
                this.mRefreshResultLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onSearchHintSuccess(List<SearchHintBean> list) {
        // An empty hint reply clears the list but leaves the hint panel visible.
        if (CollectionUtils.isEmpty(list)) {
            this.hintAdapter.clear();
            return;
        }
        hideEmptyErrorView();
        // Passes the current input text rather than the debounced value, so the adapter gets what
        // is on screen when the reply arrives.
        this.hintAdapter.setData(this.mSearchInput.getInputContent(), list);
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void showEmptyErrorView(String str, String str2) {
        EmptyErrorView emptyErrorView = this.emptyErrorView;
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(0);
        this.emptyErrorView.showEmptyView(str, str2);
        // Retry reloads the recommendations, not the last search.
        this.emptyErrorView.getBtnAction().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SearchActivityEReader.this.onRetryClicked(view);
            }
        });
    }

    @Override
    public void showLoadingDialog() {
        EmptyErrorView emptyErrorView = this.emptyErrorView;
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(0);
        // Reuses the empty/error view with an empty message and "3" as the loading indicator that
        // callbacks later hide.
        this.emptyErrorView.showEmptyView("", "3");
    }

    public void showReportDialog() {
        // The dialog is built once and reused; onFeedbackSuccess clears its input and dismisses
        // it.
        if (this.reportDialog == null) {
            reportdialog.ReportErrorDialog dialog = new reportdialog.ReportErrorDialog(this);
            this.reportDialog = dialog;
            dialog.setOnReportListener(str -> SearchActivityEReader.this.submitFeedback(str));
        }
        UiUtils.showDialogSafely(this.reportDialog);
    }

    public final void submitFeedback(String str) {
        // Empty feedback is not sent; a toast asks for content instead.
        if (TextUtils.isEmpty(str)) {
            UiUtils.showToastRes(R.string.ereader_content_can_not_be_empty);
        } else {
            this.mPresenter.sendFeedback(str);
        }
    }
}
