/*
 * Shows a retain dialog that tells the user how many ads they have watched, with a button to watch
 * another and a close button. newInstance puts the count under "read_num". onViewInit formats that
 * count into the subtitle and wires both buttons to dismiss the dialog and then call the host's
 * listener.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader.dialog

import android.os.Bundle
import com.dalmerel.reader.R
import ereader.databinding.AdWatchRetainDialogBinding
import com.dalmerel.reader.kotlin_ereader.ad_reader.setDebounceClick

/**
 *
 * @Description:广告观看挽留弹窗
 */
class AdWatchRetainDialogFragment : BaseVFragment<AdWatchRetainDialogBinding>(AdWatchRetainDialogBinding::inflate) {
    // 回调
    var onWatchAdListener: () -> Unit = {
        /**空实现**/
    }

    /**点击关闭按钮**/
    var onCloseListener: () -> Unit = {
        /**空实现**/
    }

    //依赖参数
    val readNum: Int by lazy { arguments?.getInt("read_num", 0) ?: 0 }

    override fun onViewInit(savedInstanceState: Bundle?) {
        super.onViewInit(savedInstanceState)
        //广告按钮点击
        binding.retainWatchAd.setDebounceClick {
            dismissSafely()
            onWatchAdListener.invoke()
        }

        binding.retainClose.setDebounceClick {
            dismissSafely()
            onCloseListener.invoke()
        }
        binding.retainSubtitle.text = getString(R.string.you_ve_watched_ad, readNum)
    }

    companion object {
        @JvmStatic
        fun newInstance(readNum: Int): AdWatchRetainDialogFragment {
            return AdWatchRetainDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("read_num", readNum)
                }
            }
        }
    }
}
