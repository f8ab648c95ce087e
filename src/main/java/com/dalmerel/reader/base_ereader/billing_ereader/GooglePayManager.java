/*
 * Drives a Google Play purchase from a server order through to a confirmed recharge, using one
 * process-wide instance. A server order is created first and its id travels in the billing flow.
 * Play results arrive in onPurchasesUpdated, which sends each purchase to the server for
 * verification. Order state is then polled until the server reports it ready, after which the
 * purchase is acknowledged or consumed, the account is reloaded, and success is announced through
 * PayCallback and EventBus. orderId, price, sourceUrl, sourceName, state and callback are shared
 * fields that each new order overwrites, and attach must run first so the billing client exists.
 */
package com.dalmerel.reader.base_ereader.billing_ereader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.JsonObject;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.billing_ereader.bean.NoCompleteOrderManager;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.ActivityStack2;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.web2app.Web2AppProvider;
import com.dalmerel.reader.base_ereader.widgets_ereader.DialogTopUpView;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountBean;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.OrderStateData;
import com.dalmerel.reader.page_ereader.mine_ereader.dialog_ereader.OrderVerifyFailDialog;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.PurchaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import event.AccountEvent;
import app.analytics2.AnalyticsTracker;
import app.analytics2.FacebookAnalytics;
import api.ResponseTransformer;
import event.PaymentSuccessEvent;
import org.greenrobot.eventbus.EventBus;
import app.http.ApiClient;
import app.rx2.AppSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GooglePayManager {
    /**
     * Payment progress is kept in state: PAYING when the billing flow launches, PAYED on a
     * successful Play result or completion, and REFRESH after an already-owned reply. onResume
     * resets any of them to NONE.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_PAYING = 1;
    private static final int STATE_PAYED = 2;
    private static final int STATE_REFRESH = 3;
    /**
     * Set by queryPurchases. While it is null, launchBillingFlow shows a toast and
     * restorePurchases does nothing.
     */
    public BillingClient billingClient;
    /**
     * Server order id from the latest created order, or recovered from a purchase's JSON when
     * empty. Verification, polling and status reports read it.
     */
    public String orderId;
    public String sourceUrl;
    public String sourceName;
    /**
     * Parsed from the argsValue string in createOrder and sent to analytics on completion. A
     * string that fails to parse leaves the previous value, which starts at 0.
     */
    public double price;
    public int state = STATE_NONE;
    /**
     * Listener from the last attach. It is cleared when that owner is destroyed, so every use
     * checks it for null.
     */
    public PayCallback callback;
    /**
     * Read only when building the failure dialog, where a value above 1 is passed as its flag.
     */
    public int retryCount = 0;
    /**
     * Main-thread handler used to delay order-state polling by 300 ms.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holder whose static INSTANCE is built when the holder class first loads, giving one shared
     * manager per process.
     */
    public abstract static class SingletonHolder {
        public static final GooglePayManager INSTANCE = new GooglePayManager();

        public static GooglePayManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Private, so getInstance is the only way to reach the manager. The strings start empty so
     * they are non-null before the first order.
     */
    private GooglePayManager() {
        price = 0;
        sourceUrl = "";
        sourceName = "";
    }

    public static GooglePayManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Obtains the billing client from BillingManager and routes every purchase update to
     * onPurchasesUpdated. Any exception is printed and billingClient keeps its former value.
     */
    public final void queryPurchases() {
        try {
            billingClient = BillingManager.getInstance().initBillingClient(Utils.getApp(),
                    (billingResult, purchases) -> onPurchasesUpdated(billingResult, purchases));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to BillingManager.checkSubscription with the current callback, which may be null
     * before attach or after the owner is destroyed.
     */
    public void queryCurrentOrder() {
        BillingManager.getInstance().checkSubscription(callback);
    }

    /**
     * The client is fetched first, then the observer is bound, then the callback is stored.
     * Because the manager is a singleton, a later attach replaces an earlier screen's callback.
     */
    public void attach(LifecycleOwner owner, PayCallback callback) {
        queryPurchases();
        bindLifecycle(owner);
        this.callback = callback;
    }

    public final void bindLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                // Drops the callback so a finished screen is no longer called back.
                callback = null;
            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                // Coming back while still paying means the purchase screen was left without a result
                if (state == STATE_PAYING) {
                    DialogTopUpView.getInstance().hideLoadingDialog();
                    if (callback != null)
                        callback.onGooglePayCancel();
                    else UiUtils.showToastRes(R.string.ereader_you_have_cancelled_the_payment);
                }
                // Runs on every resume, so a PAYED or REFRESH state does not carry over into the
                // next visit.
                state = STATE_NONE;

            }
        });
    }


    /**
     * Chapter purchase entry point, using book id 0. The click event is logged once the
     * asynchronous order request has been issued.
     */
    public void startPurchase(Activity activity, int chapterId, String sourceUrl, String sourceName, String argsValue) {
        createOrder(activity, 0, chapterId, sourceUrl, sourceName, argsValue);
        AnalyticsTracker.trackEvent(Utils.getApp().getString(R.string.ereader_purchase_click));
    }

    /**
     * Parses the price, then asks the server to create an order. The response is handled by
     * onOrderCreated on the schedulers from AppSchedulers. A network error is only printed, so no
     * billing flow starts and no toast appears.
     */
    public void createOrder(Activity activity, int bookId, int chapterId, String sourceUrl, String sourceName, String argsValue) {
        try {
            price = Double.parseDouble(argsValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().getApiService().createOrder(bookId, chapterId, sourceName, 2, 0)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(response -> onOrderCreated(argsValue, sourceUrl, activity, sourceName, response),
                        error -> error.printStackTrace());
    }

    /**
     * Code 0 means the order was created: its data becomes orderId and the billing flow starts.
     * Any other code shows the server message and launches nothing.
     */
    public final void onOrderCreated(String sourceUrl, String sourceName, Activity activity, String productId, HttpResponse response) {
        if (response.getCode() == 0) {
            this.orderId = String.valueOf(response.getData());
            this.sourceUrl = sourceUrl;
            this.sourceName = sourceName;
            launchBillingFlow(activity, productId);

        } else {
            UiUtils.showToast(response.getMessage());
        }
    }


    /**
     * Finds the ProductDetails for productId among BillingManager's cached details by a linear
     * scan, then launches Play billing with orderId attached.
     */
    public final void launchBillingFlow(Activity activity, String productId) {
        Map<String, ProductDetails> skuDetailMap = BillingManager.getInstance().getSkuDetails();
        // A missing client or an empty cache stops here with a "No commodity information" toast.
        if (billingClient != null && skuDetailMap != null && skuDetailMap.size() > 0) {
            ProductDetails skuDetails = null;
            for (ProductDetails skuDetail : skuDetailMap.values()) {
                if (skuDetail.getProductId().equals(productId)) {
                    skuDetails = skuDetail;
                    break;
                }
            }
            if (skuDetails == null) {
                UiUtils.showToast("The current goods are not available for purchase");
                return;
            }
            // Checked after the product lookup, so an empty orderId only surfaces when the product
            // exists.
            if (TextUtils.isEmpty(orderId)) {
                UiUtils.showToast("Purchase order creation failed. Please try again later");
                return;
            }
            List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
            // Subscriptions need an offer token. The first offer's token is used, or an empty
            // string when there are no offers.
            if (skuDetails.getProductType().equals(BillingClient.ProductType.SUBS)) {
                String offerToken = skuDetails.getSubscriptionOfferDetails() != null && !skuDetails.getSubscriptionOfferDetails().isEmpty() ?
                        skuDetails.getSubscriptionOfferDetails().get(0).getOfferToken() : "";
                productDetailsParamsList.add(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(skuDetails)
                                .setOfferToken(offerToken)
                                .build()
                );
            } else {
                productDetailsParamsList.add(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(skuDetails)
                                .build()
                );
            }

            // The server order id travels with the purchase as the obfuscated account id
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setIsOfferPersonalized(true)
                    .setObfuscatedAccountId(orderId)
                    .build();

            billingClient.launchBillingFlow(activity, billingFlowParams);
            FacebookAnalytics.getInstance().logEvent("initiatedCheckout");
            // From here a later onResume that still sees PAYING treats the return to the screen as
            // a cancel.
            state = STATE_PAYING;
            DialogTopUpView.getInstance().showLoadingDialog("");

        } else UiUtils.showToast("No commodity information");
    }

    /**
     * Only OK and ITEM_ALREADY_OWNED are handled. For any other code, such as a user cancel, state
     * stays PAYING and the next onResume reports the cancel.
     */
    public final void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    reportPurchase(purchase);
                }
            }
            // Set as soon as the verification requests are started, not when they finish.
            state = STATE_PAYED;

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            UiUtils.showToast("The current product has been purchased");
            state = STATE_REFRESH;
            DialogTopUpView.getInstance().hideLoadingDialog();
            // Already owned: the dialog closes and owned purchases of both types are re-sent for
            // verification.
            restorePurchases();
        }
    }

    /**
     * Sends one Play purchase to the server for verification. The body holds orderId plus a
     * stringified purchaseData with token, product, package, Play order id and autoRenew. That
     * same string is reused as msg in status reports. Example: a product cached as SUBS gives
     * autoRenew true, while one missing from the cache gets an empty type and autoRenew false.
     */
    public final void reportPurchase(Purchase purchase) {
        String productId = getFirstProductId(purchase);
        String packageName = purchase.getPackageName();
        String purchaseToken = purchase.getPurchaseToken();
        String purchaseOrderId = purchase.getOrderId();
        String obfuscatedAccountId = purchase.getOriginalJson();
        String productType = getProductType(purchase);
        boolean autoRenew = BillingClient.ProductType.SUBS.equals(productType);
        // Fills orderId from the purchase's own JSON when the field is empty, such as for
        // purchases found by restore.
        parseObfuscatedAccountId(obfuscatedAccountId);
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("orderId", orderId);
        JsonObject purchaseData = new JsonObject();
        purchaseData.addProperty("packageName", packageName);
        purchaseData.addProperty("productId", productId);
        purchaseData.addProperty("purchaseToken", purchaseToken);
        purchaseData.addProperty("autoRenew", autoRenew);
        purchaseData.addProperty("originalTransactionId", purchaseOrderId);
        purchaseData.addProperty("url", "pay/googlePay");
        String data = purchaseData.toString();
        jsonBody.addProperty("purchaseData", data);
        // orderId, payload and product id go to NoCompleteOrderManager before the request is sent.
        NoCompleteOrderManager.startCheckBilling(orderId, data, productId);
        ApiClient.getInstance().getApiService()
                .submitJsonReceipt(jsonBody)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(response -> {
                    handleVerifyResponse(purchase, data, response);
                }, error -> {
                    onVerifyError(jsonBody, data, purchase, error);
                });
    }


    /**
     * Looks up the type in BillingManager's cache by first product id, returning an empty string
     * when the product is not cached.
     */
    public final String getProductType(Purchase purchase) {
        ProductDetails productDetails = BillingManager.getInstance().getSkuDetails().get(getFirstProductId(purchase));
        if (productDetails != null) {
            return productDetails.getProductType();
        }
        return "";
    }
    /**
     * First product of the purchase, or an empty string when it lists none.
     */
    public final String getFirstProductId(Purchase purchase) {
        return !purchase.getProducts().isEmpty() ? purchase.getProducts().get(0) : "";
    }

    /**
     * Server code 0 starts order-state polling and reports status 0. Any other code shows the
     * message, closes the dialog, reports status 1 and offers the retry dialog.
     */
    public final void handleVerifyResponse(Purchase purchase, String requestParams, HttpResponse response) {
        if (response.getCode() == 0) {
            FacebookAnalytics.getInstance().logEvent("purchased");
            queryOrder(purchase, orderId);
            reportOrderStatus(orderId, 0, requestParams);
        } else {
            UiUtils.showToast(response.getMessage());
            DialogTopUpView.getInstance().hideLoadingDialog();
            reportOrderStatus(orderId, 1, requestParams);
            showVerifyFailDialog(purchase);
        }
    }

    /**
     * On a network failure the request body is saved to preferences under "key". The dialog then
     * closes, status 1 is reported and the retry dialog is shown.
     */
    public final void onVerifyError(JsonObject obj, String requestParams, Purchase purchase, Throwable error) {
        SpUtils.putSerializable(Utils.getApp(), "key", obj);
        DialogTopUpView.getInstance().hideLoadingDialog();
        reportOrderStatus(orderId, 1, requestParams);
        showVerifyFailDialog(purchase);
    }

    public final void parseObfuscatedAccountId(String purchaseJson) {
        try {
            if (TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(purchaseJson)) {
                PurchaseBean purchaseBean = GsonUtils.fromJson(purchaseJson, PurchaseBean.class);
                if (purchaseBean != null) {
                    String accountId = purchaseBean.getObfuscatedAccountId();
                    if (!TextUtils.isEmpty(accountId)) {
                        orderId = accountId;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both queries pass isCheckSubscribe false, so an empty result shows no toast. Nothing happens
     * when the client is missing or not ready.
     */
    public void restorePurchases() {
        if (billingClient != null && billingClient.isReady()) {
            queryPurchasesByType(BillingClient.ProductType.INAPP, false);
            queryPurchasesByType(BillingClient.ProductType.SUBS, false);
        }
    }

    /**
     * Finishes a purchase the server has accepted. An already acknowledged purchase only sets
     * PAYED. Otherwise SUBS is acknowledged and every other type is consumed, including a product
     * missing from the cache. The payload built here, with url client/nativePayment, is what the
     * result handlers report as msg.
     */
    public final void verifyNativePurchase(Purchase purchase, String orderId) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        if (purchase.isAcknowledged()) {
            state = STATE_PAYED;
            return;
        }
        String productId = getFirstProductId(purchase);
        String productType = getProductType(purchase);
        JsonObject jsonBody = new JsonObject();
        jsonBody.addProperty("orderId", orderId);
        JsonObject purchaseData = new JsonObject();
        purchaseData.addProperty("packageName", purchase.getPackageName());
        purchaseData.addProperty("productId", productId);
        purchaseData.addProperty("purchaseToken", purchase.getPurchaseToken());
        purchaseData.addProperty("originalTransactionId", purchase.getOrderId());
        purchaseData.addProperty("autoRenew", BillingClient.ProductType.SUBS.equals(productType));
        purchaseData.addProperty("url", "client/nativePayment");
        String data = purchaseData.toString();
        jsonBody.addProperty("purchaseData", data);
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            // Subscriptions are acknowledged, one-time products are consumed
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(
                    acknowledgePurchaseParams, result -> handleSubscriptionResult(purchase, orderId, data, result));
        } else {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = (billingResult, purchaseToken) ->
                    onConsumeResult(purchase, orderId, data, billingResult, purchaseToken);
            billingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Asks the server for the state of orderId. A reply goes to onOrderStateResult, while a
     * network error shows a toast and closes the dialog without retrying.
     */
    public void queryOrder(Purchase purchase, String orderId) {
        ApiClient.getInstance().getApiService()
                .fetchOrderState(orderId)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(data -> onOrderStateResult(purchase, orderId, data), error -> {
                    UiUtils.showToastRes(R.string.ereader_txt_net_is_error);
                    DialogTopUpView.getInstance().hideLoadingDialog();
                });
    }

    /**
     * Both 0 and 200 count as success, and the status string inside the data is then interpreted
     * by handleVerifyCode.
     */
    public final void onOrderStateResult(Purchase purchase, String orderId, OrderStateData data) {
        if (data.getCode() == 0 || data.getCode() == 200) {
            handleVerifyCode(purchase, orderId, data.getData());
        } else {
            UiUtils.showToast(data.getMsg());
            DialogTopUpView.getInstance().hideLoadingDialog();
        }
    }

    /**
     * @param status 0 on success, 1 on failure
     */
    public void reportOrderStatus(String orderId, int status, String msg) {
        try {
            // Fire-and-forget: the user id comes from preferences (0 if absent) and the request
            // runs on the io scheduler with no result handling. Any exception while building it is
            // swallowed.
            int userId = SpUtils.getIntPref("user_id", 0);
            JsonObject params = new JsonObject();
            params.addProperty("orderId", orderId);
            params.addProperty("userId", userId);
            params.addProperty("status", status);
            params.addProperty("msg", msg);
            ApiClient.getInstance().getApiService().verifyJsonRequest(params)
                    .subscribeOn(Schedulers.io())
                    .subscribe();
        } catch (Exception e) {
        }
    }

    /**
     * Each type gets its own async query, and both results land in onRestoreResult independently.
     * A null billingClient throws inside the try and is only printed.
     */
    public void queryPurchasesByType(String type, boolean isCheckSubscribe) {
        try {
            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                    .setProductType(type)
                    .build();
            billingClient.queryPurchasesAsync(queryPurchasesParams,
                    (billingResult, purChases) -> onRestoreResult(isCheckSubscribe, billingResult, purChases));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The billing result code is not checked, so any non-empty list is re-sent for verification
     * one purchase at a time. With isCheckSubscribe true, an empty or null list shows "Nothing to
     * restore!".
     */
    public final void onRestoreResult(boolean isCheckSubscribe, BillingResult billingResult, List<Purchase> purchases) {
        if (CollectionUtils.isNotEmpty(purchases)) {

            for (Purchase purchase : purchases) {
                reportPurchase(purchase);
            }

        } else if (isCheckSubscribe) {
            UiUtils.showToast("Nothing to restore!");
        }
    }

    /**
     * Result of acknowledging a subscription. OK sets PAYED, logs analytics with the current
     * price, reloads the account and reports status 0. USER_CANCELED returns silently, and any
     * other code reports status 1.
     */
    public final void handleSubscriptionResult(Purchase purchase, String orderId, String requestParams, BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            state = STATE_PAYED;
            FacebookAnalytics.getInstance().logPurchase(price);
            loadAccount(getFirstProductId(purchase), orderId);
            AnalyticsTracker.trackPurchase(getFirstProductId(purchase), price);
            reportOrderStatus(orderId, 0, requestParams);

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            return;
        } else {
            reportOrderStatus(orderId, 1, requestParams);
        }
    }

    /**
     * Same flow as handleSubscriptionResult but for consumed products, except that cancel and
     * failure also show toasts.
     */
    public final void onConsumeResult(Purchase purchase, String orderId, String requestParams, BillingResult billingResult,
                                 String purchaseToken) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            state = STATE_PAYED;
            FacebookAnalytics.getInstance().logPurchase(price);
            loadAccount(getFirstProductId(purchase), orderId);
            AnalyticsTracker.trackPurchase(getFirstProductId(purchase), price);
            reportOrderStatus(orderId, 0, requestParams);

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            UiUtils.showToast("The payment has been successfully cancelled");

        } else {
            UiUtils.showToast("Payment failed, please try again later");
            reportOrderStatus(orderId, 1, requestParams);
        }
    }

    /**
     * Reloads the account. Both success and error end in a success notification, but the error
     * path skips saving the account and the Web2App report.
     */
    public void loadAccount(String productId, String orderId) {
        ApiClient.getInstance().getApiService()
                .fetchAccount()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(data -> onRechargeSuccess(productId, orderId, data), error -> onPayFallbackSuccess(productId, orderId, error));
    }

    /**
     * Reports the payment as successful even though the account could not be reloaded.
     */
    public final void onPayFallbackSuccess(String productId, String orderId, Throwable error) {
        DialogTopUpView.getInstance().hideLoadingDialog();
        if (callback != null) {
            callback.onGooglePaySuccess(productId, orderId);
        }
        // Posted even without a callback, so other subscribers still learn of the payment.
        EventBus.getDefault().post(new PaymentSuccessEvent(true));
    }

    /**
     * Saves the fresh account and posts AccountEvent only when data is present. It then closes the
     * dialog, notifies the callback and EventBus, and reports to Web2App with the stored sourceUrl
     * and sourceName.
     */
    public final void onRechargeSuccess(String productId, String orderId, AccountBean data) {
        if (data != null) {
            SpUtils.saveAccount(data);
            EventBus.getDefault().post(new AccountEvent());
        }
        DialogTopUpView.getInstance().hideLoadingDialog();
        if (callback != null) {
            callback.onGooglePaySuccess(productId, orderId);
        }
        EventBus.getDefault().post(new PaymentSuccessEvent(true));
        Web2AppProvider.INSTANCE.reportPurchaseEvent(productId, sourceUrl, orderId, sourceName);
    }

    /**
     * Maps the server status: "1" polls again after 300 ms each time it appears, and "2" completes
     * the purchase through verifyNativePurchase. "3" shows the payment-failure message, while "-1"
     * or any other value shows the abnormal-payment one. The second argument is passed on
     * unchanged.
     */
    public void handleVerifyCode(Purchase purchase, String productId, String status) {
        if (status.equals("1"))
            mainHandler.postDelayed(() -> retryQueryOrder(purchase, productId), 300);
        else if (status.equals("2"))
            verifyNativePurchase(purchase, productId);
        else if (status.equals("-1"))
            UiUtils.showToastRes(R.string.ereader_pay_the_abnormal);
        else if (status.equals("3"))
            UiUtils.showToastRes(R.string.ereader_payment_failure);
        else UiUtils.showToastRes(R.string.ereader_pay_the_abnormal);
    }

    /**
     * Re-entry point for the delayed poll, which repeats the whole queryOrder step.
     */
    public final void retryQueryOrder(Purchase purchase, String productId) {
        queryOrder(purchase, productId);
    }

    /**
     * Shows the failure dialog on the current top activity, cast to FragmentActivity. Its retry
     * action re-sends the same purchase through reportPurchase.
     */
    public final void showVerifyFailDialog(Purchase purchase) {
        Activity activity = ActivityStack2.getInstance().getCurrentActivity();
        OrderVerifyFailDialog dialog = OrderVerifyFailDialog.newInstance(retryCount > 1);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "OrderVerifyFailDialog");
        dialog.setListener(() -> retryVerifyPurchase(purchase));
    }

    public final void retryVerifyPurchase(Purchase purchase) {
        reportPurchase(purchase);
    }

    /**
     * Notifications to the attached screen. Success carries the product id and order id, and
     * cancel comes from onResume while a payment was still open.
     */
    public interface PayCallback {
        void onPayingChanged(boolean paying);

        void onGooglePaySuccess(String productId, String orderId);

        void onGooglePayCancel();
    }
}
