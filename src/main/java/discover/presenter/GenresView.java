/*
 * Presenter-side contract adding a tag load call to disposable management.
 */
package discover.presenter;

import app.mvp.DisposableManager;

public interface GenresView extends DisposableManager {

    void loadTags();
}
