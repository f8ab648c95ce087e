/*
 * Keeps a device identifier and the Google advertising ID in SPUtils preferences. init stores a
 * saved gp_device_id under "device", or the utility's unique id when that is blank.
 * loadStoredDeviceId falls back to the same unique id if nothing is stored. The advertising ID is
 * fetched in the background, so getGoogleAdId can return empty until that finishes.
 */
package com.dalmerel.reader.base_ereader.manager_ereader

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.drake.net.utils.scope
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers

object DeviceManager {

    var deviceId = ""

    fun init(){
        val gpDeviceId = SPUtils.getInstance().getString("gp_device_id", "")
        if (gpDeviceId.isNotBlank()) {
            SPUtils.getInstance().put("device", gpDeviceId)
        } else {
            SPUtils.getInstance().put("device", DeviceUtils.getUniqueDeviceId())
        }
        // The fetch runs on the IO dispatcher because getAdvertisingIdInfo blocks; any failure is
        // swallowed and leaves the stored value unchanged.
        scope(Dispatchers.IO){
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(Utils.getApp())
            SPUtils.getInstance().put("GoogleAdId", adInfo.id ?: "")
        }.catch {
        }
    }

    fun loadStoredDeviceId(): String {
        val data = SPUtils.getInstance()
            .getString("device", DeviceUtils.getUniqueDeviceId()) //如果没有那就默认使用devices

        return data
    }


    fun getGoogleAdId():String{
        return SPUtils.getInstance().getString("GoogleAdId", "")
    }


}
