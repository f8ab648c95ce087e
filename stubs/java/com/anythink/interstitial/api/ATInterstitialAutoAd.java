// Stand-in for the AnyThink/TopOn ad SDK (com.anythink): whether an auto-loaded ad is ready on a placement.
package com.anythink.interstitial.api;

import com.anythink.core.api.StandInAdPlacements;

public final class ATInterstitialAutoAd {
    private ATInterstitialAutoAd() {
    }

    public static boolean isAdReady(String placementId) {
        return StandInAdPlacements.isLoaded(placementId);
    }
}
