/*
 * Full-screen dialog that makes the user sign in, either through the account login screen or by
 * getting a Facebook or Google token here. The Facebook and Google paths launch the SDK's own
 * screen and get the result back through the registered Facebook callback or through
 * onActivityResult. Both then show the loading overlay and pass the token and a type code to the
 * presenter. The presenter reports back through onLoginSuccess, which logs the login type and,
 * depending on toMainPage, either restarts at the main activity or posts events, then dismisses.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.dialog_ereader;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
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
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.account_ereader.LoginResultBean;
import com.dalmerel.reader.base_ereader.utils_ereader.ActivityStack;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.AppInstallUtils;
import com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.dialog_ereader.BaseDialogFragment;
import com.dalmerel.reader.page_ereader.login_ereader.LoginActivityEReader;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadTaskBean;

import java.util.Arrays;

import app.analytics2.FacebookAnalytics;
import app.analytics2.EventReporter;

import org.greenrobot.eventbus.EventBus;

import event.LoginSuccessEvent;

import logincontract.LoginPresenter;
import logincontract.LoginPresenterImpl;
import logincontract.LoginView;

import events.ForceLoginEvent;

import app.ui.DialogStyleUtils;

import ereader.databinding.DialogForceLoginBinding;

public class ForceLoginDialog extends BaseDialogFragment implements LoginView {

    /**
     * Bundle key shared by newInstance, onCreate and onLoginClick, so the same flag travels from
     * the caller into this dialog and on to LoginActivityEReader.
     */
    private static final String ARG_TO_MAIN = "to_main";

    public DialogForceLoginBinding binding;

    /**
     * Created in onCreateView with this dialog as its view, so it is null until the view exists;
     * both the Facebook and Google token paths call it.
     */
    public LoginPresenter presenter;

    /**
     * When true, a successful login clears the activity stack and opens MainActivityEReader; when
     * false, current screens stay and subscribers are told through EventBus.
     */
    public boolean toMainPage;
    //fb登录
    public CallbackManager callbackManager;

    @Override
    public void loginBubblesCallback(ReadTaskBean readTaskBean) {

    }

    /**
     * Keeps the flag in the fragment arguments rather than in a field, so onCreate can read it
     * again when the framework recreates the dialog.
     */
    public static ForceLoginDialog newInstance(boolean toMainPage) {

        ForceLoginDialog dialog = new ForceLoginDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_TO_MAIN, toMainPage);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogStyleUtils.applyFullScreenStyle(this);

        if (getArguments() != null) {
            // A missing key counts as true, the same as having no arguments at all.
            toMainPage = getArguments().getBoolean(ARG_TO_MAIN, true);
        } else {
            toMainPage = true;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.bottom_dialog_anim_style);
            // Hides the navigation bar on this dialog's own window only.
            BarUtils.setNavBarVisibility(window, false);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the DialogFragment attaches the returned root itself.
        binding = DialogForceLoginBinding.inflate(inflater, container, false);
        presenter = new LoginPresenterImpl(this);

        bindClickListeners();

        return binding.getRoot();
    }

    private void bindClickListeners() {
        // Tapping the backdrop dismisses without logging in, and so does tapping ivLogo.
        binding.flRoot.setOnClickListener(v -> {

            onRootClick(v);

        });

        binding.ivLogo.setOnClickListener(v -> {

            onCloseClick(v);

        });

        // 登录按钮点击
        binding.btnConfirm.setOnClickListener(v -> {
            onLoginClick(v);
        });

        // By the code, ivMinimize starts Facebook login and ivOpenMembership starts Google login.
        binding.ivMinimize.setOnClickListener(v -> {
            onFacebookClick(v);
        });

        binding.ivOpenMembership.setOnClickListener(v -> {
            onGoogleClick(v);
        });
    }

    /**
     * Hands the toMainPage flag on to the login activity, which then decides where to go after
     * login, and closes this dialog.
     */
    public final void onLoginClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_TO_MAIN, toMainPage);
        Navigator.startActivityWithExtras(requireContext(), LoginActivityEReader.class, bundle);
        this.dismiss();
    }

    private void onGoogleClick(View v) {
        startGoogleLogin();
    }
    private void startGoogleLogin() {
        // Google login needs Google Play; without it a toast is shown and nothing else happens.
        if (!AppInstallUtils.isGooglePlayInstalled()) {
            UiUtils.showToast(getString(R.string.ereader_you_have_not_install_the_app));
            return;
        }

        // 配置Google登录参数
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id)) // 确保在strings.xml中配置
                .requestEmail()
                .build();

        // The ID token requested above is what onActivityResult later sends to the presenter.
        GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(requireContext(), gso);
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // Request code 2457 must match the check in onActivityResult, or the Google result is
        // never read.
        startActivityForResult(signInIntent, 2457);
    }

    private void onFacebookClick(View v) {
        startFacebookLogin();
    }
    private void startFacebookLogin() {
        if (!AppInstallUtils.isFacebookInstalled()) {
            UiUtils.showToast(getString(R.string.ereader_you_have_not_install_the_app));
            return;
        }

        // If the Facebook SDK is not initialized, the click returns silently with no toast.
        if (!FacebookAnalytics.getInstance().initialized) {
            return;
        }

        // Created once and reused on later clicks; onActivityResult forwards results only while
        // this is non-null, so it must exist before the login screen opens.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        // Registered before logInWithReadPermissions so the login result has a receiver when it
        // comes back through onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // 获取Facebook令牌并发送登录请求

                handleSuccess(loginResult);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }

            public void handleSuccess(LoginResult loginResult) {
                // 成功登录后的逻辑
                showLoading();
                String facebookToken = loginResult.getAccessToken().getToken();
                // Type 2 is not matched by name in onLoginSuccess; it reaches the final else
                // branch and is logged as facebook_logging.
                presenter.loginWithToken(facebookToken, 2); // 2代表Facebook登录类型
            }
        });

        LoginManager.getInstance().logInWithReadPermissions(
                this, Arrays.asList("public_profile", "email"));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // getResult throws ApiException when sign-in fails or is cancelled; the catch hides the
        // overlay that was shown just before, so the user is not left behind a loading view.
        if (requestCode == 2457) {
            try {

                showLoading();
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                GoogleSignInAccount account = task.getResult(ApiException.class);

                // Google登录成功，获取ID Token
                String idToken = account.getIdToken();

                // 调用现有的登录流程
                presenter.loginWithToken(idToken, 4);
            } catch (ApiException e) {
                hideLoading();
                // 登录失败
            }
        }
        // Runs for every request code, Google's included; this is how the Facebook callback
        // registered in startFacebookLogin receives its result.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
    private void onRootClick(View v) {
        this.dismiss();
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }


    public final void hideLoading() {
        binding.loadingDialogView.setVisibility(View.GONE);
    }

    public final void showLoading() {
        binding.loadingDialogView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoginSuccess(LoginResultBean bean, int loginType) {
        hideLoading();

        // Example: Google passes 4 and logs google_logging; Facebook passes 2 and logs
        // facebook_logging; 0 logs guest.
        if (loginType == 0) {
            EventReporter.logValue("logging", "guest");
        } else if(loginType == 4){
            EventReporter.logValue("logging", "google_logging");
        } else {
            EventReporter.logValue("logging", "facebook_logging");
        }
        if (toMainPage) {
            // Closes every tracked activity first, then starts the main page with the register
            // flag and award bonus from the server result.
            ActivityStack.finishAll();
            MainActivityEReader.start(requireContext(), bean.isRegister(), bean.getAwardBonus());
        } else {
            // Two separate events are posted, so subscribers to either one learn that the forced
            // login finished.
            EventBus.getDefault().post(new LoginSuccessEvent());
            EventBus.getDefault().post(new ForceLoginEvent());
        }

        // Dismissal happens on both branches, once the navigation or events are done.
        this.dismiss();
    }
}
