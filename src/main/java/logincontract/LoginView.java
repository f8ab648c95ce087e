package logincontract;

import com.dalmerel.reader.base_ereader.account_ereader.LoginResultBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadTaskBean;

import app.mvp.LoadingView;

/**
 * Screens that sign the user in. Email login answers with onLoginSuccess() / onLoginFailed,
 * token login (guest, Facebook, Google) with onLoginSuccess(bean, loginType).
 */
public interface LoginView extends LoadingView {

    /**
     * The login task shown as a bubble next to the sign-in buttons.
     */
    default void loginBubblesCallback(ReadTaskBean readTaskBean) {
    }

    default void onLoginSuccess(LoginResultBean bean, int loginType) {
        onLoginSuccess();
    }

    /**
     * Screens that handle the two-argument form need nothing here.
     */
    default void onLoginSuccess() {
    }

    default void onLoginFailed(int errorCode, String msg) {
        showMessage(msg);
    }
}
