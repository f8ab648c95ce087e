/*
 * Collects an address, checks it and asks the server to mail a reset code. onCreate pre-fills the
 * field, attaches emailWatcher and calls updateSendButton once; each edit then re-runs
 * updateSendButton, which clears any error and enables send only for non-blank text. The send
 * button calls sendResetMail, which checks the format locally, replaces any earlier request in
 * sendMailDisposable and routes the answer to handleSendResult or, on failure, to a toast or
 * showEmailError. showEmailError and updateSendButton share the error tip and the underline
 * colour, so an error stays shown until the next edit.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.StringHelper;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;

import app.http.ApiClient;
import app.mvp.BasePresenter;
import app.rx2.AppSchedulers;
import config.WebConfig;
import io.reactivex.disposables.Disposable;

/**
 * 忘记密码：输入邮箱发送验证码
 * The address comes pre-filled from the "Email" extra when the caller had one. Once the mail is
 * sent, the check-mail screen opens with the address under "email_address".
 */
@SuppressLint("NonConstantResourceId")
public class ResetPasswordSendMailActivityEReader extends BaseMvpActivity<BasePresenter> {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.clear_all)
    TextView clearAll;
    @BindView(R.id.tv_email_tip)
    TextView tvEmailTip;
    @BindView(R.id.cl_email)
    ConstraintLayout clEmail;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.v_line_one)
    View vLineOne;
    @BindView(R.id.tv_email_error_tip)
    TextView tvEmailErrorTip;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * The pending send request; replaced on each send and handed to disPose in onDestroy.
     */
    public Disposable sendMailDisposable;

    /**
     * Any edit clears the error state; send is enabled only for a non-empty address.
     */
    public final TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Only afterTextChanged acts, so the check reads the text as the edit left it.
        @Override
        public void afterTextChanged(Editable s) {
            updateSendButton();
        }
    };

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_reset_password_send_email);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = getIntent().getStringExtra("Email");
        if (!TextUtils.isEmpty(email)) {
            etUserName.setText(email.trim());
        }
        // The watcher is added after the pre-fill, so setText does not trigger it; the explicit
        // call below sets the button state for the pre-filled text instead.
        etUserName.addTextChangedListener(emailWatcher);
        updateSendButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This runs after super.onDestroy, so the field is checked for null before the watcher is
        // removed.
        if (etUserName != null) etUserName.removeTextChangedListener(emailWatcher);
        disPose(sendMailDisposable);
    }

    @OnClick({R.id.iv_back, R.id.tv_sure, R.id.tv_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        if (antiShakeUtils.isFastClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_sure) {
            sendResetMail();
        } else if (id == R.id.tv_agreement) {
            // Both links open a route under WebConfig.webBaseUrl; an id not listed here does
            // nothing.
            Navigator.openUrl(this, WebConfig.webBaseUrl + "#/termsOfService");
        } else if (id == R.id.tv_privacy_policy) {
            Navigator.openUrl(this, WebConfig.webBaseUrl + "#/privacyPolicy");
        }
    }

    public final void updateSendButton() {
        // Undoes the error look that showEmailError sets: neutral underline, hidden tip. Blank
        // input such as "   " trims to empty and disables send.
        vLineOne.setBackgroundColor(Color.parseColor("#EDEDED"));
        tvEmailErrorTip.setVisibility(View.GONE);
        tvSure.setEnabled(!TextUtils.isEmpty(etUserName.getText().toString().trim()));
    }

    public final void showEmailError(String msg) {
        tvEmailErrorTip.setText(msg);
        tvEmailErrorTip.setVisibility(View.VISIBLE);
        vLineOne.setBackgroundColor(ContextCompat.getColor(this, R.color.ereader_color_second_main));
    }

    public final void sendResetMail() {
        String email = etUserName.getText().toString().trim();
        // An invalid address only shows the error and sends nothing.
        if (!StringHelper.isEmail(email)) {
            showEmailError(getString(R.string.ereader_app_email_is_incorrect));
            return;
        }
        // Any earlier request is handed to disPose before the new one is stored.
        disPose(sendMailDisposable);
        sendMailDisposable = ApiClient.getInstance().getApiService().sendEmailVerification(email)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(response -> handleSendResult((HttpResponse) response, email), error -> {
                    // Offline failures show a toast and leave the field's look unchanged; other
                    // failures show the error's message under the address, or the
                    // please-check-network string when it has none.
                    if (!NetworkUtils.isConnected()) {
                        UiUtils.showToastRes(R.string.ereader_app_please_check_network);
                    } else {
                        String msg = error.getMessage();
                        showEmailError(TextUtils.isEmpty(msg) ? getString(R.string.ereader_app_please_check_network) : msg);
                    }
                });
    }

    /**
     * Code 0 opens the check-mail screen; any other answer is shown under the address.
     */
    public final void handleSendResult(HttpResponse response, String email) {
        // This activity does not call finish here, so going back from the check-mail screen
        // returns to it.
        if (response.getCode() == 0) {
            Bundle bundle = new Bundle();
            bundle.putString("email_address", email);
            Navigator.startActivityWithExtras(this, ResetPasswordCheckMailActivityEReader.class, bundle);
        } else {
            showEmailError(response.getMsg());
        }
    }
}
