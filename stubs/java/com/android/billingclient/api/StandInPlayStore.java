// Stand-in for Google Play Billing (com.android.billingclient): the purchases the stand-in Play store holds; the user does not pay unless test code says so.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Device-wide store of the purchases made and not yet consumed. {@link #userPays} is package-private:
 * only code in this package (the tests' helpers) can make the user pay.
 */
final class StandInPlayStore {
    /** False: every purchase flow ends as cancelled by the user. */
    static volatile boolean userPays;

    private static final List<Purchase> owned = new ArrayList<>();
    private static long orderNumber;

    private StandInPlayStore() {
    }

    static synchronized List<Purchase> buy(String packageName, BillingFlowParams params) {
        List<Purchase> made = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.productDetailsParamsList) {
            for (Purchase o : owned) {
                if (o.getProducts().contains(p.productDetails.getProductId())) return null;
            }
        }
        for (BillingFlowParams.ProductDetailsParams p : params.productDetailsParamsList) {
            List<String> products = new ArrayList<>();
            products.add(p.productDetails.getProductId());
            Purchase purchase = new Purchase(String.format("GPA.0000-0000-0000-%05d", ++orderNumber), packageName,
                    products, p.productDetails.getProductType(), System.currentTimeMillis(),
                    UUID.randomUUID().toString(), params.obfuscatedAccountId);
            owned.add(purchase);
            made.add(purchase);
        }
        return made;
    }

    static synchronized List<Purchase> owned(String productType) {
        List<Purchase> r = new ArrayList<>();
        for (Purchase p : owned) if (p.getProductType().equals(productType)) r.add(p);
        return r;
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        for (Purchase p : owned) {
            if (p.getPurchaseToken().equals(purchaseToken)) {
                p.setAcknowledged();
                return true;
            }
        }
        return false;
    }

    static synchronized boolean consume(String purchaseToken) {
        for (int i = 0; i < owned.size(); i++) {
            if (owned.get(i).getPurchaseToken().equals(purchaseToken)) {
                owned.remove(i);
                return true;
            }
        }
        return false;
    }
}
