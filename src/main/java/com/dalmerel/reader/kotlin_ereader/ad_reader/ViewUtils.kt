package com.dalmerel.reader.kotlin_ereader.ad_reader

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup

object ViewUtils {

    /**
     * Sets all four margins (px) of a view whose layout params take margins.
     */
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(left, top, right, bottom)
        view.layoutParams = params
    }

    /**
     * dp to px on the device's display.
     */
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
