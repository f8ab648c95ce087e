/*
 * Drives an order from creation to settlement and keeps the ids of unsettled orders in
 * SharedPreferences as a JSON list. createOrder requests a signed result for a new order id.
 * pollOrderState records the current id as pending and asks the server whether it has settled.
 * onOrderStateResult then removes the id and reloads the account, or reposts the poll on a
 * main-thread Handler after two seconds. restorePendingOrder resumes the first stored id, for
 * example after a restart. orderId, retryCount and disposable are shared by these steps, and
 * detach stops scheduled polls and the latest request.
 */
package app.payment;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import org.greenrobot.eventbus.EventBus;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.manager_ereader.DeviceManager;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountBean;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import event.AccountEvent;

import io.reactivex.Observable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.http.ApiClient;
import app.http.HttpManager;
import app.rx2.AppSchedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class PaymentPresenter {

    public interface PaymentCallback {
        void onSuccess();

        void onFailure(String errorMsg);
    }

    public PaymentCallback view;
    /**
     * Reassigned by createOrder and pollOrderState, so earlier subscriptions are no longer held
     * here.
     */
    public Disposable disposable;
    /**
     * SharedPreferences key under which the JSON array of unsettled order ids is stored.
     */
    public final String orderStateKey = "orderState";
    /**
     * The order currently being polled; pollOrderState returns without a request while this is
     * empty.
     */
    public String orderId = "";
    /**
     * Bound to the main looper, so delayed polls run on the main thread and detach can cancel them
     * all at once.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Counts polls of the current order that came back unsettled. It goes back to 0 when the order
     * settles, a new order is created, or the limit of 10 is reached.
     */
    public int retryCount = 0;

    public void attachView(PaymentCallback view) {
        this.view = view;
    }

    /**
     * Only the latest request is disposed here. Callbacks already posted to handler are removed.
     */
    public void detach() {
        this.view = null;
        // A null token removes every pending callback and message, so no scheduled poll fires
        // after detach.
        handler.removeCallbacksAndMessages(null);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    public void restorePendingOrder() {
        List<String> orderList = loadPendingOrders();
        // Only the first stored id is resumed. The others wait until it settles or is dropped,
        // because the drop path calls this method again.
        if (orderList != null && orderList.size() > 0) {
            orderId = orderList.get(0);
            pollOrderState();
        }
    }

    public final List<String> loadPendingOrders() {
        String json = SPUtils.getInstance().getString(orderStateKey, "");
        // May return null when nothing is stored, so callers check for null.
        return GsonUtils.fromJson(json, GsonUtils.getListType(String.class));
    }

    public void createOrder(String newOrderId) {
        this.orderId = newOrderId;
        // Resetting here gives the new order the full number of retries.
        retryCount = 0;
        JsonObject params = new JsonObject();
        params.addProperty("orderId", newOrderId);
        disposable = ApiClient.getInstance().getApiService().fetchSignedResult(params)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(response -> onPayUrlResponse((HttpResponse) response),
                        throwable -> onPayUrlError((Throwable) throwable));
    }

    public final void onPayUrlResponse(HttpResponse response) {
        if (response.getCode() == 0) {
            if (view != null) {
                view.onFailure((String) response.getData());
            }
        } else {
            UiUtils.showToast(response.getMessage());
            if (view != null) {
                view.onFailure("");
            }
        }
    }

    public final void onPayUrlError(Throwable throwable) {
        if (view != null) {
            view.onFailure("");
        }
    }

    public String buildPaymentUrl(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("device", DeviceManager.INSTANCE.loadStoredDeviceId());
        params.put("token", SpUtils.getStringPrefFrom(Utils.getApp(), "user_token", ""));
        params.put("x-app-info", HttpManager.getInstance().getAppInfo());
        params.put("orderId", orderId);
        params.put("scheme", "eReader://" + Utils.getApp().getPackageName());

        // The payment page receives its parameters as Base64-encoded JSON
        String jsonParams = GsonUtils.toJson(params);
        // NO_WRAP keeps the encoded text on one line, with no newline characters inside the query
        // value.
        String base64Params = Base64.encodeToString(jsonParams.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return "https://h5.bookshop.example/#/paypalPayment?p=" + base64Params;
    }

    public void pollOrderState() {
        if (TextUtils.isEmpty(orderId)) {
            return;
        }

        // Storing the id before asking lets restorePendingOrder resume it if the answer never
        // arrives.
        updateOrderState(orderId, false);

        JsonObject params = new JsonObject();
        params.addProperty("orderId", orderId);
        // A failed request is ignored and schedules no further poll, so polling stops there.
        disposable = ApiClient.getInstance().getApiService().verifyJsonFlag(params)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(response -> onOrderStateResult((HttpResponse) response), throwable -> {
                });
    }

    public final void onOrderStateResult(HttpResponse response) {
        if (response.getCode() == 0) {
            Boolean isCompleted = (Boolean) response.getData();
            // True removes the id from the stored list and false keeps it there.
            updateOrderState(orderId, isCompleted);
            if (isCompleted) {
                retryCount = 0;
                loadAccount();
            } else {
                // Not settled yet: poll again every 2 s; after 10 tries drop this order and move on
                if (retryCount >= 10) {
                    retryCount = 0;
                    // Marking the order completed removes it from the list, so restorePendingOrder
                    // moves to the next id, or stops if none remain.
                    updateOrderState(orderId, true);
                    restorePendingOrder();
                } else {
                    retryCount++;
                    handler.postDelayed(this::pollOrderState, 2000L);
                }
            }
        } else {
            // A non-zero code shows the server message, and no further poll is scheduled.
            UiUtils.showToast(response.getMessage());
        }
    }

    // Keeps the stored list of unsettled order ids: adds the id when false, removes it when true
    public final void updateOrderState(String orderId, Boolean isCompleted) {
        // Reads and rewrites the whole stored list on each call rather than keeping a copy in
        // memory.
        String json = SPUtils.getInstance().getString(orderStateKey, "");
        List<String> orders = GsonUtils.fromJson(json, GsonUtils.getListType(String.class));
        if (orders == null) {
            orders = new ArrayList<>();
        }
        int index = -1;
        if (orders.size() > 0) {
            index = orders.indexOf(orderId);
        }

        if (isCompleted) {
            if (index >= 0) {
                orders.remove(index);
            }
        } else {
            // Adding only when absent keeps a single entry per order across repeated polls.
            if (index < 0) {
                orders.add(orderId);
            }
        }
        SPUtils.getInstance().put(orderStateKey, GsonUtils.toJson(orders));
    }

    public void loadAccount() {
        // The fetch blocks inside the emitter on an IO thread. onNext fires only for code 0 with
        // non-null data, and onComplete is never called.
        Observable.create(emitter -> {
            HttpResponse response = (HttpResponse) ApiClient.getInstance().getApiService().fetchAccount().blockingFirst();
            if (response.getCode() == 0) {
                if (response.getData() != null) {
                    SpUtils.saveAccount((AccountBean) response.getData());
                    EventBus.getDefault().post(new AccountEvent());
                    emitter.onNext((AccountBean) response.getData());
                }
            } else {
                UiUtils.showToast(Utils.getApp().getString(R.string.ereader_txt_net_is_error));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(account -> onAccountLoaded((AccountBean) account), e -> {
                    ((Throwable) e).printStackTrace();
                });
    }

    /**
     * Runs on the main thread after the account has been saved and the AccountEvent posted.
     */
    public final void onAccountLoaded(AccountBean accountBean) {
        if (view != null) {
            view.onSuccess();
        }
    }
}
