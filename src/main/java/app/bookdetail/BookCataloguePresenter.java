/*
 * Loads a book's catalogue into a CatalogueView, or shows a network-error message when the request
 * fails. Unlike the other presenters it does not extend BasePresenter. It keeps the request in its
 * own subscription field and disposes it through releaseSubscription when the lifecycle owner is
 * destroyed.
 */
package app.bookdetail;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.account_ereader.IAccountState;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailCataloguesBean;

import api.ResponseTransformer;
import app.http.ApiClient;
import app.rx2.AppSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 类描述: 书籍详情
 */
public class BookCataloguePresenter implements CataloguePresenter , IAccountState {

    /**
     * Holds only the latest loadCatalogue request, because a later call overwrites the reference
     * and releaseSubscription then disposes just that one.
     */
    public Disposable subscription;

    public final CatalogueView view;

    public BookCataloguePresenter( CatalogueView view) {
        this.view = view;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        releaseSubscription();
    }

    @Override
    public void loadCatalogue(int bookId) {
        subscription = ApiClient.getInstance().getApiService()
                .fetchBookCatalogues(bookId)
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.<BookDetailCataloguesBean>createTransformer())
                .subscribe(it -> showCatalogue(it), it -> showLoadError(it));
    }


    public void reload(){

    }

    public void releaseSubscription() {
        disposeObserver(subscription);
    }

    public final void showCatalogue(BookDetailCataloguesBean catalog) {
        // Delivers the catalogue before hiding the empty/error view.
        view.bookCatalogData(catalog);
        view.hideEmptyErrorView();
    }

    public final void showLoadError(Throwable e) {
        view.showEmptyErrorView(Utils.getApp().getString(R.string.ereader_txt_net_is_error),"1");
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        reload();
    }
}
