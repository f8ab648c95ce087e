// Stand-in for drake Net (com.drake.net): a timer that calls its subscribers on the main thread every period.
package com.drake.net.time

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/** Ticks 0, 1, 2 … one period apart, from one period after [start] until [stop]. */
class Interval(private val period: Long, private val unit: TimeUnit) {
    private val handler = Handler(Looper.getMainLooper())
    private val subscribers = mutableListOf<Interval.(Long) -> Unit>()
    private var running = false

    var count = 0L
        private set

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            val current = count++
            for (s in subscribers.toList()) s.invoke(this@Interval, current)
            if (running) handler.postDelayed(this, unit.toMillis(period))
        }
    }

    fun subscribe(block: Interval.(Long) -> Unit): Interval {
        subscribers += block
        return this
    }

    fun start(): Interval {
        if (running) return this
        running = true
        count = 0
        handler.postDelayed(tick, unit.toMillis(period))
        return this
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }
}
