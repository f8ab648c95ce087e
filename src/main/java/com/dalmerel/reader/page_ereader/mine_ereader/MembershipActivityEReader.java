/*
 * Shows the membership purchase screen. It reads the user's name and VIP state from preferences,
 * lists subscription products in a two-column grid, and passes product choice, payment and retry
 * to the VipView presenter. The presenter's showVipLoading leads to setMembershipProduct, which
 * fills the adapter. The subscribe button, or the open-year intent extra, then hands an item to
 * showVipInfo. Billing callbacks come back here: success logs an analytics event, refreshes the
 * expiry text, fetches the daily coin reward and shows a dialog that finishes the activity, while
 * cancel opens a FeedbackDialog whose choice returns through startPayment.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.AppUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.billing_ereader.GooglePayManager;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.TimeUtils;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.VIPInfoListModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.pay.dialog.FeedbackDialog;
import app.pay.dialog.MemberSuccessDialog;

import app.analytics2.AnalyticsTracker;
import app.aihelp.AiHelpManager;
import app.http.ApiClient;
import app.rx.RxHelper;

import config.WebConfig;

import decoration.GridSpaceItemDecoration;

import app.ereader.mine.VipView;
import app.ereader.mine.MembershipView;
import app.ereader.mine.VipPresenter;

import app.vip.ui.MembershipAdapter;
import app.vip.ui.VipTaskHelper;

@SuppressLint("NonConstantResourceId")
public class MembershipActivityEReader extends BaseMvpActivity<VipView> implements MembershipView {


    /**
     * Boolean intent extra. When true, setMembershipProduct passes the default item to showVipInfo
     * as soon as products load, without a subscribe tap.
     */
    public static final String EXTRA_OPEN_YEAR_MEMBERSHIP = "MembershipActivity.EXTRA_OPEN_YEAR_MEMBERSHIP";
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_readme3)
    TextView tvReadme3;
    @BindView(R.id.tv_readme7)
    TextView tvReadme7;
    @BindView(R.id.membership_goods_recycler)
    RecyclerView mGoodsRecycler;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.iv_restore)
    ImageView ivRestore;
    @BindView(R.id.iv_customer_service)
    ImageView ivCustomerService;
    @BindView(R.id.tv_restore)
    TextView tvRestore;

    /**
     * Created in onReady. setMembershipProduct, the subscribe click and the billing success
     * callback all read it, so they depend on onReady having run first.
     */
    public MembershipAdapter goodsAdapter;
    public boolean openYearMembership = false;


    @Override
    public VipView initPresenter() {
        return new VipPresenter(this);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_membership);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void onReady() {
        // Order matters here: openYearMembership is read and the adapter attached before
        // showVipLoading is called, because setMembershipProduct reads the flag and writes into
        // goodsAdapter.
        super.onReady();
        AnalyticsTracker.trackEvent(Utils.getApp().getString(R.string.subscription_Impressions));
        Intent intent = getIntent();
        openYearMembership = intent.getBooleanExtra(EXTRA_OPEN_YEAR_MEMBERSHIP, false);
        String userName = SpUtils.getStringPref("user_name", "");
        tvName.setText(userName);
        refreshVipInfo();
        // Two columns with 10dp spacing, converted to pixels for the screen density.
        mGoodsRecycler.addItemDecoration(new GridSpaceItemDecoration(2, ConvertUtils.dp2px(10.0F), false));
        mGoodsRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        goodsAdapter = new MembershipAdapter();
        mGoodsRecycler.setAdapter(goodsAdapter);
        // The error view serves as a loading indicator until products arrive or showEmptyErrorView
        // replaces it.
        showLoadingDialog();
        mPresenter.showVipLoading();
        // The restore icon and its label share one listener, set here rather than through the
        // binding.
        ivRestore.setOnClickListener(restoreClickListener);
        tvRestore.setOnClickListener(restoreClickListener);
        tvReadme3.setText(getString(R.string.ereader_membership_readme3, AppUtils.getAppName()));
        tvReadme7.setText(getString(R.string.ereader_membership_readme7, AppUtils.getAppName()));
    }
    @OnClick(R.id.iv_customer_service)
    public void ivCustomerService(View view) {
        AiHelpManager.getInstance().showContactPage();
    }
    @OnClick(R.id.iv_records)
    public void ivRecordsClick(View view) {
        Navigator.startActivity(this, PurchaseHistoryActivityEReader.class);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        finish();
    }

    /**
     * Asks the billing manager for purchases of the Play Billing "subs" (subscription) type.
     */
    public View.OnClickListener restoreClickListener = v -> {
        GooglePayManager.getInstance().queryPurchasesByType("subs", true);
    };

    @OnClick({
            R.id.tv_agreement,
            R.id.tv_privacy_policy,
            R.id.tv_subscribe
    })
    public void onViewClicked(View view) {
        // Ignores a repeat tap that antiShakeUtils judges too fast.
        if (antiShakeUtils.isFastClick(view)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_agreement) {
            Navigator.openUrl(this, WebConfig.baseUrl + "#/termsOfService");
        } else if (id == R.id.tv_privacy_policy) {
            Navigator.openUrl(this, WebConfig.baseUrl + "#/privacyPolicy");
        } else if (id == R.id.tv_subscribe) {
            VIPInfoListModel selectedItem = goodsAdapter.getSelectedItem();
            // With no product selected, a subscribe tap does nothing.
            if (selectedItem != null) {
                mPresenter.showVipInfo(this, selectedItem);
            }
        }
    }

    @Override
    public void setMembershipProduct(List<VIPInfoListModel> products) {
        goodsAdapter.setData(products);
        // Preselects the position from the selectPosition extra, or the first product (0) when the
        // extra is absent.
        goodsAdapter.select(getIntent().getIntExtra("selectPosition", 0));
        if (openYearMembership) {
            mPresenter.showVipInfo(this, goodsAdapter.getDefaultItem());
        }
    }

    @Override
    public void showEmptyErrorView(String code, String msg) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(code, msg);
            // Retry reruns the same load as onReady, through onRetryClick.
            emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
        }
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView("", "2");
        }
    }

    /**
     * Listener target for FeedbackDialog. It forwards the buy number and product ID to the
     * presenter's showVipError and is skipped if no presenter is set.
     */
    public final void startPayment(int buyNumber, String productID) {
        if (mPresenter != null) {
            mPresenter.showVipError(buyNumber, productID);
        }
    }

    public final void onRetryClick(View view) {
        showLoadingDialog();
        mPresenter.showVipLoading();
    }

    private void showPaymentMethodDialog() {
        FeedbackDialog feedbackDialog = new FeedbackDialog(this);
        feedbackDialog.setListener(this::startPayment);
        feedbackDialog.show();
    }

    @Override
    public void onGooglePaySuccess(String orderId, String purchaseToken) {
        // The event is chosen by the digit count of the default item's days. For example, 7 days
        // has one digit and logs the weekly event, 30 has two (monthly) and 365 has three
        // (annual); any other length logs nothing.
        switch (String.valueOf(goodsAdapter.getDefaultItem().getDays()).length()) {
            case 1:
                AnalyticsTracker.trackEvent(Utils.getApp().getString(R.string.weeklymember_coins_success));
                break;
            case 2:
                AnalyticsTracker.trackEvent(Utils.getApp().getString(R.string.monthlymember_coins_success));
                break;
            case 3:
                AnalyticsTracker.trackEvent(Utils.getApp().getString(R.string.annualmember_coins_success));
                break;
        }
        refreshVipInfo();
        // Today's date in yyyy-MM-dd, taken before the request so the stored task date is the day
        // the payment succeeded.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        showLoadingDialog();
        ApiClient.getInstance()
                .getApiService()
                .fetchDayCoins()
                .compose(RxHelper.getTransformer())
                .as(RxHelper.autoDisposeScope(this))
                .subscribe(response -> {
                    hideLoadingDialog();
                    int coinsValue = 0;
                    // The daily reward counts only when the server returns a positive coin value;
                    // otherwise the total is just the product's one-time coins.
                    if (response.getData() != null && response.getData().getCoinsValue() > 0) {
                        // remember the day the VIP task reward was granted
                        SPUtils.getInstance().put("doVIPTask", today);
                        VipTaskHelper.lastVipTaskDate = today;
                        coinsValue = response.getData().getCoinsValue();
                    }
                    // Adds the selected item's one-time coins, parsed from text. For example, a
                    // daily reward of 20 plus "100" shows 120; a non-numeric value makes parseInt
                    // throw NumberFormatException.
                    coinsValue += Integer.parseInt(goodsAdapter.getSelectedItem().getOnceCoinValue());
                    showCoinsResultDialog(String.valueOf(coinsValue));
                });
    }

    @Override
    public void onGooglePayCancel() {
        // Cancelling payment opens FeedbackDialog, whose choice comes back through startPayment.
        showPaymentMethodDialog();
    }

    public final void showCoinsResultDialog(String coins) {
        MemberSuccessDialog memberSuccessDialog = new MemberSuccessDialog(this);
        // The dialog's listener finishes the activity.
        memberSuccessDialog.setListener(this::finish);
        memberSuccessDialog.showReceiveCoins(coins);
    }

    public final void refreshVipInfo() {
        // The text depends on the cached VIP flag. Members see the is_vip_date_expire time as
        // month abbreviation, a dot, then dd.yyyy; others see their user ID, or -1 when none is
        // stored.
        if (SpUtils.getBooleanPref("is_vip_user", false)) {
            long expireDate = SpUtils.getLongPref("is_vip_date_expire", 0L);
            String dateString = TimeUtils.getMonthAbbr(expireDate) + "." + TimeUtils.formatWithPattern(expireDate, "dd.yyyy");
            tvDesc.setText(getString(R.string.ereader_expires_on_any_time, dateString));
        } else {
            tvDesc.setText("User ID: " + SpUtils.getIntPrefFrom(this, "user_id", -1));
        }
    }
}
