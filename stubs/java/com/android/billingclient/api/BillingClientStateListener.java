// Stand-in for Google Play Billing (com.android.billingclient): the listener told when the connection to the stand-in Play store is set up or lost.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
