// Stand-in for drake Net (com.drake.net): the OkHttp client that requests use.
package com.drake.net

import okhttp3.OkHttpClient

object NetConfig {
    var okHttpClient: OkHttpClient = OkHttpClient()
}
