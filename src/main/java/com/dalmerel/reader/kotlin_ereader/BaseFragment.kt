/*
 * Base fragment that inflates a data-binding layout, can register itself on the default EventBus,
 * and lazily overlays an ErrorFrameView for loading, empty and error states. onCreateView
 * registers on the bus and binds the layout, onViewCreated then calls init and initData, and
 * onDestroyView unregisters and drops the overlay. Because the overlay is cleared with each view,
 * the first show call after the view is recreated attaches a new overlay to the new root.
 */
package com.dalmerel.reader.kotlin_ereader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.dalmerel.reader.kotlin_ereader.widget_ereader.ErrorFrameView
import org.greenrobot.eventbus.EventBus
import reflect.ReflectAnnotated

abstract class BaseFragment<DB : ViewDataBinding> : Fragment() {

    lateinit var mBinding: DB

    abstract fun getLayoutRes(): Int

    abstract fun init()

    abstract fun initData()

    private var errorFrameView: ErrorFrameView? = null

    /**
     * Builds the overlay from the binding root's context, so mBinding must already be set;
     * otherwise it returns the cached instance.
     */
    private fun ensureErrorFrameView(): ErrorFrameView? {
        if (errorFrameView == null) {
            errorFrameView = ErrorFrameView(mBinding.root.context)
        }
        return errorFrameView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Only subclasses that override isEventBusEnabled to return true register here;
        // unregistering in onDestroyView is guarded, so it is harmless when the fragment never
        // registered.
        if (isEventBusEnabled()) {
            registerEventBus()
        }
        mBinding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
        mBinding.setLifecycleOwner(this)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unregisterEventBus()
        errorFrameView = null
    }

    open fun isEventBusEnabled() = false

    open fun registerEventBus() {
        // The isRegistered check stops the same fragment from being registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    open fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister((this))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initData()
    }

    open fun showLoadingView() {
        // The view is attached on first use after each onCreateView. Later calls reuse the same
        // instance and do not attach it again.
        if (errorFrameView == null) {
            ReflectAnnotated.attachErrorView(mBinding.root, ensureErrorFrameView())
        }
        errorFrameView?.showLoading()
    }

    open fun showEmptyView() {
        if (errorFrameView == null) {
            ReflectAnnotated.attachErrorView(mBinding.root, ensureErrorFrameView())
        }
        errorFrameView?.showEmpty()
    }

    open fun showErrorView(action: () -> Unit) {
        // The reload action is set on every call, replacing any earlier one.
        if (errorFrameView == null) {
            ReflectAnnotated.attachErrorView(mBinding.root, ensureErrorFrameView())
        }
        errorFrameView?.setOnActionReload(action)
        errorFrameView?.showError()
    }

    open fun hideErrorView() {
        // Does nothing if no show method has run since the view was created.
        errorFrameView?.hideError()
    }

}
