/*
 * Runs the coin top-up screen, which shows a product list, a horizontal membership strip and a
 * payment-channel picker. The selected channel name in paymentName decides two things: which
 * product list loadProductsByChannel requests, and how onBuyClick starts a purchase (Google
 * billing, a web page, or a server order whose id comes back through onOrderId). onReady calls
 * initView before initData because the data callbacks fill adapters that initView creates. The
 * channel list result in onBikiniBottomLoaded sets paymentName and makes the first product
 * request. Later results come through PaymentView callbacks and a main-thread BalanceRefreshEvent
 * subscription, and two extra presenters handle follow-up for "Patrick" and "SpongeBob" orders.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.billing_ereader.GooglePayManager;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.kotlin_ereader.ad_reader.VipGoodsAdapter;
import com.dalmerel.reader.kotlin_ereader.widget_ereader.BaseLoadingDialogView;
import com.dalmerel.reader.page_ereader.h5_ereader.H5ActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.BikiniBottomBean;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.ProductData;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.VIPInfoListModel;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsTracker;
import app.analytics2.FacebookAnalytics;

import org.greenrobot.eventbus.Subscribe;

import config.WebConfig;

import app.pay.dialog.PaySuccessDialog;
import app.pay.dialog.FeedbackDialog;

import event.BalanceRefreshEvent;

import app.ereader.mine.BikiniBottomPresenter;
import app.ereader.mine.ProductView;
import app.ereader.mine.PaymentView;
import app.ereader.mine.PaymentPresenter;

import app.payment.PaymentChannelSelector;
import app.payment.OrderPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.deeplink.DeepLinkRouter;

import app.aihelp.AiHelpManager;

import app.vip.ui.TopUpAdapter;
import app.vip.ui.PaymentSelectAdapter;

@SuppressLint("NonConstantResourceId")
public class TopUpActivityEReader extends BaseMvpActivity<ProductView> implements PaymentView {
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.rvRecyclerView)
    RecyclerView mRvRecyclerView;
    @BindView(R.id.vip_rv)
    RecyclerView vipRv;
    @BindView(R.id.iv_pay_loading)
    BaseLoadingDialogView baseLoadingDialogView;
    @BindView(R.id.tv_retry_buy)
    TextView tvRetryBuy;
    @BindView(R.id.btn_purchase_now)
    Button btnPurchaseNow;
    @BindView(R.id.recycler_payment)
    RecyclerView recyclerPayment;
    @BindView(R.id.linear_payment)
    LinearLayout linearPayment;
    @BindView(R.id.tv_bottom1)
    AppCompatTextView tvBottom1;
    /**
     * Holds the product rows; its selected position is kept in step with selectedItem by
     * onProductItemClick and setProductData.
     */
    public TopUpAdapter topUpAdapter;
    /**
     * Stays null until a product is chosen or setProductData picks the first row, and onBuyClick
     * does nothing while it is null.
     */
    public ProductData.ItemsBean selectedItem;
    public VipGoodsAdapter membershipAdapter;
    public PaymentSelectAdapter paymentSelectAdapter;
    /**
     * Compared by exact string equality in onBuyClick, loadProductsByChannel, onOrderId and the
     * event handler, so a name none of them lists makes each of those a no-op.
     */
    public String paymentName = "Primeval";
    /**
     * Written fully qualified because the imported app.ereader.mine.PaymentPresenter has the same
     * simple name.
     */
    public final app.payment.PaymentPresenter paymentPresenter = new app.payment.PaymentPresenter();
    public final OrderPresenter orderPresenter = new OrderPresenter();

    /**
     * Lets the anonymous presenter callbacks in initData reload products without referring to the
     * outer instance's method directly.
     */
    public static void reloadProducts(TopUpActivityEReader activity) {
        activity.loadProductsByChannel();
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_top_up);
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public ProductView initPresenter() {
        return new PaymentPresenter(this);
    }

    @Override
    public void onReady() {
        super.onReady();

        // Shows the empty/error view as a placeholder before any data is requested;
        // showEmptyErrorView or hideLoadingDialog later replaces or hides it.
        showLoadingDialog();

        initView();
        initData();
    }

    private void initView() {
        setupUserIdText();

        tvRetryBuy.setOnClickListener(this::onRestoreClick);

        membershipAdapter = new VipGoodsAdapter();
        // Memberships scroll sideways; the product list keeps whatever layout manager its layout
        // file gives it.
        vipRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        vipRv.setAdapter(membershipAdapter);
        // Disabling the item animator stops the default change animation when a selection update
        // rebinds rows.
        vipRv.setItemAnimator(null);
        membershipAdapter.setOnItemClickListener(this::onMembershipItemClick);

        topUpAdapter = new TopUpAdapter();
        mRvRecyclerView.setAdapter(topUpAdapter);
        mRvRecyclerView.setItemAnimator(null);
        topUpAdapter.setOnItemClickListener(this::onProductItemClick);

        paymentSelectAdapter = new PaymentSelectAdapter();
        recyclerPayment.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerPayment.setAdapter(paymentSelectAdapter);
        recyclerPayment.setItemAnimator(null);
        paymentSelectAdapter.setOnItemClickListener(this::onPaymentItemClick);

        // Taps on the purchase button within 1000 ms of the previous one are ignored, so one press
        // cannot start two payments.
        ClickUtils.applySingleDebouncing(btnPurchaseNow, 1000L, this::onBuyClick);

        // The membership strip shows unless the "showMember" preference has been stored as false.
        if (SpUtils.getBooleanPref("showMember", true)) {
            vipRv.setVisibility(View.VISIBLE);
        } else {
            vipRv.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Asks billing to restore earlier purchases on every screen open, separately from the
        // manual restore via tvRetryBuy.
        GooglePayManager.getInstance().restorePurchases();

        mPresenter.showEmptyState();

        // Follow-up for "Patrick" orders: success reloads the product list, and failure hides the
        // pay spinner and opens the returned URL in the in-app web page, if there is one.
        paymentPresenter.attachView(new app.payment.PaymentPresenter.PaymentCallback() {
            @Override
            public void onSuccess() {
                reloadProducts(TopUpActivityEReader.this);
            }

            @Override
            public void onFailure(String url) {
                setPayLoadingGone();
                if (!TextUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    Navigator.startActivityWithExtras(Utils.getApp(), H5ActivityEReader.class, bundle);
                }
            }
        });

        // Same handling as above for "SpongeBob" orders, driven by OrderPresenter.
        orderPresenter.attachView(new OrderPresenter.OrderCallback() {
            @Override
            public void onSuccess() {
                reloadProducts(TopUpActivityEReader.this);
            }

            @Override
            public void onFailure(String url) {
                setPayLoadingGone();
                if (!TextUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    Navigator.startActivityWithExtras(Utils.getApp(), H5ActivityEReader.class, bundle);
                }
            }
        });

        // The channel list result goes to onBikiniBottomLoaded, which sets paymentName and
        // triggers the first product load.
        new BikiniBottomPresenter(this::onBikiniBottomLoaded).requestBikiniBottom();
    }

    /**
     * Retry from the empty view shows the placeholder again and re-requests products for the
     * current channel.
     */
    private void onEmptyRetryClick(View view) {
        showLoadingDialog();
        loadProductsByChannel();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        finish();
    }

    public final void setupUserIdText() {
        // With no stored id the default -1 is shown, for example "1. Your user ID：-1".
        int ppId = SpUtils.getIntPrefFrom(this, "user_id", -1);
        String ppIdStr = String.valueOf(ppId);

        SpannableStringBuilder style = new SpannableStringBuilder();

        SpannableString span1 = new SpannableString("1. Your user ID：");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#818181"));
        // SPAN_EXCLUSIVE_INCLUSIVE lets any text inserted at the end of a span take that span's
        // colour, while text inserted at the start does not.
        span1.setSpan(colorSpan1, 0, span1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        SpannableString span2 = new SpannableString(ppIdStr);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#FFFE582D"));
        span2.setSpan(colorSpan2, 0, span2.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        style.append(span1);
        // Appending span1 and then span2 gives one line in two colours, for example a grey label
        // followed by "1234" in the second colour.
        style.append(span2);

        tvBottom1.setText(style);
    }

    @OnClick(R.id.tv_bottom2)
    public void onFAQClick(View view) {
        Navigator.openUrl(this, WebConfig.baseUrl + "#/FAQNEW");
    }

    @OnClick(R.id.iv_customer_service)
    public void ivCustomerService(View view) {
        AiHelpManager.getInstance().showContactPage();
    }

    @OnClick(R.id.iv_records)
    public void ivRecordsClick(View view) {
        Navigator.openUrl(this, WebConfig.baseUrl + "#/coinsPurchaseHistory?hideNav=1");
    }

    public final void onProductItemClick(BaseQuickAdapter helper, View view, int position) {
        // The row object is cast to ProductData.ItemsBean, so topUpAdapter must hold only that
        // type.
        ProductData.ItemsBean item = (ProductData.ItemsBean) helper.getItem(position);
        selectedItem = item;
        topUpAdapter.setSelectedPosition(position);
    }

    public final void onMembershipItemClick(BaseQuickAdapter helper, View view, int position) {
        Bundle b = new Bundle();
        b.putInt("selectPosition", position);
        // Opens the membership screen with the tapped index so it can preselect the same item.
        Navigator.startActivityWithExtras(this, MembershipActivityEReader.class, b);
    }

    public final void onPaymentItemClick(BaseQuickAdapter helper, View view, int position) {
        // Switching channel changes paymentName and reloads products, and setProductData then
        // resets selectedItem to the first new row.
        BikiniBottomBean.Third item = (BikiniBottomBean.Third) paymentSelectAdapter.getItem(position);
        paymentName = item.getPayName();
        paymentSelectAdapter.setSelectedPosition(position);
        loadProductsByChannel();
    }

    public final void onRestoreClick(View view) {
        queryInAppPurchases();
    }

    /**
     * Routes the purchase by paymentName. "Official" and "BestDeal" open the channel URL from
     * PaymentChannelSelector, "Primeval" starts Google billing, and the rest show the pay spinner
     * and ask the presenter to create a server order with a channel code. Analytics fire whenever
     * a product is selected, even if no channel matched.
     */
    public final void onBuyClick(View view) {
        if (selectedItem == null) {
            return;
        }

        if (paymentName.equals("Official")) {
            if (PaymentChannelSelector.getInstance().currentBean != null) {
                DeepLinkRouter.openInBrowser(this, PaymentChannelSelector.getInstance().currentBean.getBikiniBottomUrl());
            }
        } else if (paymentName.equals("Primeval")) {
            GooglePayManager.getInstance().startPurchase(this, selectedItem.getType(), selectedItem.getTypeName(),
                    selectedItem.getProductId(), selectedItem.getPrice());
        } else if (paymentName.equals("Patrick")) {
            setPayLoadingVisible();
            // The code passed here matches the one loadProductsByChannel uses for the same channel
            // (1, 2, 3 or 10), and the resulting order id arrives in onOrderId.
            mPresenter.showProductItem(selectedItem, 1);
        } else if (paymentName.equals("SpongeBob")) {
            setPayLoadingVisible();
            mPresenter.showProductItem(selectedItem, 2);
        } else if (paymentName.equals("BestDeal")) {
            // The user-info query is appended first, so "&isInApp=true" is joined onto an existing
            // query string.
            Navigator.openUrl(this, DeepLinkRouter.appendUserInfoQuery(this,
                    PaymentChannelSelector.getInstance().currentBean.getBikiniBottomUrl()) + "&isInApp=true");
        } else if (paymentName.equals("Plankton")) {
            setPayLoadingVisible();
            mPresenter.showProductItem(selectedItem, 3);
        } else if (paymentName.equals("PatrickFree")) {
            setPayLoadingVisible();
            mPresenter.showProductItem(selectedItem, 10);
        }

        AnalyticsTracker.trackEvent(AnalyticsEvents.coinPurchase);
        FacebookAnalytics.getInstance().logEvent("Add to cart");
    }

    private void showFeedbackDialog() {
        FeedbackDialog dialog = new FeedbackDialog(this);
        dialog.setListener(this::onFeedbackSubmit);
        dialog.show();
    }

    public final void queryInAppPurchases() {
        // The true flag is passed through to the billing query for in-app items; this is the
        // manual restore path wired to tvRetryBuy.
        GooglePayManager.getInstance().queryPurchasesByType("inapp", true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBikiniBottomSucEvent(BalanceRefreshEvent response) {
        // On success, each channel confirms its own way: "Patrick" polls order state, "SpongeBob"
        // reloads account info, and "Plankton" reloads products after a 1200 ms delay. Any failure
        // opens the feedback dialog.
        if (response.success) {
            if (paymentName.equals("Patrick")) {
                paymentPresenter.pollOrderState();
            }
            if (paymentName.equals("SpongeBob")) {
                orderPresenter.loadAccountInfo();
            }
            if (paymentName.equals("Plankton")) {
                btnPurchaseNow.postDelayed(() -> {
                    loadProductsByChannel();
                }, 1200);
            }
        } else {
            showFeedbackDialog();
        }
    }

    public final void onFeedbackSubmit(int type, String reason) {
        // mPresenter can be null here, because the dialog may be submitted after the presenter is
        // gone.
        if (mPresenter != null) {
            mPresenter.showErrorState(type, reason);
        }
    }

    public final void showPaySuccessDialog() {
        PaySuccessDialog dialog = new PaySuccessDialog(this, R.string.ereader_you_have_successfully_purchased_coins);
        // Closing the success dialog reloads products so balances and first-buy flags refresh.
        dialog.setListener(this::loadProductsByChannel);
        dialog.show();
    }

    // Requests the product list for the currently selected payment channel
    public final void loadProductsByChannel() {
        // Each channel name maps to the code sent to showItemCount, for example "SpongeBob" gives
        // 2, matching onBuyClick. "Official" (8) and "BestDeal" (7) appear only here, and an
        // unknown name sends no request.
        if (paymentName.equals("Official")) {
            mPresenter.showItemCount(8);
        } else if (paymentName.equals("Primeval")) {
            mPresenter.showItemCount(0);
        } else if (paymentName.equals("Patrick")) {
            mPresenter.showItemCount(1);
        } else if (paymentName.equals("SpongeBob")) {
            mPresenter.showItemCount(2);
        } else if (paymentName.equals("BestDeal")) {
            mPresenter.showItemCount(7);
        } else if (paymentName.equals("Plankton")) {
            mPresenter.showItemCount(3);
        } else if (paymentName.equals("PatrickFree")) {
            mPresenter.showItemCount(10);
        }
    }

    @Override
    public void setProductData(ProductData productBean) {
        // Cleared first, so a null or empty result leaves nothing selected and the buy button
        // inert.
        selectedItem = null;
        if (productBean != null) {
            topUpAdapter.setFlagEnabled(productBean.isIsFirstBuy());
            topUpAdapter.setList(productBean.getItems());

            // When there are rows, the first one is preselected so a purchase can proceed without
            // a tap.
            if (productBean.getItems().size() > 0) {
                selectedItem = productBean.getItems().get(0);
                topUpAdapter.setSelectedPosition(0);
            }
        }
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void showEmptyErrorView(String title, String label) {
        // These view callbacks may run when emptyErrorView is null, so each returns early in that
        // case.
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(title, label);
        // The retry handler is attached each time the empty view is shown, and it reloads products
        // for the current channel.
        emptyErrorView.getBtnAction().setOnClickListener(this::onEmptyRetryClick);
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        // Reuses the empty/error view as the loading placeholder with an empty title.
        emptyErrorView.showEmptyView("", "2");
    }

    @Override
    public void hideLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibilityGone();
    }

    @Override
    public void onGooglePaySuccess(String productId, String payBean) {
        // Billing success only shows the dialog; the product reload happens when that dialog's
        // listener runs.
        showPaySuccessDialog();
    }

    @Override
    public void onGooglePayCancel() {
        showFeedbackDialog();
    }

    @Override
    public void setMembershipProduct(List<VIPInfoListModel> membershipBean) {
        membershipAdapter.setList(membershipBean);
    }

    @Override
    public void onOrderId(String orderId) {
        if (paymentName.equals("Patrick")) {
            paymentPresenter.createOrder(orderId);
        }

        if (paymentName.equals("PatrickFree")) {
            setPayLoadingGone();
            String jumpUrl = paymentPresenter.buildPaymentUrl(orderId);
            Navigator.openInBrowser(this, jumpUrl);
        }

        if (paymentName.equals("SpongeBob")) {
            orderPresenter.submitPayment(orderId);
        }

        if (paymentName.equals("Plankton")) {
            setPayLoadingGone();
            // Example: order id "A1" gives WebConfig.baseUrl + "#/paymentPage?orderId=A1".
            String url = WebConfig.baseUrl + "#/paymentPage?orderId=" + orderId;
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            Navigator.startActivityWithExtras(Utils.getApp(), H5ActivityEReader.class, bundle);
        }
    }

    public void setPayLoadingGone() {
        baseLoadingDialogView.setVisibility(View.GONE);
    }

    public void setPayLoadingVisible() {
        baseLoadingDialogView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both follow-up presenters are detached so their callbacks no longer reach this finished
        // activity.
        paymentPresenter.detach();
        orderPresenter.detachView();
    }

    public final void onBikiniBottomLoaded(BikiniBottomBean bean) {
        // With no channels the picker is hidden, "Primeval" is used and selectProduct(1) is also
        // called. With one channel the picker stays hidden and that channel is used. With two or
        // more the picker is shown with the first preselected. Every case then loads products.
        List<BikiniBottomBean.Third> payList = PaymentChannelSelector.getInstance().buildPayList(bean);
        if (payList.size() == 0) {
            linearPayment.setVisibility(View.GONE);
            paymentName = "Primeval";
            mPresenter.selectProduct(1);
        } else if (payList.size() == 1) {
            linearPayment.setVisibility(View.GONE);
            paymentName = payList.get(0).getPayName();
        } else {
            linearPayment.setVisibility(View.VISIBLE);
            paymentName = payList.get(0).getPayName();
        }
        paymentSelectAdapter.setList(payList);
        loadProductsByChannel();
    }
}
