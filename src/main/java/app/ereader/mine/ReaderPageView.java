package app.ereader.mine;

import app.mvp.DisposableManager;

/**
 * View contract that switches between content and error states and reports reading progress.
 */
public interface ReaderPageView extends DisposableManager {
    void showContent();

    void showError();

    void updateProgress(int current, int total, int percent);
}
