/*
 * Drives a membership screen: it loads the VIP product list, starts Google Play purchases for a
 * chosen product, and submits feedback. Results go to a MembershipView. onCreate must run to
 * attach the purchase callbacks to the lifecycle owner, so that success and cancel events reach
 * the view. Each network subscription is added to the inherited disposables container.
 */
package app.ereader.mine;

import android.app.Activity;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.beans_ereader.CommonBeanWrapper;
import com.dalmerel.reader.base_ereader.billing_ereader.GooglePayManager;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.VIPInfoListModel;

import app.mvp.BasePresenter;
import app.http.ApiClient;
import io.reactivex.disposables.Disposable;
import app.rx2.AppSchedulers;
import api.ResponseTransformer;

public class VipPresenter extends BasePresenter implements VipView {
    public VipPresenter(MembershipView view) {
        super(view);
    }

    /**
     * Error handler for the product-list fetch. It shows the localized network-error text in the
     * view's empty/error view.
     */
    public final void showNetworkError(Throwable e) {
        ((MembershipView) view).showEmptyErrorView(com.blankj.utilcode.util.Utils.getApp()
                .getString(R.string.ereader_txt_net_is_error), "1");
    }

    @Override
    public void showVipInfo(Activity activity, VIPInfoListModel model) {
        // A null model starts no purchase and gives no feedback.
        if (null != model)
            GooglePayManager.getInstance().startPurchase(activity, model.getType(), model.getTypeName(), model.getProductId(), model.getPrice());
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // The callbacks check view for null before forwarding, so an event that arrives after the
        // view reference is cleared is dropped.
        GooglePayManager.getInstance().attach(owner, new GooglePayManager.PayCallback() {
            @Override
            public void onPayingChanged(boolean isPaying) {
            }


            @Override
            public void onGooglePaySuccess(String orderId, String purchaseToken) {
                if (null != view)
                    ((MembershipView) view).onGooglePaySuccess(orderId, purchaseToken);
            }

            @Override
            public void onGooglePayCancel() {
                if (null != view) {
                    ((MembershipView) view).onGooglePayCancel();
                }
            }
        });
    }

    @Override
    public void showVipLoading() {
        // ResponseTransformer unwraps the response, so onProductsLoaded receives a
        // CommonBeanWrapper, and any failure on the chain reaches showNetworkError.
        Disposable disposable = ApiClient.getInstance().getApiService().fetchVipInfoList()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(
                        this::onProductsLoaded,
                        this::showNetworkError
                );
        disposables.add(disposable);
    }

    /**
     * The products are set before the empty/error view is hidden, so the list is filled when it
     * appears.
     */
    public final void onProductsLoaded(CommonBeanWrapper wrapper) {
        ((MembershipView) view).setMembershipProduct(wrapper.items);
        ((MembershipView) view).hideEmptyErrorView();
    }

    @Override
    public void showVipError(int type, String desc) {

        // The request body is a JSON object with two fields, type and desc; for example, type 2
        // and desc "x" give {"type":2,"desc":"x"}.
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("desc", desc);

        Disposable disposable = ApiClient.getInstance().getApiService().submitJsonRequest(body)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(
                        this::onFeedbackSubmitted,
                        this::onFeedbackError
                );
        disposables.add(disposable);
    }

    private void onFeedbackSubmitted(HttpResponse response) {
        ((MembershipView) view).showMessage(R.string.ereader_feedback_has_been_submitted);
    }

    /**
     * The raw exception message is shown, and it may be null.
     */
    private void onFeedbackError(Throwable e) {
        ((MembershipView) view).showMessage(e.getMessage());
    }
}
