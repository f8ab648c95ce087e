/*
 * Presenter contract for loading one task's award details, read-task data and the account.
 */
package app.ereader.mine;

import app.mvp.DisposableManager;

public interface TaskView extends DisposableManager {

    void loadTask(int due);

    void loadLoginBubbles();

    void loadAccount();
}
