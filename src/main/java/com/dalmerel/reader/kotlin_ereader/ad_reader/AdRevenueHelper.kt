/*
 * Groups ad helpers: an EEA check based on the device locale, reading the stored ad config from
 * preferences, the reading-page reward ad switch derived from it, and reporting TopOn impression
 * revenue to Adjust and Facebook.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader

import androidx.lifecycle.MutableLiveData
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.anythink.core.api.ATAdInfo
import com.blankj.utilcode.util.GsonUtils
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.WnAdConfigVO
import app.analytics2.FacebookAnalytics
import java.util.Locale

object AdRevenueHelper {
    val adVisibility: MutableLiveData<Boolean> = MutableLiveData(true)

    /**
     * 判断是否为欧洲经济区国家
     */
    fun isEuCountry(): Boolean {
        val euCountries = listOf(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR",
            "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL",
            "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO"
        )
        // Uses the locale's region, not the SIM or network. An empty region or any code not in the
        // list gives false. The list holds the EU members plus IS, LI and NO.
        val countryCode = Locale.getDefault().country.uppercase(Locale.US)
        return countryCode in euCountries
    }

    /**
     * 获取广告配置信息
     */
    fun getAdConfig(): WnAdConfigVO? {
        // The config is read and parsed again on every call, so adSwitch reflects whatever is
        // stored at the moment it is read.
        val json = SpUtils.getStringPref("ad_config", "")
        return GsonUtils.fromJson(json, WnAdConfigVO::class.java)
    }

    /**
     * 广告开关：readEnabled 为阅读页激励广告开关（广告配置的 wnMotivateAdShow），未存配置时为 null
     */
    val adSwitch: AdSwitch
        get() = AdSwitch(getAdConfig()?.wnMotivateAdShow)

    class AdSwitch(val readEnabled: Boolean?)

    /**
     * 统计广告收益上报
     */
    fun trackTopOnRevenue(atAdInfo: ATAdInfo) {
        // "topon_sdk" names the ad revenue source for Adjust; each call reports one impression,
        // with revenue and currency taken as given.
        AdjustAdRevenue("topon_sdk").apply {
            setAdImpressionsCount(1)
            setRevenue(atAdInfo.publisherRevenue, atAdInfo.currency)
            // The network firm id is an integer and is passed as its string form.
            adRevenueNetwork = atAdInfo.networkFirmId.toString()
            adRevenueUnit = atAdInfo.adsourceId
            adRevenuePlacement = atAdInfo.placementId
            Adjust.trackAdRevenue(this)
        }
        // The same revenue is logged to Facebook as well, so each call reports to both services.
        FacebookAnalytics.getInstance()
            .logAdImpression(atAdInfo.publisherRevenue, atAdInfo.currency)
    }


}
