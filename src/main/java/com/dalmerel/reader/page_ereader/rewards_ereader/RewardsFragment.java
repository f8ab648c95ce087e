/*
 * Hosts the rewards web page inside a WebView and connects it to native app features. initViews
 * sets up the WebView, its clients and the EventBus subscription. onFragmentVisible loads the page
 * on the first visit; later visits ask the page to refresh its data, load a pending login URL or
 * report a pending store rating. Requests from the page arrive as NativeCallRequest events and are
 * routed by action name to notifications, external links, navigation, the profile check, the store
 * and the forced-login flow. Answers go back to the page by loading javascript: URLs, while the
 * pageLoaded, loadSuccess and two pending flags carry state between these callbacks.
 */
package com.dalmerel.reader.page_ereader.rewards_ereader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpFragment;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.NotificationUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.NetStateUtils;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.ProfileActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.ProfileBean;
import com.dalmerel.reader.page_ereader.welcome_ereader.WelcomeActivityEReader;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import app.rx.RxHelper;

import app.http.ApiClient;

import ui.dialog.CustomDialog;

import app.deeplink.DeepLinkRouter;

import events.RewardsChangeActiveTabEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.profile.ProfilePresenter;
import app.profile.ProfileView;

import app.rx2.AppSchedulers;

import api.ResponseTransformer;

import config.WebConfig;

import app.analytics2.AnalyticsEvents;

import app.request.NativeCallRequest;

import events.ForceLoginEvent;

public class RewardsFragment extends BaseMvpFragment<ProfilePresenter> implements ProfileView {

    @BindView(R.id.wvView)
    WebView mWvView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.progressBar)
    ProgressBar loadingBar;
    /**
     * action, data and callbackName hold the latest NativeCallRequest; callbackName is the page
     * function that the checkForcedLogin branch calls back.
     */
    public String action;
    public String data;
    public CustomDialog verifyEmailDialog;
    public String callbackName;
    /**
     * pageLoaded becomes true only when a page finishes while loadSuccess is still true, and it
     * decides whether onFragmentVisible does a full load or a data refresh. loadSuccess is reset
     * to true at each visible page start and set false by HTTP or SSL errors.
     */
    public boolean pageLoaded = false;
    public boolean loadSuccess = true;
    /**
     * pendingForceLogin is set by ForceLoginEvent and cleared once loginUrl is loaded or found
     * empty. pendingRateReload is set after openMarket runs and cleared when the rating report
     * succeeds.
     */
    public boolean pendingForceLogin = false;
    public boolean pendingRateReload = false;

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.ereader_fragment_rewards;
    }

    @Override
    public void initViews(View rootView) {
        com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(requireActivity());
        // The settings, both clients and the event subscription are set up here once per view;
        // onDestroyView later destroys this WebView.
        initWebSettings();
        setupWebViewClients();
        registerEventBus();
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // A false pageLoaded, whether from the first visit or a failed load, causes a full load.
        // Otherwise a pending forced-login URL takes priority over the plain getData refresh. A
        // store visit started by openMarket is then reported through the presenter, whose success
        // callback clears pendingRateReload and refreshes the page again.
        if (!pageLoaded) {
            loadWelfarePage();
        } else {
            if (!pendingForceLogin) {
                refreshWebData();
            } else {
                reloadForceLogin();
            }
            if (pendingRateReload) {
                presenter.submitGoogleRate();
            }
        }
    }

    private void loadWelfarePage() {
        // Example: the URL becomes baseUrl plus "#/welfarePage?hideNav=1&isHome=true" when the top
        // activity is MainActivityEReader. A non-empty customUrl replaces the whole URL, including
        // both query flags.
        String url = WebConfig.baseUrl + "#/welfarePage?hideNav=1";
        if (ActivityUtils.getTopActivity() instanceof MainActivityEReader) {
            url += "&isHome=true";
        }
        if (!TextUtils.isEmpty(customUrl)) {
            url = customUrl;
        }
        Map<String, String> extraHeaders = new HashMap<>(2);
        extraHeaders.put("Pragma", "public");
        // max-age is 60*60*24*365 = 31536000 seconds, one year; reloadForceLogin sends the same
        // two headers.
        extraHeaders.put("Cache-Control", "public, max-age=" + 60 * 60 * 24 * 365);
        // History and cache are cleared, and cookies are synced for the exact URL, before it
        // loads. The page therefore starts fresh even though the cache mode prefers cached copies.
        mWvView.clearHistory();
        mWvView.clearCache(true);
        presenter.syncCookies(requireContext(), url, false);
        mWvView.loadUrl(url, extraHeaders);
        // A second reload is scheduled 500 ms after the load call; reloadWebView skips it when the
        // field is null.
        mWvView.postDelayed(this::reloadWebView, 500L);
    }

    public final void reloadWebView() {
        if (mWvView != null) {
            mWvView.reload();
        }
    }

    private void initWebSettings() {
        WebSettings webSettings = mWvView.getSettings();
        // JavaScript, DOM storage and multiple windows are enabled for the page, and file access
        // is off. Text zoom is fixed at 100, so the system font size does not change the page
        // layout. LOAD_CACHE_ELSE_NETWORK uses any cached copy, even a stale one, before the
        // network.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // The soft-keyboard listener added here is removed in onDestroyView.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), this::onKeyboardHeightChanged);
    }

    public final void setupWebViewClients() {
        // WebViewClient：页面加载、拦截、资源加载等
        mWvView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Finishes are ignored while the fragment is hidden or the activity is finishing
                // or destroyed, because requireContext and the views are used below.
                if (!isFragmentActiveForFinish(RewardsFragment.this)) {
                    return;
                }
                if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
                    return;
                }
                if (getLoadSuccess(RewardsFragment.this)) {
                    pageLoaded = true;
                } else {
                    pageLoaded = false;
                }
                // Without a network the error view is shown even though the page reported
                // finished; otherwise any error view is hidden.
                if (!NetStateUtils.isNetworkAvailable(requireContext())) {
                    showErrorView();
                    return;
                }
                hideEmptyErrorView();

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // When the fragment is hidden, neither the reset nor the analytics update happens,
                // so loadSuccess keeps its previous value.
                if (!isFragmentActiveForStart(RewardsFragment.this)) {
                    return;
                }
                setLoadSuccess(RewardsFragment.this, true);
                AnalyticsEvents.updateWelfareFlag(url);
                AnalyticsEvents.updateLotteryFlag(url);
                AnalyticsEvents.updateInviteFlag(url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // WebView reports HTTP errors for sub-resources as well as the main page, so any
                // failing resource marks the load failed. The next onPageFinished then leaves
                // pageLoaded false, and the next visible pass reloads from scratch.
                setLoadSuccess(RewardsFragment.this, false);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Network errors only clear the three analytics flags, and only while visible;
                // they leave loadSuccess as it is.
                if (!isFragmentActiveForError(RewardsFragment.this)) {
                    return;
                }
                AnalyticsEvents.setWelfareFlag(false);
                AnalyticsEvents.setLotteryFlag(false);
                AnalyticsEvents.setInviteFlag(false);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handler cancels the load on an SSL error, and the load is also
                // marked failed.
                super.onReceivedSslError(view, handler, error);
                setLoadSuccess(RewardsFragment.this, false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from loading the URL. That happens with no
                // context or when DeepLinkRouter handles the URL natively; all other URLs get the
                // default handling.
                if (getContext() == null) return true;
                String targetUrl = request.getUrl().toString();
                if (DeepLinkRouter.handleDeepLink(requireContext(), targetUrl, false, "")) {
                    String title = requireActivity().getIntent().getStringExtra("title");
                    boolean isUseWebTitle = TextUtils.isEmpty(title);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // WebChromeClient：进度条
        mWvView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (loadingBar == null) return;

                // Below 100 the bar shows progress and the WebView stays invisible but keeps its
                // layout space. At 100 the bar is hidden and showWebView reveals the page 100 ms
                // later.
                if (newProgress == 100) {
                    loadingBar.setVisibility(View.GONE);
                    mWvView.postDelayed(this::showWebView, 100);
                } else {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadingBar.setProgress(newProgress);
                    if (mWvView != null) {
                        mWvView.setVisibility(View.INVISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }


            public final void showWebView() {
                if (mWvView != null) {
                    mWvView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 注册 EventBus
     */
    private void registerEventBus() {
        // EventBus throws if the same subscriber registers twice, so the check makes repeated
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMethod(NativeCallRequest event) {
        // Events arrive on the main thread and are dropped while the fragment is hidden. Actions
        // match case-insensitively, except "setting" and "checkForcedLogin", which must match
        // exactly.
        if (!isFragmentVisible()) return;
        action = event.action;
        data = event.value;
        callbackName = event.callback;
        if ("turnOnNotify".equalsIgnoreCase(action)) {
            // If notifications are off, the system settings screen opens. Otherwise the presenter
            // reports the setting, and reportNotifySettingSuccess then refreshes the page.
            if (!NotificationUtils.isNotificationEnabled(requireContext())) {
                NotificationUtils.openNotificationSettings(requireContext(), Utils.getApp().getApplicationInfo());
            } else {
                showMessage("Notification turn on already");
                presenter.requestNotifySetting();
            }
        } else if ("joinFacebook".equalsIgnoreCase(action)) {
            presenter.fetchOrderList();
            Intent intent = DeepLinkRouter.buildViewIntent(data);
            // The link in data opens only if some activity can handle it; without this check
            // startActivity would throw ActivityNotFoundException.
            if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
                startActivity(intent);
            }
        } else if ("focusFacebook".equalsIgnoreCase(action)) {
            presenter.fetchProfileInfo();
            Intent intent = DeepLinkRouter.buildViewIntent(data);
            if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
                startActivity(intent);
            }
        } else if ("unlockNovelChapters".equalsIgnoreCase(action)) {
            // All three unlock and share actions open MainActivityEReader with the argument 1.
            MainActivityEReader.start(requireContext(), 1);
        } else if ("unlock15Chapters".equalsIgnoreCase(action)) {
            MainActivityEReader.start(requireContext(), 1);
        } else if ("shareBook".equalsIgnoreCase(action)) {
            MainActivityEReader.start(requireContext(), 1);
        } else if ("setting".equals(action)) {
            requestProfile();
        } else if ("fiveStarReviews".equalsIgnoreCase(action)) {
            openMarket();
        } else if ("checkForcedLogin".equals(action)) {
            // loginUrl is cleared first, so an earlier target is not reused if no dialog is shown
            // this time.
            loginUrl = "";
            boolean isOpenForceLogin = SpUtils.getBooleanPref("is_open_force_login", false);
            boolean isVisitorLogin = SpUtils.getBooleanPref("is_visitor_login", false);
            if (isOpenForceLogin && !isVisitorLogin) {
                try {
                    // Example: callback "cb" gives "javascript:cb('true');". The page gets 'true'
                    // unless forced login is on and the user is a visitor; in that one case no
                    // callback is sent.
                    String format = String.format("javascript:" + callbackName + "('%b');", true);
                    ThreadUtils.runOnUiThread(() -> evaluateJs(format));
                } catch (Exception e) {
                }
            }
            if (!isOpenForceLogin) {
                try {
                    String format = String.format("javascript:" + callbackName + "('%b');", true);
                    ThreadUtils.runOnUiThread(() -> loadUrlOnMain(format));
                } catch (Exception e) {
                }
            }

            // When the dialog is shown, the page's URL is kept so that a later ForceLoginEvent can
            // load it through reloadForceLogin.
            if (Navigator.showForceLoginDialog(true)) {
                loginUrl = data;
            }
        }
    }


    @Override
    public void reportNotifySettingSuccess() {
        refreshWebData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceLogin(ForceLoginEvent event) {
        // The flag is set before the 500 ms delay, so if the fragment is hidden when the delayed
        // call runs, onFragmentVisible retries it.
        pendingForceLogin = true;
        mWvView.postDelayed(this::reloadForceLogin, 500L);
    }

    public final void reloadForceLogin() {
        // There are three outcomes. An empty URL just clears the flag. A visible fragment loads
        // the URL with the same headers, cache clearing and cookie sync as loadWelfarePage, then
        // clears the flag. A hidden fragment leaves the flag set for the next visible pass.
        if (TextUtils.isEmpty(loginUrl)) {
            pendingForceLogin = false;
        } else if (isFragmentVisible()) {
            Map<String, String> extraHeaders = new HashMap<>(2);
            extraHeaders.put("Pragma", "public");
            extraHeaders.put("Cache-Control", "public, max-age=" + 60 * 60 * 24 * 365);
            mWvView.clearHistory();
            mWvView.clearCache(true);
            presenter.syncCookies(requireContext(), loginUrl, false);
            mWvView.loadUrl(loginUrl, extraHeaders);
            pendingForceLogin = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardsChangeActiveTabEvent(RewardsChangeActiveTabEvent event) {
        // Tells the page to switch its active tab through its global changeActiveTab function,
        // only while the fragment is visible.
        if (!isFragmentVisible()) return;

        try {
            ThreadUtils.runOnUiThread(this::changeActiveTab);
        } catch (Exception e) {
        }
    }

    public final void refreshWebData() {
        try {
            // Asks the page to re-fetch through its global getData function; any exception is
            // printed, not thrown.
            ThreadUtils.runOnUiThread(this::callGetData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestProfile() {
        if (!isFragmentVisible()) return;
        // Handles the "setting" action. The request is disposed with this fragment's scope, and
        // failures only hide the loading dialog.
        ApiClient.getInstance().getApiService()
                .getProfile()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .as(RxHelper.autoDisposeScope(this))
                .subscribe(this::handleProfile, this::onRequestError);
    }

    public final void handleProfile(ProfileBean profileInfo) {
        // Visitor accounts go to the welcome screen with login_start_type 2. Signed-in users
        // without an email go to the profile screen with H5_TO_PROFILE 1. Users with an email get
        // the verification dialog.
        boolean isVisitor = SpUtils.getBooleanPref("is_visitor_login", false);
        if (isVisitor) {
            Bundle bundle = new Bundle();
            bundle.putInt("login_start_type", 2);
            Navigator.startActivityWithExtras(requireActivity(), WelcomeActivityEReader.class, bundle);
            return;
        }
        if (TextUtils.isEmpty(profileInfo.getEmail())) {
            Bundle bundle = new Bundle();
            bundle.putInt("H5_TO_PROFILE", 1);
            Navigator.startActivityWithExtras(requireContext(), ProfileActivityEReader.class, bundle);
        } else {
            showVerifyEmailDialog();
        }

    }

    private void showVerifyEmailDialog() {
        // The dialog is built once and reused on later calls; both buttons dismiss it, and Verify
        // first sends the confirmation request.
        if (verifyEmailDialog == null) {
            verifyEmailDialog = new CustomDialog.Builder(requireContext())
                    .setTitle("Verify Email Address")
                    .setMessage("Unlock your rewards! Verify your email to start enjoying exclusive benefits")
                    .setNegativeButton("Not now", this::onNotNowClick)
                    .setPositiveButton("Verify", this::onVerifyClick).create();
        }
        verifyEmailDialog.show();
    }

    public final void onNotNowClick(View view) {
        verifyEmailDialog.dismiss();
    }

    public final void onVerifyClick(View view) {
        confirmEmail();
        verifyEmailDialog.dismiss();
    }

    public final void onKeyboardHeightChanged(int height) {
        // KeyboardUtils passes the new keyboard height, which goes to the page's keyboardHide
        // function; a height of 300 gives "javascript:keyboardHide('300');".
        String format = String.format("javascript:keyboardHide('%d');", height);
        ThreadUtils.runOnUiThread(() -> loadUrl(format));
    }

    @Override
    public void refreshImage(String values) {
        // No-op
    }

    @Override
    public void reportGoogleRateSuccess() {
        // The presenter calls this after submitGoogleRate succeeds. Clearing the flag stops
        // onFragmentVisible from submitting the rating again.
        pendingRateReload = false;
        refreshWebData();
    }

    @Override
    public void onGooglePaySuccess(String orderId, String googleToken) {

    }

    @Override
    public void onGooglePayCancel() {
    }

    private void confirmEmail() {
        // handleConfirmResponse receives the result, and failures go to onRequestError.
        ApiClient.getInstance().getApiService().requestRefresh()
                .compose(RxHelper.getTransformer())
                .as(RxHelper.autoDisposeScope(this))
                .subscribe(this::handleConfirmResponse, this::onRequestError);
    }

    public final void handleConfirmResponse(HttpResponse response) {
        // Code 0 shows the confirmation toast and 1008009 opens the profile screen; all other
        // codes are ignored.
        if (response.getCode() == 0) {
            UiUtils.showToastRes(R.string.email_confirm_now);
        } else if (response.getCode() == 1008009) {
            Navigator.startActivity(requireContext(), ProfileActivityEReader.class);
        }
    }

    /**
     * loadWelfarePage reads this on every full load (first visit, failed load or retry), so a
     * value set before one of those takes effect then.
     */
    public void setCustomUrl(String customUrl) {
        this.customUrl = customUrl;
    }

    public String customUrl = "";
    public String loginUrl = "";

    public final void onRequestError(Throwable error) {
        // Failures of both the profile and confirmation requests only hide the loading dialog,
        // with no message shown.
        hideLoadingDialog();
    }

    public final void callGetData() {
        // callGetData, evaluateJs, loadUrlOnMain and changeActiveTab all send javascript: URLs
        // straight to the WebView; only loadUrl checks the field for null.
        mWvView.loadUrl("javascript:getData()");
    }

    public final void loadUrl(String url) {
        if (mWvView != null) {
            mWvView.loadUrl(url);
        }
    }

    public final void evaluateJs(String jsCode) {
        mWvView.loadUrl(jsCode);
    }

    private void openMarket() {
        final String appPackageName = requireContext().getPackageName();
        try {
            // The store app package is tried first with a market URL. If startActivity throws, for
            // example when that app is missing, the web store page opens instead.
            Uri marketUri = Uri.parse("market://details?id=" + appPackageName);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
            marketIntent.setPackage("com.android.vending");
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(marketIntent);
        } catch (Exception e) {
            e.printStackTrace();
            Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(webIntent);
        } finally {
            // The flag is set whatever the outcome, so the next visible pass reports the rating
            // through the presenter.
            pendingRateReload = true;
        }
    }

    public final void loadUrlOnMain(String format) {
        mWvView.loadUrl(format);
    }

    public final void changeActiveTab() {
        mWvView.loadUrl("javascript:window.changeActiveTab()");
    }

    public WebView getWebView() {
        return mWvView;
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    public void showErrorView() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        // The action button retries with a full loadWelfarePage, which again clears history and
        // cache.
        emptyErrorView.showEmptyView("", "1");
        emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
    }

    @Override
    public void onDestroyView() {
        // The keyboard listener is removed before super runs, while the activity window is still
        // reached through requireActivity. The WebView is then destroyed and detached from its
        // parent.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().getWindow());
        super.onDestroyView();
        if (mWvView != null) {
            mWvView.destroy();
            ViewGroup parent = (ViewGroup) mWvView.getParent();
            if (parent != null) {
                parent.removeView(mWvView);
            }
        }
    }

    private void onRetryClick(View view) {
        loadWelfarePage();
    }

    /**
     * The anonymous WebViewClient reads and writes loadSuccess through these static helpers. The
     * three isFragmentActiveFor helpers all return isFragmentVisible.
     */
    public static void setLoadSuccess(RewardsFragment fragment, boolean success) {
        fragment.loadSuccess = success;
    }

    public static boolean isFragmentActiveForStart(RewardsFragment fragment) {
        return fragment.isFragmentVisible();
    }

    public static boolean isFragmentActiveForFinish(RewardsFragment fragment) {
        return fragment.isFragmentVisible();
    }

    public static boolean getLoadSuccess(RewardsFragment fragment) {
        return fragment.loadSuccess;
    }

    public static boolean isFragmentActiveForError(RewardsFragment fragment) {
        return fragment.isFragmentVisible();
    }
}
