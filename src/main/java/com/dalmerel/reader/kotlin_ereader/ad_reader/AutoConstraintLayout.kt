/*
 * ConstraintLayout that reapplies the AndroidAutoSize global density to its resources before each
 * child's layout attributes are parsed, so sizes in those attributes use the adapted density.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import me.jessyan.autosize.AutoSizeCompat

class AutoConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    ConstraintLayout(context, attrs) {

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        AutoSizeCompat.autoConvertDensityOfGlobal(resources)
        return super.generateLayoutParams(attrs)
    }
}
