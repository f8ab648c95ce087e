package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The stand-in Play store answers unpaid; paid only when the test says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillingStandInTest {
    private final List<BillingResult> results = new ArrayList<>();
    private final List<List<Purchase>> purchases = new ArrayList<>();

    @After
    public void unpaid() {
        StandInBilling.setUserPays(false);
    }

    private BillingClient connectedClient(Activity activity) {
        BillingClient client = BillingClient.newBuilder(activity)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .setListener((r, p) -> {
                    results.add(r);
                    purchases.add(p);
                }).build();
        client.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                assertEquals(BillingClient.BillingResponseCode.OK, billingResult.getResponseCode());
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(client.isReady());
        return client;
    }

    private BillingFlowParams buy(BillingClient client, String productId) {
        List<ProductDetails> details = new ArrayList<>();
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(
                QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                        .setProductType(BillingClient.ProductType.INAPP).build())).build(), (r, l) -> details.addAll(l));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(productId, details.get(0).getProductId());
        return BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details.get(0)).build()))
                .setObfuscatedAccountId("order-7").build();
    }

    @Test
    public void purchaseFlowEndsCancelledByDefault() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingClient client = connectedClient(activity);
        assertEquals(BillingClient.BillingResponseCode.OK,
                client.launchBillingFlow(activity, buy(client, "coins_100")).getResponseCode());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, results.get(0).getResponseCode());
        assertNull(purchases.get(0));
    }

    @Test
    public void payingUserBuysThenConsumes() {
        StandInBilling.setUserPays(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingClient client = connectedClient(activity);
        BillingFlowParams params = buy(client, "coins_200");
        client.launchBillingFlow(activity, params);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BillingClient.BillingResponseCode.OK, results.get(0).getResponseCode());
        Purchase purchase = purchases.get(0).get(0);
        assertEquals("coins_200", purchase.getProducts().get(0));
        assertTrue(purchase.getOriginalJson().contains("order-7"));

        client.launchBillingFlow(activity, params);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED, results.get(1).getResponseCode());

        List<Integer> consumed = new ArrayList<>();
        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                (r, token) -> consumed.add(r.getResponseCode()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(BillingClient.BillingResponseCode.OK), consumed.get(0));
        List<Purchase> owned = new ArrayList<>();
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (r, l) -> owned.addAll(l));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(owned.isEmpty());
    }
}
