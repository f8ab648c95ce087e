/*
 * Screen shown after a password-reset mail is sent. It displays the address from the email_address
 * extra and runs a 120-second countdown during which the resend button is disabled. From here the
 * user can resend the mail, open an installed mail app, or go on to the login screen with the same
 * address. The countdown state lives in countDownSeconds and countDownDisposable, which
 * updateCountDown, resetResendButton and handleSendResult all share. A resend goes through
 * requestResetMail, and its result either restarts the countdown or re-enables the button and
 * stops the ticker.
 */
package com.dalmerel.reader.page_ereader.login_ereader;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.http.ApiClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.LogHelper;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.mvp.BasePresenter;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.rx2.AppSchedulers;

import app.rxbinding.ViewClicks;

import config.WebConfig;

@SuppressLint("NonConstantResourceId")
public class ResetPasswordCheckMailActivityEReader extends BaseMvpActivity<BasePresenter> {

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.clear_all)
    TextView clearAll;
    @BindView(R.id.v_line_one)
    View vLineOne;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.cl_email)
    ConstraintLayout clEmail;
    @BindView(R.id.tv_email_tip)
    TextView tvEmailTip;
    @BindView(R.id.tv_resend_btn_second)
    TextView tvResendBtnSecond;
    @BindView(R.id.tv_open_email_box)
    TextView tvOpenEmailBox;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Holds the pending resend request, so a new request or onDestroy can cancel it.
     */
    public Disposable sendMailDisposable;
    public Disposable countDownDisposable;
    public String emailAddress;
    /**
     * Seconds left before resend unlocks. updateCountDown counts it down, and both
     * resetResendButton and a failed resend put it back to 120.
     */
    public int countDownSeconds = 120;


    @Override
    public BasePresenter initPresenter() {
        // This screen works without a presenter.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views explicitly here, before any of them are touched below.
        ButterKnife.bind(this);

        emailAddress = getIntent().getStringExtra("email_address");
        if (!TextUtils.isEmpty(emailAddress)) {
            tvEmailTip.setText(getString(R.string.ereader_app_reset_password_tips2, emailAddress));
        }
        // Clicks within two seconds of an accepted one are ignored, a resend needs a non-empty
        // address, and errors on the click stream are swallowed.
        ViewClicks.clicks(tvResendBtnSecond).throttleFirst(2L, TimeUnit.SECONDS).subscribe(o -> {
            if (!TextUtils.isEmpty(emailAddress)) {
                requestResetMail();
            }
        }, error -> {
        });
        // The countdown starts at once, so resend stays locked for the first two minutes on this
        // screen.
        startCountDown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both subscriptions are disposed so that no response or tick reaches the views after the
        // activity is gone.
        if (sendMailDisposable != null && !sendMailDisposable.isDisposed()) {
            sendMailDisposable.dispose();
        }
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
    }

    @OnClick({
            R.id.iv_back, R.id.tv_agreement,
            R.id.tv_privacy_policy, R.id.tv_open_email_box,
            R.id.tv_login
    })
    public void onViewClicked(View view) {
        if (antiShakeUtils.isFastClick(view)) {
            return;
        }

        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_agreement) {
            Navigator.openUrl(this, WebConfig.webBaseUrl + "#/termsOfService");
        } else if (id == R.id.tv_privacy_policy) {
            Navigator.openUrl(this, WebConfig.webBaseUrl + "#/privacyPolicy");
        } else if (id == R.id.tv_open_email_box) {
            openEmailApp();
        } else if (id == R.id.tv_login) {
            // Passes the same address on under the same extra key.
            Bundle bundle = new Bundle();
            bundle.putString("email_address", emailAddress);
            Navigator.startActivityWithExtras(this, ResetPasswordLoginActivityEReader.class, bundle);
        }

    }

    public final void requestResetMail() {

        // Cancels any unfinished earlier request so that only the latest response reaches
        // handleSendResult.
        if (sendMailDisposable != null && !sendMailDisposable.isDisposed()) {
            sendMailDisposable.dispose();
        }
        sendMailDisposable = ApiClient.getInstance().getApiService().sendEmailVerification(emailAddress)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(response -> handleSendResult((HttpResponse) response), error -> {
                    // A failure produces a toast only when there is no network connection; other
                    // failures stay silent.
                    if (!NetworkUtils.isConnected()) {
                        UiUtils.showToastRes(R.string.ereader_app_please_check_network);
                    }

                });
    }

    /**
     * Restores the idle state: the counter goes back to 120, and the button is enabled and
     * labelled resend in the theme color.
     */
    public final void resetResendButton() {
        countDownSeconds = 120;
        tvResendBtnSecond.setEnabled(true);
        tvResendBtnSecond.setText(getString(R.string.ereader_app_resend));
        tvResendBtnSecond.setTextColor(ContextCompat.getColor(this, R.color.ereader_theme_color));
    }

    // Ticks once per second to drive the resend countdown.
    private void startCountDown() {
        countDownDisposable = Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(tick -> updateCountDown((Long) tick), error -> {
                    ((Throwable) error).printStackTrace();
                });
    }


    /**
     * Trace starting from 120. Tick 0 shows 120s and leaves 119. Tick 119 shows 1s and leaves 0,
     * with the button still disabled. Tick 120 changes no text, drops the counter to -1, resets
     * the button and stops the ticker. The text 0s is never shown.
     */
    public final void updateCountDown(Long tick) {

        if (countDownSeconds >= 1) {
            tvResendBtnSecond.setText(String.format(Locale.getDefault(), "%ds", countDownSeconds));
            tvResendBtnSecond.setTextColor(ContextCompat.getColor(this, R.color.ereader_color_resend_enable_false));
        }
        countDownSeconds--;

        if (countDownSeconds < 0) {
            // Posts the reset through ThreadUtils, although the ticks are already observed on the
            // main thread.
            ThreadUtils.runOnUiThread(() -> resetResendButton());
            disPose(countDownDisposable);
        } else {
            tvResendBtnSecond.setEnabled(false);
        }
    }


    public final void handleSendResult(HttpResponse response) {
        LogHelper.logDebug(new Gson().toJson(response));
        // Code 0 shows the server message and starts a fresh countdown, which replaces
        // countDownDisposable with a new subscription.
        if (response.getCode() == 0) {
            UiUtils.showToast(response.getMsg());
            startCountDown();
        } else {
            UiUtils.showToast(response.getMsg());
            // Any other code re-enables the button showing 120s in the enabled color and stops the
            // ticker, so the user can retry at once.
            if (countDownDisposable != null) {
                countDownSeconds = 120;
                tvResendBtnSecond.setEnabled(true);
                tvResendBtnSecond.setText(String.format(Locale.getDefault(), "%ds", countDownSeconds));
                tvResendBtnSecond.setTextColor(ContextCompat.getColor(this, R.color.ereader_color_resend_enable_true));
                disPose(countDownDisposable);
            }
        }
    }

    // Offers a chooser of installed mail apps, each opened through its launch intent.
    public final void openEmailApp() {
        Uri uri = Uri.parse("mailto:");
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, uri);
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(emailIntent, 0);
        List<String> packageNames = new ArrayList<>();
        List<Intent> intentList = new ArrayList<>();

        // Several activities from one package count once, and packages with no launch intent are
        // skipped.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (!packageNames.contains(packageName)) {
                packageNames.add(packageName);
                Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    intentList.add(intent);
                }
            }
        }

        if (!intentList.isEmpty()) {
            // The first launch intent becomes the chooser's target and the rest go in as initial
            // intents, so every app found is listed. For example, with packages A and B, A is the
            // target and B is the extra entry.
            Intent chooserIntent = Intent.createChooser(intentList.remove(0), "选择邮箱");
            if (chooserIntent != null) {
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                        intentList.toArray(new Parcelable[0]));
                startActivity(chooserIntent);
            } else {
                UiUtils.showToastRes(R.string.ereader_app_not_found_email_box);
            }
        } else {
            UiUtils.showToastRes(R.string.ereader_app_not_found_email_box);
        }
    }


    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_reset_password_check_mail);
    }


}
