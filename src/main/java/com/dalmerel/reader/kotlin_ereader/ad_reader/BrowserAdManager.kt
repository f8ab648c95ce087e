/*
 * Holds one pending browser ad and opens it in the top activity. setCurrentAd stores a URL and
 * domain id. showBrowserAd encodes a JSON payload into the link, opens it, marks the model used
 * and records lastShowTime.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader

import android.os.SystemClock
import android.util.Base64
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.Utils
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils

/**
 * 浏览器广告管理器
 */
object BrowserAdManager {
    private var currentModel: BrowserAdModel? = null

    /**
     * 上次展示时间
     */
    var lastShowTime: Long = -1
        private set

    /**
     * 配置广告
     */
    fun setCurrentAd(adUrl: String?, domainId: Int?) {
        // Replaces the model only when none exists or the current one was used. For example,
        // setCurrentAd(A) then setCurrentAd(B) keeps A until A is shown.
        if (currentModel?.used != false) {
            currentModel = BrowserAdModel(adUrl, domainId)
        }
    }

    /**
     * 重置展示时间
     */
    fun resetShowTime() {
        lastShowTime = -1
    }

    /**
     * 展示浏览器广告
     * @return 是否展示成功
     */
    fun showBrowserAd(): Boolean {
        // Both an address and a domain id are required; either one missing means nothing is
        // opened.
        if (currentModel?.adUrl.isNullOrBlank() || currentModel?.domainId == null) {
            return false
        }
        val topActivity = ActivityUtils.getTopActivity() ?: return false
        if (topActivity.isFinishing || topActivity.isDestroyed) {
            return false
        }
        val model = currentModel!!
        // NO_WRAP keeps the Base64 on one line, so the query value contains no newline characters.
        val json = Base64.encodeToString(
            GsonUtils.toJson(
                mapOf(
                    "xAppInfo" to "2.8.0/eReader/android",
                    "domainId" to model.domainId,
                    "userId" to SpUtils.getStringPrefFrom(Utils.getApp(), "user_token", "")
                )
            ).toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        )
        val result = ApiClient.openUrl(topActivity, "${model.adUrl}?p=$json")
        // elapsedRealtime is monotonic and unaffected by wall-clock changes. The time is recorded
        // even when openUrl returned false.
        lastShowTime = SystemClock.elapsedRealtime()
        currentModel?.used = true
        return result
    }
}
