package app.ereader.mine;

import java.util.List;

import app.mvp.LoadingView;

public interface AutoUnlockListView extends LoadingView {
    void onSwitchAutoUnlockSuccess(int position);

    /**
     * hasMore tells the view whether another page may be requested.
     */
    void onRefreshSuccess(List list, boolean hasMore);

    void onLoadMoreSuccess(List list, boolean hasMore);
}
