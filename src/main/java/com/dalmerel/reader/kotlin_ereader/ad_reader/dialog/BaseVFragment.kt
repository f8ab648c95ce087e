/*
 * A full-screen dialog base class that inflates its view binding through the function passed to
 * the constructor. It holds the binding only between onCreateView and onDestroyView, and hands
 * setup to subclasses through onViewInit and then onViewReady. One overridable flag,
 * isDismissibleOnTouchOutside, controls whether the dialog can be cancelled, closed by an outside
 * touch, or closed with the back key. In onStart the window goes edge-to-edge and the root view is
 * padded by the bottom system-bar inset.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.dalmerel.reader.R

abstract class BaseVFragment<VB : ViewBinding>(
    private val bindingBlock: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : DialogFragment() {

    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    val binding get() = _binding!!

    open fun onViewInit(savedInstanceState: Bundle?) {}
    open fun onViewReady() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = bindingBlock(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            setCancelable(isDismissibleOnTouchOutside())
            setCanceledOnTouchOutside(isDismissibleOnTouchOutside())
            // Returning true consumes the event, so the back key is swallowed only when the dialog
            // is not dismissible, and every other key passes through.
            setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK && !isDismissibleOnTouchOutside()
            }
        }

        onViewInit(savedInstanceState)
        onViewReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** 默认可点击外部关闭，子类可重写 */
    open fun isDismissibleOnTouchOutside(): Boolean = true

    override fun show(manager: FragmentManager, tag: String?) {
        // A show after the state is saved would commit a transaction that throws, so the call is
        // dropped without any signal.
        if (manager.isStateSaved) return
        super.show(manager, tag)
    }

    /**
     * 在 onStart 应用 edge-to-edge 和底部 inset
     */
    override fun onStart() {
        super.onStart()
        applyEdgeToEdge()
    }

    fun dismissSafely() {
        try {
            // A normal dismiss needs an added fragment that is not being removed and whose state
            // is not saved. In any other case it uses state-loss dismissal, and an
            // IllegalStateException from either path is ignored.
            if (isAdded && !isRemoving && !isStateSaved) {
                dismiss()
            } else {
                dismissAllowingStateLoss()
            }
        } catch (_: IllegalStateException) { }
    }

    fun applyEdgeToEdge() {
        val window = dialog?.window ?: return

        // Let content draw under system bars (edge-to-edge)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Optional: force light icons/dark icons via InsetsController
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // true => dark icons (use on light background), false => light icons (use on dark background)
        controller.isAppearanceLightStatusBars = false // change to true if you need black icons
        controller.isAppearanceLightNavigationBars = false

        // Apply bottom padding so content rests above navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            applyBottomInset(v, insets)
            insets
        }
    }

    private fun applyBottomInset(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        // Replaces all four paddings, so any left, top or right padding from the layout becomes
        // zero.
        v.setPadding(0, 0, 0, bottom)
        return insets
    }
}
