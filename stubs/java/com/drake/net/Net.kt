// Stand-in for drake Net (com.drake.net): the GET request builder, run on OkHttp in the IO dispatcher.
package com.drake.net

import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * Requests [path] and converts the answer to [T] (File: downloaded, String: the body). A failure
 * (no answer, a status other than 2xx) is thrown from `await()` and does not cancel the calling scope.
 */
inline fun <reified T> CoroutineScope.Get(
    path: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): Deferred<T> = async(Dispatchers.IO + SupervisorJob(coroutineContext[kotlinx.coroutines.Job])) {
    val request = UrlRequest()
    request.setUrl(path)
    request.tag = tag
    block?.invoke(request)
    request.execute(T::class.java)
}
