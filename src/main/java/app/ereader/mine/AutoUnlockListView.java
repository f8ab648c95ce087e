/*
 * Callbacks a presenter uses to report on an auto-unlock list: a switch result by item position,
 * and refreshed or further pages, each with a hasMore flag.
 */
package app.ereader.mine;

import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AutoUnlockConfigBean;
import java.util.List;

import app.mvp.LoadingView;

public interface AutoUnlockListView extends LoadingView {
    void onSwitchAutoUnlockSuccess(int position);

    void onRefreshSuccess(List<AutoUnlockConfigBean> list, boolean hasMore);

    void onLoadMoreSuccess(List<AutoUnlockConfigBean> list, boolean hasMore);
}
