/*
 * Shows a tip after an ad is watched, stating how many ads were watched and how many more are
 * needed, with buttons to watch again or close. newInstance stores both counts in the arguments,
 * and onViewInit reads them lazily into the two title strings. It wires each button to dismiss the
 * dialog before invoking its listener.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader.dialog

import android.os.Bundle
import com.dalmerel.reader.R
import ereader.databinding.DialogAdWatchSuccessBinding
import com.dalmerel.reader.kotlin_ereader.ad_reader.setDebounceClick

/**
 *
 * @Description:广告观看成功后的提示弹窗
 */
class AdWatchSuccessTipDialogFragment : BaseVFragment<DialogAdWatchSuccessBinding>(DialogAdWatchSuccessBinding::inflate) {
    // 回调
    var onWatchAdListener: () -> Unit = {
        /**空实现**/
    }

    /**点击关闭按钮**/
    var onCloseListener: () -> Unit = {
        /**空实现**/
    }

    //必要参数
    private val readNum: Int by lazy { arguments?.getInt("read_num", 0) ?: 0 }
    /**
     * Both counts stay 0 if the arguments lack "read_num" or "need_num". The listeners are held
     * only in fields, so a recreated instance has the empty defaults until the host sets them
     * again.
     */
    private val needNum: Int by lazy { arguments?.getInt("need_num", 0) ?: 0 }

    override fun onViewInit(savedInstanceState: Bundle?) {
        super.onViewInit(savedInstanceState)

        binding.btnWatchAgain.setDebounceClick {
            dismissSafely()
            onWatchAdListener.invoke()
        }

        binding.watchSuccessClose.setDebounceClick {
            dismissSafely()
            onCloseListener.invoke()
        }
        binding.tvBigTitle.text = getString(R.string.you_ve_watched_ad, readNum)
        binding.tvMinTitle.text = getString(R.string.watch_more_ad_to_unlock_this_chapter_now, needNum)
    }

    companion object {
        @JvmStatic
        fun newInstance(readNum: Int, needNum: Int): AdWatchSuccessTipDialogFragment {
            return AdWatchSuccessTipDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("read_num", readNum)
                    putInt("need_num", needNum)
                }
            }
        }
    }
}
