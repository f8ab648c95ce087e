/*
 * View callbacks delivering purchase-history pages, split into the first page and later pages,
 * each with a flag for whether more may follow.
 */
package app.ereader.mine;

import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.PurchaseHistoryBean;
import java.util.List;

import app.mvp.LoadingView;

public interface PagedListView extends LoadingView {
    void onRefreshSuccess(List<PurchaseHistoryBean> items, boolean hasMore);

    void onLoadMoreSuccess(List<PurchaseHistoryBean> items, boolean hasMore);
}
