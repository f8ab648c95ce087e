/*
 * Sends the sign-up fields to the server. On a good reply it saves the returned login and passes
 * it to RegisterView; a bad reply goes to onRegisterFailed and a raised error to showMessage.
 */
package registration;

import com.dalmerel.reader.base_ereader.account_ereader.IAccountState;
import com.dalmerel.reader.base_ereader.account_ereader.LoginResultBean;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.google.gson.JsonObject;

import app.http.ApiClient;
import app.mvp.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Creates the e-mail account and signs in with it; the account is stored before the view hears
 * of it.
 */
public class RegisterPresenterImpl extends BasePresenter<RegisterView> implements RegisterPresenter, IAccountState {

    public RegisterPresenterImpl(RegisterView view) {
        super(view);
    }

    @Override
    public void register(String email, String code, String password) {
        // The three fields go as one JSON body; an empty code is sent as an empty emailCode.
        JsonObject params = new JsonObject();
        params.addProperty("email", email);
        params.addProperty("emailCode", code);
        params.addProperty("password", password);
        disposables.add(ApiClient.getInstance().getApiService().loginByPhone(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRegisterResponse, this::onRegisterError));
    }

    public final void onRegisterResponse(HttpResponse<LoginResultBean> response) {
        // A reply that arrives with no view is dropped whole, so the account is not saved either.
        if (view == null) {
            return;
        }
        // A success with no data counts as a failure and reports the server's code and message.
        if (response.isSuccess() && response.getData() != null) {
            saveAccountInfo(response.getData(), false);
            view.onRegisterSuccess(response.getData());
        } else {
            view.onRegisterFailed(response.getCode(), response.getMsg());
        }
    }

    /**
     * Errors raised by the call reach the view only as the exception's message, with no code.
     */
    public final void onRegisterError(Throwable throwable) {
        if (view != null) {
            view.showMessage(throwable.getMessage());
        }
    }
}
