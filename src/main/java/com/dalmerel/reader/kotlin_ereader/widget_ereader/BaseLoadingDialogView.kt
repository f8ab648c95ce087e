package com.dalmerel.reader.kotlin_ereader.widget_ereader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ereader.databinding.LayoutBaseLoadingViewBinding

/**
 * The spinner shown while a page or a payment loads; callers only show and hide it.
 */
class BaseLoadingDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutBaseLoadingViewBinding.inflate(LayoutInflater.from(context), this, true)
    }
}
