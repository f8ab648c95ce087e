// Stand-in for Google Play Billing (com.android.billingclient): the listener of the answer of a consumption.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
