/*
 * Shows a dialog that offers to unlock content by watching an ad, with the progress count
 * readNum/needNum in the button label. newInstance stores both counts in the arguments Bundle, and
 * the lazy fields read them back in onViewInit. Each button closes the dialog before it calls the
 * listener the host assigned.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import ereader.databinding.DialogAdUnlockBinding
import com.dalmerel.reader.kotlin_ereader.ad_reader.setDebounceClick

@SuppressLint("SetTextI18n")
class AdUnlockDialogFragment : BaseVFragment<DialogAdUnlockBinding>(DialogAdUnlockBinding::inflate) {

    // 必要参数
    val readNum: Int by lazy { arguments?.getInt("readNum") ?: 0 }
    val needNum: Int by lazy { arguments?.getInt("needNum") ?: 0 }

    // 回调
    var onWatchAdListener: () -> Unit = {
        /**空实现**/
    }

    /**点击关闭按钮**/
    var onCloseListener: () -> Unit = {
        /**空实现**/
    }


    companion object {
        @JvmStatic
        fun newInstance(readNum: Int, needNum: Int): AdUnlockDialogFragment {
            return AdUnlockDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("readNum", readNum)
                    putInt("needNum", needNum)
                }
            }
        }
    }

    override fun isDismissibleOnTouchOutside(): Boolean {
        return false
    }

    override fun onViewInit(savedInstanceState: Bundle?) {
        super.onViewInit(savedInstanceState)

        // 点击关闭按钮
        binding.unlockClose.setDebounceClick {
            dismissSafely()
            onCloseListener.invoke()
        }

        // 点击看广告解锁
        binding.btnUnlockAd.setDebounceClick {
            dismissSafely()
            onWatchAdListener.invoke()
        }

        // 设置看广告解锁Button的文本
        binding.btnUnlockAd.text = "Unlock by watching ads ($readNum/$needNum)"

    }
}
