package app.ereader.mine;

import java.util.List;

import app.mvp.LoadingView;

/**
 * The same paging callbacks as ReadHistoryView, without the delete and clear ones.
 */
public interface PagedListView extends LoadingView {
    void onRefreshSuccess(List items, boolean hasMore);

    void onLoadMoreSuccess(List items, boolean hasMore);
}
