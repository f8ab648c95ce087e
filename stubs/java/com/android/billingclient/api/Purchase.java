// Stand-in for Google Play Billing (com.android.billingclient): a purchase made in the stand-in Play store.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String orderId;
    private final String packageName;
    private final List<String> products;
    private final String productType;
    private final long purchaseTime;
    private final String purchaseToken;
    private final String obfuscatedAccountId;
    private volatile boolean acknowledged;

    Purchase(String orderId, String packageName, List<String> products, String productType, long purchaseTime,
             String purchaseToken, String obfuscatedAccountId) {
        this.orderId = orderId;
        this.packageName = packageName;
        this.products = Collections.unmodifiableList(new ArrayList<>(products));
        this.productType = productType;
        this.purchaseTime = purchaseTime;
        this.purchaseToken = purchaseToken;
        this.obfuscatedAccountId = obfuscatedAccountId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** Subscriptions renew until cancelled. */
    public boolean isAutoRenewing() {
        return BillingClient.ProductType.SUBS.equals(productType);
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    void setAcknowledged() {
        acknowledged = true;
    }

    String getProductType() {
        return productType;
    }

    /** The purchase as JSON, the form the app sends to its backend. */
    public String getOriginalJson() {
        try {
            JSONObject o = new JSONObject();
            o.put("orderId", orderId);
            o.put("packageName", packageName);
            o.put("productId", products.isEmpty() ? "" : products.get(0));
            o.put("productIds", new JSONArray(products));
            o.put("purchaseTime", purchaseTime);
            o.put("purchaseState", 0);
            o.put("purchaseToken", purchaseToken);
            if (obfuscatedAccountId != null) o.put("obfuscatedAccountId", obfuscatedAccountId);
            o.put("quantity", 1);
            o.put("autoRenewing", isAutoRenewing());
            o.put("acknowledged", acknowledged);
            return o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
