// Stand-in for the AnyThink/TopOn ad SDK (com.anythink): rewarded ads that load at once and play through when shown, reward included.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATShowConfig;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * init() loads an ad on each placement and tells the load listener; show() on a ready placement
 * plays it at once: play start, play end, reward and close follow one another on the main thread,
 * then the next ad is loaded. Showing on a placement without an ad reports a play failure. A user who
 * closes the ad early ({@link #userCloses}, package-private: only tests set it) gets no reward.
 */
public final class ATRewardVideoAutoAd {
    static volatile boolean userCloses;
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Map<String, ATRewardVideoAutoLoadListener> loadListeners = new HashMap<>();
    /** The placements with an ad loaded and not yet shown. */
    private static final Set<String> loaded = new HashSet<>();

    private ATRewardVideoAutoAd() {
    }

    public static void init(Context context, String[] placementIds, ATRewardVideoAutoLoadListener listener) {
        if (context == null) throw new IllegalArgumentException("context is null");
        for (String placementId : placementIds) {
            synchronized (loadListeners) {
                loadListeners.put(placementId, listener);
            }
            load(placementId);
        }
    }

    private static void load(final String placementId) {
        main.post(() -> {
            setLoaded(placementId, true);
            ATRewardVideoAutoLoadListener listener;
            synchronized (loadListeners) {
                listener = loadListeners.get(placementId);
            }
            if (listener != null) listener.onRewardVideoAutoLoaded(placementId);
        });
    }

    public static void show(Activity activity, final String placementId, ATShowConfig showConfig,
                            final ATRewardVideoAutoEventListener listener) {
        final ATAdInfo info = new ATAdInfo(placementId, showConfig != null ? showConfig.getScenarioId() : "");
        if (activity == null || activity.isFinishing() || !isAdReady(placementId)) {
            main.post(() -> listener.onRewardedVideoAdPlayFailed(new AdError("4001", "No ad is ready on this placement."), info));
            return;
        }
        setLoaded(placementId, false);
        main.post(() -> listener.onRewardedVideoAdPlayStart(info));
        if (!userCloses) {
            main.post(() -> listener.onRewardedVideoAdPlayEnd(info));
            main.post(() -> listener.onReward(info));
        }
        main.post(() -> {
            listener.onRewardedVideoAdClosed(info);
            boolean autoLoad;
            synchronized (loadListeners) {
                autoLoad = loadListeners.containsKey(placementId);
            }
            if (autoLoad) load(placementId);
        });
    }

    public static synchronized boolean isAdReady(String placementId) {
        return loaded.contains(placementId);
    }

    private static synchronized void setLoaded(String placementId, boolean isLoaded) {
        if (isLoaded) loaded.add(placementId);
        else loaded.remove(placementId);
    }
}
