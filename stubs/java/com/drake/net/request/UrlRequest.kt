// Stand-in for drake Net (com.drake.net): one request, executed with OkHttp; File answers are downloaded.
package com.drake.net.request

import com.drake.net.NetConfig
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

open class UrlRequest {
    var url: String = ""
        private set
    var tag: Any? = null
    private var downloadDir: String? = null
    private var downloadTempFile = false

    fun setUrl(url: String) {
        this.url = url
    }

    /**
     * Where a download goes: into this directory under the last segment of the URL, or, when the path
     * is not a directory, to the path itself.
     */
    fun setDownloadDir(path: String) {
        downloadDir = path
    }

    /** Downloads into a temporary file first, so a failed download leaves the target as it was. */
    fun setDownloadTempFile(enabled: Boolean = true) {
        downloadTempFile = enabled
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> execute(type: Class<T>): T {
        val builder = Request.Builder().url(url).get()
        tag?.let { builder.tag(it) }
        NetConfig.okHttpClient.newCall(builder.build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            return when (type) {
                File::class.java -> download(response) as T
                String::class.java -> response.body!!.string() as T
                else -> throw IllegalArgumentException("no converter for ${type.name}")
            }
        }
    }

    private fun download(response: Response): File {
        val base = File(downloadDir ?: System.getProperty("java.io.tmpdir")!!)
        val target = if (base.isDirectory) {
            File(base, response.request.url.pathSegments.lastOrNull { it.isNotEmpty() } ?: "download")
        } else {
            base
        }
        target.parentFile?.mkdirs()
        val out = if (downloadTempFile) File(target.path + ".net-download") else target
        out.outputStream().use { o -> response.body!!.byteStream().use { it.copyTo(o) } }
        if (out != target) {
            if (target.exists() && !target.delete()) throw IOException("cannot replace $target")
            if (!out.renameTo(target)) throw IOException("cannot move $out to $target")
        }
        return target
    }
}
