package com.dalmerel.reader.kotlin_ereader

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils
import com.dalmerel.reader.base_ereader.widgets_ereader.DialogTopUpView

/**
 * Base of the Kotlin screens: the layout from setLayoutRes, then init and initData. A binding
 * activity (isBindingActivity) inflates its binding itself and only takes the hooks from here.
 */
abstract class BaseActivity : AppCompatActivity() {

    open fun isBindingActivity(): Boolean = false

    open fun fullScreenSetting(): Boolean = false

    abstract fun setLayoutRes(): Int

    open fun beforeInit() {
    }

    abstract fun init()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isBindingActivity()) {
            if (fullScreenSetting()) {
                enterFullScreen()
            }
            beforeInit()
            setContentView(setLayoutRes())
            init()
            initData()
        }
    }

    fun enterFullScreen() {
        UiUtils.setFullScreen(this, true)
    }

    /**
     * Closes the loading dialog a request left open when the screen comes back.
     */
    open fun hideLoadingView() {
        DialogTopUpView.getInstance().hideLoadingDialog()
    }
}
