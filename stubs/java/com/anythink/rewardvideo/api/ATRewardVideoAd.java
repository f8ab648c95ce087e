// Stand-in for the AnyThink/TopOn ad SDK (com.anythink): rewarded-video scenarios, which the stand-in only logs.
package com.anythink.rewardvideo.api;

import android.util.Log;

public class ATRewardVideoAd {
    /** Records that the user reached a place where this placement's ad may be shown. */
    public static void entryAdScenario(String placementId, String scenarioId) {
        Log.d("ATRewardVideoAd", "entry scenario " + scenarioId + " of placement " + placementId);
    }
}
