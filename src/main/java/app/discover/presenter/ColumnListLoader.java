/*
 * Contract for loading a discover page's columns and managing subscriptions.
 */
package app.discover.presenter;

import app.mvp.DisposableManager;

public interface ColumnListLoader extends DisposableManager {
    void loadColumns();
}
