// Stand-in for the AnyThink/TopOn ad SDK (com.anythink): what was shown; the stand-in's ads earn nothing.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;
    private final String scenarioId;

    public ATAdInfo(String placementId, String scenarioId) {
        this.placementId = placementId;
        this.scenarioId = scenarioId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    /** No ad network stands behind the stand-in. */
    public int getNetworkFirmId() {
        return 0;
    }

    public String getAdsourceId() {
        return "";
    }

    public Double getPublisherRevenue() {
        return 0.0;
    }

    public String getCurrency() {
        return "USD";
    }
}
