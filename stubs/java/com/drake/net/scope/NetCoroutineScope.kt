// Stand-in for drake Net (com.drake.net): the scope of network work; a failure without a catch block is logged as a request failure.
package com.drake.net.scope

import android.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

open class NetCoroutineScope(dispatcher: CoroutineDispatcher = Dispatchers.Main) : AndroidScope(dispatcher) {

    override fun launch(block: suspend CoroutineScope.() -> Unit): NetCoroutineScope {
        super.launch(block)
        return this
    }

    override fun onUncaughtError(e: Throwable) {
        Log.w("NetCoroutineScope", "request failed: $e")
    }
}
