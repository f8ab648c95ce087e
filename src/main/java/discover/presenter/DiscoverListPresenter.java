/*
 * Loads discover book lists page by page using a cursor. Each request sends cid, type, a limit of
 * 30, bookId and offset. The handler treats the response as a refresh or as a load-more depending
 * on whether offset was null, then stores the server's offset and the last book's id for the next
 * call. refresh() cancels any pending request, resets the cursor and reloads; onStart shows the
 * loading dialog first.
 */
package discover.presenter;

import api.ResponseTransformer;
import app.http.ApiClient;
import app.rx2.AppSchedulers;
import io.reactivex.disposables.Disposable;

import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;

import java.util.HashMap;

public class DiscoverListPresenter implements DiscoverContract {
    public DiscoverListView view;
    public Disposable request;
    public final int pageSize = 30;
    public final int categoryId;
    public final int type;
    /**
     * A null offset means the next response is a first page; handleResult relies on this to choose
     * a refresh or a load-more.
     */
    public Double offset = null;
    public int bookId = 0;

    public DiscoverListPresenter(DiscoverListView view, int categoryId, int type) {
        this.view = view;
        this.categoryId = categoryId;
        this.type = type;
    }


    @Override
    public void start() {
        loadPage();
    }

    public void loadPage() {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("cid", String.valueOf(categoryId));
        params.put("type", String.valueOf(type));
        params.put("limit", String.valueOf(pageSize));
        params.put("bookId", String.valueOf(bookId));
        if (offset == null) {
            // The first page sends an empty offset string instead of a number.
            params.put("offset", "");
        } else {
            params.put("offset", String.valueOf(offset));
        }

        request = ApiClient.getInstance().getApiService()
                .fetchDiscoverItemsV3(params)
                .compose(ResponseTransformer.createTransformer())
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(v -> {
                    handleResult((DiscoverModel.Items) v);
                }, this::onError);
    }

    public final void handleResult(DiscoverModel.Items data) {
        // 关键：手动处理页码逻辑
        if (offset == null) {
            // 刷新情况
            view.onRefreshSuccess(data.getBookInfoItems(), data.getBookInfoItems().size() >= pageSize);
        } else {
            // 加载更多情况  
            view.onLoadMoreSuccess(data.getBookInfoItems(), data.getBookInfoItems().size() >= pageSize);
        }
        // This must run after the view callbacks, because the null check above uses the offset
        // from before this response.
        offset = data.getOffset();
        // An empty page leaves bookId unchanged.
        if(data.getBookInfoItems().size() > 0){
            bookId = data.getBookInfoItems().get(data.getBookInfoItems().size() - 1).getBookId();
        }
    }

    @Override
    public void refresh() {
        // The pending request is disposed so that a late response for the old cursor cannot arrive
        // after the reset.
        if (request != null && !request.isDisposed()) {
            request.dispose();
        }
        offset = null;
        bookId = 0;
        loadPage();
    }

    public final void onError(Throwable t) {
        // Every failure shows the same error view with an empty message.
        view.showEmptyErrorView("", "1");
    }

    @Override
    public void onStart() {
        view.showLoadingDialog();
        refresh();
    }
}
