/*
 * Contract for an offset-paged list that can append or restart.
 */
package app.discover.presenter;

import app.mvp.DisposableManager;

public interface PagedPresenter extends DisposableManager {
    void loadMore();

    void refresh();
}
