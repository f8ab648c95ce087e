/*
 * Shows rewarded video ads for one placement, ConfigKeys.firstKey, through the SDK's auto-load
 * API. initAutoAd registers the placement and a load listener; isAdReady and showAd then work on
 * that same placement. isAdReady checks that no ad is playing, the app is in the foreground and a
 * live top activity exists. showAd plays the ad on that activity and sends each playback callback
 * to analytics, revenue tracking and server reports. The show listener writes the shared adPlaying
 * flag and lastShownTime, and a per-call userEarnedReward flag links the reward callback to the
 * close callback.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader

import app.analytics2.AnalyticsTracker
import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATShowConfig
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.dalmerel.reader.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * The singleton is its own CoroutineScope, so launchIO and launchMain jobs started here belong to
 * this MainScope, which nothing in this object cancels.
 */
object RewardedAdManager : CoroutineScope by MainScope() {
    val rewardEnabledData = MutableLiveData(true)
    /**
     * Observers of this view are only notified when the value differs from the last one emitted,
     * so repeated posts of the same value reach them once.
     */
    val rewardEnabled = rewardEnabledData.distinctUntilChanged()
    val readEnabledData = MutableLiveData(true)
    val readEnabled = readEnabledData.distinctUntilChanged()

    /**
     * Set when playback starts and cleared on a play failure or a close; while it is true,
     * isAdReady answers false.
     */
    private var adPlaying = false

    /**
     * Epoch milliseconds of the most recent close, and 0 until an ad has been closed in this
     * process; nothing in this object reads it.
     */
    var lastShownTime = 0L

    init {
        // The value is already true from construction, so this asynchronous post does not trigger
        // another emission on the distinct views.
        rewardEnabledData.postValue(true)
        readEnabledData.postValue(true)
    }

    /**
     * 加载监听
     */
    val rewardVideoAutoLoadListener = object : ATRewardVideoAutoLoadListener {
        override fun onRewardVideoAutoLoaded(placementId: String?) {
            AnalyticsTracker.trackEvent(
                Utils.getApp().getString(R.string.rv_ad_load_success)
            )
        }

        override fun onRewardVideoAutoLoadFail(placementId: String?, adError: AdError?) {
            // The check is != true, so a null switch also skips tracking here, while the show
            // callbacks skip only on an explicit false.
            if (AdRevenueHelper.adSwitch.readEnabled != true) {
                return
            }
            AnalyticsTracker.trackEvent(
                Utils.getApp().getString(R.string.rv_ad_load_faile)
            )
            // With no error object there is no code or detail to report, so only the analytics
            // event is sent.
            if (adError == null) {
                return
            }

            // The report text joins the code and the full info with "::", so code "X" and info "Y"
            // give "X::Y".
            launchIO {
                AdReportPresenter.getInstance().reportAdStatus(
                    adError.code + "::" + adError.fullErrorInfo,
                    " failed to load to Reward advertisement",
                    1, false
                )
            }
        }
    }

    /**
     * Volatile makes the first, unlocked check see a true value written by another thread inside
     * the lock.
     */
    @Volatile
    private var initialized = false

    fun initAutoAd(activity: Activity) {
        if (!initialized) {
            synchronized(this) {
                // The second check inside the lock stops two threads that both passed the first
                // check from initializing twice.
                if (!initialized) {
                    val placementId = arrayOf(ConfigKeys.firstKey)

                    try {
                        ATRewardVideoAutoAd.init(activity,
                            placementId,
                            rewardVideoAutoLoadListener
                        )
                        initialized = true
                    } catch (e: Exception) {
                        // If the activity-based init throws, init is retried with the application
                        // context. If that also throws, the error is swallowed and the flag stays
                        // false, so the next call tries again.
                        try {
                            ATRewardVideoAutoAd.init(
                                Utils.getApp(),
                                placementId,
                                rewardVideoAutoLoadListener
                            )
                            initialized = true
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    fun showAd(
        comeFrom: String,
        scenarioId: String,
        onUserEarnedRewardAndDismiss: (() -> Unit)? = null,
        onUserEarnedReward: (() -> Unit)? = null,
    ) {
        // Without a live top activity the method returns silently, and neither callback is ever
        // invoked.
        val activity = ActivityUtils.getTopActivity()
            ?: return
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }

        val showConfig = ATShowConfig.Builder()
            .scenarioId(scenarioId)
            .build()

        // Each call gets its own flag, captured only by this call's listener, so rewards from
        // separate shows do not mix.
        var userEarnedReward = false

        launchMain {
            ATRewardVideoAutoAd.show(
                activity,
                ConfigKeys.firstKey,
                showConfig,
                object : ATRewardVideoAutoEventListener() {
                    override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo) {
                        adPlaying = true

                        // adPlaying is set before this check, so the isAdReady gate holds even
                        // when tracking is switched off.
                        if (AdRevenueHelper.adSwitch.readEnabled == false) {
                            return
                        }

                        // A comeFrom other than "read" or "reward" skips both the event and
                        // revenue tracking, but the success report below is still sent.
                        when (comeFrom) {
                            "read" -> {
                                AnalyticsTracker.trackEvent(
                                    Utils.getApp()
                                        .getString(R.string.rp_rv_ad_show_success)
                                )

                                AdRevenueHelper.trackTopOnRevenue(adInfo)
                            }

                            "reward" -> {
                                AnalyticsTracker.trackEvent(
                                    Utils.getApp()
                                        .getString(R.string.rw_rv_ad_show_success)
                                )

                                AdRevenueHelper.trackTopOnRevenue(adInfo)
                            }
                        }

                        this@RewardedAdManager.launchIO {
                            AdReportPresenter.getInstance().reportAdStatus(
                                "",
                                " show reward advertisement success",
                                1,
                                true
                            )
                        }
                    }

                    override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo) {

                    }

                    // The toast and the adPlaying reset happen whatever the switch says. No reward
                    // callback fires on this path, so callers get no notice beyond the toast.
                    override fun onRewardedVideoAdPlayFailed(adError: AdError, adInfo: ATAdInfo) {
                        adPlaying = false

                        ToastUtils.showShort(adError.desc)

                        if (AdRevenueHelper.adSwitch.readEnabled == false) {
                            return
                        }

                        this@RewardedAdManager.launchIO {
                            AdReportPresenter.getInstance().reportAdStatus(
                                adError.code + "::" + adError.fullErrorInfo,
                                " failed to play ad failed",
                                1, false
                            )
                        }
                    }

                    override fun onRewardedVideoAdClosed(adInfo: ATAdInfo) {
                        // The dismiss callback needs onReward to have run before the close. For
                        // example, closing early leaves the flag false and the callback is
                        // skipped.
                        if (userEarnedReward) {
                            onUserEarnedRewardAndDismiss?.invoke()
                        }

                        adPlaying = false
                        lastShownTime = System.currentTimeMillis()
                    }

                    override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo) {
                        if (AdRevenueHelper.adSwitch.readEnabled != false) {
                            when (comeFrom) {
                                "read" -> {
                                    AnalyticsTracker.trackEvent(
                                        Utils.getApp()
                                            .getString(R.string.rp_rv_ad_click)
                                    )
                                }

                                "reward" -> {
                                    AnalyticsTracker.trackEvent(
                                        Utils.getApp()
                                            .getString(R.string.rw_rv_ad_click)
                                    )
                                }
                            }
                        }
                    }

                    override fun onReward(adInfo: ATAdInfo) {
                        userEarnedReward = true
                        // This runs as soon as the reward is granted, before the close. A caller
                        // that passes both callbacks gets both for one show.
                        onUserEarnedReward?.invoke()
                        if (AdRevenueHelper.adSwitch.readEnabled != false) {
                            when (comeFrom) {
                                "read" -> {
                                    AnalyticsTracker.trackEvent(
                                        Utils.getApp()
                                            .getString(R.string.rp_rv_ad_watch_fin)
                                    )
                                }

                                "reward" -> {
                                    AnalyticsTracker.trackEvent(
                                        Utils.getApp()
                                            .getString(R.string.rw_rv_ad_watch_fin)
                                    )
                                }
                            }
                        }
                    }

                }
            )

        }
    }

    /**
     * The checks run in a fixed order, and the SDK is asked only after every local condition
     * passes: nothing playing, app in the foreground, a live top activity.
     */
    fun isAdReady(scenarioId: String): Boolean {
        if (adPlaying) {
            return false
        }

        if (!com.blankj.utilcode.util.AppUtils.isAppForeground()) {
            return false
        }

        val activity = ActivityUtils.getTopActivity()
            ?: return false
        if (activity.isDestroyed || activity.isFinishing) {
            return false
        }

        // The scenario is recorded with the SDK through entryAdScenario on every readiness check,
        // before readiness is queried for the shared placement.
        ATRewardVideoAd.entryAdScenario(ConfigKeys.firstKey, scenarioId)
        return ATRewardVideoAutoAd.isAdReady(ConfigKeys.firstKey)

    }
}
