// Stand-in for the AnyThink/TopOn ad SDK (com.anythink): the placements the stand-in has loaded an ad for, shared by all ad formats.
package com.anythink.core.api;

import java.util.HashSet;
import java.util.Set;

/** An ad is ready on a placement once loaded, until it is shown. */
public final class StandInAdPlacements {
    private static final Set<String> loaded = new HashSet<>();

    private StandInAdPlacements() {
    }

    public static synchronized void setLoaded(String placementId, boolean isLoaded) {
        if (isLoaded) loaded.add(placementId);
        else loaded.remove(placementId);
    }

    public static synchronized boolean isLoaded(String placementId) {
        return loaded.contains(placementId);
    }
}
