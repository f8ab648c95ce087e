/*
 * Pages through the books of one column using a cursor that the server returns. loadMore and
 * refresh build the same five-key query from homepageCode, placeCode, pageSize and the current
 * cursor, and each disposes the request still held in disposable before starting a new one.
 * onRefreshed and onMoreLoaded pass the items to the view, then store the returned offset and the
 * last item's bookId so the next loadMore continues from there.
 */
package app.discover.presenter;

import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;

import java.util.HashMap;

import app.http.ApiClient;
import app.rx2.AppSchedulers;
import io.reactivex.disposables.Disposable;
import api.ResponseTransformer;

public class ColumnBookPresenter implements ColumnBookLoader {
    /**
     * Book id of the last item received; 0 asks for the start of the column.
     */
    public int lastBookId = 0;
    public int pageSize = 30;
    public int homepageCode;
    public int placeCode;
    public ColumnBookView view;
    /**
     * Server-supplied position; null until a page has arrived.
     */
    public Double offset = null;
    public Disposable disposable;

    public ColumnBookPresenter(ColumnBookView view, int homepageCode, int placeCode) {
        this.view = view;
        this.homepageCode = homepageCode;
        this.placeCode = placeCode;
    }

    @Override
    public void loadMore() {
        HashMap<String, String> stringMap = new HashMap<>(4);
        stringMap.put("bookId", String.valueOf(lastBookId));
        stringMap.put("homepageCode", String.valueOf(homepageCode));
        stringMap.put("limit", String.valueOf(pageSize));
        stringMap.put("placeCode", String.valueOf(placeCode));
        // With no cursor yet, the offset key is still sent with an empty value.
        if (offset == null) {
            stringMap.put("offset", "");
        } else {
            stringMap.put("offset", String.valueOf(offset));
        }
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = ApiClient
                .getInstance()
                .getApiService()
                .fetchColumnBooks(stringMap)
                .compose(ResponseTransformer.createTransformer())
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(this::onMoreLoaded, this::onLoadMoreError);
    }

    public final void onLoadMoreError(Throwable throwable) {
        view.showEmptyErrorView("", "1");
    }

    @Override
    public void refresh() {
        // The cursor is reset before the query is built, so refresh always asks for bookId 0 with
        // an empty offset.
        lastBookId = 0;
        offset = null;
        HashMap<String, String> stringMap = new HashMap<>(4);
        stringMap.put("bookId", String.valueOf(lastBookId));
        stringMap.put("homepageCode", String.valueOf(homepageCode));
        stringMap.put("limit", String.valueOf(pageSize));
        stringMap.put("placeCode", String.valueOf(placeCode));
        if (offset == null) {
            stringMap.put("offset", "");
        }
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = ApiClient
                .getInstance()
                .getApiService()
                .fetchColumnBooks(stringMap)
                .compose(ResponseTransformer.createTransformer())
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(this::onRefreshed, this::onRefreshError);
    }

    public final void onRefreshError(Throwable throwable) {
        view.showEmptyErrorView("", "1");
    }

    public final void onRefreshed(DiscoverModel.Items columnBookInfo) {
        // More pages are reported when a page holds at least 10 items, not pageSize; 12 items
        // gives true and 9 gives false.
        view.onRefreshSuccess(columnBookInfo.getBookInfoItems(), columnBookInfo.getBookInfoItems().size() >= 10);
        offset = columnBookInfo.getOffset();
        // An empty page keeps the previous lastBookId. For example, items ending with bookId 5012
        // make the next loadMore send bookId=5012.
        if (columnBookInfo.getBookInfoItems().size() > 0) {
            lastBookId = (int) columnBookInfo.getBookInfoItems().get(columnBookInfo.getBookInfoItems().size() - 1).getBookId();
        }
    }

    public final void onMoreLoaded(DiscoverModel.Items columnBookInfo) {
        view.onLoadMoreSuccess(columnBookInfo.getBookInfoItems(), columnBookInfo.getBookInfoItems().size() >= 10);
        offset = columnBookInfo.getOffset();
        if (columnBookInfo.getBookInfoItems().size() > 0) {
            lastBookId = (int) columnBookInfo.getBookInfoItems().get(columnBookInfo.getBookInfoItems().size() - 1).getBookId();
        }
    }
}
