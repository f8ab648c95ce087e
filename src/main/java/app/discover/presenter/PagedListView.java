/*
 * Receives paged results: first pages on refresh and later pages on load more.
 */
package app.discover.presenter;

import java.util.List;

import app.mvp.LoadingView;

public interface PagedListView extends LoadingView {
    void onRefreshSuccess(List items, boolean hasMore);

    void onLoadMoreSuccess(List items, boolean hasMore);
}
