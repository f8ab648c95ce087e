/*
 * Gates string keys so each one reaches a shared LiveData at most once per ten-second window, with
 * the last notify time per key kept in an in-memory map. Deferred deep links feed this gate: a
 * link's target URI becomes a key, and the user tag 1 is then stored locally and sent to the
 * server.
 */
package com.dalmerel.reader.base_ereader.manager_ereader

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.facebook.applinks.AppLinkData

import app.http.ApiClient

import app.rx2.AppSchedulers

object RequestThrottler {

    // 相关时间记录（用于频率控制）
    private val lastRequestTimes = HashMap<String, Long>()

    // 限流请求通知（key，是否显示加载）
    private val throttleLiveData = MutableLiveData<Pair<String, Boolean>>()

    /**
     * 获取Facebook延迟深度链接数据
     */
    fun registerReceiver(context: Context) {
        // The callback acts only when deferred data exists with a non-blank target URI.
        AppLinkData.fetchDeferredAppLinkData(context) { appLinkData ->
            if (appLinkData != null && appLinkData.getTargetUri() != null
                && !appLinkData.getTargetUri().toString().isBlank()) {
                throttleRequest(appLinkData.getTargetUri().toString())
                UserInfoProvider.setUserTag(1)
                fetchUserData(1)
            }
        }
    }

    /**
     * Sends the value through submitUserTag on the app's scheduler transformer; nothing is stored
     * or retried.
     */
    fun fetchUserData(clear:Int){
        // 结果与错误均忽略
        ApiClient.getInstance().getApiService().submitUserTag(clear)
            .compose(AppSchedulers.getInstance().asTransformer())
            .subscribe(
                { }
            ) { }
    }

    /**
     * Returns the mutable instance itself, so observers and writers share this object's single
     * LiveData.
     */
    fun getThrottleLiveData(): MutableLiveData<Pair<String, Boolean>> = throttleLiveData

    /**
     * 限流请求（隔10秒触发）
     */
    fun throttleRequest(key: String?, showLoading: Boolean = true) {
        // Null, empty and whitespace-only keys are dropped without recording a time.
        if (key.isNullOrBlank()) return
        if(!lastRequestTimes.containsKey(key)){
            // The first request for a key always notifies and starts its window.
            lastRequestTimes[key] = System.currentTimeMillis()
            // postValue delivers on the main thread, and quick successive posts may be merged so
            // observers see only the latest pair.
            throttleLiveData.postValue(Pair(key, showLoading))
        }else{
            val lastTime = lastRequestTimes[key] ?: 0L
            val currentTime = System.currentTimeMillis()
            // Later requests notify only after more than 10000 ms since the recorded time, and each
            // notification records a new time. For example, if the time was recorded at 1000, the
            // next notification can happen from 11001.
            if (currentTime - lastTime > 10000) {
                lastRequestTimes[key] = currentTime
                throttleLiveData.postValue(Pair(key, showLoading))
            }
        }
    }
}
