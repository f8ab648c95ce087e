package registration;

import com.dalmerel.reader.base_ereader.account_ereader.LoginResultBean;

import app.mvp.LoadingView;

/**
 * The sign-up screen: the new account, or the server's error code and message.
 */
public interface RegisterView extends LoadingView {
    void onRegisterSuccess(LoginResultBean bean);

    void onRegisterFailed(int code, String msg);
}
