/*
 * Runs the screen where a user finishes a password reset by entering an email, an emailed
 * verification code and a new password, and is then logged in with them. Text watchers on the
 * three inputs call refreshLoginButton, which enables the submit button only when every field is
 * filled and roughly valid. Tapping the button runs submit, which checks each field in turn, shows
 * the first failure under its field, and only then calls login. login sends the values to the
 * code-login API, and handleLoginResponse either saves the account and opens the main screen or
 * shows the server's message under the matching field. The pending request is held in disposable
 * so that onDestroy can dispose it.
 */
package com.dalmerel.reader.page_ereader.login_ereader;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.account_ereader.IAccountState;
import com.dalmerel.reader.base_ereader.account_ereader.LoginResultBean;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.ActivityStack;
import com.dalmerel.reader.base_ereader.utils_ereader.LogHelper;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.StringHelper;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;

import androidx.core.content.ContextCompat;
import config.WebConfig;
import app.http.ApiClient;
import app.mvp.DisposableManager;
import app.rx2.AppSchedulers;
import io.reactivex.disposables.Disposable;

@SuppressLint("NonConstantResourceId")
public class ResetPasswordLoginActivityEReader extends BaseMvpActivity<DisposableManager> implements IAccountState {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.clear_all)
    TextView clearAll;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.tv_email_tip)
    TextView tvEmailTip;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.v_line_one)
    View vLineOne;
    @BindView(R.id.cl_email)
    ConstraintLayout clEmail;
    @BindView(R.id.tv_email_error_tip)
    TextView tvEmailErrorTip;
    @BindView(R.id.tv_password_tip)
    TextView tvPasswordTip;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.v_line_two)
    View vLineTwo;
    @BindView(R.id.cl_password)
    ConstraintLayout clPassword;
    @BindView(R.id.tv_password_error_tip)
    TextView tvPasswordErrorTip;
    @BindView(R.id.tv_password_tip2)
    TextView tvPasswordTip2;
    @BindView(R.id.et_password2)
    EditText etPassword2;
    @BindView(R.id.v_line_three)
    View vLineThree;
    @BindView(R.id.cl_password2)
    ConstraintLayout clPassword2;
    @BindView(R.id.tv_password_error_tip2)
    TextView tvPasswordErrorTip2;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;

    /**
     * Subscription of the latest login request. Each login call overwrites it, and onDestroy
     * disposes whichever one is current.
     */
    public Disposable disposable;

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_reset_password_login);
    }

    @Override
    public DisposableManager initPresenter() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Prefills the email passed by the previous screen. The watchers are added after setText,
        // so the prefilled email does not run refreshLoginButton; the button state is first
        // computed on the next edit in any field.
        String email = getIntent().getStringExtra("email_address");
        etUserName.setText(email);
        etUserName.addTextChangedListener(userNameWatcher);
        etPassword.addTextChangedListener(passwordWatcher);
        etPassword2.addTextChangedListener(password2Watcher);
        immersionBar.immersionBar.transparentStatusBar().statusBarColor(R.color.ereader_white).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (etUserName != null) {
            etUserName.removeTextChangedListener(userNameWatcher);
        }
        if (etPassword != null) {
            etPassword.removeTextChangedListener(passwordWatcher);
        }
        if (etPassword2 != null) {
            etPassword2.removeTextChangedListener(password2Watcher);
        }
        // Disposing the request here keeps a late response from updating views of a destroyed
        // screen.
        disPose(disposable);
    }

    @OnClick({R.id.iv_back, R.id.tv_login, R.id.tv_forget_password, R.id.tv_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // Taps that the click guard reports as too fast are dropped before any branch runs, which
        // keeps a double tap from firing two login requests.
        if(antiShakeUtils.isFastClick(view)){
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.tv_login) {
            submit();
        } else if (viewId == R.id.tv_forget_password) {
            // Opens the send-mail screen so a new code can be requested. This screen is not
            // finished, so the user can return to it.
            Navigator.startActivityWithExtras(this, ResetPasswordSendMailActivityEReader.class, null);
        } else if (viewId == R.id.tv_agreement) {
            // Both legal pages are routes under the web base URL, told apart only by the fragment
            // after the hash.
            Navigator.openUrl(this,   WebConfig.baseUrl + "#/termsOfService");
        } else if (viewId == R.id.tv_privacy_policy) {
            Navigator.openUrl(this,   WebConfig.baseUrl + "#/privacyPolicy");
        }
    }


    /**
     * All three watchers act only after the text has changed and route through onInputChanged, so
     * every edit in any field re-runs the same button check.
     */
    public final TextWatcher userNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            ResetPasswordLoginActivityEReader.onInputChanged(ResetPasswordLoginActivityEReader.this);
        }
    };

    public final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            ResetPasswordLoginActivityEReader.onInputChanged(ResetPasswordLoginActivityEReader.this);
        }
    };


    public final TextWatcher password2Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            ResetPasswordLoginActivityEReader.onInputChanged(ResetPasswordLoginActivityEReader.this);
        }
    };

    public static void onInputChanged(ResetPasswordLoginActivityEReader activity) {
        activity.refreshLoginButton();
    }

    /**
     * Enables the submit button when all three fields are non-empty, the email passes
     * StringHelper.isEmail, and the new password is 6 to 20 characters long. The code field only
     * needs to be non-empty here; its exact length is checked in submit. For example, a
     * 5-character new password keeps the button disabled, while 6 characters enable it. Values are
     * not trimmed here, unlike in submit, so spaces count toward the length.
     */
    public final void refreshLoginButton() {
        String email = etUserName.getText().toString();
        String emailCode = etPassword.getText().toString();
        String newPassword = etPassword2.getText().toString();
        boolean isOk = !TextUtils.isEmpty(email) && !TextUtils.isEmpty(emailCode) && !TextUtils.isEmpty(newPassword);
        if (isOk) {
            boolean emailEnough = StringHelper.isEmail(email);
            boolean password1Enough = newPassword.length() >= 6 && newPassword.length() <= 20;
            tvLogin.setEnabled(emailEnough && password1Enough);

            // Once all fields are filled, any error left from an earlier submit or server reply is
            // hidden and the three underlines return to one fixed color, even if the button stays
            // disabled.
            tvEmailErrorTip.setVisibility(View.GONE);
            tvPasswordErrorTip.setVisibility(View.GONE);
            tvPasswordErrorTip2.setVisibility(View.GONE);

            vLineOne.setBackgroundColor(Color.parseColor("#EDEDED"));
            vLineTwo.setBackgroundColor(Color.parseColor("#EDEDED"));
            vLineThree.setBackgroundColor(Color.parseColor("#EDEDED"));
        } else {
            // Error tips are left as they are while any field is empty.
            tvLogin.setEnabled(false);
        }
    }

    /**
     * Re-validates the trimmed values in field order and stops at the first failure, so at most
     * one new error tip appears per tap. For example, a bad email together with a short code shows
     * only the email error.
     */
    private void submit() {
        String email = etUserName.getText().toString().trim();
        String emailCode = etPassword.getText().toString().trim();
        String newPassword = etPassword2.getText().toString().trim();
        boolean emailEnough = StringHelper.isEmail(email);
        if (!emailEnough) {
            tvEmailErrorTip.setText(getString(R.string.ereader_app_email_is_incorrect));
            tvEmailErrorTip.setVisibility(View.VISIBLE);
            return;
        }
        // The verification code must be exactly 6 characters, so both "12345" and "1234567" fail
        // here.
        boolean password1Enough = emailCode.length() == 6;
        if (!password1Enough) {
            tvPasswordErrorTip.setText(getString(R.string.ereader_app_verification_code_is_not_compliant));
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            return;
        }
        boolean password2Enough = newPassword.length() >= 6 && newPassword.length() <= 20;
        if (!password2Enough) {
            tvPasswordErrorTip2.setText(getString(R.string.ereader_app_password_is_not_compliant));
            tvPasswordErrorTip2.setVisibility(View.VISIBLE);
            return;
        }
        login(email, emailCode, newPassword);
    }

    public void login(String email, String emailCode, String password) {
        // Sends email, emailCode and password as one JSON body, and the returned subscription
        // replaces disposable.
        JsonObject param = new JsonObject();
        // 邮箱验证码
        param.addProperty("emailCode", emailCode);
        param.addProperty("email", email);
        param.addProperty("password", password);
        disposable = ApiClient
                .getInstance()
                .getApiService()
                .loginByCode(param)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(this::handleLoginResponse, throwable -> {
                    // A failure shows a toast only when the device reports no network; any other
                    // error ends silently and leaves the form unchanged.
                    if (!NetworkUtils.isConnected()) {
                        UiUtils.showToastRes(R.string.ereader_app_please_check_network);
                    }
                });
    }


    /**
     * Code 0 counts as success: the account is saved, every activity tracked by ActivityStack is
     * finished, the server message is shown as a toast, and the main screen is started from this
     * activity. Codes 1001001 and 1001003 put the server message under the new-password field and
     * recolor its underline, and 1001004 does the same for the code field. Any other code changes
     * nothing on screen.
     */
    public final void handleLoginResponse(HttpResponse<LoginResultBean> response) {
        // The whole response is logged as JSON, including the returned account data.
        LogHelper.logDebug(new Gson().toJson(response));
        if (response.getCode() == 0) {
            saveAccountInfo(response.getData(), false);
            ActivityStack.finishAll();
            UiUtils.showToast(response.getMsg());
            Navigator.startActivityWithExtras(this, MainActivityEReader.class, null);
        } else if (response.getCode() == 1001001) {
            tvPasswordErrorTip2.setVisibility(View.VISIBLE);
            tvPasswordErrorTip2.setText(response.getMsg());
            vLineThree.setBackgroundColor(ContextCompat.getColor(this, R.color.ereader_color_second_main));
        } else if (response.getCode() == 1001003) {
            tvPasswordErrorTip2.setVisibility(View.VISIBLE);
            tvPasswordErrorTip2.setText(response.getMsg());
            vLineThree.setBackgroundColor(ContextCompat.getColor(this, R.color.ereader_color_second_main));
        } else if (response.getCode() == 1001004) {
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(response.getMsg());
            vLineTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.ereader_color_second_main));
        }
    }


}
