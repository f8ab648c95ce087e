/*
 * Drives the search screen: on creation it binds the view and loads hot tags and books, then
 * serves typing hints, paged book searches and the report form. Book searches share offset and
 * searchSeq. A new search resets offset and bumps searchSeq, each reply grows offset by its item
 * count, and replies stamped with an older sequence are dropped. Failed requests other than hints
 * all end in the same network error view.
 */
package searchcontract;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.beans_ereader.CommonBeanWrapper;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.SearchHotV2Bean;
import com.dalmerel.reader.page_ereader.search_ereader.bean_ereader.SearchBookBean;
import com.dalmerel.reader.page_ereader.search_ereader.bean_ereader.SearchHintBean;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;
import app.mvp.BasePresenter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Hot searches, hints while typing, paged results and the "can't find it" report.
 */
public class SearchPresenter extends BasePresenter<ISearchView> implements ISearchPresenter {
    /**
     * Used both as the request size and as the end test: a page shorter than this is the last.
     */
    public static final int PAGE_SIZE = 20;
    // Feedback type of a report sent from the search screen.
    public static final int FEEDBACK_TYPE_SEARCH = 4;

    // Results already shown for the current search, the offset of the next page.
    public int offset;
    // Incremented by each new search, so replies for an earlier keyword are ignored.
    private int searchSeq;

    public SearchPresenter(ISearchView view) {
        super(view);
    }

    /**
     * The view hooks its input first, so its listeners are in place before any reply comes back.
     */
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        view.onBindEventObservable();
        loadSearchRecommend();
    }

    @Override
    public void loadSearchRecommend() {
        // zip waits for both calls and emits one array, tags at index 0 and books at 1; if either
        // call fails, the whole result fails and onRequestError runs.
        disposables.add(Observable.zip(
                        ApiClient.getInstance().getApiService().fetchHotSearch(),
                        ApiClient.getInstance().getApiService().fetchHotSearchV2(),
                        (tags, books) -> new Object[]{hotItems(tags), hotItems(books)})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRecommendLoaded, this::onRequestError));
    }

    @SuppressWarnings("unchecked")
    public final void onRecommendLoaded(Object[] lists) {
        if (view != null) {
            view.onSearchRecommendSuccess((List<DiscoverModel.Items.InnerItems>) lists[0],
                    (List<DiscoverModel.Items.InnerItems>) lists[1]);
        }
    }

    /**
     * A failed reply or any missing level yields an empty list, so one bad list never blocks the
     * other.
     */
    private static List<DiscoverModel.Items.InnerItems> hotItems(HttpResponse<SearchHotV2Bean> response) {
        if (response.isSuccess() && response.getData() != null && response.getData().getItems() != null
                && response.getData().getItems().getBookInfoItems() != null) {
            return response.getData().getItems().getBookInfoItems();
        }
        return new ArrayList<>();
    }

    @Override
    public void loadSearchHint(String keyword) {
        disposables.add(ApiClient.getInstance().getApiService().fetchSearchHints(keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHintsLoaded, throwable -> {
                    // Hints are a convenience: a failed lookup leaves the list as it is.
                }));
    }

    /**
     * A failed reply passes null, not an empty list, so the view has to accept null.
     */
    public final void onHintsLoaded(HttpResponse<CommonBeanWrapper<SearchHintBean>> response) {
        if (view != null) {
            view.onSearchHintSuccess(response.isSuccess() && response.getData() != null ? response.getData().items : null);
        }
    }

    @Override
    public void searchBook(String keyword, int type) {
        offset = 0;
        // The pre-increment stamps this search; a later searchBook makes seq stale, and its reply
        // is then ignored.
        final int seq = ++searchSeq;
        disposables.add(ApiClient.getInstance().getApiService().searchBooks(keyword, type, PAGE_SIZE, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (seq == searchSeq) onBooksLoaded(response, false);
                }, throwable -> {
                    if (seq == searchSeq) onRequestError(throwable);
                }));
    }

    @Override
    public void loadMoreSearchBook(String keyword, int type) {
        // Takes the current stamp without bumping it, so a load-more reply is kept unless a new
        // search starts before it arrives.
        final int seq = searchSeq;
        // Requests from offset, the count of results already received for this search.
        disposables.add(ApiClient.getInstance().getApiService().searchBooks(keyword, type, PAGE_SIZE, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (seq == searchSeq) onBooksLoaded(response, true);
                }, throwable -> {
                    if (seq == searchSeq) onRequestError(throwable);
                }));
    }

    public final void onBooksLoaded(HttpResponse<CommonBeanWrapper<SearchBookBean>> response, boolean more) {
        if (view == null) {
            return;
        }
        if (!response.isSuccess()) {
            // A failed reply leaves offset unchanged and shows the error view with the server's
            // message.
            view.showEmptyErrorView(response.getMsg(), "1");
            return;
        }
        // Missing items become an empty list: offset stays put and lastPage is true, since 0 < 20.
        List<SearchBookBean> books = response.getData() == null || response.getData().items == null
                ? new ArrayList<>() : response.getData().items;
        offset += books.size();
        // Example: a 20-item first page sets offset 20 and lastPage false; a load-more of 7 then
        // fetches from 20, sets offset 27 and lastPage true.
        boolean lastPage = books.size() < PAGE_SIZE;
        if (more) {
            view.onLoadMoreSearchBookSuccess(books, lastPage);
        } else {
            view.onSearchBookSuccess(books, lastPage);
        }
    }

    @Override
    public void sendFeedback(String content) {
        JsonObject params = new JsonObject();
        // The report goes as a JSON body of type and desc.
        params.addProperty("type", FEEDBACK_TYPE_SEARCH);
        params.addProperty("desc", content);
        disposables.add(ApiClient.getInstance().getApiService().submitJsonRequest(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFeedbackSent, this::onRequestError));
    }

    public final void onFeedbackSent(HttpResponse response) {
        if (view == null) {
            return;
        }
        // On success the view shows the confirmation and then gets onFeedbackSuccess; otherwise
        // only the server's message is shown.
        if (response.isSuccess()) {
            view.showMessage(R.string.ereader_feedback_has_been_submitted);
            view.onFeedbackSuccess();
        } else {
            view.showMessage(response.getMsg());
        }
    }

    /**
     * Shared by the recommend, search and feedback failures. Whatever the exception, it hides any
     * loading dialog and swaps in the network error view.
     */
    public final void onRequestError(Throwable throwable) {
        if (view != null) {
            view.hideLoadingDialog();
            view.showEmptyErrorView(Utils.getApp().getString(R.string.ereader_txt_net_is_error), "1");
        }
    }
}
