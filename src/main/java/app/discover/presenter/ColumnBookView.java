package app.discover.presenter;

import java.util.List;

import app.mvp.LoadingView;

/**
 * The second argument of each callback is true when another page may follow.
 */
public interface ColumnBookView extends LoadingView {
    /**
     * load more
     */
    void onLoadMoreSuccess(List items, boolean isMore);

    /**
     * refresh
     */
    void onRefreshSuccess(List items, boolean onRefresh);
}
