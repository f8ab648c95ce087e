package mine;

import app.mvp.DisposableManager;

/**
 * Presenter of the delete-account screen: showLoading fetches what the account will lose,
 * hideLoading deletes the account.
 */
public interface LoadingView extends DisposableManager {
    void showLoading();

    void hideLoading();
}
