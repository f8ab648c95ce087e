/*
 * Email login screen that keeps the login button's enabled state in step with two input fields,
 * validates input locally and hands the credentials to the presenter. Each edit of either field
 * runs one shared text watcher, which re-masks the password and calls updateLoginButton to reset
 * the underline colours and enable or disable the button. A login tap goes through attemptLogin,
 * which shows inline tips rather than toasts and calls the presenter only when both checks pass.
 * The presenter answers through onLoginFailed, which routes error codes to the matching tip, or
 * through onLoginSuccess.
 */
package com.dalmerel.reader.page_ereader.login_ereader;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.utils_ereader.ActivityStack;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.StringHelper;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;

import app.analytics2.EventReporter;
import events.HomeRefreshEvent;
import logincontract.LoginPresenter;
import logincontract.LoginPresenterImpl;
import logincontract.LoginView;
import event.LoginSuccessEvent;
import androidx.core.content.ContextCompat;
import org.greenrobot.eventbus.EventBus;
import config.WebConfig;

/**
 * 登录界面
 */

@SuppressLint("NonConstantResourceId")
public class LoginActivityEReader extends BaseMvpActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.v_line_one)
    View vLineOne;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.v_line_two)
    View vLineTwo;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_email_error_tip)
    TextView tvEmailErrorTip;
    @BindView(R.id.tv_password_error_tip)
    TextView tvPasswordErrorTip;

    /**
     * One watcher instance is shared by both fields and is removed from each in onDestroy, so the
     * same instance must be used for adding and removing.
     */
    public final TextWatcher loginTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every change to either field and resets the password field to masked display
            // each time.
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Re-evaluates the button after the edit is applied, so the trimmed text it reads
            // already includes the change.
            LoginActivityEReader.refreshLoginState(LoginActivityEReader.this);
        }
    };

    /**
     * Static bridge used by the anonymous watcher; it only forwards to updateLoginButton.
     */
    public static void refreshLoginState(LoginActivityEReader activity) {
        activity.updateLoginButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound fields must be set by the time super.onCreate returns, or these calls fail
        // with a NullPointerException.
        etUserName.addTextChangedListener(loginTextWatcher);
        etPassword.addTextChangedListener(loginTextWatcher);
        // Makes the status bar transparent, then sets the hide flag to FLAG_SHOW_BAR and applies
        // again, so the bars stay visible.
        immersionBar.immersionBar.transparentStatusBar().init();
        immersionBar.immersionBar.hideBar(BarHide.FLAG_SHOW_BAR).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked for null because unbinding sets these fields to null; a field that is already
        // cleared is skipped.
        if (etUserName != null) etUserName.removeTextChangedListener(loginTextWatcher);
        if (etPassword != null) etPassword.removeTextChangedListener(loginTextWatcher);
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenterImpl(this);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_login);
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public void onLoginFailed(int errorCode, String msg) {
        // Code 1002004 goes to the email tip, and 1001001 or 1001003 go to the password tip; each
        // of these also colours its underline with the highlight colour. Any other code shows the
        // message as a toast. A tip stays shown until updateLoginButton finds valid input.
        if (errorCode == 1002004) {
            tvEmailErrorTip.setVisibility(View.VISIBLE);
            tvEmailErrorTip.setText(msg);
            vLineOne.setBackgroundColor(ContextCompat.getColor(this, R.color.ereader_color_second_main));
        } else if (errorCode == 1001001) {
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(msg);
            vLineTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.ereader_color_second_main));
        } else if (errorCode == 1001003) {
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(msg);
            vLineTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.ereader_color_second_main));
        } else {
            UiUtils.showToast(msg);
        }
    }

    @Override
    public void onLoginSuccess() {
        // The to_main extra defaults to true, so a caller that sets nothing gets the restart at
        // the main screen.
        boolean toMain = getIntent().getBooleanExtra("to_main", true);
        if (toMain) {
            EventReporter.logValue("logging", "email_logging");
            // The analytics event is logged only on this path, not when returning to the caller.
            ActivityStack.finishAll();
            Navigator.startActivityWithExtras(this, MainActivityEReader.class, null);
        } else {
            // Otherwise return to the caller and post a login event and a home refresh event
            // through EventBus.
            finish();
            EventBus.getDefault().post(new LoginSuccessEvent());
            EventBus.getDefault().post(new HomeRefreshEvent());
        }


    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget_password, R.id.tv_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // A tap rejected by isFastDoubleClick is dropped before any action runs.
        if (antiShakeUtils.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_login:
                attemptLogin();
                break;
            case R.id.tv_register:
                Navigator.startActivityWithExtras(this, RegisterActivityEReader.class, null);
                break;
            case R.id.tv_forget_password:
                // The trimmed email is forwarded under the key Email only when it is non-empty;
                // otherwise the reset screen opens with no extras.
                if (!TextUtils.isEmpty(etUserName.getText().toString().trim())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Email", etUserName.getText().toString().trim());
                    Navigator.startActivityWithExtras(this, ResetPasswordSendMailActivityEReader.class, bundle);
                } else {
                    Navigator.startActivityWithExtras(this, ResetPasswordSendMailActivityEReader.class, null);
                }
                break;
            case R.id.tv_agreement:
                // Both legal pages are fragments appended to WebConfig.baseUrl, e.g. baseUrl
                // followed by #/termsOfService.
                Navigator.openUrl(this, WebConfig.baseUrl + "#/termsOfService");
                break;
            case R.id.tv_privacy_policy:
                Navigator.openUrl(this, WebConfig.baseUrl + "#/privacyPolicy");
                break;
            default:
                break;
        }
    }

    public final void updateLoginButton() {
        String email = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Every edit resets both underlines to neutral grey, clearing any error highlight left by
        // attemptLogin or onLoginFailed.
        vLineOne.setBackgroundColor(Color.parseColor("#EDEDED"));
        vLineTwo.setBackgroundColor(Color.parseColor("#EDEDED"));
        // Enabled only for a non-empty email and a trimmed password of 6 to 20 characters
        // inclusive: 5 characters disables, 6 and 20 enable, and 21 disables. Tips are hidden only
        // when the input passes, so an error tip stays visible while the input is still invalid.
        if (TextUtils.isEmpty(email) || password.length() < 6 || password.length() > 20) {
            tvLogin.setEnabled(false);
        } else {
            tvLogin.setEnabled(true);
            tvPasswordErrorTip.setVisibility(View.GONE);
            tvEmailErrorTip.setVisibility(View.GONE);
        }
    }


    /**
     * 尝试登陆
     * 需要密码输入框错误提示和邮箱输入错误提示，不能用Toast提示
     */
    public final void attemptLogin() {
        String email = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Checks run in order and return on the first failure, so each attempt shows at most one
        // new tip, and the email check wins when both fields are wrong.
        if (!StringHelper.isEmail(email)) {
            tvEmailErrorTip.setText(getString(R.string.ereader_app_email_is_incorrect));
            tvEmailErrorTip.setVisibility(View.VISIBLE);
            vLineOne.setBackgroundColor(ContextCompat.getColor(this, R.color.ereader_color_second_main));
            return;
        }

        // Uses the same 6 to 20 range as updateLoginButton on the trimmed password, so a password
        // with surrounding spaces and six real characters passes with length 6.
        if (password.length() < 6 || password.length() > 20) {
            tvPasswordErrorTip.setText(getString(R.string.ereader_app_password_is_not_compliant));
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            vLineTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.ereader_color_second_main));
            return;
        }
        // The trimmed password is what gets sent, matching the length that was checked.
        mPresenter.login(email, "", password);
    }
}
