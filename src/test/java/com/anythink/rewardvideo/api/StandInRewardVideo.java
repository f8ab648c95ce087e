package com.anythink.rewardvideo.api;

/** Test helper: whether the user of the stand-in rewarded ads closes them before the end (the app itself cannot set this). */
public final class StandInRewardVideo {
    private StandInRewardVideo() {
    }

    public static void setUserCloses(boolean closes) {
        ATRewardVideoAutoAd.userCloses = closes;
    }
}
