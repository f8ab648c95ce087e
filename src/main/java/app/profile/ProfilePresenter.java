/*
 * Presenter for a profile screen that starts network calls through the shared API client and
 * reports their outcomes to a ProfileView. Each request runs through the app's scheduler
 * transformer, and its Disposable is added to the inherited disposables collection. Payment
 * requests arrive as JSON strings, are parsed with Gson, and are handed to the Google Pay manager.
 * Payment results come back through the callback registered in onCreate, so onCreate must run
 * before payment outcomes reach the view. syncCookies separately writes user, device and locale
 * values into the WebView CookieManager for the configured cookie domain.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.account_ereader.IAccountState;
import com.dalmerel.reader.base_ereader.billing_ereader.GooglePayManager;
import com.dalmerel.reader.base_ereader.manager_ereader.DeviceManager;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.EmailUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.StringHelper;
import com.dalmerel.reader.base_ereader.widgets_ereader.DialogTopUpView;
import com.dalmerel.reader.page_ereader.h5_ereader.bean_ereader.FilePathBean;
import com.dalmerel.reader.page_ereader.h5_ereader.bean_ereader.H5OrderInfoBean;
import com.dalmerel.reader.page_ereader.h5_ereader.bean_ereader.ProductInfoBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.AddBookshelf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;
import app.http.ApiClient;
import app.http.HttpManager;

import app.mvp.BasePresenter;
import app.mvp.DisposableManager;

import app.rx2.AppSchedulers;
import api.ResponseTransformer;
import config.WebConfig;

public class ProfilePresenter extends BasePresenter<ProfileView> implements DisposableManager, IAccountState {


    public ProfilePresenter(ProfileView view) {
        super(view);

    }

    /**
     * Parses the order JSON and reads its value block; the purchase starts only when that block is
     * present, and an empty string does nothing. Unlike payProduct, this calls startPurchase
     * rather than createOrder and passes no charge type.
     */
    public void payByOrder(Activity actViewWeakReference, String orderInfo) {
        if (!TextUtils.isEmpty(orderInfo)) {
            Gson gson = new Gson();
            H5OrderInfoBean h5OrderInfoBean = gson.fromJson(orderInfo, H5OrderInfoBean.class);
            H5OrderInfoBean.ValueBean valueBean = h5OrderInfoBean.getValue();
            if (null != valueBean) {
                GooglePayManager.getInstance().startPurchase(actViewWeakReference, valueBean.getType(), valueBean.getTypeName(), valueBean.getProductId(), valueBean.getPrice());
            }
        }
    }

    /**
     * Success handler for submitFeedback; the response body is not read, and a fixed string
     * resource is shown.
     */
    public final void onFeedbackSubmitted(HttpResponse t) {
        view.showMessage(R.string.ereader_feedback_has_been_submitted);
    }

    /**
     * The subscription has no consumers, so emitted values and errors are not handled here; only
     * the Disposable is kept.
     */
    public void fetchOrderList() {
        // Http
        Disposable disposable = ApiClient.getInstance().getApiService().fetchFeedbackReport()
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe();
        disposables.add(disposable);
    }

    /**
     * Looks up the platform's own status_bar_height dimension by name in the "android" package and
     * returns it in pixels; syncCookies sends this value as a cookie.
     */
    public final int getStatusBarHeight() {
        Resources res = Utils.getApp().getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }

    /**
     * On success the view is told that the setting was saved; on failure the stack trace is
     * printed and the throwable's message is shown.
     */
    public void requestNotifySetting() {
        // Http
        Disposable disposable = ApiClient.getInstance().getApiService().notifyServer()
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(response -> {
                    onNotifySettingSaved(response);
                }, throwable -> {
                    throwable.printStackTrace();
                    showErrorMessage(throwable);
                });

        disposables.add(disposable);
    }

    /**
     * Parses a ProductInfoBean and passes its charge type, type, type name, product id and price
     * to createOrder; an empty string or a null parse result does nothing.
     */
    public void payProduct(Activity context, String productJson) {
        if (!TextUtils.isEmpty(productJson)) {
            Gson gson = new Gson();
            ProductInfoBean productInfoBean = gson.fromJson(productJson, ProductInfoBean.class);
            if (null != productInfoBean) {
                GooglePayManager.getInstance().createOrder(context, productInfoBean.getChargeType(), productInfoBean.getType(), productInfoBean.getTypeName(), productInfoBean.getProductId(), productInfoBean.getPrice());
            }
        }

    }

    /**
     * ResponseTransformer is applied after the scheduler transformer to turn the wrapped response
     * into an AddBookshelf. Failures are only printed, so the view gets no error message on this
     * path.
     */
    public void submitGoogleRate() {
        // Http
        Disposable disposable = ApiClient.getInstance().getApiService().fetchBookshelfEntry()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe((addBookshelf) -> {
                    onGoogleRateSuccess(addBookshelf);
                }, throwable -> {
                    throwable.printStackTrace();
                });

        disposables.add(disposable);
    }

    public final void onGoogleRateSuccess(AddBookshelf addBookshelf) {
        view.reportGoogleRateSuccess();
    }

    public void fetchProfileInfo() {
        // Http
        Disposable disposable = ApiClient.getInstance().getApiService().fetchJsonConfig()
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe();
        disposables.add(disposable);
    }

    /**
     * Shows the raw throwable message, which may be null for some exceptions.
     */
    public final void showErrorMessage(Throwable throwable) {
        view.showMessage(throwable.getMessage());
    }

    public final void onNotifySettingSaved(HttpResponse response) {
        view.reportNotifySettingSuccess();
    }

    /**
     * Registers a payment callback with the Google Pay manager, bound to this lifecycle owner. The
     * success and cancel results are forwarded only while the view reference is non-null, and
     * changes in paying state are ignored.
     */
    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        super.onCreate(lifecycleOwner);
        GooglePayManager.getInstance().attach(lifecycleOwner, new GooglePayManager.PayCallback() {
            @Override
            public void onGooglePaySuccess(String orderId, String orderToken) {
                if (null != view) {
                    view.onGooglePaySuccess(orderId, orderToken);
                }
            }

            @Override
            public void onGooglePayCancel() {
                if (null != view) {
                    view.onGooglePayCancel();
                }
            }

            @Override
            public void onPayingChanged(boolean isPaying) {

            }
        });
    }

    /**
     * Sends a JSON body of the form {"type": 2, "desc": "text"}. Success shows the submitted
     * message and errors show the throwable's message.
     */
    public void submitFeedback(int type, String desc) {
        // Params
        JsonObject params = new JsonObject();
        params.addProperty("type", type);
        params.addProperty("desc", desc);

        // Http
        Disposable disposable = ApiClient.getInstance().getApiService().submitJsonRequest(params)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(this::onFeedbackSubmitted, this::showErrorMessage);

        disposables.add(disposable);
    }

    /**
     * Builds the cookie strings from stored preferences, device data and locale data. Missing
     * preferences fall back to user id -1, an empty token and an empty phone number, so a
     * signed-out user produces "userId=-1" and "token=".
     */
    public void syncCookies(Context context, String url, boolean isGooglePlayApp) {
        int userId = SpUtils.getIntPrefFrom(context, "user_id", -1);
        String token = SpUtils.getStringPrefFrom(context, "user_token", "");
        String userIdCookie = String.format("userId=%d", userId);
        String tokenCookie = String.format("token=%s", token);
        String screenHeightCookie = String.format("status-bar-height=%d", getStatusBarHeight());
        String deviceCookie = String.format("device=%s", DeviceManager.INSTANCE.loadStoredDeviceId());
        // The app version is a compile-time constant; only its holder is evaluated
        Objects.requireNonNull(HttpManager.getInstance());
        // The platform tag depends on the flag: true gives "X-App-Info=2.8.0/google/android" and
        // false gives "X-App-Info=2.8.0/eReader/android".
        String applicationCookie = String.format("X-App-Info=%s", "2.8.0" + "/" + (isGooglePlayApp ? "google" : "eReader") + "/android");
        Objects.requireNonNull(HttpManager.getInstance());
        String apiVersionCookie = String.format("version=%s", "2.8.0");

        String deviceInfoCookie = String.format("device-info=%s", EmailUtils.getDeviceModelInfo());
        String phoneNumberCookie = String.format("phone=%s", SpUtils.getStringPrefFrom(context, "phone_number", ""));
        String squid = String.format("carrier-filter=%s", EmailUtils.getSimCountry());
        String languageCookie = String.format("language-filter=%s", Locale.getDefault().getLanguage());
        String countryCookie = String.format("country-filter=%s", Locale.getDefault().getCountry());
        String tzCookie = String.format("tz-filter=%s", TimeZone.getDefault().getID());

        List<String> cookieList = new ArrayList<>();
        cookieList.add(userIdCookie);
        cookieList.add(tokenCookie);
        cookieList.add(applicationCookie);
        cookieList.add(deviceCookie);
        cookieList.add(apiVersionCookie);

        cookieList.add(deviceInfoCookie);
        cookieList.add(phoneNumberCookie);
        cookieList.add(squid);
        cookieList.add(languageCookie);
        cookieList.add(countryCookie);
        cookieList.add(tzCookie);
        cookieList.add(screenHeightCookie);
        // The values are joined with "; " in list order, so the string can be compared with what
        // getCookie returns for the domain.
        String cookieValue = StringHelper.join(cookieList, "; ");

        CookieManager cookieManager = CookieManager.getInstance();

        String domain = WebConfig.cookieDomain;
        String oldCookieValue = cookieManager.getCookie(domain);

        // The cookies are rewritten only when the stored string differs from the new one exactly,
        // including the order of the entries.
        if (TextUtils.equals(oldCookieValue, cookieValue)) {
            return;
        }
        cookieManager.setAcceptCookie(true);
        // Clears the cookies for every domain, not only the configured one, before the new set is
        // written.
        cookieManager.removeAllCookies(null);
        // userId is written here and again as the first entry of the loop below.
        cookieManager.setCookie(domain, userIdCookie);

        for (String cookie : cookieList) {
            cookieManager.setCookie(domain, cookie);
        }
        // Persists the cookies written above to storage.
        cookieManager.flush();
    }

    /**
     * Wraps the file as a multipart form field named "image" that keeps the file's own name. On
     * both success and failure the loading dialog is hidden, and a failure also shows an
     * upload-error toast.
     */
    public void uploadAvatar(File imageFile) {

        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", imageFile.getName(), fileBody);

        // Http
        Disposable disposable = ApiClient.getInstance().getApiService().uploadImage(part)
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(this::onImageUploaded, throwable -> {
                    DialogTopUpView.getInstance().hideLoadingDialog();
                    UiUtils.showToastRes(R.string.ereader_txt_upload_pic_error);
                });

        disposables.add(disposable);
    }

    /**
     * Passes the server's full path of the uploaded image to the view.
     */
    public final void onImageUploaded(FilePathBean filePathBean) {
        DialogTopUpView.getInstance().hideLoadingDialog();
        view.refreshImage(filePathBean.getFullPath());
    }
}
