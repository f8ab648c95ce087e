/*
 * Shows a full-screen dialog that lists payment methods and coin products, and starts a purchase
 * for the tapped product along the route named by payName. initViews wires the views and both
 * presenters, then either builds the method list from a BikiniBottomBean passed as JSON in the
 * arguments or loads products for the default "Primeval" route. Picking a method changes payName
 * and reloads products for its channel number. Tapping a product either hands off to
 * GooglePayManager, opens a URL, or creates a server order whose id onOrderId passes to a
 * presenter or a payment page. A successful BalanceRefreshEvent triggers a follow-up step for the
 * Patrick, SpongeBob and Plankton routes.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.dalmerel.reader.base_ereader.billing_ereader.GooglePayManager;
import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.Analytics;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.dialog_ereader.BaseDialogFragment;
import com.dalmerel.reader.page_ereader.mine_ereader.TopUpActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.BikiniBottomBean;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.ProductData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.http.ApiClient;

import app.deeplink.DeepLinkRouter;

import app.payment.OrderPresenter;
import app.payment.PaymentChannelSelector;
import app.payment.PaymentPresenter;

import app.rx2.AppSchedulers;
import app.ui.DialogStyleUtils;
import api.ResponseTransformer;

import app.vip.ui.PaymentSelectAdapter;
import app.vip.ui.TopUpAdapter;

import ereader.databinding.QuickPayDialogBinding;

import config.WebConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.BalanceRefreshEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 快捷上充弹窗
 */
public class QuickPayDialog extends BaseDialogFragment {
    /**
     * Assigned in onCreateView before initViews runs, and every view access below depends on it.
     */
    public QuickPayDialogBinding binding;
    /**
     * Current payment route; it picks the channel products are loaded for and the branch taken by
     * onBuyClick, onOrderId and the refresh event handler.
     */
    public String payName = "Primeval";
    public PaymentSelectAdapter paymentAdapter;
    public TopUpAdapter productAdapter;
    /**
     * Set by setupPayments and read only by the Official branch of onBuyClick, so it stays null
     * when the dialog opens without usable payment arguments.
     */
    public BikiniBottomBean bikiniBottomBean;

    private void onBackClick(View view) {
        dismiss();
    }

    public interface EmptyCallback {
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * EventBus throws when the same subscriber registers twice, so registration is checked first.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final PaymentPresenter orderPresenter = new PaymentPresenter();
    public final OrderPresenter balancePresenter = new OrderPresenter();

    private void initViews() {

        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
        GooglePayManager.getInstance().restorePurchases();

        // Both the outer container and the close icon only dismiss the dialog.
        binding.flContainer.setOnClickListener(this::onBackClick);
        binding.ivClose.setOnClickListener(this::onCancelClick);

        paymentAdapter = new PaymentSelectAdapter();
        productAdapter = new TopUpAdapter();
        // rvCoupons holds the payment methods in a horizontal row, while rvPayWays holds the
        // products in a two-column grid.
        binding.rvCoupons.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvCoupons.setAdapter(paymentAdapter);

        binding.rvPayWays.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        binding.rvPayWays.setAdapter(productAdapter);
        binding.rvPayWays.setHasFixedSize(true);

        // The balance comes from cached preferences with 0 as default, so 120 coins and 30 bonus
        // read "You have 120 Coins, 30 Bonus". The text is set only here and does not change while
        // the dialog is open.
        int coin = SpUtils.getIntPref("balance_coin", 0);
        int bouns = SpUtils.getIntPref("balance_bonus", 0);
        binding.tvConfirm.setText(new StringBuilder()
                .append("You have ")
                .append(coin)
                .append(" Coins, ")
                .append(bouns)
                .append(" Bonus")
                .toString());

        // The tvPrice tap closes this dialog and opens the full top-up screen, wired through
        // Analytics.setThrottleClick with a 500 ms value.
        Analytics.setThrottleClick(binding.tvPrice, 500L, this::onTopUpClick);

        paymentAdapter.setOnItemClickListener(this::onPaymentItemClick);
        productAdapter.setOnItemClickListener(this::onProductItemClick);

        // On failure the loading view is hidden; a non-empty jumpUrl closes the dialog and opens
        // that URL, while an empty one keeps the dialog open.
        orderPresenter.attachView(new PaymentPresenter.PaymentCallback() {
            @Override
            public void onSuccess() {
                QuickPayDialog.ignoreCallback(QuickPayDialog.this);
            }

            @Override
            public void onFailure(@Nullable String jumpUrl) {
                hideLoading();

                if (TextUtils.isEmpty(jumpUrl)) {
                    return;
                }

                dismiss();
                Navigator.openUrl(Utils.getApp(), jumpUrl);
            }
        });

        // Same pattern as above, except the failure message itself is opened as a URL when it is
        // not empty.
        balancePresenter.attachView(new OrderPresenter.OrderCallback() {
            @Override
            public void onSuccess() {
                QuickPayDialog.ignoreCallback(QuickPayDialog.this);
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();

                if(TextUtils.isEmpty(msg)) return;

                dismiss();
                Navigator.openUrl(Utils.getApp(), msg);
            }
        });

        // When arguments are absent or the ARG_KEY_PAYMENT JSON parses to null, the default
        // route's products load and the method list stays empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // This local copy reaches the field only through setupPayments.
            BikiniBottomBean bikiniBottomBean = GsonUtils.fromJson(arguments.getString("ARG_KEY_PAYMENT"), BikiniBottomBean.class);
            if (bikiniBottomBean != null) {
                setupPayments(bikiniBottomBean);
            } else {
                loadProductsByPayName(payName);
            }
        } else {
            loadProductsByPayName(payName);
        }
    }

    private void onTopUpClick(View view) {
        dismiss();
        Navigator.startActivity(requireContext(), TopUpActivityEReader.class);
    }

    /**
     * getItemOrNull yields null for a position outside the list, and such taps are ignored.
     * payName changes before the load so that showProducts accepts the matching reply.
     */
    private void onPaymentItemClick(BaseQuickAdapter adapter, View view, int position) {
        BikiniBottomBean.Third item = (BikiniBottomBean.Third) paymentAdapter.getItemOrNull(position);
        if (item != null) {
            payName = item.getPayName();
            paymentAdapter.setSelectedPosition(position);

            loadProductsByPayName(payName);
        }
    }

    public final void onProductItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A product tap buys at once; the grid's selected position is not consulted.
        ProductData.ItemsBean item = (ProductData.ItemsBean) productAdapter.getItem(position);
        onBuyClick(item);
    }

    /**
     * Names that match no branch do nothing. The four order-based routes show the loading view and
     * create an order with the same channel number loadProductsByPayName uses: Patrick 1,
     * SpongeBob 2, Plankton 3, PatrickFree 10. The return value is always an empty string.
     */
    public final String onBuyClick(ProductData.ItemsBean bean) {
        // Primeval模式
        if ("Primeval".equals(payName)) {
            // Primeval passes the product's type, name, id and price to GooglePayManager and
            // closes right away, without waiting for the purchase result.
            GooglePayManager.getInstance().startPurchase(requireActivity(), bean.getType(), bean.getTypeName(), bean.getProductId(), bean.getPrice());
            dismiss();
            // Official模式
        } else if ("Official".equals(payName)) {
            // With no stored bean, Official does nothing. With one, the URL is opened, but the
            // dialog closes only when the URL is non-empty.
            if (bikiniBottomBean != null) {
                DeepLinkRouter.openInBrowser(requireContext(), bikiniBottomBean.getBikiniBottomUrl());
                if (!TextUtils.isEmpty(bikiniBottomBean.getBikiniBottomUrl())) {
                    dismiss();//成功跳转才执行dismiss
                }
            }
        } else if ("Patrick".equals(payName)) {
            // Patrick模式
            showLoading();
            createOrder(bean, 1);
        } else if ("SpongeBob".equals(payName)) {
            // SpongeBob模式
            showLoading();
            createOrder(bean, 2);
        } else if ("Plankton".equals(payName)) {
            // Plankton模式
            showLoading();
            createOrder(bean, 3);
        } else if ("BestDeal".equals(payName)) {
            // BestDeal模式(webview)
            final String url = DeepLinkRouter.appendUserInfoQuery(requireContext(), PaymentChannelSelector.getInstance().currentBean.getBikiniBottomUrl()) + "&isInApp=true";
            // url always ends with "&isInApp=true", so it is never empty and the dialog is
            // dismissed after the page opens.
            Navigator.openUrl(requireContext(), url);
            if (!TextUtils.isEmpty(url)) {
                dismiss();//成功跳转才执行dismiss
            }
        }
        // PatrickFree模式
        else if (payName.equals("PatrickFree")) {
            showLoading();
            createOrder(bean, 10);
        }
        return "";
    }

    /**
     * The request sends the fixed values 0 and 2 with the product's type and id and the given
     * channel. The response goes to handleOrderResponse, and any error only hides the loading
     * view.
     */
    private void createOrder(ProductData.ItemsBean bean, int payChannel) {
        ApiClient.getInstance().getApiService()
                .createOrder(0, bean.getType(), bean.getProductId(), 2, payChannel)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(
                        bodyHttpResponse -> handleOrderResponse(bodyHttpResponse),
                        this::onRequestError
                );
    }

    /**
     * Runs only after a code-0 order reply, and it reads payName at that moment, so switching
     * methods while the request is in flight routes the id by the new name. Patrick and SpongeBob
     * keep the loading view up and leave the outcome to their presenter callbacks. PatrickFree and
     * Plankton hide it, close the dialog and open a payment page.
     */
    private void onOrderId(String orderId) {
        // Patrick模式
        if (payName.equals("Patrick")) {
            orderPresenter.createOrder(orderId);
        }

        // PatrickFree模式
        if (payName.equals("PatrickFree")) {
            hideLoading();

            // The reply can arrive after the fragment has detached, so PatrickFree opens its page
            // only while a context is still available.
            if (getContext() != null) {
                dismiss();//成功跳转才执行dismiss
                final String payUrl = orderPresenter.buildPaymentUrl(orderId);
                Navigator.openInBrowser(getContext(), payUrl);
            }
        }

        // SpongeBob模式
        if (payName.equals("SpongeBob")) {
            balancePresenter.submitPayment(orderId);
        }

        // Plankton模式
        if (payName.equals("Plankton")) {
            hideLoading();
            dismiss();
            // For orderId "5512" this gives WebConfig.baseUrl + "#/paymentPage?orderId=5512",
            // opened with the application context.
            String paymentPageUrl = WebConfig.baseUrl + "#/paymentPage?orderId=" + orderId;
            Navigator.openUrl(Utils.getApp(), paymentPageUrl);
        }
    }

    /**
     * Delivered on the main thread while this instance is registered, and only events with success
     * set act. Patrick polls the order state, SpongeBob reloads account info, and Plankton asks
     * UserInfoProvider to update after 1200 ms.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBikiniBottomSucEvent(BalanceRefreshEvent e) {
        if (e.success) {
            if (payName.equals("Patrick")) { // Patrick模式
                orderPresenter.pollOrderState();
            }

            if (payName.equals("SpongeBob")) { // SpongeBob模式
                balancePresenter.loadAccountInfo();
            }

            if (payName.equals("Plankton")) { // Plankton模式
                UserInfoProvider.INSTANCE.delayUpdateAccountInfo(1200L, null);
            }
        }
    }

    /**
     * An empty list hides the method row, falls back to Primeval and also calls
     * loadPayChannels(1). A single method hides the row because there is nothing to choose. Two or
     * more show the row, with the first method's name taken as payName.
     */
    public final void setupPayments(BikiniBottomBean bikiniBottomBean) {
        this.bikiniBottomBean = bikiniBottomBean;

        List<BikiniBottomBean.Third> list = PaymentChannelSelector.getInstance().buildPayList(bikiniBottomBean);

        if (list.size() == 0) {
            binding.llPayWays.setVisibility(View.GONE);
            payName = "Primeval";
            loadPayChannels(1);
        } else if (list.size() == 1) {
            binding.llPayWays.setVisibility(View.GONE);
            payName = list.get(0).getPayName();
        } else {
            binding.llPayWays.setVisibility(View.VISIBLE);
            payName = list.get(0).getPayName();
        }

        paymentAdapter.setList(list);

        loadProductsByPayName(payName);
    }

    /**
     * The name maps to a channel number: "BestDeal" gives 7, "Official" gives 8, and an unknown
     * name stays at 0 like Primeval. The name travels with the reply so showProducts can drop a
     * late response after a switch. Errors are swallowed, and the grid keeps its items.
     */
    public void loadProductsByPayName(String payName) {
        int payChannel = 0;

        if ("Primeval".equals(payName)) {
            payChannel = 0;
        } else if ("Patrick".equals(payName)) {
            payChannel = 1;
        } else if ("SpongeBob".equals(payName)) {
            payChannel = 2;
        } else if ("BestDeal".equals(payName)) {
            payChannel = 7;
        } else if ("Official".equals(payName)) {
            payChannel = 8;
        } else if ("Plankton".equals(payName)) {
            payChannel = 3;
        } else if ("PatrickFree".equals(payName)) {
            payChannel = 10;
        }

        ApiClient.getInstance().getApiService().fetchProductData(payChannel)
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(
                        productData -> showProducts(payName, productData),
                        throwable -> {
                        }
                );
    }

    /**
     * Both the fetched data and any error are discarded here.
     */
    public void loadPayChannels(int payChannel) {
        ApiClient.getInstance().getApiService()
                .fetchProductByPayment(payChannel)
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(
                        queryPayChannelBean -> {
                        },
                        throwable -> {
                        }
                );
    }

    /**
     * Code 0 means the order exists, and String.valueOf turns data into the id, so null data
     * becomes "null". Any other code hides the loading view and toasts the server message.
     */
    public final void handleOrderResponse(HttpResponse bodyHttpResponse) {
        if (bodyHttpResponse.getCode() == 0) {
            final String orderId = String.valueOf(bodyHttpResponse.getData());
            onOrderId(orderId);
        } else {
            hideLoading();
            UiUtils.showToast(bodyHttpResponse.getMsg());
        }
    }

    /**
     * A null body is ignored. A non-empty list replaces the grid only if its route still equals
     * payName, and it selects the first product. An empty list clears the grid for any route and
     * calls loadPayChannels(2).
     */
    public final void showProducts(String payName, ProductData productData) {
        if (productData != null) {
            if (CollectionUtils.isNotEmpty(productData.getItems())) {
                if (payName.equals(this.payName)) {
                    productAdapter.setList(productData.getItems());
                    productAdapter.setSelectedPosition(0);
                }
            } else {
                loadPayChannels(2);
                productAdapter.setList(new ArrayList<>());
            }
        }
    }

    /**
     * No message is shown; the user only sees the loading view disappear.
     */
    public final void onRequestError(Throwable throwable) {
        hideLoading();
    }

    public void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        binding.loadingView.setVisibility(View.GONE);
    }

    /**
     * Ignores the fragment and returns null, so a successful payment callback leaves the dialog
     * and its loading view as they are.
     */
    public static EmptyCallback ignoreCallback(QuickPayDialog currentFragment) {
        return null;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate rather than with the view keeps one subscription per instance
        // across view recreation.
        DialogStyleUtils.applyFullScreenStyle(this);
        registerEventBus();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() can be null, for example when the fragment is shown embedded, so the
        // full-screen flag is applied only when a window exists.
        if (getDialog() != null) {
            if (getDialog().getWindow() != null) {
                getDialog().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                );
            }
        }
        binding = QuickPayDialogBinding.inflate(inflater, container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both presenters are attached again each time initViews runs for a new view.
        orderPresenter.detach();
        balancePresenter.detachView();
    }
}
