/*
 * onReady reads the start type and either runs the config chain (requestConfig, then handleConfig,
 * saveConfig and onConfigReady) or shows the sign-in panel at once. Each sign-in path ends in
 * mPresenter.loginWithToken with a type code: 0 for a guest, 2 for Facebook, 4 for Google. The
 * presenter answers through onLoginSuccess, which logs the type and moves to the main screen. The
 * Google result returns through onActivityResult under request code 2457, and the Facebook result
 * is routed there through the lazily created callbackManager. The pending config request is held
 * so onDestroy can dispose of it.
 */
package com.dalmerel.reader.page_ereader.welcome_ereader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.account_ereader.LoginResultBean;
import com.dalmerel.reader.base_ereader.beans_ereader.ConfigBean;
import com.dalmerel.reader.base_ereader.manager_ereader.DeviceManager;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.ActivityStack;
import com.dalmerel.reader.base_ereader.utils_ereader.AppInstallUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.kotlin_ereader.ad_reader.StatusHolder;
import com.dalmerel.reader.page_ereader.login_ereader.LoginActivityEReader;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadTaskBean;

import java.util.Arrays;

import app.analytics2.EventReporter;
import app.analytics2.FacebookAnalytics;
import app.http.ApiClient;
import app.rx2.AppSchedulers;
import config.WebConfig;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;
import logincontract.LoginPresenter;
import logincontract.LoginView;

/**
 * 启动页 / 登录页
 * The launcher: splash, config, terms dialog, then the sign-in panel (guest, Facebook, Google,
 * email). Other screens open it with login_start_type 1 (token invalid), 2 (a visitor must sign
 * in) or 3 (after the account was deleted); those skip the splash and show the panel at once.
 */
@SuppressLint("NonConstantResourceId")
public class WelcomeActivityEReader extends BaseMvpActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.cl_login_welcome)
    View clLoginWelcome;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_login)
    ImageView tvLogin;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_visitor_enter)
    TextView tvVisitorEnter;
    @BindView(R.id.cl_splash)
    ConstraintLayout clSplash;
    @BindView(R.id.splash_image)
    ImageView ivSplashImage;
    @BindView(R.id.vp_guide)
    ViewPager mViewPager;
    @BindView(R.id.iv_google_login)
    ImageView ivGoogleLogin;
    @BindView(R.id.stv_bubbles)
    ShapeTextView stvBubbles;
    @BindView(R.id.iv_fb_login)
    ShapeConstraintLayout ivFacebookLogin;
    @BindView(R.id.iv_center)
    View ivCenter;

    /**
     * 0 from the launcher, 1 token invalid, 2 visitor must sign in, 3 after account deletion.
     */
    public int loginStartType;
    /**
     * Kept so onDestroy can dispose of the config request if the activity closes before it
     * answers.
     */
    public Disposable configDisposable;
    //fb登录
    public CallbackManager callbackManager;

    /**
     * The extra key must match the one onReady reads; otherwise the screen behaves as a launcher
     * start (type 0).
     */
    public static void start(Context context, int loginStartType) {
        Bundle bundle = new Bundle();
        bundle.putInt("login_start_type", loginStartType);
        Navigator.startActivityWithExtras(context, WelcomeActivityEReader.class, bundle);
    }

    /**
     * Runs before BaseMvpActivity's redirect check: once the welcome screen has started, the other
     * screens stop sending the user back here.
     */
    @Override
    public void preInit() {
        StatusHolder.getInstance().setStatus(1);
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_welcome);
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public void onReady() {
        // Falls back to 0 when the extra is missing, for example when started from the launcher.
        loginStartType = getIntent().getIntExtra("login_start_type", 0);
        // Back is offered only when another screen opened the sign-in; a visitor asked to sign in
        // is a guest already, so the guest entry is hidden for 2.
        ivBack.setVisibility(loginStartType == 0 ? View.GONE : View.VISIBLE);
        tvVisitorEnter.setVisibility(loginStartType == 2 ? View.GONE : View.VISIBLE);
        tvVisitorEnter.setOnClickListener(this::onVisitorClicked);
        if (loginStartType == 0) {
            // Only this branch fetches config, so requestConfig always sends a type of 0.
            requestConfig();
        } else {
            showLoginPanel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disPose(configDisposable);
    }

    public final void requestConfig() {
        configDisposable = ApiClient.getInstance().getApiService().fetchConfig(loginStartType)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(response -> handleConfig((HttpResponse<ConfigBean>) response), error -> {
                    // Without an answer the prefs of the last start stay and the start goes on.
                    onConfigReady(null);
                });
    }

    public final void handleConfig(HttpResponse<ConfigBean> response) {
        // A non-zero code, missing data or a missing config takes the same path as a network
        // error, so the start never stalls.
        if (response.getCode() == 0 && response.getData() != null && response.getData().getConfig() != null) {
            // Saved before onConfigReady, so a main screen started from there already reads the
            // new values.
            saveConfig(response.getData().getConfig());
            onConfigReady(response.getData().getConfig());
        } else {
            onConfigReady(null);
        }
    }

    /**
     * Stores the config under the keys the other screens read. A null value (an unset boxed flag)
     * leaves the stored one.
     */
    public final void saveConfig(ConfigBean.Config config) {
        SpUtils.putPref("config_sign", config.getSign());
        SpUtils.putPref("config_share_switch", config.isShareOpen());
        SpUtils.putPref("is_open_force_login", config.getIsOpenForceLogin());
        SpUtils.putPref("is_proxy_filter", config.isProxyFilter());
        SpUtils.putPref("service_email", config.getServiceEmail());
        SpUtils.putPref("service_facebook_homepage", config.getFacebookHomepage());
        SpUtils.putPref("config_signed_open", config.isSignOpen());
        SpUtils.putPref("config_signed_in", config.isSignedIn());
        SpUtils.putPref("config_welfare_state", config.getWelfareState());
        SpUtils.putPref("config_welfare_icon", config.getWelfareIcon());
        SpUtils.putPref("config_welfare_gif_icon", config.getWelfareGifIcon());
        SpUtils.putPref("config_welfare_svg_icon", config.getWelfareSvgIcon());
        SpUtils.putPref("config_welfare_select_icon", config.getWelfareSelectedIcon());
        SpUtils.putPref("config_update", config.getUpdate());
        SpUtils.putPref("config_version", config.getVersion());
        SpUtils.putPref("config_download_url", config.getDownloadUrl());
        SpUtils.putPref("config_change_log", config.getChangeLog());
    }

    /**
     * A stored token goes straight to the main screen; otherwise the terms dialog comes first and
     * its Continue uncovers the sign-in panel.
     */
    public final void onConfigReady(ConfigBean.Config config) {
        // Runs even when config is null. startFacebookLogin later checks the resulting initialized
        // flag and does nothing until it is set.
        FacebookAnalytics.getInstance().init(this, config);
        // finish() removes this screen, so Back on the main screen does not return here.
        if (mPresenter.isLogin()) {
            Navigator.startActivityWithExtras(this, MainActivityEReader.class, null);
            finish();
            return;
        }
        WelcomeEReaderDialog dialog = new WelcomeEReaderDialog();
        // The callback returns Unit.INSTANCE because the dialog takes a Kotlin function returning
        // Unit.
        dialog.setProvider(() -> {
            dialog.dismiss();
            showLoginPanel();
            return Unit.INSTANCE;
        });
        dialog.showSafely(getSupportFragmentManager());
    }

    /**
     * The splash lies over the panel, so hiding it shows the panel.
     */
    public final void showLoginPanel() {
        clSplash.setVisibility(View.GONE);
        clLoginWelcome.setVisibility(View.VISIBLE);
        // Bubbles are requested each time the panel opens; the answer arrives in
        // loginBubblesCallback.
        mPresenter.loadLoginBubbles();
    }

    /**
     * The bind-account task shows as a bubble over the sign-in buttons until it is done.
     */
    @Override
    public void loginBubblesCallback(ReadTaskBean readTaskBean) {
        // A missing task, a finished task or empty content all hide the bubble.
        if (readTaskBean != null && !readTaskBean.isDone() && !TextUtils.isEmpty(readTaskBean.getContent())) {
            stvBubbles.setText(readTaskBean.getContent());
            stvBubbles.setVisibility(View.VISIBLE);
        } else {
            stvBubbles.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_login, R.id.iv_google_login, R.id.iv_fb_login, R.id.tv_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // A rapid repeat tap on any of these views is dropped before dispatch.
        if (antiShakeUtils.isFastClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_login) {
            Navigator.startActivityWithExtras(this, LoginActivityEReader.class, null);
        } else if (id == R.id.iv_google_login) {
            startGoogleLogin();
        } else if (id == R.id.iv_fb_login) {
            startFacebookLogin();
        } else if (id == R.id.tv_agreement) {
            // Both legal pages are the web base URL plus a hash route.
            Navigator.openUrl(this, WebConfig.webBaseUrl + "#/termsOfService");
        } else if (id == R.id.tv_privacy_policy) {
            Navigator.openUrl(this, WebConfig.webBaseUrl + "#/privacyPolicy");
        }
    }

    /**
     * A guest is known by this device.
     */
    public final void onVisitorClicked(View view) {
        if (antiShakeUtils.isFastClick(view)) {
            return;
        }
        // The stored device id is sent as the token with type 0, which onLoginSuccess logs as a
        // guest.
        mPresenter.loginWithToken(DeviceManager.INSTANCE.loadStoredDeviceId(), 0);
    }

    private void startGoogleLogin() {
        // The check runs before any Google client is built, so without Play only the toast
        // appears.
        if (!AppInstallUtils.isGooglePlayInstalled()) {
            UiUtils.showToast(getString(R.string.ereader_you_have_not_install_the_app));
            return;
        }

        // 配置Google登录参数
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // The options ask for an ID token for the app's web client id, plus the email. That ID
        // token is what onActivityResult passes on with type 4.
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, gso);
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // 2457 must match the request code checked in onActivityResult.
        startActivityForResult(signInIntent, 2457);
    }

    private void startFacebookLogin() {
        if (!AppInstallUtils.isFacebookInstalled()) {
            UiUtils.showToast(getString(R.string.ereader_you_have_not_install_the_app));
            return;
        }

        // Until Facebook has been initialised in onConfigReady, the tap does nothing and shows no
        // message.
        if (!FacebookAnalytics.getInstance().initialized) {
            return;
        }

        // Created once and reused, because onActivityResult must forward results to the same
        // manager the callback is registered on.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        // Cancel and error are ignored, so the panel simply stays open.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // 获取Facebook令牌并发送登录请求
                mPresenter.loginWithToken(loginResult.getAccessToken().getToken(), 2); // 2代表Facebook登录类型
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });

        LoginManager.getInstance().logInWithReadPermissions(
                this, Arrays.asList("public_profile", "email"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any ApiException is swallowed, leaving the user on the panel.
        if (requestCode == 2457) {
            try {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                GoogleSignInAccount account = task.getResult(ApiException.class);

                // Google登录成功，获取ID Token
                mPresenter.loginWithToken(account.getIdToken(), 4);
            } catch (ApiException e) {
                // 登录失败
            }
        }
        // Every result is also passed to the Facebook manager once it exists; this delivers the
        // Facebook login to the registered callback.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLoginSuccess(LoginResultBean bean, int loginType) {
        // Only 0 and 4 have their own labels; every other type, including Facebook's 2, is logged
        // as Facebook.
        if (loginType == 0) {
            EventReporter.logValue("logging", "guest");
        } else if (loginType == 4) {
            EventReporter.logValue("logging", "google_logging");
        } else {
            EventReporter.logValue("logging", "facebook_logging");
        }
        // All open screens are finished before the main screen starts, with the register flag and
        // award bonus from the login result.
        ActivityStack.finishAll();
        MainActivityEReader.start(this, bean.isRegister(), bean.getAwardBonus());
    }
}
