/*
 * Helpers that turn a hex colour string into a colour int, optionally with a fixed alpha prefix,
 * for Kotlin and for Java callers.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader

import android.graphics.Color

/**
 * For alpha 5 through 80, inserts a fixed two-digit alpha prefix after each '#'. For example,
 * "#D3D3D3" with 50 becomes "#80D3D3D3". Any other alpha parses the string unchanged.
 */
fun String.parseAlphaColor(alpha: Int): Int = when (alpha) {
    5 -> Color.parseColor(replace("#", "#0F"))
    10 -> Color.parseColor(replace("#", "#1A"))
    30 -> Color.parseColor(replace("#", "#4d"))
    40 -> Color.parseColor(replace("#", "#66"))
    50 -> Color.parseColor(replace("#", "#80"))
    60 -> Color.parseColor(replace("#", "#99"))
    70 -> Color.parseColor(replace("#", "#b3"))
    80 -> Color.parseColor(replace("#", "#cc"))
    else -> Color.parseColor(this)
}

/**
 * parseAlphaColor as Java calls it: ColorExtKt.withAlpha("#D3D3D3", 50).
 */
fun withAlpha(color: String, alpha: Int): Int = color.parseAlphaColor(alpha)
