// Stand-in for the AnyThink/TopOn ad SDK (com.anythink): interstitial scenarios, which the stand-in only logs.
package com.anythink.interstitial.api;

import android.util.Log;

public class ATInterstitial {
    /** Records that the user reached a place where this placement's ad may be shown. */
    public static void entryAdScenario(String placementId, String scenarioId) {
        Log.d("ATInterstitial", "entry scenario " + scenarioId + " of placement " + placementId);
    }
}
