/*
 * Handles shelf changes and a last-read recommendation for a recommendation status view. The
 * recommendation and removal subscriptions join the inherited disposables collection. The
 * add-to-shelf subscription is kept in its own field, which onHidden disposes, and each new add
 * call overwrites it. Success means code 0 or 200; other codes show the server message, and
 * transport errors show the exception text.
 */
package app.bookdetail;

import com.google.gson.JsonObject;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.LastReadRecommend;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.RemoveBean;

import api.ResponseTransformer;
import app.http.ApiClient;
import app.mvp.BasePresenter;
import app.mvp.DisposableManager;
import app.rx2.AppSchedulers;
import io.reactivex.disposables.Disposable;

public class BookshelfPresenter extends BasePresenter implements DisposableManager {
    /**
     * Holds only the latest add-to-shelf subscription; it is null until the first
     * addToBookshelfById call.
     */
    public Disposable subscription;

    public BookshelfPresenter(RecommendStatusView recommendStatusView) {
        super(recommendStatusView);
    }

    @Override
    public void onHidden() {
        disposeObserver(this.subscription);
    }

    public void loadLastReadRecommend(int bookId) {
        // The value 1803 is passed as given alongside the book id; errors are dropped, so the view
        // gets no callback on failure.
        Disposable task = ApiClient.getInstance().getApiService().fetchRuleRecommend(bookId, 1803)
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(result -> onLastReadRecommendLoaded((LastReadRecommend) result),
                throwable -> {
                });
        this.disposables.add(task);
    }

    public final void onLastReadRecommendLoaded(LastReadRecommend object) {
        ((RecommendStatusView) this.view).loadLastReadRecommendSuccess(object.getItems());
    }

    public void addToBookshelfById(int bookId) {
        JsonObject jsonObject = new JsonObject();
        // The id is added as a number property, unlike the string id BookDetailPresenter sends.
        jsonObject.addProperty("bookId", bookId);
        // Kept in its own field so onHidden can dispose it
        this.subscription = ApiClient.getInstance().getApiService().addToBookshelf(jsonObject)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(result -> onAddResponse((HttpResponse) result),
                throwable -> {
                    ((RecommendStatusView) this.view).showMessage(errorText(throwable));
                });
    }

    public final void onAddResponse(HttpResponse response) {
        // On success the view gets TRUE, then a message passed as a string resource id rather than
        // a resolved string.
        if (response.getCode() != 0 && response.getCode() != 200) {
            ((RecommendStatusView) this.view).showMessage(response.getMsg());
        } else {
            ((RecommendStatusView) this.view).addSelfSuccess(Boolean.TRUE);
            ((RecommendStatusView) this.view).showMessage(R.string.ereader_add_library_success);
        }
    }

    public void removeFromBookshelf(String bookId) {
        RemoveBean request = new RemoveBean();
        request.setBookId(bookId);
        Disposable task = ApiClient.getInstance().getApiService().deleteBooks(request)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(result -> onRemoveResponse((HttpResponse) result),
                throwable -> {
                    ((RecommendStatusView) this.view).showMessage(errorText(throwable));
                });
        this.disposables.add(task);
    }

    private static String errorText(Throwable throwable) {
        // Falls back to toString, which starts with the class name, when the exception has no
        // message, so the shown text is never null.
        return throwable.getMessage() != null ? throwable.getMessage() : throwable.toString();
    }

    public final void onRemoveResponse(HttpResponse response) {
        // Success shows only the removal confirmation; unlike adding, the view gets no state
        // callback.
        if (response.getCode() != 0 && response.getCode() != 200) {
            ((RecommendStatusView) this.view).showMessage(response.getMsg());
        } else {
            ((RecommendStatusView) this.view).showMessage(com.blankj.utilcode.util.Utils.getApp().getString(R.string.ereader_remove_library_success));
        }
    }
}
