// Stand-in for Google Play Billing (com.android.billingclient): the listener told how a purchase flow ended, with the purchases made.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
