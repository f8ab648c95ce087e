/*
 * Shows a daily check-in strip and two task lists (newbie tasks and daily tasks) and reacts to
 * actions sent over EventBus as NativeCallRequest. Each list is set up once in initViews with a
 * BRV adapter. Their onBind lambdas read shared fields (showAdAward, adFrequency, signedToday,
 * continuousSignDays), so those fields must be assigned before or along with the models they
 * style. The presenter reports back through showAdFrequency, showDailySignInfo, showTaskList,
 * showTasks and onSignFinished, and the fragment calls presenter methods from button clicks and
 * rewarded-ad callbacks. The flags allowRefresh and dialogAllowed, together with visibility
 * callbacks, decide when the check-in dialog may pop up.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.blankj.utilcode.util.Utils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeTextView
import com.dalmerel.reader.R
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpFragment
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse
import com.dalmerel.reader.base_ereader.utils_ereader.DensityUtils
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator
import com.dalmerel.reader.base_ereader.utils_ereader.NotificationUtils
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils
import com.dalmerel.reader.kotlin_ereader.ad_reader.dialog.BiDialog
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.AdFrequencyBean
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignItem
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignTaskInfo
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.TaskListBean
import com.dalmerel.reader.page_ereader.main_ereader.MainActivityEReader
import com.dalmerel.reader.page_ereader.mine_ereader.ProfileActivityEReader
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.ProfileBean
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadTaskBean
import com.dalmerel.reader.page_ereader.welcome_ereader.WelcomeActivityEReader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.dialog.CustomDialog
import app.analytics2.AnalyticsTracker
import app.deeplink.DeepLinkRouter
import app.http.ApiClient
import app.rx.RxHelper
import app.rx2.AppSchedulers
import api.ResponseTransformer
import config.WebConfig
import app.request.NativeCallRequest
import ereader.databinding.RewardCoinItemBinding
import ereader.databinding.TaskClaimItemBinding

/**
 * Presenter type is FullFragmentView and createPresenter supplies a DailySignPresenter; the
 * fragment itself implements SignTaskView, whose callbacks are the overrides below.
 */
class FullFragment : BaseMvpFragment<FullFragmentView>(), SignTaskView {
    @BindView(R.id.new_task_rv)
    lateinit var newTaskRv: RecyclerView

    @BindView(R.id.daily_task_rv)
    lateinit var dailyTaskRv: RecyclerView

    @BindView(R.id.sign_rv)
    lateinit var signRv: RecyclerView

    @BindView(R.id.iv_back)
    lateinit var ivBack: ImageView

    @BindView(R.id.stv_sign)
    lateinit var stv_sign: com.hjq.shape.view.ShapeTextView

    @BindView(R.id.sll_sign)
    lateinit var sll_sign: ShapeLinearLayout
    @BindView(R.id.iv_ad_movie)
    lateinit var iv_ad_movie: ImageView

    @BindView(R.id.sb_sign)
    lateinit var sbSign: ShapeConstraintLayout

    @BindView(R.id.scl_new_task)
    lateinit var sclNewTask: ShapeConstraintLayout

    @BindView(R.id.scl_daily_task)
    lateinit var sclDailyTask: ShapeConstraintLayout

    /**
     * Read by the sign-row binder to choose between the signed and not-yet-signed styling;
     * showDailySignInfo assigns it, falling back to false when info is null.
     */
    private var signedToday = false

    @BindView(R.id.sll_user_bonus)
    lateinit var sll_user_bonus: ShapeLinearLayout

    @BindView(R.id.user_bonus)
    lateinit var user_bonus: TextView

    /**
     * Built on the first call to showVerifyEmailDialog and reused afterwards, so its title,
     * message and button actions are fixed at that first build.
     */
    private var verifyEmailDialog: CustomDialog? = null

    /**
     * Creates the dialog only once. "Not now" just dismisses it, while "Verify" starts loadProfile
     * and then dismisses without waiting for the request to finish.
     */
    private fun showVerifyEmailDialog() {
        if (verifyEmailDialog == null) {
            verifyEmailDialog = CustomDialog.Builder(requireContext())
                .setTitle("Verify Email Address")
                .setMessage("Unlock your rewards! Verify your email to start enjoying exclusive benefits")
                .setNegativeButton("Not now") {
                    verifyEmailDialog?.dismiss()
                }
                .setPositiveButton("Verify") {
                    loadProfile()
                    verifyEmailDialog?.dismiss()
                }
                .create()
        }
        verifyEmailDialog?.show()
    }
    /**
     * Calls requestRefresh. Response code 0 shows the email-confirm toast and code 1008009 opens
     * ProfileActivityEReader; any other code does nothing. On error the throwable message is
     * shown, or the generic network-error string when the message is null. The autoDispose scope
     * ties the subscription to this fragment.
     */
    private fun loadProfile() {
        ApiClient.getInstance().getApiService().requestRefresh()
            .compose(AppSchedulers.getInstance().asTransformer())
            .`as`(RxHelper.autoDisposeScope(this))
            .subscribe({ response: HttpResponse<*> ->
                if (response.code == 0) {
                    UiUtils.showToastRes(R.string.email_confirm_now)
                } else if (response.code == 1008009) {
                    Navigator.startActivity(
                        requireContext(),
                        ProfileActivityEReader::class.java
                    )
                }
            }, { throwable ->
                showMessage(throwable.message ?: Utils.getApp().getString(R.string.ereader_txt_net_is_error))
            })


    }
    /**
     * Set from the latest task list in showTaskList and read by both task binders; all ad-bonus
     * buttons also need adFrequency?.wnMotivateAdLimit == true.
     */
    private var showAdAward = false
    /**
     * Streak length from the last showDailySignInfo, or 0 when info was null. The sign binder
     * compares each item's day against it.
     */
    private var continuousSignDays = 0
    private var eventExtra: String? = null
    private var eventValue: String? = null
    /**
     * Set in openAppStore's finally block and cleared by reportGoogleRateSuccess. While it stays
     * true, every onFragmentVisible calls presenter.onLoadComplete.
     */
    private var rateRequested = false
    /**
     * Stored by showAdFrequency. When it is null, every wnMotivateAdLimit == true or == false test
     * is false, so neither ad buttons nor ad-based hiding apply.
     */
    private var adFrequency: AdFrequencyBean? = null
    private var eventAction: String? = null
    /**
     * Turned off inside rewarded-ad callbacks so the follow-up refresh does not pop the check-in
     * dialog again; onFragmentInvisible turns it back on.
     */
    private var allowRefresh = true
    /**
     * Second gate for the check-in dialog. onFragmentInvisible clears it, and onFragmentVisible
     * restores it only when allowRefresh is true.
     */
    private var dialogAllowed = true

    /**
     * Comes from the "hasBack" argument set by newInstance; false when there are no arguments or
     * the key is absent.
     */
    private val showBack: Boolean by lazy {
        arguments?.getBoolean("hasBack", false) ?: false
    }
    /**
     * The last sign cell is 51dp wide and every other cell is 40dp; both sizes are converted to
     * pixels once, on first use.
     */
    private val lastItemWidth: Int by lazy {
        DensityUtils.dp2px(Utils.getApp(), 51f)
    }
    private val itemWidth: Int by lazy {
        DensityUtils.dp2px(Utils.getApp(), 40f)
    }

    override fun getLayoutId(): Int = R.layout.fragment_full

    override fun createPresenter(): FullFragmentView {
        return DailySignPresenter(this)
    }

    /**
     * Listeners and all three adapters are set up before anything else so later presenter
     * callbacks find configured lists. releasePresenter runs here only when there is no back
     * button; onFragmentVisible also calls it on every return to view.
     */
    override fun initViews(view: View?) {
        initViews()
        if (!showBack) {
            releasePresenter()
        }
        registerEventBus()
    }

    private fun initViews() {
        initClickListeners()
        lateInitSignRv()
        lateInitNewTask()
        lateInitDailyTask()
    }

    /**
     * The bonus row opens the bonus-history web page with hideNav=1 appended to WebConfig.baseUrl.
     * The back arrow is shown only when showBack is true and finishes the host activity.
     */
    fun initClickListeners() {
        sll_user_bonus.setDebounceClick {
            val url = WebConfig.baseUrl + "#/bonusHistory?hideNav=1"
            Navigator.openUrl(context, url)
        }
        ivBack.setVisibleOrGone(showBack)
        ivBack.setDebounceClick { activity?.finish() }
    }

    /**
     * The null check guards calls made before the presenter exists. The call order is onRefresh
     * and then showEmpty.
     */
    private fun releasePresenter() {
        if (presenter != null) {
            presenter.onRefresh()
            presenter.showEmpty()
        }
    }

    /**
     * Setting itemAnimator to null turns off RecyclerView change animations, so setDifferModels
     * updates redraw rows in place.
     */
    fun lateInitNewTask() {
        newTaskRv.itemAnimator = null
        newTaskRv.linear().setup { _ ->
            addType<ReadTaskBean>(R.layout.item_full_task)
            onBind {
                val vb = viewBinding
                val binding: TaskClaimItemBinding
                // A binding is created from itemView only when viewBinding is null, and is then
                // stored in viewBinding. Otherwise the existing value is cast.
                if (vb == null) {
                    // Bind the item view through the generated binding's static factory
                    val takeStaticMethod = TaskClaimItemBinding::class.java.getMethod(
                        "bind",
                        View::class.java
                    )
                    binding = takeStaticMethod.invoke(null, itemView) as TaskClaimItemBinding
                    viewBinding = binding
                } else {
                    binding = vb as TaskClaimItemBinding
                }

                // A row has one of three states, checked in order: award claimable; done with the
                // award already taken (with an optional ad bonus); or not done. Because
                // canAcceptAward is compared with == true and == false, a null value matches
                // neither of the first two checks.
                val model = getModel() as ReadTaskBean
                binding.ivTaskMovie.setVisibleOrGone(false)
                // Only the first award with awardType 1 counts. For example, awards [(type 2, 5),
                // (type 1, 30)] give "+30", and a null or non-matching list gives "+0".
                val amount = model.awardList
                    ?.firstOrNull { it.awardType == 1 }
                    ?.awardAmount ?: 0

                binding.tvCoin.text = "+$amount"
                binding.tvTitle.text = model.title
                binding.tvInfo.text = model.content

                if (model.canAcceptAward == true
                ) {
                    binding.layoutClaim.shapeDrawableBuilder
                        .setSolidGradientColors(Color.parseColor("#FFC83F"), Color.parseColor("#FF7936"))
                        .setStrokeSize(0).intoBackground()
                    binding.btnClaim.setTextColor(Color.parseColor("#FFFFFF"))
                    binding.btnClaim.text = getString(R.string.claim)
                    binding.layoutClaim.setDebounceClick {
                        // Claiming calls updateProgress(1, taskId). The refreshed task list that
                        // comes back then rebinds the row in its new state.
                        presenter.updateProgress(1, model.taskId)
                    }
                    return@onBind
                }

                if (model.isDone && model.canAcceptAward == false
                ) {
                    // The ad-bonus button needs showAdAward, adAwardClaimed exactly false (null
                    // does not qualify) and wnMotivateAdLimit exactly true. Otherwise the row
                    // falls through to the claimed style.
                    if (showAdAward && model.adAwardClaimed == false
                        && adFrequency?.wnMotivateAdLimit == true
                    ) {
                        binding.ivTaskMovie.setVisibleOrGone(true)
                        binding.layoutClaim.shapeDrawableBuilder
                            .setSolidGradientColors(Color.parseColor("#FF7936"), Color.parseColor("#FE2F82")).setStrokeSize(0)
                            .intoBackground()
                        binding.btnClaim.setTextColor(Color.parseColor("#FFFFFF"))
                        binding.btnClaim.text = getString(R.string.claim)
                        binding.layoutClaim.setDebounceClick {
                            AnalyticsTracker.trackEvent(Utils.getApp().getString(R.string.rw_rv_ad_click_button))
                            // The reward callback clears allowRefresh before calling updateRange,
                            // so the refresh it triggers cannot open the check-in dialog.
                            RewardedAdManager.showAd("reward", "YOUR_REWARDED_PLACEMENT_ID_4", {}) {
                                allowRefresh = false
                                presenter.updateRange(1, model.taskId)
                            }
                        }
                        return@onBind
                    }
                    binding.layoutClaim.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor("#EAEAEA"))
                        .setStrokeSize(0)
                        .intoBackground()
                    binding.btnClaim
                        .setTextColor(Color.parseColor("#C2C2C2"))
                    binding.btnClaim.text = getString(R.string.Claimed)
                    binding.layoutClaim.setDebounceClick {
                    }
                    return@onBind
                }

                // A task that is not done shows "go", which routes the task's cmd through
                // DeepLinkRouter without extra arguments.
                if (!model.isDone) {
                    binding.layoutClaim.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor("#1AFE582D"))
                        .setStrokeColor(Color.parseColor("#FE582D"))
                        .setStrokeSize(1)
                        .intoBackground()

                    binding.btnClaim.setTextColor(Color.parseColor("#FE582D"))
                    binding.btnClaim.text = getString(R.string.go)

                    binding.layoutClaim.setDebounceClick {
                        DeepLinkRouter.handleDeepLink(requireContext(), model.cmd, false, "")
                    }
                }
            }
        }
    }

    /**
     * Same binding setup as the newbie list. Task 22 has its own layout logic based on doneCount
     * and cycleCount; every other task follows the newbie-style state checks with an added "go"
     * handler.
     */
    fun lateInitDailyTask() {
        dailyTaskRv.itemAnimator = null
        dailyTaskRv.linear().setup { _ ->
            addType<ReadTaskBean>(R.layout.item_full_task)
            onBind {
                val vb = viewBinding
                val binding: TaskClaimItemBinding
                if (vb == null) {
                    // Bind the item view through the generated binding's static factory
                    val takeStaticMethod = TaskClaimItemBinding::class.java.getMethod(
                        "bind",
                        View::class.java
                    )
                    binding = takeStaticMethod.invoke(null, itemView) as TaskClaimItemBinding
                    viewBinding = binding
                } else {
                    binding = vb as TaskClaimItemBinding
                }

                val model = getModel() as ReadTaskBean
                binding.ivTaskMovie.setVisibleOrGone(false)
                val amount = model.awardList
                    ?.firstOrNull { it.awardType == 1 }
                    ?.awardAmount ?: 0

                binding.tvCoin.text = "+$amount"
                binding.tvTitle.text = model.title
                // For task 22 the info line shows progress, e.g. title "Watch" with doneCount 2
                // and cycleCount 5 gives "Watch 2/5".
                if (model.taskId == 22) {
                    val info = "${model.title} ${model.doneCount}/${model.cycleCount}"
                    binding.tvInfo.text = info

                    // Checked in order: claimable is enabled; doneCount >= cycleCount (e.g. 5/5)
                    // is disabled as claimed; otherwise the row is enabled only when showAdAward
                    // and wnMotivateAdLimit == true, and disabled as claimed when not.
                    when {
                        model.canAcceptAward == true -> {
                            binding.layoutClaim.shapeDrawableBuilder
                                .setSolidGradientColors(
                                    Color.parseColor("#FFC83F"),
                                    Color.parseColor("#FF7936")
                                )
                                .setStrokeSize(0)
                                .intoBackground()
                            binding.btnClaim.setTextColor(Color.parseColor("#FFFFFF"))
                            binding.btnClaim.text = getString(R.string.claim)
                            // isEnabled is what turns the shared click handler below on and off: a
                            // disabled layoutClaim does not deliver clicks.
                            binding.layoutClaim.isEnabled = true
                        }

                        model.doneCount >= model.cycleCount -> {
                            binding.layoutClaim.shapeDrawableBuilder
                                .setSolidColor(Color.parseColor("#EAEAEA"))
                                .setStrokeSize(0)
                                .intoBackground()
                            binding.btnClaim.setTextColor(Color.parseColor("#C2C2C2"))
                            binding.btnClaim.text = getString(R.string.Claimed)
                            binding.layoutClaim.isEnabled = false
                        }

                        else -> {
                            // applied records whether the ad-enabled style was set, so the claimed
                            // style below is used only when it was not.
                            var applied = false
                            if (showAdAward && adFrequency?.wnMotivateAdLimit == true) {
                                applied = true
                                binding.layoutClaim.shapeDrawableBuilder
                                    .setSolidGradientColors(
                                        Color.parseColor("#FFC83F"),
                                        Color.parseColor("#FF7936")
                                    )
                                    .setStrokeSize(0)
                                    .intoBackground()
                                binding.btnClaim.setTextColor(Color.parseColor("#FFFFFF"))
                                binding.btnClaim.text = getString(R.string.claim)
                                binding.layoutClaim.isEnabled = true
                            }
                            if (!applied) {
                                binding.layoutClaim.shapeDrawableBuilder
                                    .setSolidColor(Color.parseColor("#EAEAEA"))
                                    .setStrokeSize(0)
                                    .intoBackground()
                                binding.btnClaim.setTextColor(Color.parseColor("#C2C2C2"))
                                binding.btnClaim.text = getString(R.string.Claimed)
                                binding.layoutClaim.isEnabled = false
                            }
                        }
                    }
                    // One handler covers every task-22 state. Its rewarded ad ends by clearing
                    // allowRefresh and calling presenter.onLoadMore, and whether it can fire
                    // depends on the isEnabled values set above.
                    binding.layoutClaim.setDebounceClick {
                        if (model.taskId == 22) {
                            AnalyticsTracker.trackEvent(Utils.getApp().getString(R.string.rw_rv_ad_tasks_click))
                            RewardedAdManager.showAd("reward", "YOUR_REWARDED_PLACEMENT_ID_1") {
                                allowRefresh = false
                                presenter.onLoadMore()
                            }
                        }
                    }
                } else {
                    binding.tvInfo.text = model.content
                    if (model.canAcceptAward == true) {
                        binding.layoutClaim.shapeDrawableBuilder.setSolidGradientColors(Color.parseColor("#FFC83F"), Color.parseColor("#FF7936")).setStrokeSize(0).intoBackground()
                        binding.btnClaim.setTextColor(Color.parseColor("#FFFFFF"))
                        binding.btnClaim.text = getString(R.string.claim)
                        // Claimable daily tasks call updateProgress(1, taskId), the same call the
                        // newbie list makes.
                        binding.layoutClaim.setDebounceClick { presenter.updateProgress(1, model.taskId) }
                    } else if (model.isDone && model.canAcceptAward == false) {
                        if (showAdAward && model.adAwardClaimed == false && adFrequency?.wnMotivateAdLimit == true) {
                            binding.ivTaskMovie.setVisibleOrGone(true)
                            binding.layoutClaim.shapeDrawableBuilder.setSolidGradientColors(Color.parseColor("#FF7936"), Color.parseColor("#FE2F82")).setStrokeSize(0).intoBackground()
                            binding.btnClaim.setTextColor(Color.parseColor("#FFFFFF"))
                            binding.btnClaim.text = getString(R.string.claim)
                            binding.layoutClaim.setDebounceClick {
                                AnalyticsTracker.trackEvent(Utils.getApp().getString(R.string.rw_rv_ad_click_button))
                                // Same ad-bonus flow as the newbie list: clear allowRefresh, then
                                // updateRange(1, taskId) once the reward is earned.
                                RewardedAdManager.showAd("reward", "YOUR_REWARDED_PLACEMENT_ID_3", {}) {
                                    allowRefresh = false
                                    presenter.updateRange(1, model.taskId)
                                }
                            }
                        } else {
                            binding.layoutClaim.shapeDrawableBuilder.setSolidColor(Color.parseColor("#EAEAEA")).setStrokeSize(0).intoBackground()
                            binding.btnClaim.setTextColor(Color.parseColor("#C2C2C2"))
                            binding.btnClaim.text = getString(R.string.Claimed)
                            binding.layoutClaim.setDebounceClick { }
                        }
                    } else if (model.taskId == 22 && adFrequency?.wnMotivateAdLimit == false) {
                        binding.layoutClaim.shapeDrawableBuilder.setSolidColor(Color.parseColor("#EAEAEA")).setStrokeSize(0).intoBackground()
                        binding.btnClaim.setTextColor(Color.parseColor("#C2C2C2"))
                        binding.btnClaim.text = getString(R.string.Claimed)
                        binding.layoutClaim.setDebounceClick { }
                    } else if (!model.isDone) {
                        binding.layoutClaim.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor("#1AFE582D"))
                            .setStrokeColor(Color.parseColor("#FE582D"))
                            .setStrokeSize(1)
                            .intoBackground()
                        binding.btnClaim.setTextColor(Color.parseColor("#FE582D"))
                        binding.btnClaim.text = getString(R.string.go)
                        binding.layoutClaim.setDebounceClick {
                            if (model.taskId == 22) {
                                AnalyticsTracker.trackEvent(Utils.getApp().getString(R.string.rw_rv_ad_tasks_click))
                                RewardedAdManager.showAd("reward", "YOUR_REWARDED_PLACEMENT_ID_1") {
                                    allowRefresh = false
                                    presenter.onLoadMore()
                                }
                            } else {
                                // Daily tasks that are not task 22 and not done open their cmd
                                // deep link, as newbie tasks do.
                                DeepLinkRouter.handleDeepLink(requireContext(), model.cmd, false, "")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Horizontal list of sign-in days. Every cell takes its style from signedToday and
     * continuousSignDays, as set by showDailySignInfo.
     */
    fun lateInitSignRv() {
        signRv.itemAnimator = null
        signRv.linear(RecyclerView.HORIZONTAL).setup { _ ->
            val adapter = this
            addType<DailySignItem>(R.layout.item_sign)
            onBind {
                val vb = viewBinding
                val binding: RewardCoinItemBinding
                if (vb == null) {
                    // Bind the item view through the generated binding's static factory
                    val inflate = RewardCoinItemBinding::class.java.getMethod("bind", View::class.java)
                    binding = inflate.invoke(null, itemView) as RewardCoinItemBinding
                    viewBinding = binding
                } else {
                    binding = vb as RewardCoinItemBinding
                }
                val item = getModel() as DailySignItem
                // Collects up to two amounts: the day's base award and its continuous-sign bonus,
                // each taken from the first awardType 1 entry.
                val coins = mutableListOf<Int>()
                item.awardList?.firstOrNull { it.awardType == 1 }?.awardAmount?.let { coins.add(it) }
                item.continuousAwardList?.firstOrNull { it.awardType == 1 }?.awardAmount?.let { coins.add(it) }
                // With one amount, coinText shows "+N" and coinText2 is blank. With two, e.g. [10,
                // 5], coinText shows "10" and coinText2 "+5". With none, both are empty.
                binding.coinText.text = if (coins.size <= 1) coins.firstOrNull()?.let { "+$it" } ?: "" else coins.first().toString()
                binding.coinText2.text = if (coins.size <= 1) "" else "+${coins.last()}"
                // After signing today, days up to the streak get the muted background, grey text
                // and lingIcon. Later days keep the plain background with no icon. E.g. streak 3:
                // days 1–3 muted, days 4 onward plain.
                if (signedToday) {
                    binding.sclRoot.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor("#FFF8EB"))
                        .setStrokeSize(0)
                        .intoBackground()
                    if (item.day > continuousSignDays) {
                        binding.lingIcon.visibility = View.GONE
                        binding.coinText.setTextColor(Color.parseColor("#FF833D"))
                    } else {
                        binding.sclRoot.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor("#F3F3F3"))
                            .setStrokeSize(0)
                            .intoBackground()
                        binding.lingIcon.visibility = View.VISIBLE
                        binding.coinText.setTextColor(Color.parseColor("#C2C2C2"))
                    }
                } else {
                    // Before signing, the next day (continuousSignDays + 1) gets the strong
                    // outline, later days a lighter outline, and earlier days the muted style.
                    // E.g. streak 3: day 4 strong, days 5 onward light, days 1–3 muted.
                    if (continuousSignDays + 1 == item.day) {
                        binding.sclRoot.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor("#FFF8EB"))
                            .setStrokeColor(Color.parseColor("#FF833D"))
                            .setStrokeSize(1)
                            .intoBackground()
                        binding.lingIcon.visibility = View.GONE
                        binding.coinText.setTextColor(Color.parseColor("#FF833D"))
                    } else if (item.day > continuousSignDays) {
                        binding.lingIcon.visibility = View.GONE
                        binding.coinText.setTextColor(Color.parseColor("#FF833D"))
                        binding.sclRoot.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor("#FFF8EB"))
                            .setStrokeColor(Color.parseColor("#F6E2BD"))
                            .setStrokeSize(1)
                            .intoBackground()
                    } else {
                        binding.lingIcon.visibility = View.VISIBLE
                        binding.coinText.setTextColor(Color.parseColor("#C2C2C2"))
                        binding.sclRoot.shapeDrawableBuilder
                            .setSolidColor(Color.parseColor("#F3F3F3"))
                            .setStrokeSize(0)
                            .intoBackground()
                    }
                }
                binding.dayText.text = item.dayStr()
                // bindingAdapterPosition is compared with the adapter's last index so only the
                // final cell gets the wider lastItemWidth. Both branches set the same coin icon.
                val position = bindingAdapterPosition
                val models = adapter.models
                if (models != null && position == models.lastIndex) {
                    binding.coinIcon.setImageResource(R.drawable.cco)
                    // The changed layoutParams are assigned back to the root, which applies the
                    // new width to the recycled cell.
                    binding.root.layoutParams = binding.root.layoutParams.apply {
                        width = lastItemWidth
                    }
                } else {
                    binding.coinIcon.setImageResource(R.drawable.cco)
                    binding.root.layoutParams = binding.root.layoutParams.apply {
                        width = itemWidth
                    }
                }
            }
        }
    }

    /**
     * EventBus throws if the same subscriber registers twice, so the isRegistered check lets
     * initViews run again without failing.
     */
    private fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Picks one of three sign-button states: signed today with an unclaimed ad bonus, signed
     * today, or not signed (including null info). The ad icon is hidden first and only the first
     * state shows it again.
     */
    override fun showDailySignInfo(info: DailySignTaskInfo?) {
        iv_ad_movie.setVisibleOrGone(false)
        // Null info or null items leave the sign list's current models in place.
        info?.items?.let {
            signRv.setDifferModels(it)
        }
        // The double-reward state needs signedToday, showAdAward exactly true, adAwardClaimed
        // exactly false and wnMotivateAdLimit true; a null adFrequency rules it out.
        if (info != null && info.signedToday && info.showAdAward == true && info.adAwardClaimed == false
            && adFrequency?.wnMotivateAdLimit == true
        ) {
            sbSign.isEnabled = true
            iv_ad_movie.setVisibleOrGone(true)
            sbSign.shapeDrawableBuilder.setSolidGradientColors(Color.parseColor("#FF7936"), Color.parseColor("#FE2F82"))
                .setStrokeSize(1).intoBackground()
            stv_sign.setTextColor(Color.parseColor("#FFFFFF"))
            stv_sign.text="Get Double Rewards"
            // The button shows a rewarded ad and then calls presenter.dismissDialog. Unlike the
            // dialog path, it does not clear allowRefresh.
            sbSign.setOnClickListener {
                RewardedAdManager.showAd("reward", "YOUR_REWARDED_PLACEMENT_ID_2", {}) {
                    presenter.dismissDialog()
                }
            }
            // The dialog opens only when isFragmentTagMissing reports nothing under
            // "CHECK_IN_DIALOG", the fragment is visible, and both allowRefresh and dialogAllowed
            // are true. This keeps refreshes from stacking dialogs.
            if (isFragmentTagMissing("CHECK_IN_DIALOG") && visibleFlag && allowRefresh && dialogAllowed) {
                CheckInDialog.newInstance(true, info).apply {
                    // A true result plays a rewarded ad whose callback clears allowRefresh and
                    // calls dismissDialog. A false result calls presenter.showError.
                    onSignCallback = { result ->
                        if (result) {
                            RewardedAdManager.showAd("reward", "YOUR_REWARDED_PLACEMENT_ID_2", {}) {
                                allowRefresh = false
                                presenter.dismissDialog()
                            }
                        } else presenter.showError()
                    }
                }.show(childFragmentManager, "CHECK_IN_DIALOG")
            }
            // This branch returns early, so it assigns the streak and signed fields and shows the
            // sign row itself instead of reaching the shared tail.
            continuousSignDays = info.continuousSignIn
            signedToday = info.signedToday
            sll_sign.setVisibleOrGone(true)
            return
        } else if (info != null && info.signedToday) {
            // Disabling sbSign stops any click listener left over from an earlier state from
            // firing.
            sbSign.isEnabled = false
            sbSign.shapeDrawableBuilder
                .setSolidGradientColors(Color.parseColor("#EAEAEA"), Color.parseColor("#EAEAEA"))
                .setStrokeColor(Color.parseColor("#EAEAEA"))
                .setStrokeSize(1)
                .intoBackground()
            stv_sign.setTextColor(Color.parseColor("#C2C2C2"))
            stv_sign.text = getString(R.string.checked_in)
        } else {
            sbSign.isEnabled = true
            sbSign.shapeDrawableBuilder
                .setSolidGradientColors(Color.parseColor("#FFC83F"), Color.parseColor("#FF7936"))
                .setStrokeSize(1)
                .intoBackground()
            stv_sign.setTextColor(Color.parseColor("#FFFFFF"))
            stv_sign.text = getString(R.string.check_in)
            // The not-signed button calls presenter.showError as it stands. This branch also runs
            // when info is null, and then CheckInDialog receives null.
            sbSign.setOnClickListener {
                presenter.showError()
            }
            if (isFragmentTagMissing("CHECK_IN_DIALOG") && visibleFlag && allowRefresh && dialogAllowed) {
                CheckInDialog.newInstance(false, info).apply {
                    onSignCallback = { result ->
                        if (result) {
                            RewardedAdManager.showAd(
                                "reward",
                                "YOUR_REWARDED_PLACEMENT_ID_2",
                                {}
                            ) {
                                allowRefresh = false
                                presenter.dismissDialog()
                            }
                        } else presenter.showError()
                    }
                }.show(childFragmentManager, "CHECK_IN_DIALOG")
            }
        }
        // Shared tail for the two non-returning branches: null info resets the streak to 0 and
        // signedToday to false.
        continuousSignDays = info?.continuousSignIn ?: 0
        signedToday = info?.signedToday ?: false
        sll_sign.setVisibleOrGone(true)
    }

    /**
     * adFrequency is stored before the presenter calls, so any task or sign results that follow
     * are styled with the new value.
     */
    override fun showAdFrequency(adFrequency: AdFrequencyBean?) {
        this.adFrequency = adFrequency
        presenter.showLoading()
        presenter.onClickSign()
    }

    /**
     * A null list leaves both task sections unchanged. showAdAward becomes false only when t is
     * null or its flag is not true.
     */
    override fun showTaskList(t: TaskListBean?) {
        showAdAward = t?.showAdAward == true
        // A newbie task is hidden when it is done, its award is no longer claimable, ads are on,
        // its ad award is unclaimed and wnMotivateAdLimit is exactly false. The section is hidden
        // when nothing is left.
        if (t != null && t.newbieTasks != null) {
            val filtered = t.newbieTasks?.filter { task ->
                val hideTask = task.isDone && task.canAcceptAward == false && showAdAward
                        && task.adAwardClaimed == false && adFrequency?.wnMotivateAdLimit == false
                !hideTask
            }
            sclNewTask.setVisibleOrGone(!filtered.isNullOrEmpty())
            newTaskRv.setDifferModels(filtered)
        }
        if (t != null && t.dailyTasks != null) {
            // dailyAdLimit is true only when ads are on and wnMotivateAdLimit is exactly false;
            // null adFrequency makes it false.
            val dailyAdLimit = showAdAward && adFrequency?.wnMotivateAdLimit == false

            // Tasks for which isTask22Visible(dailyAdLimit) is true are removed. The rest are
            // split by canShowAward, and the tasks it matches are moved after the others while
            // keeping their order, e.g. [A(match), B, C(match)] becomes [B, A, C].
            val (adTasks, normalTasks) = (t.dailyTasks ?: emptyList())
                .filterNot { task -> task.isTask22Visible(dailyAdLimit) }
                .partition { task ->
                    task.canShowAward(dailyAdLimit, adFrequency?.wnMotivateAdLimit == false)
                }
            val tasks = normalTasks + adTasks
            sclDailyTask.setVisibleOrGone(tasks.isNotEmpty())
            dailyTaskRv.setDifferModels(tasks)
        }
    }

    /**
     * Only the first award in the list is counted, so the fold sums at most one amount; a null or
     * empty list passes 0 to BiDialog. When the dialog finishes, regActive selects
     * presenter.showLoading, otherwise onClickSign.
     */
    override fun showTasks(awardList: MutableList<ReadTaskBean.ReadAward>?, regActive: Boolean) {
        val amounts = ArrayList<Int>()
        if (awardList != null) {
            val award = awardList.firstOrNull()
            if (award != null) {
                amounts.add(award.awardAmount)
            }
        }
        BiDialog.newInstance(amounts.fold(0) { acc, i ->
            acc + i
        }).apply {
            this.onFinish = {
                if (regActive) {
                    presenter.showLoading()
                } else {
                    presenter.onClickSign()
                }
            }
        }.show(childFragmentManager, "BiDialog")
    }

    /**
     * Events are dropped while the fragment is not visible. Each match returns, so at most one
     * action runs. Matching ignores case except for "setting", which must match exactly. Unknown
     * actions only update the stored event fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMethod(event: NativeCallRequest) {
        if (!isFragmentVisible()) return
        eventAction = event.action
        eventValue = event.value
        eventExtra = event.extra
        // When notifications are off, the system settings page opens. When they are already on, a
        // message is shown and the list is refreshed.
        if ("turnOnNotify".equals(eventAction, ignoreCase = true)) {
            if (!NotificationUtils.areNotificationsEnabled(requireContext())) {
                NotificationUtils.openNotificationSettings(
                    requireContext(),
                    Utils.getApp().applicationInfo
                )
            } else {
                showMessage("Notification turn on already")
                presenter.refreshList()
            }
            return
        }
        if ("joinFacebook".equals(eventAction, ignoreCase = true)) {
            presenter.hideLoading()
            // The view intent is built from eventValue and started only if some activity resolves
            // it, which avoids ActivityNotFoundException.
            val intent = DeepLinkRouter.buildViewIntent(eventValue)
            if (intent.resolveActivity(Utils.getApp().packageManager) != null) {
                startActivity(intent)
            }
            return
        }
        if ("focusFacebook".equals(eventAction, ignoreCase = true)) {
            presenter.showNetworkError()
            val intent = DeepLinkRouter.buildViewIntent(eventValue)
            if (intent.resolveActivity(Utils.getApp().packageManager) != null) {
                startActivity(intent)
            }
            return
        }
        if ("unlockNovelChapters".equals(eventAction, ignoreCase = true)) {
            // These three actions all open MainActivityEReader with argument 1.
            MainActivityEReader.start(requireContext(), 1)
            return
        }
        if ("unlock15Chapters".equals(eventAction, ignoreCase = true)) {
            MainActivityEReader.start(requireContext(), 1)
            return
        }
        if ("shareBook".equals(eventAction, ignoreCase = true)) {
            MainActivityEReader.start(requireContext(), 1)
            return
        }
        if ("setting" == eventAction) {
            openSettings()
            return
        }
        if ("fiveStarReviews".equals(eventAction, ignoreCase = true)) {
            openAppStore()
            return
        }
    }
    /**
     * Visibility is checked again because the call can also come from other paths. The profile
     * result picks the next screen: visitor login goes to the welcome screen with login_start_type
     * 2, an empty email goes to the profile with H5_TO_PROFILE 1, and otherwise the verify-email
     * dialog opens. A failure only hides the loading dialog.
     */
    private fun openSettings() {
        if (!isFragmentVisible()) return
        ApiClient.getInstance().getApiService().getProfile()
            .compose(AppSchedulers.getInstance().asTransformer())
            .compose(ResponseTransformer.createTransformer())
            .`as`(RxHelper.autoDisposeScope(this))
            .subscribe({ profile: ProfileBean ->
                val hasLoginVisitor = SpUtils
                    .getBooleanPref("is_visitor_login", false)
                if (hasLoginVisitor) {
                    val bundle = Bundle()
                    bundle.putInt(
                        "login_start_type",
                        2
                    )
                    Navigator.startActivityWithExtras(
                        requireActivity(),
                        WelcomeActivityEReader::class.java,
                        bundle
                    )
                }else{
                    if (TextUtils.isEmpty(profile.email)) {
                        val bundle = Bundle()
                        bundle.putInt("H5_TO_PROFILE", 1)
                        Navigator.startActivityWithExtras(requireContext(), ProfileActivityEReader::class.java, bundle)
                    } else {
                        showVerifyEmailDialog()
                    }
                }
            }, { throwable: Throwable ->
                hideLoadingDialog()
            })
    }

    /**
     * First tries the market URI limited to the Play Store package. If startActivity throws, for
     * example because no activity handles it, the web store page is opened instead. rateRequested
     * is set in finally, so it becomes true even when both attempts throw.
     */
    private fun openAppStore() {
        val packageName = requireContext().packageName
        try {
            val uri = "market://details?id=${packageName}"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            intent.setPackage("com.android.vending") // GooglePlayStore
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val uri = "https://play.google.com/store/apps/details?id=$packageName"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } finally {
            rateRequested = true
        }
    }

    /**
     * Clearing the flag stops onFragmentVisible from calling onLoadComplete on later returns.
     */
    override fun reportGoogleRateSuccess() {
        rateRequested = false
    }

    /**
     * Shows the stored balance_bonus preference (0 if missing) and reveals the bonus row.
     */
    override fun onSignFinished() {
        val balanceBonus = SpUtils.getIntPref("balance_bonus", 0)
        sll_user_bonus.setVisibleOrGone(true)
        user_bonus.text = balanceBonus.toString()
    }

    /**
     * Leaving view re-arms refresh and blocks the dialog until onFragmentVisible decides again.
     */
    override fun onFragmentInvisible() {
        allowRefresh = true
        dialogAllowed = false
    }

    /**
     * super runs first, then releasePresenter on every return. dialogAllowed comes back only if
     * allowRefresh is true. Example: an ad callback set allowRefresh false, so the dialog stays
     * blocked until the fragment goes invisible and then visible again.
     */
    override fun onFragmentVisible() {
        super.onFragmentVisible()
        releasePresenter()
        if (rateRequested) {
            presenter.onLoadComplete()
        }
        if (allowRefresh) {
            dialogAllowed = true
        }
    }

    companion object {
        /**
         * hasBack is stored under "hasBack" in the arguments, which showBack reads lazily on first
         * access.
         */
        fun newInstance(hasBack: Boolean): FullFragment {
            val fragment = FullFragment()
            val bundle = Bundle()
            bundle.putBoolean("hasBack", hasBack)
            fragment.arguments = bundle
            return fragment
        }
    }
}
