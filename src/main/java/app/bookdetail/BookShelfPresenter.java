/*
 * Adds a book to the bookshelf and loads last-read recommendations for a BookShelfView. The add
 * request is stored in addShelfSubscription and its raw HttpResponse code is checked here. The
 * recommendation request is unwrapped by ResponseTransformer and collected in the inherited
 * disposables. onHidden disposes the two field subscriptions.
 */
package app.bookdetail;

import com.google.gson.JsonObject;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.AddBookshelf;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.LastReadRecommend;

import api.ResponseTransformer;
import app.http.ApiClient;
import app.mvp.BasePresenter;
import app.mvp.DisposableManager;
import app.rx2.AppSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 类描述: 书籍详情
 */
public class BookShelfPresenter extends BasePresenter<BookShelfView> implements DisposableManager {
    public Disposable addShelfSubscription,recommendSubscription;


    public BookShelfPresenter(BookShelfView view) {
        super(view);
    }
    private void showRecommend(LastReadRecommend recommend) {
        view.loadLastReadRecommendSuccess(recommend.getItems());
    }
    private void handleAddShelfResponse(HttpResponse response) {
        // Any code other than 0 or 200 shows the server's msg and stops. Otherwise the data is
        // cast to AddBookshelf for the view.
        if (response.getCode() != 0 && response.getCode() != 200) {
            view.showMessage(response.getMsg());
            return;
        }
        view.addSelfSuccess((AddBookshelf) response.getData());
    }
    @Override
    public void onHidden() {
        disposeObserver(addShelfSubscription);
        disposeObserver(recommendSubscription);
    }

    public void addToBookshelf(int bookId) {
        JsonObject params = new JsonObject();
        params.addProperty("bookId", bookId);
        // Keeps only the latest add request in the field. Transport failures show the throwable's
        // message.
        addShelfSubscription = ApiClient.getInstance().getApiService()
                .addToBookshelf(params)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(it -> handleAddShelfResponse(it), it -> view.showMessage(it.getMessage()));
    }

    public void loadRecommend(int bookId) {
        // Failures are dropped, so the view is left unchanged.
        Disposable subscription = ApiClient.getInstance().getApiService().fetchLastRead(bookId)
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.<LastReadRecommend>createTransformer())
                .subscribe(this::showRecommend, it -> {});
        disposables.add(subscription);
    }

}
