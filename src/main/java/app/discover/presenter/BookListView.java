/*
 * View side of the discover tab list: receives tab entries and inherits loading and empty/error
 * methods.
 */
package app.discover.presenter;

import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverTabNameBean;

import java.util.List;

import app.mvp.LoadingView;

public interface BookListView extends LoadingView {
    void showBooks(List<DiscoverTabNameBean> books);
}
