/*
 * Drives a book detail screen: each load method starts a network request, runs it through the
 * app's scheduler transformer, hands the result to a callback that updates the view, and adds the
 * subscription to the inherited disposables collection. Requests that go through
 * ResponseTransformer deliver the payload bean directly. The others receive a raw HttpResponse and
 * accept only codes 0 or 200. loadBookInfo starts a chain: category tags, then the chapter list,
 * then the catalogue. When the catalogue's first entry is not cached, the chain ends in a download
 * of encrypted chapter content that goes to BookCacheManager.
 */
package app.bookdetail;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.beans_ereader.CommonBeanWrapper;
import com.dalmerel.reader.base_ereader.cache_ereader.BookCacheManager;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.AesEcbUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.AddBookshelf;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BatchUnlockButton;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CataloguesBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.RemoveBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.SimilarBookBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ZipUrlBean;

import java.util.List;

import app.http.ApiClient;
import app.mvp.BasePresenter;
import app.rx2.AppSchedulers;
import io.reactivex.disposables.Disposable;
import api.ResponseTransformer;
import reader.text.ChapterLoader;

public class BookDetailPresenter extends BasePresenter implements BookDetailPresenterApi {
    /**
     * Raw list filled from the category-tag response's items in onCommonInfoLoaded; it stays null
     * until that request succeeds and keeps its old value when the request fails.
     */
    public List catalogues;

    public BookDetailPresenter(BookDetailsView bookDetailsView) {
        super(bookDetailsView);
    }

    /**
     * Lifecycle start only forwards to onVisible, so no request starts here; the screen must call
     * the load methods itself.
     */
    @Override
    public void onCreate(androidx.lifecycle.LifecycleOwner owner) {
        onVisible();
    }

    @Override
    public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
        onHidden();
    }

    @Override
    public void loadBatchUnlock(int bookId) {
        // The response transformer unwraps the payload, so the success callback receives the
        // BatchUnlockButton itself; any error reaching the subscriber shows the network error
        // view.
        Disposable task = ApiClient.getInstance().getApiService().fetchBatchUnlockButton(bookId)
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(result -> onBatchUnlockLoaded((BatchUnlockButton) result),
                        throwable -> onLoadError((Throwable) throwable));
        this.disposables.add(task);
    }

    /**
     * Hides a previously shown error view before showing the button, so a later successful load
     * replaces the error state.
     */
    public final void onBatchUnlockLoaded(BatchUnlockButton object) {
        ((BookDetailsView) this.view).hideEmptyErrorView();
        ((BookDetailsView) this.view).showBatchUnlockButton(object);
    }

    /**
     * Shared failure handler for batch unlock and book detail loads; the second argument "1" is
     * passed to the view as is.
     */
    public final void onLoadError(Throwable throwable) {
        ((BookDetailsView) this.view).showEmptyErrorView(com.blankj.utilcode.util.Utils.getApp().getString(R.string.ereader_txt_net_is_error), "1");
    }

    @Override
    public void loadBookDetail(String bookId) {
        // No response transformer here, so the callback gets the whole HttpResponse and can check
        // for the unshelved code before reading the payload.
        Disposable task = ApiClient.getInstance().getApiService().fetchBookDetails(bookId)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(result -> onBookDetailResponse((HttpResponse) result),
                        throwable -> onLoadError((Throwable) throwable));
        this.disposables.add(task);
    }

    /**
     * Codes other than the unshelved code, 0 and 200 reach neither branch, so the view is not
     * called at all.
     */
    public final void onBookDetailResponse(HttpResponse httpResp) {
        // 5003006: the book has been taken off the shelf
        if (httpResp.getCode() == 5003006) {
            ((BookDetailsView) this.view).hideLoadingDialog();
            ((BookDetailsView) this.view).hideEmptyErrorView();
            ((BookDetailsView) this.view).onBookUnshelve();
        } else if (httpResp.getCode() == 0 || httpResp.getCode() == 200) {
            // On code 0 or 200 the payload is cast to BookDetailsBean and handed to the view.
            BookDetailsBean bookDetailsBean = (BookDetailsBean) httpResp.getData();
            ((BookDetailsView) this.view).bookDetails(bookDetailsBean);
        }
    }

    @Override
    public void addToBookshelf(String bookId) {
        // The request body is a JSON object with one string property, bookId.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bookId", bookId);
        // Transport failures show the generic network error through showMessage rather than
        // through the empty error view.
        Disposable task = ApiClient.getInstance().getApiService().addToBookshelf(jsonObject)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(result -> onAddBookshelfResponse((HttpResponse) result),
                        throwable -> ((BookDetailsView) this.view).showMessage(com.blankj.utilcode.util.Utils.getApp().getString(R.string.ereader_txt_net_is_error)));
        this.disposables.add(task);
    }

    public final void onAddBookshelfResponse(HttpResponse httpResp) {
        // On success the view learns the book is now on the shelf and gets the AddBookshelf
        // payload; any other code shows the server's message.
        if (httpResp.getCode() == 0 || httpResp.getCode() == 200) {
            ((BookDetailsView) this.view).onBookShelfChanged(true, (AddBookshelf) httpResp.getData());
        } else {
            ((BookDetailsView) this.view).showMessage(httpResp.getMsg());
        }
    }

    @Override
    public void removeFromBookshelf(String bookId) {
        // Removal sends a RemoveBean holding the one book id, not a JSON object as adding does.
        RemoveBean request = new RemoveBean();
        request.setBookId(bookId);
        Disposable task = ApiClient.getInstance().getApiService().deleteBooks(request)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(result -> onRemoveBookshelfResponse((HttpResponse) result),
                        throwable -> ((BookDetailsView) this.view).showMessage(com.blankj.utilcode.util.Utils.getApp().getString(R.string.ereader_txt_net_is_error)));
        this.disposables.add(task);
    }

    public final void onRemoveBookshelfResponse(HttpResponse object) {
        // Success reports a shelf state of false with no payload, then shows the removal
        // confirmation; the early return keeps the server message from also being shown.
        if (object.getCode() == 0 || object.getCode() == 200) {
            ((BookDetailsView) this.view).onBookShelfChanged(false, null);
            ((BookDetailsView) this.view).showMessage(com.blankj.utilcode.util.Utils.getApp().getString(R.string.ereader_remove_library_success));
            return;
        }
        ((BookDetailsView) this.view).showMessage(object.getMsg());
    }

    @Override
    public void loadSimilarBooks(String bookId) {
        // Integer.parseInt throws NumberFormatException for an id that is not a decimal integer,
        // before any request starts; "1024" becomes 1024.
        int bookIdInt = Integer.parseInt(bookId);
        // Errors are dropped, so a failed recommendation load leaves the view's recommendations as
        // they were.
        Disposable task = ApiClient.getInstance().getApiService().fetchSimilarBooks(bookIdInt)
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(result -> onSimilarBooksLoaded((SimilarBookBean) result),
                        throwable -> {

                        });
        this.disposables.add(task);
    }

    public final void onSimilarBooksLoaded(SimilarBookBean object) {
        ((BookDetailsView) this.view).setRecommend(object);
    }

    @Override
    public void loadBookInfo(String id) {
        // The id is not sent with this request; it is captured so the chapter load can follow
        // whether the tag request succeeds or fails.
        Disposable task = ApiClient.getInstance().getApiService().fetchCategoryTags()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(result -> onCommonInfoLoaded(id, (CommonBeanWrapper) result),
                        throwable -> retryLoadChapters(id, (Throwable) throwable));
        this.disposables.add(task);
    }

    public final void onCommonInfoLoaded(String id, CommonBeanWrapper object) {
        // Stores the tag items, then continues the chain with the chapter list for the same id.
        this.catalogues = object.items;
        loadChapters(id);
    }

    /**
     * A failed tag request does not stop the chain: the error is dropped and chapters load anyway,
     * with catalogues left as before.
     */
    public final void retryLoadChapters(String bookId, Throwable throwable) {
        loadChapters(bookId);
    }

    public final void onChaptersError(Throwable error) {
        ((BookDetailsView) this.view)
                .showEmptyErrorView(com.blankj.utilcode.util.Utils.getApp().getString(R.string.ereader_txt_net_is_error), "1");
    }

    @Override
    public void loadChapters(String id) {
        // A failed chapter-list request is the step where the chain shows the network error view.
        Disposable task = ApiClient.getInstance().getApiService().fetchBookDetailsList(id)
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(result -> onChaptersLoaded(id, (java.util.List) result),
                        throwable -> onChaptersError((Throwable) throwable));
        this.disposables.add(task);
    }

    /**
     * Order matters: the chapter list reaches the view first, then the catalogue request starts
     * for the parsed id, and only then is the error view hidden.
     */
    public final void onChaptersLoaded(String id, List list) {
        ((BookDetailsView) this.view).bookDetailData(list);
        loadCatalogPage(Integer.parseInt(id));
        ((BookDetailsView) this.view).hideEmptyErrorView();
    }

    @Override
    public void loadCatalogPage(int id) {
        // Catalogue errors are dropped; the view keeps whatever catalogue it already had.
        Disposable task = ApiClient.getInstance().getApiService().fetchCatalogues(id)
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(result -> onCatalogLoaded(id, (java.util.List) result),
                        throwable -> {

                        });
        this.disposables.add(task);
    }

    public final void onCatalogLoaded(int id, List list) {
        // A null list is ignored. Only the first entry of a non-empty list is checked against
        // ChapterLoader's cache; if it is missing, a background download starts, and the view gets
        // the catalogue either way without waiting for that download.
        if (list != null) {
            if (list.size() > 0 && !ChapterLoader.getInstance()
                    .isChapterCached(id, (CataloguesBean) list.get(0))) {
                loadNextCatalogPage(id, list);
            }
            ((BookDetailsView) this.view).bookCatalogData(id, list);
        }
    }

    public void loadNextCatalogPage(int id, List list) {
        // Repeats the null, empty and cache checks, so a direct call with a list whose first
        // chapter is already cached returns without a request.
        if (list == null || list.size() == 0 || ChapterLoader.getInstance()
                .isChapterCached(id, (CataloguesBean) list.get(0))) {
            return;
        }
        // Always requests with second argument 1; the list is used only for the cache check above.
        Disposable task = ApiClient.getInstance().getApiService().fetchChapterContent(id, 1)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(result -> {
                            HttpResponse response = (HttpResponse) result;
                            if (response.getCode() == 0 || response.getCode() == 200) {
                                // The response data is encrypted with the stored config sign
                                String configSign = SpUtils.getStringPref("config_sign", "");
                                String decrypted = AesEcbUtils.decrypt((String) response
                                        .getData(), configSign);
                                // An empty decryption result stops here without parsing, and a
                                // null parse result stops before the cache manager is called.
                                if (!TextUtils.isEmpty(decrypted)) {
                                    ZipUrlBean zipUrl = (ZipUrlBean) GsonUtils
                                            .fromJson(decrypted, ZipUrlBean.class);
                                    if (zipUrl != null) {
                                        // The book id goes to the cache manager as a string, with
                                        // "book_detail" as the last argument.
                                        BookCacheManager.instance
                                                .handleNextTask(String.valueOf(id), zipUrl, "book_detail");
                                    }
                                }
                            }
                        },
                        throwable -> {

                        });
        this.disposables.add(task);
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onVisible() {
    }
}
