/*
 * Sends two kinds of requests through the shared ApiClient and reports their outcome to an
 * optional OrderCallback. A caller sets the callback with attachView and clears it with
 * detachView. submitPayment sends an order id, and its answer is routed to onSubmitResponse or
 * onSubmitError. loadAccountInfo fetches the account, saves it locally, posts an AccountEvent on
 * the default EventBus and then signals success. Both requests go through the AppSchedulers
 * transformer, so the work runs on the IO scheduler and the handlers run on the Android main
 * thread.
 */
package app.payment;

import org.greenrobot.eventbus.EventBus;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountBean;

import event.AccountEvent;

import app.http.ApiClient;
import app.rx2.AppSchedulers;

public class OrderPresenter {

    public interface OrderCallback {
        void onSuccess();

        void onFailure(String errorMsg);
    }

    /**
     * Null while detached; every handler checks it because a response can arrive after detachView.
     */
    public OrderCallback view;

    public void attachView(OrderCallback view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void submitPayment(String orderId) {
        JsonObject params = new JsonObject();
        params.addProperty("orderId", orderId);
        params.addProperty("paymentMethod", "");
        ApiClient.getInstance().getApiService().queryRemoteConfig(params)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(response -> onSubmitResponse((HttpResponse) response),
                        throwable -> onSubmitError((Throwable) throwable));
    }

    public final void onSubmitResponse(HttpResponse response) {
        // Code 0 is the server's accepted status; any other code shows the server's own message as
        // a toast before notifying the view.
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

    public final void onSubmitError(Throwable throwable) {
        if (view != null) {
            view.onFailure("");
        }
    }

    public void loadAccountInfo() {
        ApiClient.getInstance().getApiService().fetchAccount()
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(response -> onAccountResponse((HttpResponse) response), e -> {
                    ((Throwable) e).printStackTrace();
                });
    }

    public final void onAccountResponse(HttpResponse response) {
        if (response.getCode() == 0) {
            // A code-0 answer with null data does nothing: no save, no event and no callback.
            if (response.getData() != null) {
                SpUtils.saveAccount((AccountBean) response.getData());
                EventBus.getDefault().post(new AccountEvent());
                if (view != null) {
                    view.onSuccess();
                }
            }
        } else {
            // Non-zero codes show a generic network-error toast and leave the view without a
            // callback.
            UiUtils.showToast(Utils.getApp().getString(R.string.ereader_txt_net_is_error));
        }
    }
}
