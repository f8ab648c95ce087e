/*
 * Runs a once-per-second ad reading countdown over shared state. updateConfig seeds countdownState
 * with an unfinished pair holding the config. start runs an Interval whose ticks lower the
 * countdown by one, then emit a finished pair once it reaches zero. The flags timerFinished and
 * lastIsInit are reset by both calls, so a new config restarts the countdown even while the timer
 * is running.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.drake.net.time.Interval
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.WnAdStrategyConfigVO
import java.util.concurrent.TimeUnit

/**
 * 广告倒计时管理器
 */
object AdCountdownManager {
    private var timer: Interval? = null
    private val tickCount = MutableLiveData(0)
    private val tickCountLive = tickCount.distinctUntilChanged()

    /**
     * first 第一个参数用于判断是否倒计时结束 false代表没有结束 true代表倒计时结束
     * second 代表广告阅读倒计时
     */
    private val countdownState = MutableLiveData<Pair<Boolean, WnAdStrategyConfigVO>>()
    val countdownStateLive = countdownState.distinctUntilChanged()

    /**
     * 上一次是否是倒计时初始化
     */
    private var lastIsInit = true

    /**
     * 倒计时是否结束
     */
    private var timerFinished = false

    /**
     * 设置倒计时配置
     */
    fun updateConfig(config: WnAdStrategyConfigVO) {
        // Clearing both flags lets the running tick loop pick up this config and count it down
        // from scratch.
        timerFinished = false
        lastIsInit = true
        countdownState.postValue(Pair(false, config))
    }

    /**
     * 开始倒计时
     */
    fun start() {
        timer?.stop()
        tickCount.postValue(0)
        timerFinished = false
        lastIsInit = true
        val interval = Interval(1, TimeUnit.SECONDS)
        // Each tick counts down one step. For example, countdown 2 becomes 1, then 0, and the
        // third tick emits (true, config) and sets timerFinished. After that, ticks only bump
        // tickCount until updateConfig or start resets the flags.
        timer = interval.subscribe {
            // 倒计时开始++
            tickCount.value = tickCount.value!! + 1
            if (!timerFinished) {
                val config = countdownState.value
                if (config != null) {
                    if (config.second.countdown > 0) {
                        lastIsInit = false
                        val newCountdown = config.second.countdown - 1
                        val newConfig = WnAdStrategyConfigVO(config.second, newCountdown)
                        countdownState.value = Pair(false, newConfig)
                    } else if (!lastIsInit) {
                        countdownState.value = Pair(true, config.second)
                        timerFinished = true
                    }
                }
            }
        }
        timer?.start()
    }

    /**
     * 停止倒计时
     */
    fun stop() {
        // Only halts ticking; the flags and the current countdown value are left as they are.
        timer?.stop()
    }
}
