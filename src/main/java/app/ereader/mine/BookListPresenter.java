/*
 * Pages through purchase history for a PagedListView, refreshing from the start on every resume
 * and appending when asked for more. pageIndex holds the number of items received so far and is
 * sent as the offset.
 */
package app.ereader.mine;

import androidx.lifecycle.LifecycleOwner;

import com.dalmerel.reader.base_ereader.beans_ereader.CommonBeanWrapper;

import api.ResponseTransformer;
import io.reactivex.disposables.Disposable;
import app.http.ApiClient;
import app.mvp.BasePresenter;
import app.rx2.AppSchedulers;

public class BookListPresenter extends BasePresenter implements ContentView {

    public int pageIndex = 0;
    public int pageSize = 20;
    /**
     * Latest load request, kept so a refresh can cancel a response still in flight before
     * restarting at offset zero.
     */
    private Disposable loadDisposable;

    public BookListPresenter(PagedListView pagedListView) {
        super(pagedListView);
    }

    @Override
    public void showEmpty() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        pageIndex = 0;
        requestPage();
    }


    /**
     * Loads the next page from the current pageIndex without resetting it.
     */
    @Override
    public void hideEmpty() {

        requestPage();

    }

    @Override
    public void onResume(LifecycleOwner owner) {
        // Because this runs on every resume, returning to the screen always reloads the list from
        // the first page.
        super.onResume(owner);
        ((PagedListView) view).showLoadingDialog();
        showEmpty();


    }

    public void requestPage() {
        Disposable subscribe = ApiClient.getInstance().getApiService().fetchPurchaseHistory(pageIndex, pageSize)
                .compose(ResponseTransformer.createTransformer())
                .compose(AppSchedulers.getInstance().asTransformer())

                .subscribe(o -> handleLoadSuccess((CommonBeanWrapper) o), this::handleLoadError);


        disposables.add(subscribe);
        loadDisposable = subscribe;

    }


    public final void handleLoadError(Throwable throwable) {
        ((PagedListView) view).showEmptyErrorView("", "1");
    }

    public final void handleLoadSuccess(CommonBeanWrapper commonBeanWrapper) {
        // With pageSize 20, a first response of 20 items reports more available and sets pageIndex
        // to 20; a later response of 5 appends and reports no more.
        if (pageIndex == 0) {
            //刷新

            ((PagedListView) view).onRefreshSuccess(commonBeanWrapper.items, commonBeanWrapper.items.size() >= pageSize);

        } else {


            ((PagedListView) view).onLoadMoreSuccess(commonBeanWrapper.items, commonBeanWrapper.items.size() >= pageSize);
        }


        pageIndex += commonBeanWrapper.items.size();
    }
}
