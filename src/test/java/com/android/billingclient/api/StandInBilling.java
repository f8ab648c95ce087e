package com.android.billingclient.api;

/** Test helper: whether the user of the stand-in Play store pays (the app itself cannot set this). */
public final class StandInBilling {
    private StandInBilling() {
    }

    public static void setUserPays(boolean pays) {
        StandInPlayStore.userPays = pays;
    }
}
