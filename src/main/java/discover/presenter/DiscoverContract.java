/*
 * Presenter contract for the discover list: initial start and full refresh.
 */
package discover.presenter;

import app.mvp.DisposableManager;

public interface DiscoverContract extends DisposableManager {

    void start();

    void refresh();
}
