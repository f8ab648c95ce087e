/*
 * Presenter contract for loading data and for refreshing it from scratch.
 */
package app.ereader.mine;

import app.mvp.DisposableManager;

public interface DataContract extends DisposableManager {

    void loadData();

    void refreshData();
}
