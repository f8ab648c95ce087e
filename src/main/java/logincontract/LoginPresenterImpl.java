package logincontract;

/**
 * The login presenter the email login screen creates; the work is LoginPresenter's.
 */
public class LoginPresenterImpl extends LoginPresenter {

    public LoginPresenterImpl(LoginView view) {
        super(view);
    }
}
