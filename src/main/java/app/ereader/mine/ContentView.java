/*
 * View contract for showing or hiding an empty state.
 */
package app.ereader.mine;

import app.mvp.DisposableManager;

public interface ContentView extends DisposableManager {
    void showEmpty();

    void hideEmpty();
}
