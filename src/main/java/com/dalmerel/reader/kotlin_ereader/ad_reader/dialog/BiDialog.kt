/*
 * A dialog that cannot be dismissed, shows "+cco" for about one second, then dismisses itself and
 * calls onFinish. On view init it refreshes the account info and starts a main-thread coroutine.
 * The coroutine is cancelled in onDestroyView.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader.dialog

import android.os.Bundle
import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider
import ereader.databinding.DialogTaskBiBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BiDialog : BaseVFragment<DialogTaskBiBinding>(DialogTaskBiBinding::inflate) {

    companion object {
        @JvmStatic
        fun newInstance(cco : Int): BiDialog {
            return BiDialog().apply {
                val args = Bundle()
                args.putInt("cco", cco)
                arguments = args
            }
        }
    }

    /**
     * Set by the caller after newInstance. It runs after dismissSafely and does nothing by
     * default.
     */
    var onFinish: () -> Unit = {}
    private var countDownJob: Job? = null
    /**
     * Falls back to 0 when there are no arguments. getInt also returns 0 for a missing key.
     */
    private val cco: Int by lazy { arguments?.getInt("cco") ?: 0 }

    override fun onDestroyView() {
        super.onDestroyView()
        countDownJob?.cancel()
    }

    override fun isDismissibleOnTouchOutside(): Boolean = false

    override fun onViewInit(savedInstanceState: Bundle?) {
        super.onViewInit(savedInstanceState)
        UserInfoProvider.updateAccountInfo()
        // 开始倒计时
        startCountDown()
    }

    private fun startCountDown() {
        countDownJob = CoroutineScope(Dispatchers.Main).launch {
            // The range 1 downTo 1 has one element, so the label is set once and the wait before
            // finishing is 1000 ms.
            for (i in 1 downTo 1) {
                binding.tvCco.text = "+$cco"
                delay(1000)
            }
            onCountDownFinish()
        }
    }

    private fun onCountDownFinish() {
        dismissSafely()
        onFinish()
    }
}
