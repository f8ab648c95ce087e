/*
 * Wraps a single Play Billing client that loads product ids from the app server, queries their
 * details and keeps localized prices in memory. The flow runs initBillingClient, then a successful
 * setup, then fetchSkuList, then onSkuTypesResponse, then queryProducts, then querySkuDetails, and
 * finally handleProductDetails, which fills skuDetails and localPrices. Purchase updates are
 * forwarded to whichever listener was passed last. Paid orders can be parked in shared preferences
 * under "billing_order_list", and a background task re-uploads them every five seconds until the
 * server answers with code 0.
 */
package com.dalmerel.reader.base_ereader.billing_ereader;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalmerel.reader.base_ereader.billing_ereader.bean.ProductLocalPriceBeans;
import com.dalmerel.reader.base_ereader.billing_ereader.bean.SkuTypeBean;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.http.ApiClient;

import app.rx2.AppSchedulers;

import com.google.gson.reflect.TypeToken;

import io.reactivex.schedulers.Schedulers;

public class BillingManager {
    public BillingClient billingClient;
    public Set<String> subsSkus;
    public Set<String> inappSkus;
    public static volatile BillingManager instance;
    public Map<String, ProductLocalPriceBeans> localPrices = new HashMap<>();
    /**
     * Counts consecutive service disconnects; reconnecting stops once it reaches 5 and resumes
     * only after a setup callback resets it.
     */
    public volatile AtomicInteger retryCount = new AtomicInteger(0);

    public Gson gson = new Gson();
    /**
     * Describes the preference cache shape, a JSON object mapping order id to purchase JSON.
     */
    public static final TypeToken<HashMap<String, String>> mapType = new TypeToken<HashMap<String, String>>() {
    };

    // 构造函数
    public BillingManager() {
        // The single thread runs syncUnsavedPurchases first 5 seconds after construction, then
        // every 5 seconds for the life of the process.
        ScheduledExecutorService scheduled = Executors.newSingleThreadScheduledExecutor();
        scheduled.scheduleAtFixedRate(this::syncUnsavedPurchases, 5, 5, TimeUnit.SECONDS);
    }

    // 获取单例的BillingManager对象
    public static BillingManager getInstance() {
        // Double-checked locking relies on the volatile instance field, so another thread never
        // sees a half-built manager.
        if (instance == null) {
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }

    // 获取重连计数
    public static AtomicInteger getRetryCount(BillingManager manager) {
        return manager.retryCount;
    }

    // 获取BillingClient对象
    public static BillingClient getBillingClient(BillingManager manager) {
        return manager.billingClient;
    }

    public PurchasesUpdatedListener listener;

    // 初始化BillingClient
    public BillingClient initBillingClient(Context mContext, PurchasesUpdatedListener mListener) {
        // Set before the early return, so a later call with an existing client still replaces the
        // purchase listener that onPurchasesUpdated forwards to.
        this.listener = mListener;

        // 如果已经存在billingClient则直接返回
        if (billingClient != null)
            return billingClient;

        // 实现BillingClientStateListener接口的内部类对象
        BillingClientStateListener listener = new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                try {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // 获取SkuList
                        fetchSkuList();
                    }
                    // Reset on every setup callback, whatever the response code, unless
                    // fetchSkuList throws first.
                    retryCount.set(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // 网络断开 开始重连 重连5次还是不成功 则不再重连
                if (retryCount.addAndGet(1) >= 5) {
                    // Example: disconnects 1 to 4 each schedule a reconnect, and the fifth returns
                    // here without one.
                    return;
                }

                // 延后执行任务
                scheduleReconnect();
            }

            /**
             * 准备延后重新连接的任务
             */
            public final void scheduleReconnect() {
                // Hands reconnect to Schedulers.io(), because reconnect itself blocks for 2
                // seconds.
                io.reactivex.Completable.fromAction(this::reconnect).subscribeOn(Schedulers.io()).subscribe();
            }

            /**
             * 重新连接
             */
            public final void reconnect() {
                try {
                    // Passing this state listener again means later setup and disconnect callbacks
                    // keep updating the same retry counter.
                    getBillingClient(BillingManager.this).endConnection();
                    Thread.sleep(2000);
                    getBillingClient(BillingManager.this).startConnection(this);
                } catch (Exception ignored) {
                }
            }

        };

        // 通过BillingClient.newBuilder方法构建一个BillingClient对象
        billingClient = BillingClient.newBuilder(mContext)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts()
                        .build())
                .setListener(this::onPurchasesUpdated).build();

        // 开启连接
        try {
            // The local state listener shadows the listener field here, so this connects with the
            // callbacks above and not the purchase listener.
            billingClient.startConnection(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 返回创建的BillingClient对象
        return billingClient;
    }

    /**
     * 返回所有获取到的SkuDetails列表
     *
     * @return SkuDetails列表
     */
    public Map<String, ProductDetails> getSkuDetails() {
        // Returns the live map, so entries added by later queries show up in the caller's
        // reference.
        return skuDetails;
    }

    /**
     * 保存所有的SkuDetails列表
     */
    public Map skuDetails = new HashMap(8);

    /**
     * 处理获取ProductDetails后的逻辑
     */
    public final void handleProductDetails(String type, BillingResult result, List<ProductDetails> skuDetailsList) {

        // Failed queries leave earlier entries untouched, and a repeated product id overwrites its
        // previous details and price.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (ProductDetails skuDetails : skuDetailsList) {
                this.skuDetails.put(skuDetails.getProductId(), skuDetails);
                cachePrice(skuDetails, type);
            }
        }
    }

    /**
     * 查询商品
     */
    public final void queryProducts() {
        // 查询订阅类型的商品
        if (subsSkus != null && subsSkus.size() > 0) {
            // The sets are copied into lists so querySkuDetails does not iterate a set that
            // onSkuTypesResponse may replace.
            querySkuDetails(new ArrayList<>(subsSkus), "subs");
        }

        // 查询应用内商品
        if (inappSkus != null && inappSkus.size() > 0) {
            querySkuDetails(new ArrayList<>(inappSkus), "inapp");
        }
    }

    /**
     * 缓存商品价格
     */
    public final void cachePrice(ProductDetails skuDetails, String type) {
        // Only "subs" takes the subscription branch, and any other type is read as a one-time
        // product.
        if (type.equals("subs")) {
            List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetailsList = skuDetails
                    .getSubscriptionOfferDetails();
            if (subscriptionOfferDetailsList != null && !subscriptionOfferDetailsList.isEmpty()) {
                // Uses only the first offer and its first pricing phase; products without offers
                // get no cached price.
                ProductDetails.PricingPhase pricingPhase = subscriptionOfferDetailsList.get(0)
                        .getPricingPhases().getPricingPhaseList().get(0);
                String priceCurrencyCode = pricingPhase.getFormattedPrice();
                String priceAmountMicros = pricingPhase.getPriceCurrencyCode();
                // The bean receives the formatted price first and the currency code second.
                localPrices.put(skuDetails.getProductId(),
                        new ProductLocalPriceBeans(priceCurrencyCode, priceAmountMicros));
            }
        } else {
            ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = skuDetails
                    .getOneTimePurchaseOfferDetails();
            if (oneTimePurchaseOfferDetails != null) {
                // One-time products without offer details are skipped, so getLocalPrice returns
                // null for them.
                String priceCurrencyCode = oneTimePurchaseOfferDetails.getFormattedPrice();
                String priceAmountMicros = oneTimePurchaseOfferDetails.getPriceCurrencyCode();
                localPrices.put(skuDetails.getProductId(),
                        new ProductLocalPriceBeans(priceCurrencyCode, priceAmountMicros));
            }
        }
    }

    /**
     * 获取Sku列表
     */
    public void fetchSkuList() {
        // 调用API获取商品信息
        ApiClient.getInstance().getApiService().fetchSkuTypes(2)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(baseDataHttpResponse -> onSkuTypesResponse(baseDataHttpResponse),
                        throwable -> throwable.printStackTrace());
    }

    /**
     * 查询商品详情
     */
    public final void querySkuDetails(List<String> skus, String type) {
        // All ids in one call share the same product type, which is why subscriptions and in-app
        // products are queried separately.
        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        for (String sku : skus) {
            productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku).setProductType(type).build());
        }
        QueryProductDetailsParams.Builder queryParams = QueryProductDetailsParams.newBuilder().setProductList(productList);

        // Requires initBillingClient to have run, because billingClient is null until then.
        billingClient.queryProductDetailsAsync(
                queryParams.build(),
                (billingResult, productDetailsList) -> {
                    // The type is carried into the callback so cachePrice can choose the right
                    // pricing branch.
                    handleProductDetails(type, billingResult, productDetailsList);
                });
    }

    /**
     * 处理购买结果
     */
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (listener != null) {
            listener.onPurchasesUpdated(billingResult, purchases);
        }
    }

    /**
     * 检查订阅状态
     */
    public void checkSubscription(GooglePayManager.PayCallback mPayCallback) {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS).build();

        // The response status is not checked, and the result is true if at least one subscription
        // purchase is auto-renewing, false otherwise or on an empty list.
        billingClient.queryPurchasesAsync(params, (status, queryPurchaseList) -> {
            boolean isSubscriber = false;
            for (Purchase purchase : queryPurchaseList) {
                if (purchase.isAutoRenewing()) {
                    isSubscriber = purchase.isAutoRenewing();
                }
            }
            mPayCallback.onPayingChanged(isSubscriber);
        });
    }

    /**
     * 添加已付款的订单 但无法服务器上传的订单
     */
    public boolean updatePurchaseCache(String orderId, String jsonData, boolean del) {
        // 添加缓存中
        String cache = SpUtils.getStringPrefFrom(Utils.getApp(),
                "billing_order_list", "{}");

        HashMap<String, String> orderList = gson.fromJson(cache, mapType.getType());

        // Deleting an absent order and adding a present one both return without writing, so an
        // existing purchase JSON is never overwritten. Example: with {"A":"x"}, adding B writes
        // {"A":"x","B":"y"}, and deleting C writes nothing.
        if (orderList.get(orderId) == null) {
            // 删除 但缓存中没有 不处理
            if (del) {
                return true;
            }
            orderList.put(orderId, jsonData);
        } else {
            // 添加 但缓存已存在 不处理
            if (!del) {
                return true;
            }
            orderList.remove(orderId);
        }

        // 从新添加进池子缓存
        cache = gson.toJson(orderList);

        SpUtils.putCache(Utils.getApp(),
                "billing_order_list", cache);

        System.out.println("save purchase data: " + cache);
        // Every path returns true, so callers cannot tell a write from a no-op.
        return true;
    }

    /**
     * 获取商品本地化价格
     */
    public ProductLocalPriceBeans getLocalPrice(String skuId) {
        return localPrices.get(skuId);
    }

    /**
     * 保存订单购买数据数据
     */
    public void uploadPurchase(String orderId, String purchaseDataByUser) {
        JsonObject param = new JsonObject();
        param.addProperty("orderId", orderId);
        param.addProperty("purchaseData", purchaseDataByUser);
        // 从缓存中移除
        updatePurchaseCache(orderId, "{}", true);
        // 调用API上传购买数据
        ApiClient.getInstance().getApiService().checkJsonStatus(param)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe((response) -> onUploadResponse(orderId, purchaseDataByUser, param, response),
                        (e) -> System.out
                                .println("auto save purchaseData error! " + param.toString() + " e: " + e));
    }

    /**
     * 同步未被保存的订单信息 到服务器
     */
    public final void syncUnsavedPurchases() {
        try {
            String cache = SpUtils.getStringPrefFrom(Utils.getApp(),
                    "billing_order_list", "{}");
            // The loop walks this parsed copy, so deletions that uploadPurchase makes in
            // preferences do not disturb the iteration.
            HashMap<String, String> orderList = gson.fromJson(cache, mapType.getType());
            if (orderList != null && !orderList.isEmpty()) {

                for (Map.Entry<String, String> item : orderList.entrySet()) {
                    String key = item.getKey();
                    String value = item.getValue();
                    uploadPurchase(key, value);
                }
            }
        } catch (Exception e) {
            // Catching everything keeps the fixed-rate task alive, because a thrown exception
            // would stop all later scheduled runs.
            e.printStackTrace();
            System.out.println("auto sync unsaved purchase data error!");
        }
    }

    /**
     * 保存购买数据回调处理
     */
    public final void onUploadResponse(String orderId, String purchaseData, JsonObject param,
            HttpResponse<Boolean> response) {
        // A code of 0 is the only success case; on success the order is deleted from the cache
        // again, which does nothing if it is already gone.
        if (response.getCode() == 0) {
            updatePurchaseCache(orderId, purchaseData, true);
            System.out.println("auto saved purchaseData: " + param.toString());
        }
    }

    /**
     * SkuList回调处理
     */
    public final void onSkuTypesResponse(HttpResponse<List<SkuTypeBean>> response) {
        if (response.getCode() == 0) {
            // Fresh sets replace the old ones, so ids the server no longer returns drop out before
            // the next query.
            inappSkus = new HashSet<>(8);
            subsSkus = new HashSet<>(8);
            for (SkuTypeBean skuTypeBean : response.getData()) {
                // Each product goes into exactly one set, subscriptions when isSupportSubs is true
                // and in-app otherwise.
                if (skuTypeBean.isSupportSubs()) {
                    subsSkus.add(skuTypeBean.getProductId());
                } else {
                    inappSkus.add(skuTypeBean.getProductId());
                }
            }
            queryProducts();
        }
    }
}
