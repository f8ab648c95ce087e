/*
 * Contract for a loader of the book list that also manages subscriptions.
 */
package app.discover.presenter;

import app.mvp.DisposableManager;

public interface BookLoader extends DisposableManager {
    void loadBooks();
}
