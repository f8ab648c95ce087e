/*
 * Receives column book pages: refreshed first pages and appended pages, each with a flag saying
 * whether more may follow.
 */
package app.discover.presenter;

import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;

import java.util.List;

import app.mvp.LoadingView;

public interface ColumnBookView extends LoadingView {
    /**
     * load more
     */
    void onLoadMoreSuccess(List<DiscoverModel.Items.InnerItems> items, boolean isMore);

    /**
     * refresh
     */
    void onRefreshSuccess(List<DiscoverModel.Items.InnerItems> items, boolean onRefresh);
}
