/*
 * Loads the discover tab list when the presenter starts and passes the result to its BookListView.
 * onStart shows the loading dialog and calls loadBooks. The request runs through the app
 * schedulers and the response transformer. On success, onBooksLoaded gives the list to the view
 * and hides the empty/error view; on failure, onLoadError shows the network error text.
 */
package app.discover.presenter;

import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;

import java.util.List;

import app.http.ApiClient;
import app.mvp.BasePresenter;
import app.rx2.AppSchedulers;
import io.reactivex.disposables.Disposable;
import api.ResponseTransformer;

public class BookListPresenter extends BasePresenter<BookListView> implements BookLoader {

    public BookListPresenter(BookListView view) {
        super(view);
    }

    @Override
    public void onHidden() {

    }

    public final void onLoadError(Throwable throwable) {
        view.showEmptyErrorView(Utils.getApp().getString(R.string.ereader_txt_net_is_error), "1");
    }

    public final void onBooksLoaded(List books) {
        view.showBooks(books);
        view.hideEmptyErrorView();
    }

    @Override
    public void onStart() {
        view.showLoadingDialog();
        loadBooks();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void loadBooks() {
        Disposable disposable = ApiClient
                .getInstance()
                .getApiService()
                .fetchDiscoverTabs()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(this::onBooksLoaded, this::onLoadError);
        // Stored in the inherited disposables so this subscription sits with the presenter's other
        // ones; no field here keeps a reference to it.
        disposables.add(disposable);
    }
}
