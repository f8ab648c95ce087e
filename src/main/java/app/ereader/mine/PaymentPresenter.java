/*
 * Drives a payment screen: it loads membership products and product data, creates orders, submits
 * feedback and relays Google Play purchase results to a PaymentView. Each request runs through
 * ApiClient with shared schedulers and is registered with the inherited disposables, and each
 * result is delivered by casting the stored view to PaymentView. The Google Play callback is
 * attached in onCreate, tied to the lifecycle owner passed in.
 */
package app.ereader.mine;

import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.account_ereader.IAccountState;
import com.dalmerel.reader.base_ereader.beans_ereader.CommonBeanWrapper;
import com.dalmerel.reader.base_ereader.billing_ereader.GooglePayManager;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.LogHelper;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.ProductData;

import api.ResponseTransformer;
import app.analytics2.EventReporter;
import io.reactivex.disposables.Disposable;
import app.http.ApiClient;
import app.mvp.BasePresenter;
import app.rx2.AppSchedulers;

public class PaymentPresenter extends BasePresenter implements ProductView, IAccountState {

    public PaymentPresenter(PaymentView view) {
        super(view);
    }

    @Override
    public void showEmptyState() {

        // Loads the membership list; on success the list is handed over before the error view is
        // hidden, and on failure a generic network error text is shown.
        Disposable subscribe = ApiClient.getInstance().getApiService().fetchVipInfoList().compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer()).subscribe(o -> {
                    handleMembershipProducts((CommonBeanWrapper) o);
                }, this::handleMembershipError);

        disposables.add(subscribe);


    }


    public final void handleMembershipProducts(CommonBeanWrapper commonBeanWrapper) {

        ((PaymentView) view).setMembershipProduct(commonBeanWrapper.items);
        ((PaymentView) view).hideEmptyErrorView();

    }

    public final void handleMembershipError(Throwable e) {
        ((PaymentView) view).showEmptyErrorView(com.blankj.utilcode.util.Utils.getApp().getString(R.string.ereader_txt_net_is_error), "1");
    }

    @Override
    public void showErrorState(int code, String message) {
        // The feedback body is a JSON object with the code as type and the message as desc; the
        // outcome is reported through showMessage, either a fixed confirmation or the exception
        // text.
        JsonObject hashMap = new JsonObject();
        hashMap.addProperty("type", code);
        hashMap.addProperty("desc", message);
        Disposable subscribe = ApiClient.getInstance().getApiService().submitJsonRequest(hashMap).compose(AppSchedulers.getInstance().asTransformer()).subscribe(httpResponse -> handleFeedbackSubmitted(httpResponse), throwable -> handleErrorMessage(throwable));
        disposables.add(subscribe);
    }

    public final void handleErrorMessage(Throwable throwable) {

        ((PaymentView) view).showMessage(throwable.getMessage());
    }

    public final void handleFeedbackSubmitted(HttpResponse httpResponse) {

        ((PaymentView) view).showMessage(R.string.ereader_feedback_has_been_submitted);
    }


    @Override
    public void showProductItem(ProductData.ItemsBean itemsBean, int pos) {
        // The order is created with channel 0 and the fixed value 2, plus the item's type, product
        // id and the tapped position; request errors are only printed.
        int channel = 0;

        Disposable subscribe = ApiClient.getInstance().getApiService().createOrder(channel, itemsBean.getType(), itemsBean.getProductId(), 2, pos).compose(AppSchedulers.getInstance().asTransformer()).subscribe(httpResponse -> handleOrderId(httpResponse), Throwable::printStackTrace);


        disposables.add(subscribe);

    }

    @Override
    public void showItemCount(int i) {


        // Product data failures show the network error text in the empty/error view.
        Disposable subscribe = ApiClient.getInstance().getApiService().fetchProductData(i).compose(AppSchedulers.getInstance().asTransformer()).compose(ResponseTransformer.createTransformer()).subscribe(o -> {

            handleProductData((ProductData) o);
        }, throwable -> {

            handleNetworkError(throwable);
        });


        disposables.add(subscribe);
    }

    public final void handleProductData(ProductData o) {


        LogHelper.logInfo("productData ::" + new Gson().toJson(o));

        ((PaymentView) view).setProductData(o);
        ((PaymentView) view).hideEmptyErrorView();

        // When the product data has no items, a second lookup is started with selectProduct(2).
        if (com.blankj.utilcode.util.CollectionUtils.isEmpty(o.getItems())) {
            selectProduct(2);

        }
    }

    @Override
    public void selectProduct(int i) {

        // Both the result and any error of this lookup are discarded; only the subscription is
        // kept for disposal.
        Disposable subscribe = ApiClient.getInstance().getApiService().fetchProductByPayment(i).compose(AppSchedulers.getInstance().asTransformer()).compose(ResponseTransformer.createTransformer()).subscribe(o -> {
        }, throwable -> {
        });


        disposables.add(subscribe);
    }


    public final void handleNetworkError(Throwable throwable) {


        ((PaymentView) view).showEmptyErrorView(com.blankj.utilcode.util.Utils.getApp().getString(R.string.ereader_txt_net_is_error), "1");
    }


    public final void handleOrderId(HttpResponse response) {
        // Only code 0 counts as success here; the data is turned into text with String.valueOf, so
        // a null payload becomes the string null. Other codes show the response message through
        // UiUtils.showToast.
        if (response.getCode() == 0) {//success
            String o = String.valueOf(response.getData());
            ((PaymentView) view).onOrderId(o);
        } else {
            UiUtils.showToast(response.getMessage());
        }


    }


    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Success first logs a top-up event, then both outcomes reach the view only if it is still
        // set; changes in paying state are ignored.
        GooglePayManager.getInstance().attach(owner, new GooglePayManager.PayCallback() {
            @Override
            public void onPayingChanged(boolean isPaying) {


            }

            @Override
            public void onGooglePaySuccess(String json, String orderId) {

                EventReporter.logValue("me_click", "TopUpPagePay");
                if (view != null) {
                    ((PaymentView) view).onGooglePaySuccess(json, orderId);
                }


            }

            @Override
            public void onGooglePayCancel() {
                if (view != null) {
                    ((PaymentView) view).onGooglePayCancel();
                }
            }
        });
    }
}
