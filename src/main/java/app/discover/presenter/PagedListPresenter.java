/*
 * Pages through discover items using a numeric offset. onStart shows the loading dialog and calls
 * refresh, which sets the offset to zero. loadMore requests from the current offset. handleResult
 * treats offset 0 as a refresh, reports more pages when a full page arrived, and advances the
 * offset by the number of items.
 */
package app.discover.presenter;

import com.dalmerel.reader.base_ereader.beans_ereader.CommonBeanWrapper;

import app.http.ApiClient;
import app.rx2.AppSchedulers;
import io.reactivex.disposables.Disposable;
import api.ResponseTransformer;

public class PagedListPresenter implements PagedPresenter {
    public int offset = 0;
    public int pageSize = 30;
    public int homepageCode;
    public int placeCode;
    public Disposable disposable;
    public PagedListView view;

    public PagedListPresenter(PagedListView view, int homepageCode, int placeCode) {
        this.view = view;
        this.homepageCode = homepageCode;
        this.placeCode = placeCode;
    }

    @Override
    public void loadMore() {
        requestPage();
    }

    public final void onError(Throwable throwable) {
        view.showEmptyErrorView("", "1");
    }

    public void requestPage() {
        // Each call disposes the previous request and keeps the newest one in disposable.
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = ApiClient.getInstance()
                .getApiService()
                .fetchDiscoverItems(homepageCode, placeCode, pageSize, offset)
                .compose(ResponseTransformer.createTransformer())
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(this::handleResult, this::onError);
    }

    @Override
    public void onStart() {
        view.showLoadingDialog();
        refresh();
    }

    public final void handleResult(CommonBeanWrapper wrapper) {
        // With pageSize 30, a first reply of 30 items goes to onRefreshSuccess with hasMore true
        // and moves offset to 30. A next reply of 12 goes to onLoadMoreSuccess with hasMore false
        // and leaves offset at 42.
        if (offset == 0) {
            view.onRefreshSuccess(wrapper.items, wrapper.items.size() >= pageSize);
        } else {
            view.onLoadMoreSuccess(wrapper.items, wrapper.items.size() >= pageSize);
        }
        offset = offset + wrapper.items.size();
    }

    @Override
    public void refresh() {
        offset = 0;
        requestPage();
    }
}
