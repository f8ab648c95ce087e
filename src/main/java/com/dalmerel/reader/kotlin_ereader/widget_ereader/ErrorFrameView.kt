package com.dalmerel.reader.kotlin_ereader.widget_ereader

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dalmerel.reader.R

/**
 * Full-page state over a fragment's content: loading, empty, or a network error with a reload
 * button. hideError takes the whole frame away.
 */
class ErrorFrameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val loadingView: View
    private val emptyView: View
    private val errorView: View
    private var reloadAction: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.ereader_empty_error_view, this, true)
        loadingView = requireViewById<View>(R.id.loading_ll)
        emptyView = requireViewById<View>(R.id.rl_empty)
        errorView = requireViewById<View>(R.id.rl_reload)
        requireViewById<View>(R.id.btn_reload).setOnClickListener {
            showLoading()
            reloadAction?.invoke()
        }
        // The frame sits over the content, so touches must not reach the views under it.
        isClickable = true
    }

    fun setOnActionReload(action: () -> Unit) {
        reloadAction = action
    }

    fun showLoading() {
        show(loadingView)
    }

    fun showEmpty() {
        show(emptyView)
    }

    fun showError() {
        show(errorView)
    }

    fun hideError() {
        visibility = GONE
    }

    private fun show(state: View) {
        visibility = VISIBLE
        loadingView.visibility = if (state === loadingView) VISIBLE else GONE
        emptyView.visibility = if (state === emptyView) VISIBLE else GONE
        errorView.visibility = if (state === errorView) VISIBLE else GONE
    }
}
