/*
 * Loads book cover images into an ImageView through Coil's shared image loader. loadCoverBytes
 * builds an asynchronous request from raw image bytes, with placeholder and error drawables and
 * optional rounded corners. loadCoverFromAssets reads a Base64 text asset, decodes it and hands
 * the bytes to loadCoverBytes.
 */
@file:JvmName("CoverImageLoader")

package app.ui

import android.util.Base64
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.transform.RoundedCornersTransformation
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.Utils
import com.dalmerel.reader.R
import java.io.InputStreamReader

fun loadCoverBytes(
    imageView: ImageView,
    imageByteData: ByteArray,
    radius: Float = 0f, //dp
    @DrawableRes placeholderRes: Int = R.drawable.ereader_cover_default_img,
    @DrawableRes errorRes: Int = R.drawable.ereader_cover_default_img
) {
    val imageLoader = Coil.imageLoader(imageView.context)

    val request = ImageRequest.Builder(imageView.context)
        .data(imageByteData)
        .target(imageView)
        .apply {
            crossfade(false)
            placeholder(placeholderRes)
            error(errorRes)

            if (radius > 0) {
                // radius is in dp and is converted to pixels, e.g. 8dp at density 3 gives 24px
                // corners.
                transformations(RoundedCornersTransformation(ConvertUtils.dp2px(radius).toFloat()))
            }

        }.build()

    imageLoader.enqueue(request)
}

fun loadCoverFromAssets(imageView: ImageView, path: String) {
    try {
        val input = Utils.getApp().assets.open("local/$path.txt")
        val base64Cover = InputStreamReader(input).use { it.readText() }
        val imageByteData = Base64.decode(base64Cover, Base64.DEFAULT)
        loadCoverBytes(imageView, imageByteData)
    } catch (e: Exception) {
        imageView.setImageResource(R.drawable.ereader_cover_default_img)
    }
}
