// Stand-in for drake Net (com.drake.net): a coroutine scope whose failures go to its catch block, on the main thread.
package com.drake.net.scope

import android.os.Handler
import android.os.Looper
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Runs its block on the given dispatcher. A failure is handed to the block given to [catch], posted
 * to the main thread so that a catch attached right after the scope was built still hears of it;
 * without one it is logged.
 */
open class AndroidScope(dispatcher: CoroutineDispatcher = Dispatchers.Main) : CoroutineScope {

    private var catch: (AndroidScope.(Throwable) -> Unit)? = null

    private val exceptionHandler = CoroutineExceptionHandler { _, throwable -> handleError(throwable) }

    override val coroutineContext: CoroutineContext = dispatcher + exceptionHandler + SupervisorJob()

    open fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        (this as CoroutineScope).launch { block() }
        return this
    }

    /** Called with this scope and the error when the block fails. */
    fun catch(block: AndroidScope.(Throwable) -> Unit): AndroidScope {
        catch = block
        return this
    }

    protected open fun handleError(e: Throwable) {
        if (e is CancellationException) return
        Handler(Looper.getMainLooper()).post {
            val c = catch
            if (c != null) c.invoke(this, e) else onUncaughtError(e)
        }
    }

    protected open fun onUncaughtError(e: Throwable) {
        Log.e("AndroidScope", "uncaught error in scope", e)
    }
}
