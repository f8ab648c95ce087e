/*
 * Shows a daily check-in dialog. It reads an ad flag and a serializable sign-in task from the
 * fragment arguments, styles the sign button for the ad or plain case, and fills a horizontal list
 * with one cell per day, coloured by the streak length and by whether today is already signed. A
 * pulsing scale animation on the sign button starts in onViewInit and is cancelled in
 * onDestroyView. Tapping the sign button dismisses the dialog and then calls onSignCallback with
 * the ad flag, so the host should assign the callback before showing the dialog.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dalmerel.reader.R
import com.dalmerel.reader.base_ereader.utils_ereader.DensityUtils
import com.dalmerel.reader.kotlin_ereader.ad_reader.dialog.BaseVFragment
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignItem
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignTaskInfo
import app.analytics2.AnalyticsTracker
import ereader.databinding.DialogCheckInBinding
import ereader.databinding.RewardCoinItemBinding

@SuppressLint("SetTextI18n")
class CheckInDialog : BaseVFragment<DialogCheckInBinding>(DialogCheckInBinding::inflate) {
    /**
     * Kept so onDestroyView can cancel the pulse; its animators repeat forever and hold a
     * reference to binding.sbSign.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Streak length copied from taskInfo in onViewInit, or 0 without task info; every day cell
     * compares item.day against it.
     */
    private var currentDay = 0
    private var signedToday = false
    /**
     * Called with isAdCheckIn right after the dialog is asked to dismiss; the default does
     * nothing.
     */
    var onSignCallback: (Boolean) -> Unit = {}

    /**
     * Lazy, so the bundle is read on first use, after newInstance has attached it; a missing
     * bundle or key yields false.
     */
    private val isAdCheckIn by lazy {
        arguments?.getBoolean("isAdCheckIn", false) ?: false
    }
    /**
     * The safe cast gives null when the key is absent or holds another type; then the day list is
     * not set up and the double-reward label is not applied.
     */
    private val taskInfo by lazy {
        arguments?.getSerializable("dailySignTaskInfo") as? DailySignTaskInfo
    }

    companion object {
        /**
         * Use this instead of the constructor; without these arguments the dialog behaves as a
         * plain check-in with no day list.
         */
        fun newInstance(isAdCheckIn: Boolean, info: DailySignTaskInfo?): CheckInDialog {
            return CheckInDialog().apply {
                val args = Bundle()
                args.putBoolean("isAdCheckIn", isAdCheckIn)
                args.putSerializable("dailySignTaskInfo", info)
                arguments = args
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling before clearing the reference stops the infinitely repeating animators from
        // running on a destroyed view.
        animatorSet?.cancel()
        animatorSet = null
    }

    override fun onViewInit(savedInstanceState: Bundle?) {
        super.onViewInit(savedInstanceState)
        AnalyticsTracker.trackEvent(Utils.getApp().getString(R.string.rw_rv_ad_pop_up))
        startPulseAnimation()

        currentDay = taskInfo?.continuousSignIn ?: 0
        signedToday = taskInfo?.signedToday ?: false
        binding.dialogClose.setDebounceClick { dismissSafely() }
        // dismissSafely runs before the callback, so the callback fires after the dismiss request.
        binding.sbSign.setDebounceClick {
            dismissSafely()
            onSignCallback(isAdCheckIn)
        }
        if (isAdCheckIn) {
            binding.adTip.setVisibleOrGone(true)
            binding.sbSign.shapeDrawableBuilder
                .setSolidGradientColors(Color.parseColor("#FF7936"), Color.parseColor("#FE2F82"))
                .setStrokeSize(1)
                .intoBackground()
            binding.signButton.setTextColor(Color.parseColor("#FFFFFF"))
            // Without task info the button keeps the text from the layout rather than the
            // double-reward label.
            taskInfo?.let {
                binding.signButton.text = "Get Double Rewards"
            }
        } else {
            binding.adTip.setVisibleOrGone(false)
            binding.sbSign.shapeDrawableBuilder
                .setSolidGradientColors(Color.parseColor("#FFC83F"), Color.parseColor("#FF7936"))
                .setStrokeSize(1)
                .intoBackground()
            binding.signButton.setTextColor(Color.parseColor("#FFFFFF"))
            binding.signButton.text = getString(R.string.check_in)
        }


        taskInfo?.let {
            // Removing the item animator means rebound cells change without item animations.
            binding.signRv.itemAnimator = null
            binding.signRv.linear(RecyclerView.HORIZONTAL).setup {
                addType<DailySignItem> { R.layout.item_sign }
                onBind {
                    val binding = getBinding<RewardCoinItemBinding>()
                    val item = getModel<DailySignItem>()
                    val awardList = mutableListOf<Int>()
                    // Collects at most two amounts: the first awardType 1 entry of awardList, then
                    // the first of continuousAwardList. For example, [10] shows "+10" with an
                    // empty second line; [10, 5] shows "10" without a plus and "+5" below it; an
                    // empty list shows two empty texts.
                    item.awardList?.find {
                        it.awardType == 1
                    }?.let {
                        awardList.add(it.awardAmount)
                    }
                    item.continuousAwardList?.find {
                        it.awardType == 1
                    }?.let {
                        awardList.add(it.awardAmount)
                    }
                    binding.coinText.text = if (awardList.size == 1) {
                        "+${awardList.first()}"
                    } else {
                        awardList.firstOrNull()?.toString() ?: ""
                    }
                    binding.coinText2.text = if (awardList.size <= 1) {
                        ""
                    } else {
                        "+${awardList.last()}"
                    }
                    // Already signed today: days up to the streak are greyed out
                    if (signedToday) {
                        binding.sclRoot.shapeDrawableBuilder.setSolidColor(
                            Color.parseColor("#FFF8EB")
                        ).setStrokeSize(0)
                            .intoBackground()
                        // When today is signed, days after the streak stay orange without the
                        // icon, and days up to it turn grey with the icon visible. For example,
                        // with currentDay 3, days 1 to 3 are grey and day 4 onward are orange; the
                        // grey branch overrides the background set just above.
                        if (item.day > currentDay) {
                            binding.lingIcon.visibility = View.GONE
                            binding.coinText.setTextColor(Color.parseColor("#FF833D"))
                        } else {
                            binding.sclRoot.shapeDrawableBuilder.setSolidColor(
                                Color.parseColor("#F3F3F3")
                            )
                                .setStrokeSize(0)
                                .intoBackground()
                            binding.lingIcon.visibility = View.VISIBLE
                            binding.coinText.setTextColor(Color.parseColor("#C2C2C2"))
                        }
                    } else {
                        // The day that can be signed next gets a highlighted border
                        if ((currentDay + 1) == item.day) {
                            binding.sclRoot.shapeDrawableBuilder.setSolidColor(
                                Color.parseColor("#FFF8EB")
                            )
                                .setStrokeColor(Color.parseColor("#FF833D"))
                                .setStrokeSize(1)
                                .intoBackground()
                            binding.lingIcon.visibility = View.GONE
                            binding.coinText.setTextColor(Color.parseColor("#FF833D"))
                        } else if (item.day > currentDay) {
                            binding.lingIcon.visibility = View.GONE
                            binding.coinText.setTextColor(Color.parseColor("#FF833D"))
                            binding.sclRoot.shapeDrawableBuilder.setSolidColor(
                                Color.parseColor("#FFF8EB")
                            )
                                .setStrokeColor(Color.parseColor("#F6E2BD"))
                                .setStrokeSize(1)
                                .intoBackground()
                        } else {
                            binding.lingIcon.visibility = View.VISIBLE
                            binding.coinText.setTextColor(Color.parseColor("#C2C2C2"))
                            binding.sclRoot.shapeDrawableBuilder.setSolidColor(
                                Color.parseColor("#F3F3F3")
                            )
                                .setStrokeSize(0)
                                .intoBackground()
                        }
                    }

                    binding.dayText.text = item.dayStr()
                    // The last cell is 51dp wide and all others are 40dp; the icon is the same in
                    // both cases. If models is null, lastIndex is null, so no position matches.
                    if (bindingAdapterPosition == models?.lastIndex) {
                        binding.coinIcon.setImageResource(R.drawable.cco)
                        val layoutParams = binding.root.layoutParams
                        layoutParams.width = DensityUtils.dp2px(Utils.getApp(), 51f)
                        binding.root.layoutParams = layoutParams
                    } else {
                        binding.coinIcon.setImageResource(R.drawable.cco)
                        val layoutParams = binding.root.layoutParams
                        layoutParams.width = DensityUtils.dp2px(Utils.getApp(), 40f)
                        binding.root.layoutParams = layoutParams
                    }

                }
            }.models = it.items
        }
    }

    /**
     * Scales the sign button from 1 to 1.2 and back on both axes together, 500ms per cycle,
     * repeating forever; it needs binding, so it must run after the view is created.
     */
    private fun startPulseAnimation() {
        animatorSet = AnimatorSet().apply {
            val scaleUpX =
                ObjectAnimator.ofFloat(binding.sbSign, "scaleX", 1f, 1.2f, 1f).apply {
                    duration = 500
                    repeatCount = ObjectAnimator.INFINITE
                }

            val scaleUpY =
                ObjectAnimator.ofFloat(binding.sbSign, "scaleY", 1f, 1.2f, 1f).apply {
                    duration = 500
                    repeatCount = ObjectAnimator.INFINITE
                }

            playTogether(scaleUpX, scaleUpY)
        }
        // Starts as soon as the view is set up and runs until onDestroyView cancels it.
        animatorSet?.start()
    }
}
