/*
 * LiveData helpers that work from any thread, and a debounced click helper.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ThreadUtils

/**
 * 自动识别主线程并设置值
 * @param value 要设置的LiveData值
 */
fun <T> MutableLiveData<T>.setValueOnMainThread(value: T) {
    // On the main thread the value applies at once; from other threads postValue delivers it
    // later, and rapid posts may collapse to the last.
    if (ThreadUtils.isMainThread()) {
        setValue(value)
    } else {
        postValue(value)
    }
}

/**
 * 设置防抖动点击事件
 * @param interval 防抖动间隔时间, 默认500毫秒
 */
fun View.setDebounceClick(interval: Long = 500L, action: View.() -> Unit) {
    // A click arriving within the interval after an accepted click is dropped.
    ClickUtils.applySingleDebouncing(this, interval) { action(it) }
}
