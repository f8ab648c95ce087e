package app.ereader.mine;

import java.util.List;

import app.mvp.LoadingView;

public interface ReadHistoryView extends LoadingView{

    /**
     * Called for the first page (offset 0). hasMore means that page was full.
     */
    void onRefreshSuccess(List items, boolean hasMore);

    void onLoadMoreSuccess(List items, boolean hasMore);

    void onDelReadHistorySuccess(int bookId);

    void onClearReadHistorySuccess();

}
