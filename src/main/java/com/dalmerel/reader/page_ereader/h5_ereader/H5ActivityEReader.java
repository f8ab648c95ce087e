/*
 * Shows a web page in a WebView and links that page to native features. onReady reads the URL and
 * flags from the launching intent, appends query parameters, and parses the decoded query to set
 * the title bar, share button, login gate and VIP flag. It then configures the WebView and loads
 * the page after syncing cookies. The page sends requests as NativeCallRequest events on the main
 * thread; each one stores its callback name and payload in fields, and later results (payment,
 * avatar, forced-login check) run that stored JavaScript function through loadUrl. The flags
 * waitingNotifySetting and waitingGoogleRate carry a trip out to system settings or the store, and
 * onResume resolves them through the presenter.
 */
package com.dalmerel.reader.page_ereader.h5_ereader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.UriUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.account_ereader.IAccountState;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.NetStateUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.NotificationUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.widgets_ereader.CommonTitleView;
import com.dalmerel.reader.base_ereader.widgets_ereader.DialogTopUpView;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.ProfileActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.ProfileBean;
import com.dalmerel.reader.page_ereader.rewards_ereader.RewardsActivityEReader;
import com.dalmerel.reader.page_ereader.welcome_ereader.WelcomeActivityEReader;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;

import app.analytics2.EventReporter;
import app.analytics2.AnalyticsEvents;

import app.http.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import top.zibin.luban.OnCompressListener;

import ui.dialog.CustomDialog;

import events.ForceLoginEvent;
import event.PaymentSuccessEvent;

import app.pay.dialog.FeedbackDialog;

import app.profile.ProfilePresenter;
import app.profile.ProfileView;

import app.aihelp.AiHelpManager;

import mainevents.OpenGameEvent;
import mainevents.SwitchToHomeEvent;

import kotlin.Unit;

import app.deeplink.DeepLinkRouter;

import app.rx.RxHelper;

import app.rx2.AppSchedulers;

import api.ResponseTransformer;

import app.request.NativeCallRequest;

public class H5ActivityEReader extends BaseMvpActivity<ProfilePresenter> implements
        ProfileView, IAccountState {
    @BindView(R.id.wvView)
    WebView mWvView;
    @BindView(R.id.ctv_title)
    CommonTitleView mCtvTitle;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.progressBar)
    ProgressBar loadingBar;
    @BindView(R.id.iv_customer_service)
    ImageView ivCustomerService;
    @BindView(R.id.frame_root)
    FrameLayout frameRoot;
    @BindView(R.id.view_cover)
    View view_cover;
    /**
     * False only when the query has hideNav=1. onResume reads it again to hide or show the status
     * bar view.
     */
    public boolean titleVisible;
    public String url;

    public CustomDialog dialog;
    public String fromSource;
    public int pageType;
    public boolean isFromVip = false;
    /**
     * Replaced by the query's share value, so it becomes null when the URL has no share parameter.
     */
    public String share = "0";
    /**
     * eventData and jsCallback are overwritten by every NativeCallRequest, including tracker
     * events. Later asynchronous results go to whichever callback arrived most recently.
     */
    public String eventData;
    public String jsCallback;
    public boolean waitingNotifySetting = false;
    public boolean waitingGoogleRate = false;

    // 标记当前url是否是成功页面
    public boolean isSuccessPage = false;
    public String page;

    @Override
    public void onReady() {
        // 获取传进来的url和页面参数
        Intent intent = getIntent();
        // When url is null, the customer-service icon is still hidden and onReady then returns
        // before any listener or WebView setup.
        url = intent.getStringExtra("url");
        pageType = intent.getIntExtra("type", 0);
        fromSource = intent.getStringExtra("toFrom");
        page = intent.getStringExtra("page");
        isFromVip = intent.getBooleanExtra("is_from_vip_page", false);

        // #/FAQNEW， 这个h5页面可以联系客服
        ivCustomerService.setVisibility(url != null && url.contains("#/FAQNEW") ? View.VISIBLE : View.GONE);

        if (url == null) return;

        if (url.contains("withdrawal")) {
            if (pageType == 1) {
                url += "&type=1";
            } else if (pageType == 0) {
                if (!url.contains("type=0") && !url.contains("type=1")) {
                    url += "&type=0";
                }
            }
        }

        // These parameters are appended with "&", so they join an existing query string rather
        // than starting one.
        if (!TextUtils.isEmpty(page)) {
            url = url + "&page=" + page;
        }

        if (!TextUtils.isEmpty(fromSource)) {
            url += "&toFrom=" + fromSource;
        }

        setupListeners();

        if (!TextUtils.isEmpty(url)) {
            // Decoding the whole URL before parsing turns encoded separators such as %26 into real
            // ones, so they split parameters in parseQuery.
            url = URLDecoder.decode(url);
            Map<String, String> map = parseQuery(url);
            String visibility = map.get("hideNav");
            String needInviteCode = map.get("needInviteCode");
            // Any hideNav value other than "1", including absent, keeps the title bar visible.
            if (!TextUtils.isEmpty(visibility) && "1".equals(visibility)) {
                titleVisible = false;
            } else {
                titleVisible = true;
            }
            share = map.get("share");
            if ("1".equals(share)) {
                mCtvTitle.setRightOneVisible(true);
            } else {
                mCtvTitle.setRightOneVisible(false);
            }

            String needLogin = map.get("login");
            // A page marked login=1 closes at once for a user who is not logged in, before the
            // WebView is configured or loaded.
            if ("1".equals(needLogin) && !isLogin()) {
                finish();
                return;
            }

            // Overrides the intent extra: an absent isFromVip parameter resets it to false.
            isFromVip = "1".equals(map.get("isFromVip"));
        }

        mCtvTitle.setVisibility(titleVisible ? View.VISIBLE : View.GONE);

        configureWebSettings();
        loadPage();
    }

    /**
     * Attached to this activity in setupListeners. Its gallery or camera result is routed to
     * onImagePicked.
     */
    public final api.ApiClient imagePicker = new api.ApiClient();

    private void setupListeners() {
        mCtvTitle.setOnCommonTitleClickListener(new CommonTitleView.OnCommonTitleClickListener() {
            @Override
            public void onTitleBackClick() {
                // Same rule as onBackPressed: step back through web history unless a success page
                // has been seen.
                if (mWvView.canGoBack() && !isSuccessPage) {
                    mWvView.goBack();
                } else {
                    finish();
                }
            }

            @Override
            public void onRightOneButtonClick() {
            }
        });

        ivCustomerService.setOnClickListener(v -> AiHelpManager.getInstance().showContactPage());

        imagePicker.attach(this);
        imagePicker.setResultCallback((uri, integer) -> onImagePicked(uri, integer));

        mWvView.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                try {
                    // A null original URL throws inside the try block and is ignored, which leaves
                    // isSuccessPage unchanged.
                    String tUrl = mWvView.getOriginalUrl();
                    if (!isSuccessPage) {
                        isSuccessPage = tUrl.contains("success");
                    }
                } catch (Exception e) {
                    // ignore
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The welfare, lottery and invite flags are recomputed from each starting URL and
                // all cleared in onReceivedError.
                AnalyticsEvents.updateWelfareFlag(url);
                AnalyticsEvents.updateLotteryFlag(url);
                AnalyticsEvents.updateInviteFlag(url);
            }

            /**
             * 页面加载完毕
             *
             * @param view 页面对象
             * @param url 正在加载的url地址
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // After each finished load, the connectivity check decides whether the error view
                // covers the page.
                if (!NetStateUtils.isConnected(H5ActivityEReader.this)) {
                    showEmptyErrorView();
                } else {
                    hideEmptyErrorView();
                }

                H5ActivityEReader.this.onLoadFinish(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                AnalyticsEvents.setWelfareFlag(false);
                AnalyticsEvents.setLotteryFlag(false);
                AnalyticsEvents.setInviteFlag(false);
                // Hiding the cover lets whatever the WebView shows after a failed resource stay
                // visible.
                if (view_cover != null) {
                    view_cover.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String urlString = request.getUrl().toString();
                // Returning true when the router handles the link keeps the WebView from
                // navigating to it.
                if (DeepLinkRouter.handleDeepLink(H5ActivityEReader.this, urlString, false, mCtvTitle)) {
                    TextUtils.isEmpty(getIntent().getStringExtra("title"));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        mWvView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (loadingBar == null) {
                    return;
                }
                // At 100 the bar and cover are hidden and the WebView is shown 100 ms later.
                // During loading it is INVISIBLE rather than GONE, so it keeps its layout space.
                if (newProgress == 100) {
                    loadingBar.setVisibility(View.GONE);
                    view_cover.setVisibility(View.GONE);
                    mWvView.postDelayed(() -> showWebView(), 100);
                } else {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadingBar.setProgress(newProgress);
                    if (mWvView != null) {
                        mWvView.setVisibility(View.INVISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            public final void showWebView() {
                if (mWvView != null) {
                    mWvView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) return;
        // Posting runs the hide on the view's UI queue after the current work, since this can be
        // called from WebView callbacks.
        emptyErrorView.post(() -> hideEmptyView());
    }

    @Override
    public void onBackPressed() {
        if (mWvView == null) return;
        if (mWvView.canGoBack() && !isSuccessPage) {
            mWvView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (mWvView != null) {
            // The WebView is destroyed before it is detached from its parent, and the null check
            // covers a view that was never bound.
            mWvView.destroy();
            ViewGroup parent = (ViewGroup) mWvView.getParent();
            if (parent != null) {
                parent.removeView(mWvView);
            }
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMethod(NativeCallRequest event) {
        String callback = event.callback;
        String type = event.action;
        // The payload is parsed as a JSON object only when it is non-empty. Malformed or
        // non-object JSON is logged and treated as null.
        String data = eventData = event.value;
        jsCallback = callback;
        JsonObject dataJson;
        if (!TextUtils.isEmpty(data)) {
            try {
                dataJson = new JsonParser().parse(event.value).getAsJsonObject();
            } catch (Exception e) {
                e.printStackTrace();
                dataJson = null;
            }
        } else {
            dataJson = null;
        }

        if ("tracker_event".equals(type)) {
            String value = (String) event.getParams().get("value");
            // An empty or missing "value" parameter is reported as "1".
            String trackValue = !TextUtils.isEmpty(value) ? value : "1";
            EventReporter.logEvent((String) event.getParams().get("eventName"),
                    (String) event.getParams().get("action"), trackValue);
        } else if ("setting".equals(type)) {
            loadProfile();
        } else if ("fiveStarReviews".equalsIgnoreCase(type)) {
            openStoreRating();
        } else if ("turnOnNotify".equalsIgnoreCase(type)) {
            // When notifications are off, the flag makes onResume check again after the user
            // returns from settings. When they are already on, the presenter is asked at once.
            if (!NotificationUtils.isEnabled(this)) {
                waitingNotifySetting = true;
                NotificationUtils.openSettings(this, getApplicationInfo());
            } else {
                showMessage("Notification turn on already");
                mPresenter.requestNotifySetting();
            }
        } else if ("daysCheckSuccess".equalsIgnoreCase(type)) {
            // Example: eventData "1" logs "1 Day_check", and "3" logs "3 Days_check".
            EventReporter.logValue("EarnBonus_Click",
                    eventData + (TextUtils.equals(eventData, "1") ? " Day_check" : " Days_check"));
        } else if (type.equalsIgnoreCase("buyGold")) {
            // The purchase result returns through onGooglePaySuccess or onGooglePayCancel.
            mPresenter.payProduct(this, eventData);
        } else if (type.equalsIgnoreCase("activityPay")) {
            mPresenter.payByOrder(this, eventData);
        } else if (type.equalsIgnoreCase("feedbackPhoto")) {
            int photoType = 0;
            if (dataJson != null) {
                photoType = dataJson.get("type").getAsInt();
            }
            // type 1 opens the gallery and type 2 the camera. With no JSON payload, type stays 0
            // and nothing opens.
            if (photoType == 1) {
                imagePicker.openGallery(this);
            } else if (photoType == 2) {
                imagePicker.openCamera();
            }
        } else if ("playGame".equalsIgnoreCase(type)) {
            // config_welfare_state defaults to 1, which opens the rewards screen. Otherwise the
            // stack unwinds to the main screen, then the home switch is posted before the game
            // event.
            if (SpUtils.getInt("config_welfare_state", 1) == 1) {
                Navigator.startActivity(this, RewardsActivityEReader.class);
            } else {
                ActivityUtils.finishToActivity(MainActivityEReader.class, false);
                EventBus.getDefault().post(new SwitchToHomeEvent());
                EventBus.getDefault().post(new OpenGameEvent());
            }
        } else if ("checkForcedLogin".equalsIgnoreCase(type)) {
            // Cleared on every check, so only a login dialog shown by this request can arm a
            // reload.
            forceLoginUrl = "";
            boolean forceLogin = SpUtils.getBoolean("is_open_force_login", false);
            boolean visitorLogin = SpUtils.getBoolean("is_visitor_login", false);
            // Cases: force login on with a non-visitor account, or force login off, sends 'true'
            // to the callback. Force login on with a visitor account sends nothing.
            if (forceLogin && !visitorLogin) {
                try {
                    String javascript = String.format("javascript:" + jsCallback + "('%b');", Boolean.TRUE);
                    ThreadUtils.runOnUiThread(() -> loadUrlLater(javascript));
                } catch (Exception e) {
                    // ignore
                }
            }
            if (!forceLogin) {
                try {
                    String javascript = String.format("javascript:" + jsCallback + "('%b');", Boolean.TRUE);
                    ThreadUtils.runOnUiThread(() -> loadJsUrl(javascript));
                } catch (Exception e) {
                    // ignore
                }
            }
            // 需要登录时记下页面地址，登录后重新加载
            if (Navigator.showForceLoginDialog(true)) {
                forceLoginUrl = eventData;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceLogin(ForceLoginEvent event) {
        // The reload waits 500 ms after the login event before reading forceLoginUrl.
        mWvView.postDelayed(this::reloadForceLogin, 500);
    }

    public String forceLoginUrl = "";

    /**
     * Repeats loadPage's steps for forceLoginUrl, but syncs cookies with the VIP flag fixed to
     * false.
     */
    public final void reloadForceLogin() {
        if (!TextUtils.isEmpty(forceLoginUrl)) {
            Map<String, String> extraHeaders = new HashMap<>(2);
            extraHeaders.put("Pragma", "public");
            // 31536000 seconds is 365 days (365 × 24 × 3600).
            extraHeaders.put("Cache-Control", "public, max-age=" + 31536000);
            mWvView.clearHistory();
            mWvView.clearCache(true);
            mPresenter.syncCookies(this, forceLoginUrl, false);
            mWvView.loadUrl(forceLoginUrl, extraHeaders);
        }
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public void onGooglePayCancel() {
        // A cancelled purchase opens the feedback dialog, whose result goes to onPayResult.
        showPayDialog();
    }

    @Override
    public void onGooglePaySuccess(String productId,  String orderId) {
        // The order id is passed to the stored page callback inside single quotes. Without a
        // callback, PaymentSuccessEvent reloads the page instead.
        if (!TextUtils.isEmpty(jsCallback)) {
            String javascript = String.format("javascript:" + jsCallback + "('%s');", orderId);
            System.out.println("-------->" + javascript);
            ThreadUtils.runOnUiThread(() -> loadJsOnUi(javascript));
        }
    }

    @Override
    public void initViews() {
        // The layout must be set here so the @BindView fields resolve before onReady uses them.
        setContentView(R.layout.ereader_activity_h5);
    }

    public final void loadJsOnUi(String javascript) {
        mWvView.loadUrl(javascript);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGooglePayEvent(PaymentSuccessEvent event) {
        if (mWvView != null) {
            if (TextUtils.isEmpty(jsCallback)) {
                mWvView.reload();
            }
        }
    }

    public void onLoadFinish(WebView view, String url) {
        // Titles containing ".com", such as one that is just the page address, are kept out of the
        // title bar.
        if (!Objects.requireNonNull(view.getTitle()).contains(".com")) {
            mCtvTitle.setTitleName(view.getTitle());
        }
    }

    /**
     * JavaScript and DOM storage are enabled, file access is disabled, caching is off, and text
     * zoom is pinned at 100 so the system font size does not rescale the page.
     */
    public final void configureWebSettings() {
        WebSettings webSettings = mWvView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBlockNetworkImage(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setDefaultTextEncodingName("UTF-8");

        // The keyboard listener is registered only when onReady gets this far, so pages closed by
        // the login gate never get one.
        KeyboardUtils.registerSoftInputChangedListener(this, this::onKeyboardChanged);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!titleVisible) {
            if (statusBarView != null) {
                statusBarView.setVisibility(View.GONE);
            }
        } else {
            if (statusBarView != null)
                statusBarView.setVisibility(View.VISIBLE);
        }

        // The rating is submitted on every resume until reportGoogleRateSuccess clears the flag.
        if (waitingGoogleRate) {
            // 从应用市场回来后上报评分
           mPresenter.submitGoogleRate();
        }
        // If notifications are still off on return, the wait is dropped without asking the server.
        if (waitingNotifySetting) {
            if (NotificationUtils.isEnabled(this)) {
                // 请求一下是否设置成功
                mPresenter.requestNotifySetting();
            } else {
                // 用户没有开启通知
                waitingNotifySetting = false;
            }
        }
    }

    public final void onKeyboardChanged(int bottromMargin) {
        // The keyboard height is sent to the page's keyboardHide function, and it also becomes
        // frameRoot's bottom margin, so a hidden keyboard (0) restores the full height. The cast
        // requires frameRoot to sit in a LinearLayout.
        String javascript = String.format("javascript:keyboardHide('%d');", bottromMargin);
        ThreadUtils.runOnUiThread(() -> evaluateJs(javascript));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) frameRoot.getLayoutParams();
        layoutParams.bottomMargin = bottromMargin;
        frameRoot.setLayoutParams(layoutParams);
    }

    @Override
    public void refreshImage(String avatar) {
        // The avatar URL goes to the callback stored by the most recent request, which is the
        // feedbackPhoto one only if no other request came in between.
        String javascript = String.format("javascript:" + this.jsCallback + "('%s');", avatar);
        System.out.println("-------->" + javascript);
        ThreadUtils.runOnUiThread(() -> loadUrlNow(javascript));
    }

    /**
     * 打开应用商店给我们评分
     */
    public final void openStoreRating() {
        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        try {
            // The market URI is aimed at the Play Store app. If starting it throws, for example
            // because no activity handles it, the web store page opens instead.
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } finally {
            // 赋值给true， 等回到我们APP的时候再去做判断不迟
            waitingGoogleRate = true;
        }
    }

    // ————————————————————————————————————URL参数解析————————————————————————————————————
    public final HashMap<String, String> parseQuery(String query) {
        // Only the text after the first "?" is parsed. A URL without "?" gives an empty map.
        int queryStart = query.indexOf("?");
        // 创建一个新的 Map
        return parseQueryString(query, queryStart);
    }

    private HashMap<String, String> parseQueryString(String query, int queryStart) {
        HashMap<String, String> tUrlParamsMap = new HashMap<>();

        // 没有参数 的链接不用处理
        if (queryStart < 0) return tUrlParamsMap;

        // Example: "h?hideNav=1&share=&x&u=a=b" gives hideNav→"1", share→"" and u→"a=b"; "x" is
        // skipped because it has no "=". A repeated key keeps its last value.
        String queryString = query.substring(queryStart + 1);
        // 使用 & 将每个参数对分割
        String[] parametersList = queryString.split("&");
        for (String parameter : parametersList) {
            // 如果数据解析出来是空，或者没有数据， 就不做处理
            if(TextUtils.isEmpty(parameter) || !parameter.contains("=")) {
                continue;
            }
            // 使用 = 将每个数据的key和val分割
            String[] keyValue = parameter.split("=", 2);
            tUrlParamsMap.put(keyValue[0], keyValue[1]);
        }
        return tUrlParamsMap;
    }

    //———————————————————————————————————————————————————————————————————————————————————

    public final void evaluateJs(String javascript) {
        // Unlike the other loadUrl helpers, this one does nothing once the WebView is null.
        if (mWvView != null) {
            mWvView.loadUrl(javascript);
        }
    }

    public final void showPayDialog() {
        FeedbackDialog dialog = new FeedbackDialog(this);
        dialog.setListener(this::onPayResult);
        dialog.show();
    }

    @Override
    public ProfilePresenter initPresenter() {
        return new ProfilePresenter(this);
    }

    /**
     * Only submitted when a presenter exists.
     */
    public final void onPayResult(int code, String message) {
        if (mPresenter != null) {
            mPresenter.submitFeedback(code, message);
        }
    }

    /**
     * Returns null to satisfy the Kotlin Unit callback type. The loading dialog is hidden right
     * away when the URI has no file, and on compression error; otherwise compressImage continues
     * the upload.
     */
    public final Unit onImagePicked(Uri uri, Integer orientation) {
        DialogTopUpView.getInstance().showLoadingDialog("Uploading");
        if (UriUtils.uri2File(uri) != null) {
            compressImage(UriUtils.uri2File(uri).getAbsolutePath());
        } else {
            DialogTopUpView.getInstance().hideLoadingDialog();
        }
        return null;
    }

    @Override
    public void reportNotifySettingSuccess() {
        // Clears the wait and asks the page to reload its data through getData().
        waitingNotifySetting = false;
        try {
            ThreadUtils.runOnUiThread(this::refreshWebDataAfterNotify);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshWebDataAfterNotify() {
        mWvView.loadUrl("javascript:getData()");
    }

    @Override
    public void reportGoogleRateSuccess() {
        // 上报成功后不再等待评分结果
        waitingGoogleRate = false;
        try {
            ThreadUtils.runOnUiThread(this::refreshWebData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshWebData() {
        mWvView.loadUrl("javascript:getData()");
    }

    public final void handleProfile(ProfileBean data) {
        // A visitor account goes to the welcome screen with login_start_type 2. An account with no
        // email opens the profile screen and closes this one. Any other account sees the
        // verify-email dialog.
        hideLoadingDialog();
        if (SpUtils.getBoolean("is_visitor_login", false)) {
            Bundle bundle = new Bundle();
            bundle.putInt("login_start_type", 2);
            Navigator.startActivityWithExtras(this, WelcomeActivityEReader.class, bundle);
            return;
        }

        if (TextUtils.isEmpty(data.getEmail())) {
            Bundle bundle = new Bundle();
            bundle.putInt("H5_TO_PROFILE", 1);
            Navigator.startActivityWithExtras(this, ProfileActivityEReader.class, bundle);
            this.finish();
        } else {
            showVerifyEmailDialog();
        }
    }

    public final void onProfileError(Throwable throwable) {
        hideLoadingDialog();
    }

    public final void loadPage() {
        // Used for the first load and for retry from the error view. Clearing history means back
        // from the reloaded page leaves the screen.
        if (TextUtils.isEmpty(url)) return;
        Map<String, String> extraHeaders = new HashMap<>(2);
        extraHeaders.put("Pragma", "public");
        extraHeaders.put("Cache-Control", "public, max-age=" + 31536000);
        mWvView.clearHistory();
        mWvView.clearCache(true);
        // Cookies are synced before loadUrl so the first request carries them.
        mPresenter.syncCookies(this, url, isFromVip);
        mWvView.loadUrl(url, extraHeaders);
    }

    public final void loadProfile() {
        showLoadingDialog();
        // Switches threads first, then unwraps the response, and disposal is tied to this
        // activity's lifecycle.
        ApiClient.getInstance().getApiService().getProfile()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .as(RxHelper.autoDisposeScope(this))
                .subscribe(data -> handleProfile(data), throwable -> onProfileError(throwable));
    }

    public final void loadUrlNow(String javascript) {
        mWvView.loadUrl(javascript);
    }


    public final void loadUrlLater(String javascript) {
        mWvView.loadUrl(javascript);
    }

    public final void loadJsUrl(String javascript) {
        mWvView.loadUrl(javascript);
    }

    public final void compressImage(String path) {
        // Luban skips compressing files under 100 KB. The filter admits non-empty paths not ending
        // in ".gif", in any letter case.
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .filter((input) -> !TextUtils.isEmpty(input) && !input.toLowerCase().endsWith(".gif"))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decoding with inJustDecodeBounds reads only the image size into options,
                        // without allocating pixels.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        mPresenter.uploadAvatar(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogTopUpView.getInstance().hideLoadingDialog();
                    }
                }).launch();
    }

    public final void showVerifyEmailDialog() {
        // The dialog is built once and reused, so both buttons dismiss the same instance.
        if (dialog == null) {
            dialog = new CustomDialog.Builder(this)
                    .setTitle("Verify Email Address")
                    .setMessage("Unlock your rewards! Verify your email to start enjoying exclusive benefits")
                    .setNegativeButton("Not now", this::onDialogCancel)
                    .setPositiveButton("Verify", this::onVerifyClick).create();
        }
        dialog.show();
    }

    public final void onDialogCancel(View view) {
        dialog.dismiss();
    }

    public final void onVerifyClick(View view) {
        // The verify request is sent before the dialog closes, and its answer is handled in
        // handleEmailResponse.
        requestEmailVerify();
        dialog.dismiss();
    }

    public void showEmptyErrorView() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", "1");
        // The retry button runs loadPage again with the current url.
        emptyErrorView.getBtnAction().setOnClickListener(this::onEmptyRetry);
    }

    public final void onEmptyRetry(View view) {
        loadPage();
    }

    public final void hideEmptyView() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.GONE);
        }
    }

    public final void requestEmailVerify() {
        ApiClient.getInstance().getApiService().requestRefresh()
                .compose(RxHelper.getTransformer())
                .as(RxHelper.autoDisposeScope(this))
                .subscribe(response -> handleEmailResponse(response),
                        throwable -> {
                            showMessage(throwable.getMessage());
                        });
    }

    public final void handleEmailResponse(HttpResponse response) {
        // Code 0 shows a confirmation toast, and 1008009 opens the profile screen and closes this
        // one. Any other code changes nothing.
        if (response.getCode() == 0) {
            UiUtils.showToastRes(R.string.email_confirm_now);
        } else if (response.getCode() == 1008009) {
            Navigator.startActivity(this, ProfileActivityEReader.class);
            this.finish();
        }
    }
}
