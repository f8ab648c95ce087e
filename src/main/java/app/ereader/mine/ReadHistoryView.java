/*
 * Callbacks for the reading-history screen: the first page and later pages with a more-pages flag,
 * one removed book by ID, and a cleared history.
 */
package app.ereader.mine;

import com.dalmerel.reader.base_ereader.db_ereader.beans_ereader.ReadHistoryBean;
import java.util.List;

import app.mvp.LoadingView;

public interface ReadHistoryView extends LoadingView{

    void onRefreshSuccess(List<ReadHistoryBean> items, boolean hasMore);

    void onLoadMoreSuccess(List<ReadHistoryBean> items, boolean hasMore);

    void onDelReadHistorySuccess(int bookId);

    void onClearReadHistorySuccess();

}
