package discover.presenter;

import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverItemBean;

import java.util.List;

import app.mvp.LoadingView;

public interface DiscoverListView extends LoadingView {
    /**
     * hasNext is true when the page came back full, at least the page size.
     */
    void onRefreshSuccess(List<DiscoverItemBean> discoverItemBeans, boolean hasNext);

    void onLoadMoreSuccess(List<DiscoverItemBean> discoverItemBeans, boolean hasNext);
}
