/*
 * Pages through the user's reading history and removes entries, reporting outcomes to a
 * ReadHistoryView. loadedCount serves as the request offset and also decides which callback a page
 * goes to. refresh resets it, each delivered page advances it, and loadMore reuses it unchanged.
 * Deleting one entry and clearing all entries notify the view only when the server returns code 0.
 */
package app.ereader.mine;

import api.ResponseTransformer;
import app.http.ApiClient;
import app.mvp.BasePresenter;
import app.mvp.DisposableManager;
import app.rx2.AppSchedulers;
import io.reactivex.disposables.Disposable;

import com.google.gson.JsonObject;
import com.dalmerel.reader.base_ereader.beans_ereader.CommonBeanWrapper;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;

public class ReadHistoryPresenter extends BasePresenter implements DisposableManager {

    /**
     * Offset for the next page request; a value of 0 routes that page to onRefreshSuccess.
     */
    public int loadedCount = 0;
    public int pageSize = 20;
    private Disposable loadDisposable;

    public ReadHistoryPresenter(ReadHistoryView view) {
        super(view);
    }

    public void refresh(){
        // Cancels any page still in flight, so it cannot arrive after the offset resets and be
        // counted against the new list.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        loadedCount = 0;
        loadHistory();
    }


    public void loadHistory() {
        Disposable TaskDisposable = ApiClient.getInstance().getApiService()
                .fetchReadHistory(loadedCount, pageSize)
                .compose(ResponseTransformer.createTransformer())
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(this::handleHistoryPage, this::handleLoadError);
        disposables.add(TaskDisposable);
        loadDisposable = TaskDisposable;
    }

    public void deleteHistory(int bookId) {
        JsonObject params = new JsonObject();
        params.addProperty("id", bookId);
        Disposable TaskDisposable = ApiClient.getInstance().getApiService()
                .submitAccountRequest(params)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(result -> handleDeleteResponse(bookId, result), this::handleDeleteError);
        disposables.add(TaskDisposable);
    }

    /**
     * With pageSize 20, a first page of 20 items reports hasMore true and sets loadedCount to 20.
     * A following page of 7 reports false and leaves 27. An empty first page keeps loadedCount at
     * 0, so the next loadMore again goes through onRefreshSuccess.
     */
    public final void handleHistoryPage(CommonBeanWrapper res) {
        if (loadedCount == 0)
            ((ReadHistoryView)view).onRefreshSuccess(res.items, res.items.size() >= pageSize);
        else {
            ((ReadHistoryView) view).onLoadMoreSuccess(res.items, res.items.size() >= pageSize);
        }
        loadedCount += res.items.size();
    }

    /**
     * A load failure shows the empty error view with an empty message.
     */
    public final void handleLoadError(Throwable throwable) {
        ((ReadHistoryView)view).showEmptyErrorView("", "1");
    }

    public final void handleDeleteResponse(int bookId, HttpResponse result) {
        if (result.getCode() == 0) {
            ((ReadHistoryView)view).onDelReadHistorySuccess(bookId);
        }
    }

    public final void handleDeleteError(Throwable throwable) {
        ((ReadHistoryView)view).showMessage(throwable.getMessage());
    }

    public void clearHistory() {
        Disposable TaskDisposable = ApiClient.getInstance().getApiService()
                .triggerSync()
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(res -> handleClearResponse(res), throwable -> handleError(throwable));
        disposables.add(TaskDisposable);
    }

    public final void handleError(Throwable throwable) {
        ((ReadHistoryView)view).showMessage(throwable.getMessage());
    }

    public final void handleClearResponse(HttpResponse res) {
        if (res.getCode() == 0) {
            ((ReadHistoryView)view).onClearReadHistorySuccess();
        }
    }

    public void loadMore() {
        loadHistory();
    }
}
