package registration;

import app.mvp.DisposableManager;

public interface RegisterPresenter extends DisposableManager {
    /**
     * code is the e-mail code when the server asked for one, else empty.
     */
    void register(String email, String code, String password);
}
