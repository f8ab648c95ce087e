/*
 * FrameLayout that reapplies the AndroidAutoSize global density to its resources before parsing
 * each child's layout parameters, so their sizes use the adapted density.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import me.jessyan.autosize.AutoSizeCompat

class AutoFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        AutoSizeCompat.autoConvertDensityOfGlobal(resources)
        return super.generateLayoutParams(attrs)
    }
}
