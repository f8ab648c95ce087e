/*
 * View callbacks for the discover list: the first page replaces the content, later pages append,
 * and hasNext says whether another page may follow.
 */
package discover.presenter;

import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;

import java.util.List;

import app.mvp.LoadingView;

public interface DiscoverListView extends LoadingView {
    void onRefreshSuccess(List<DiscoverModel.Items.InnerItems> discoverItemBeans, boolean hasNext);

    void onLoadMoreSuccess(List<DiscoverModel.Items.InnerItems> discoverItemBeans, boolean hasNext);
}
