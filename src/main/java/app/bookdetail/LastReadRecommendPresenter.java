/*
 * Loads last-read recommendations for a book id given as a string and passes the item list to a
 * RecommendView2. ResponseTransformer unwraps the response, and the request's Disposable joins the
 * inherited disposables.
 */
package app.bookdetail;

import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.LastReadRecommend;

import api.ResponseTransformer;
import app.http.ApiClient;
import app.mvp.BasePresenter;
import app.rx2.AppSchedulers;
import io.reactivex.disposables.Disposable;

public class LastReadRecommendPresenter extends BasePresenter<RecommendView2> implements RecommendPresenter {

    public LastReadRecommendPresenter(RecommendView2 view) {
        super(view);
    }
    public final void showRecommend(LastReadRecommend recommend) {
        view.loadRecommendSuccess(recommend.getItems());
    }

    @Override
    public void loadRecommend(String bookId) {
        // Errors are ignored, so a failed request never updates the view.
        Disposable subscription = ApiClient.getInstance().getApiService().fetchLastReadRecommend(bookId)
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.<LastReadRecommend>createTransformer())
                .subscribe(it -> showRecommend(it), it -> {
                });
        disposables.add(subscription);
    }
}
