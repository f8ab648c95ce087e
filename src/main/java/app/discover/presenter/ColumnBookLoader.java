/*
 * Contract for a paged column list that can append a page or restart.
 */
package app.discover.presenter;

import app.mvp.DisposableManager;

public interface ColumnBookLoader extends DisposableManager {
    void loadMore();

    void refresh();
}
