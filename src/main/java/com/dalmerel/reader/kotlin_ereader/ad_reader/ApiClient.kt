package com.dalmerel.reader.kotlin_ereader.ad_reader

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Opens links outside the app.
 */
object ApiClient {

    /**
     * Opens url in the device's browser; false when no app can show it.
     */
    fun openUrl(activity: Activity, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        return try {
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }
}
