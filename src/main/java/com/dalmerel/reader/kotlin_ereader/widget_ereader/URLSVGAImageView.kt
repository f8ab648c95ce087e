package com.dalmerel.reader.kotlin_ereader.widget_ereader

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

/**
 * SVGAImageView that plays an animation from a URL. onStart runs once the animation is decoded
 * and playing; a failed load leaves the view as it was (or on the placeholder).
 */
class URLSVGAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SVGAImageView(context, attrs, defStyleAttr) {

    private val parser by lazy { SVGAParser(context) }

    // The URL last asked for; a slower earlier load must not replace a newer one.
    private var currentUrl: String? = null

    fun loadSvga(url: String?, onStart: (() -> Unit)?) {
        if (url.isNullOrEmpty()) {
            return
        }
        currentUrl = url
        parser.decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                if (url != currentUrl) {
                    return
                }
                setImageDrawable(SVGADrawable(videoItem))
                startAnimation()
                onStart?.invoke()
            }

            override fun onError() {
                // Nothing to play: the view keeps what it shows.
            }
        })
    }

    fun loadSvg(@DrawableRes placeholder: Int, url: String?, onStart: (() -> Unit)?) {
        if (placeholder != 0) {
            setImageResource(placeholder)
        }
        loadSvga(url, onStart)
    }
}
