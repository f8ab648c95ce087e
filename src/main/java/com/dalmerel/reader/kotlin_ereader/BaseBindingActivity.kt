/*
 * Base activity that inflates a data-binding layout and sets up an optional immersive status bar
 * helper. onCreate runs the theme, optional full screen, beforeInit, binding, helper, lifecycle
 * owner, then init and initData, so init already sees a bound layout. The helper exists only when
 * the layout has a status bar placeholder, and it is released in onDestroy.
 */
package com.dalmerel.reader.kotlin_ereader

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dalmerel.reader.R
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils
import immersion.ReflectCallable
import immersion.ImmersionHelper

abstract class BaseBindingActivity<T : ViewDataBinding> : BaseActivity() {

    /**
     * Because this is lateinit, it is assigned in onCreate before init runs, and reading it any
     * earlier throws.
     */
    lateinit var binding: T
    var immersiveHelper: ImmersionHelper? = null

    open fun fullScreenNoStatusBar() = false

    override fun isBindingActivity(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppMainTheme)
        if (fullScreenSetting()) {
            enterFullScreen()
        }
        beforeInit()
        binding = DataBindingUtil.setContentView<T>(this, setLayoutRes()) as T
        initImmersiveHelper()
        // Lets LiveData used in the layout's bindings follow this activity's lifecycle.
        binding.setLifecycleOwner(this)
        init()
        initData()
    }

    override fun onDestroy() {
        releaseImmersiveHelper()
        super.onDestroy()
    }

    // Sets up the immersive status bar when the layout provides a status bar placeholder view
    fun initImmersiveHelper() {
        // When this returns true, immersiveHelper stays null and releaseImmersiveHelper does
        // nothing.
        if (!fullScreenNoStatusBar()) {
            val topView = findViewById<View>(R.id.status_bar_view)
            if (topView == null) {
                return
            }
            immersiveHelper = ReflectCallable(this, topView)
            (immersiveHelper as ReflectCallable).initImmersionBar()
            UiUtils.setFullScreen(this, true)
        }
    }

    private fun releaseImmersiveHelper() {
        if (immersiveHelper != null) {
            immersiveHelper?.destroy()
            immersiveHelper = null
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        hideLoadingView()
    }

}
