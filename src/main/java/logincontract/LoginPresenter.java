package logincontract;

import com.dalmerel.reader.base_ereader.account_ereader.IAccountState;
import com.dalmerel.reader.base_ereader.account_ereader.LoginResultBean;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadTaskBean;
import com.google.gson.JsonObject;

import app.http.ApiClient;
import app.mvp.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Signs the user in and stores the account (IAccountState) before telling the view. A guest
 * login (type 0) is stored as a visitor.
 */
public class LoginPresenter extends BasePresenter<LoginView> implements IAccountState {
    public static final int TYPE_GUEST = 0;
    public static final int TYPE_EMAIL = 1;
    public static final int TYPE_FACEBOOK = 2;
    public static final int TYPE_GOOGLE = 4;

    public LoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * Email login; code is the e-mail code when the server asked for one, else empty.
     */
    public void login(String email, String code, String password) {
        JsonObject params = new JsonObject();
        params.addProperty("email", email);
        params.addProperty("emailCode", code);
        params.addProperty("password", password);
        disposables.add(ApiClient.getInstance().getApiService().loginByJson(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onLoginResponse(response, TYPE_EMAIL), this::onLoginError));
    }

    /**
     * Login with a provider's token: type 0 guest (token identifies the device), 2 Facebook access
     * token, 4 Google id token.
     */
    public void loginWithToken(String token, int type) {
        JsonObject params = new JsonObject();
        params.addProperty("token", token);
        params.addProperty("type", type);
        disposables.add(ApiClient.getInstance().getApiService().loginWithToken(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onLoginResponse(response, type), this::onLoginError));
    }

    public void loadLoginBubbles() {
        disposables.add(ApiClient.getInstance().getApiService().fetchReadTask()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLoginBubbles, throwable -> {
                    // The bubble is optional: without it the buttons show alone.
                }));
    }

    public final void onLoginBubbles(HttpResponse<ReadTaskBean> response) {
        if (view != null && response.isSuccess() && response.getData() != null) {
            view.loginBubblesCallback(response.getData());
        }
    }

    public final void onLoginResponse(HttpResponse<LoginResultBean> response, int loginType) {
        if (view == null) {
            return;
        }
        if (response.isSuccess() && response.getData() != null) {
            saveAccountInfo(response.getData(), loginType == TYPE_GUEST);
            view.onLoginSuccess(response.getData(), loginType);
        } else {
            view.onLoginFailed(response.getCode(), response.getMsg());
        }
    }

    public final void onLoginError(Throwable throwable) {
        if (view != null) {
            view.showMessage(throwable.getMessage());
        }
    }
}
