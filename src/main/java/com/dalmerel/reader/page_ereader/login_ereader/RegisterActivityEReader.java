/*
 * Registration screen that checks an email and a 6 to 20 character password on the device, then
 * hands them to a presenter. One text watcher on both inputs calls updateRegisterButton after each
 * edit, and that method decides whether the register button is enabled. Tapping register runs
 * submitRegister, which validates before calling the presenter. The presenter answers through
 * onRegisterFailed, which puts the server message under one of the fields, or through
 * onRegisterSuccess, which finishes the activity stack and starts the main screen.
 */
package com.dalmerel.reader.page_ereader.login_ereader;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.BarHide;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.account_ereader.LoginResultBean;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.utils_ereader.ActivityStack;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.StringHelper;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;

import app.analytics2.EventReporter;

import registration.RegisterPresenter;
import registration.RegisterPresenterImpl;
import registration.RegisterView;

import config.WebConfig;

/**
 * 注册界面
 */
@SuppressLint("NonConstantResourceId")
public class RegisterActivityEReader extends BaseMvpActivity<RegisterPresenter> implements RegisterView {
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
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_email_error_tip)
    TextView tvEmailErrorTip;
    @BindView(R.id.tv_password_error_tip)
    TextView tvPasswordErrorTip;
    /**
     * Both inputs share this watcher, so an edit to either field re-evaluates the button. Only
     * afterTextChanged does any work, and it runs once the Editable already holds the new text.
     */
    public final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateRegisterButton();
        }
    };

    @Override
    public RegisterPresenter initPresenter() {
        // Passes this activity as the view, so the presenter's results come back through
        // onRegisterFailed and onRegisterSuccess.
        return new RegisterPresenterImpl(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fields are used right after super.onCreate, so they must already be bound by then.
        // The watchers attached here are removed again in onDestroy.
        etUserName.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        immersionBar.immersionBar.transparentStatusBar().init();
        immersionBar.immersionBar.hideBar(BarHide.FLAG_SHOW_BAR).init();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_register);
    }

    @OnClick({R.id.tv_back_to_login, R.id.tv_register
            , R.id.tv_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // Drops a tap that the anti-shake helper reports as too soon after an earlier one, so a
        // double tap on register sends only one request.
        if (antiShakeUtils.isFastClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_back_to_login) {
            finish();
        } else if (id == R.id.tv_register) {
            submitRegister();
        } else if (id == R.id.tv_forget_password) {
            // If the trimmed email is present, it is forwarded under the key Email so the reset
            // screen can prefill it; otherwise that screen opens with no extras.
            if (!TextUtils.isEmpty(etUserName.getText().toString().trim())) {
                Bundle bundle = new Bundle();
                bundle.putString("Email", etUserName.getText().toString().trim());
                Navigator.startActivityWithExtras(this, ResetPasswordSendMailActivityEReader.class, bundle);
            } else {
                Navigator.startActivityWithExtras(this, ResetPasswordSendMailActivityEReader.class, null);
            }
        } else if (id == R.id.tv_agreement) {
            Navigator.openUrl(this, WebConfig.webBaseUrl + "#/termsOfService");
        } else if (id == R.id.tv_privacy_policy) {
            Navigator.openUrl(this, WebConfig.webBaseUrl + "#/privacyPolicy");
        }
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    /**
     * Checks run in order and stop at the first failure, so a bad email hides any password problem
     * until the email is fixed. Each failure shows its tip and turns that field's underline to the
     * accent color.
     */
    public final void submitRegister() {

        String trim = etUserName.getText().toString().trim();
        String trim1 = etPassword.getText().toString().trim();

        if (!StringHelper.isEmail(trim)) {
            tvEmailErrorTip.setText(getString(R.string.ereader_app_email_is_incorrect));
            tvEmailErrorTip.setVisibility(View.VISIBLE);
            vLineOne.setBackgroundColor(ContextCompat.getColor(this, R.color.ereader_color_second_main));
            return;
        }
        // Length is counted after trimming, and both ends of the range are inclusive. A
        // 5-character password is rejected, 6 and 20 characters pass, and 21 fails.
        int length2 = trim1.length();
        if (length2 < 6 || length2 > 20) {
            tvPasswordErrorTip.setText(getString(R.string.ereader_app_password_is_not_compliant));
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            vLineTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.ereader_color_second_main));
            return;
        }

        mPresenter.register(trim, "", trim1);


    }

    @Override
    public void onRegisterFailed(int code, String msg) {
        // Code 1002004 puts the server message under the email field. Codes 1001001 and 1001003
        // put it under the password field with the accent underline. Any other code also lands
        // under the password field, but with a fixed red underline.
        if (code == 1002004) {
            tvEmailErrorTip.setVisibility(View.VISIBLE);
            tvEmailErrorTip.setText(msg);
            vLineOne.setBackgroundColor(ContextCompat.getColor(this, R.color.ereader_color_second_main));
        } else if (code == 1001001) {
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(msg);
            vLineTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.ereader_color_second_main));
        } else if (code == 1001003) {
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(msg);
            vLineTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.ereader_color_second_main));
        } else {
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(msg);
            vLineTwo.setBackgroundColor(Color.parseColor("#FF3636"));
        }

    }

    @Override
    public void onRegisterSuccess(LoginResultBean bean) {
        // Calls ActivityStack.finishAll before starting the main screen, which receives the bean's
        // register flag and award bonus.
        ActivityStack.finishAll();
        EventReporter.logValue("EarnBonus_Click","SignIn_task");
        MainActivityEReader.start(this, bean.isRegister(),bean.getAwardBonus());
    }

    /**
     * Runs on every edit. Both underlines go back to grey first, which wipes any accent color set
     * by a failed submit. The button is enabled only for a non-empty email and a 6 to 20 character
     * password. The email format is checked only in submitRegister, not here.
     */
    public final void updateRegisterButton() {

        String trim = etUserName.getText().toString().trim();
        String trim1 = etPassword.getText().toString().trim();


        vLineOne.setBackgroundColor(Color.parseColor("#EDEDED"));
        vLineTwo.setBackgroundColor(Color.parseColor("#EDEDED"));

        if (TextUtils.isEmpty(trim) || trim1.length() < 6 || trim1.length() > 20) {
            tvRegister.setEnabled(false);
            return;
        } else {
            tvRegister.setEnabled(true);
        }

        // Error tips are hidden only once the input passes, so a tip shown by a failed submit
        // stays visible until the fields become acceptable.
        tvPasswordErrorTip.setVisibility(View.GONE);
        tvEmailErrorTip.setVisibility(View.GONE);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null checks skip fields that have been set to null, as the binding's unbind does.
        if (etUserName != null) {
            etUserName.removeTextChangedListener(textWatcher);
        }
        if (etPassword != null) {
            etPassword.removeTextChangedListener(textWatcher);
        }
    }
}
