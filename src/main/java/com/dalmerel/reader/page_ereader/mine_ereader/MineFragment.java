/*
 * Builds the account ("mine") screen, showing the user's ID, name, avatar, coin, bonus and
 * pass-card balances, VIP state with its expiry, a banner carousel, a login-task bubble, an
 * unread-message badge and a draggable membership icon. Most values are read from SpUtils
 * preferences in refreshUserInfo, which runs whenever an AccountEvent arrives on the main thread.
 * The TaskPresenter made in createPresenter answers through the ReadTaskView callbacks
 * loginBubblesCallback, showItems and showMoreItems. isVisitor is set by refreshUserInfo and read
 * by onHeaderClicked, and the two touch fields are shared by TouchListener. initViews must create
 * the banner before showMoreItems feeds it data.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpFragment;
import com.dalmerel.reader.base_ereader.utils_ereader.Analytics;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.base_ereader.utils_ereader.EmailUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.TimeUtils;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.kotlin_ereader.ad_reader.dialog.BiDialog;
import com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.PassCardHistoryActivityEReader;
import com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.dialog_ereader.PassCardTipsDialog;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryData;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountBean;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.DayCoinsModel;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.TaskAwardDTO;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadTaskBean;
import com.dalmerel.reader.page_ereader.welcome_ereader.WelcomeActivityEReader;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsTracker;
import app.analytics2.EventReporter;

import app.discover.DiscoverBannerAdapter;

import org.greenrobot.eventbus.Subscribe;

import app.deeplink.DeepLinkRouter;

import event.UnreadCountEvent;
import event.AccountEvent;

import app.ereader.mine.TaskView;
import app.ereader.mine.TaskPresenter;
import app.ereader.mine.ReadTaskView;

import app.aihelp.AiHelpManager;

import app.vip.ui.VipTaskHelper;

import config.WebConfig;

/**
 * The class handles clicks by comparing view IDs in one if/else chain, and drives the claim flow
 * through presenter calls whose results come back as view callbacks.
 */
@SuppressLint("NonConstantResourceId")
public class MineFragment extends BaseMvpFragment<TaskView> implements ReadTaskView{
    /**
     * Cached from the "is_visitor_login" preference in refreshUserInfo; it stays false until that
     * runs, so a header tap before then goes to the profile page.
     */
    public boolean isVisitor;
    /**
     * Raw screen Y of the finger at ACTION_DOWN, used both for the drag offset and for the
     * tap-versus-drag test on ACTION_UP.
     */
    public float touchStartRawY;
    /**
     * Y of the floating icon at ACTION_DOWN; each move adds the finger's total travel to this, not
     * to the current Y.
     */
    public float dialogStartY;

    @BindView(R.id.ll_header)
    View llHeader;

    @BindView(R.id.iv_avatar)
    AppCompatImageView ivAvatar;

    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.user_id)
    TextView userId;

    @BindView(R.id.tv_coins_count)
    TextView tvCoinsCount;

    @BindView(R.id.tv_bonus_count)
    TextView tvBonusCount;

    /**
     * Shows the VIP expiry text for VIP users, or the VIP rights text otherwise, as chosen in
     * refreshUserInfo.
     */
    @BindView(R.id.sub_subtitle)
    TextView sub_subtitle;

    @BindView(R.id.stv_subscribe)
    TextView stv_subscribe;

    @BindView(R.id.iv_login_enter)
    ImageView ivLoginEnter;

    @BindView(R.id.tv_login_hint)
    TextView tvLoginHint;

    @BindView(R.id.iv_vip)
    ImageView ivVip;

    @BindView(R.id.tv_pass_card_count)
    TextView tvPassCardCount;

    @BindView(R.id.online_service_icon)
    ImageView onlineServiceIcon;

    @BindView(R.id.history_icon)
    ImageView historyIcon;

    @BindView(R.id.feedback_icon)
    ImageView feedbackIcon;

    @BindView(R.id.follow_us_icon)
    ImageView followUsIcon;

    @BindView(R.id.contact_us_icon)
    ImageView contactUsIcon;

    @BindView(R.id.setting_icon)
    ImageView settingIcon;

    /**
     * The carousel's parent view is what gets shown or hidden; the close button hides it and
     * showMoreItems shows it again.
     */
    @BindView(R.id.banner)
    BannerViewPager<LibraryData.BannerBean> mBanner;

    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    @BindView(R.id.tv_login_task)
    TextView tv_login_task;

    @BindView(R.id.fb_banner_stv)
    ShapeTextView fb_banner_stv;

    /**
     * Container for the login-task bubble; loginBubblesCallback alone decides its visibility and
     * button action.
     */
    @BindView(R.id.scl_fb_banner)
    ShapeConstraintLayout scl_fb_banner;

    @BindView(R.id.ll_contact_us)
    LinearLayoutCompat llContactUs;

    @BindView(R.id.iv_banner_close)
    ImageView ivBannerClose;

    /**
     * Floating membership icon that can be dragged vertically; it is hidden for coin VIPs by
     * updateMemberDialog.
     */
    @BindView(R.id.member_dialog)
    ImageView memberDialog;

    @BindView(R.id.stv_top_up)
    ShapeTextView stvTopUp;

    /**
     * Unread-message badge, updated only by UnreadCountEvent.
     */
    @BindView(R.id.message_count)
    ShapeTextView tvMessageCounts;
    @BindView(R.id.banner_indicator)
    DrawableIndicator mBannerIndicator;

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void loginBubblesCallback(ReadTaskBean bean) {
        // When the "config_ufhe" preference is true the bubble is left exactly as it was, whatever
        // the bean holds.
        if (SpUtils.getBooleanPref("config_ufhe", false)) return;
        if (bean != null) {
            // Three outcomes: a done task with a claimable award shows "Claim"; a done task
            // without one hides the bubble; an unfinished task shows "Go".
            if(bean.isDone()){
                if(bean.getCanAcceptAward()){
                    scl_fb_banner.setVisibility(View.VISIBLE);
                    tv_login_task.setText(bean.getContent());
                    fb_banner_stv.setText("Claim");
                    // The listener captures this bean, and each callback replaces it, so Claim
                    // always uses the latest task ID.
                    fb_banner_stv.setOnClickListener(v ->onClaimClicked(bean,v));
                }else{
                    scl_fb_banner.setVisibility(View.GONE);
                }

            }else {
                scl_fb_banner.setVisibility(View.VISIBLE);
                tv_login_task.setText(bean.getContent());
                fb_banner_stv.setText("Go");
                // "Go" reuses the header action, so visitors are sent to log in and others to
                // their profile.
                fb_banner_stv.setOnClickListener(v ->onHeaderClicked(v));
            }

        } else {
            scl_fb_banner.setVisibility(View.GONE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(AccountEvent event) {
        // An account change clears any error view and rereads every displayed value from
        // preferences.
        hideEmptyErrorView();
        refreshUserInfo();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHelpOnlineEvent(UnreadCountEvent event) {
        // The badge caps at two digits: a count of 150 or 100 shows "99+", 99 shows "99", and zero
        // or less hides the badge.
        if(event .count >0){
            tvMessageCounts.setVisibility(View.VISIBLE);
            if(event .count>=100){
                tvMessageCounts.setText("99+");
            }else {
                tvMessageCounts.setText(String.valueOf(event .count));
            }
        }else {
            tvMessageCounts.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the daily VIP coin check is retried each time the screen
        // returns.
        fetchDayCoins();
    }

    /**
     * One handler serves all listed IDs, and an ID not matched below does nothing. Contact us is
     * handled by a throttled listener set up in initViews.
     */
    @OnClick({R.id.member_root,R.id.stv_subscribe, R.id.coins_layout, R.id.bonus_layout, R.id.ll_settings, R.id.ll_header, R.id.pass_card_layout, R.id.tv_pass_card_balance, R.id.ll_follow_us, R.id.ll_reading_history, R.id.ll_mine_feed_back, R.id.iv_banner_close, R.id.stv_top_up, R.id.member_dialog,  R.id.ll_online_service})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_settings) {
            Navigator.startActivity(getContext(), SettingActivityEReader.class);
            EventReporter.logValue("me_click","setting_click");
        } else if (view.getId() == R.id.iv_banner_close){
            // Auto-looping is stopped before the carousel's parent is hidden, so it does not keep
            // paging out of sight.
            mBanner.stopLoop();
            ((View)mBanner.getParent()).setVisibility(View.GONE);
        } else if (view.getId() == R.id.ll_header) {
            onHeaderClicked(view);

        } else if (view.getId() == R.id.pass_card_layout) {
            // When this returns true, the navigation and logging after it are skipped; the same
            // guard protects every paid or account-bound destination below.
            if (Navigator.showForceLoginIfNeeded()) {
                return;
            }
            Navigator.startActivity(getActivity(), PassCardHistoryActivityEReader.class);
        } else if (view.getId() == R.id.tv_pass_card_balance) {
            new PassCardTipsDialog().showSafely(getChildFragmentManager());
        } else if (view.getId() == R.id.ll_follow_us) {

            // The URL comes from a stored preference, falling back to a string resource when none
            // is saved.
            String followUsUrl = SpUtils.getStringPref("service_facebook_homepage", getString(R.string.ereader_follow_us_url));
            if (getContext() != null) {
                Navigator.openInBrowser(getContext(), followUsUrl);
            }
            EventReporter.logValue("me_click","follow_us");
        } else if (view.getId() == R.id.ll_online_service) {
            AiHelpManager.getInstance().showFaqPage();
        } else if (view.getId() == R.id.ll_mine_feed_back) {
            // The feedback page is a hash route appended to the shared web base URL.
            String followUsUrl = WebConfig.BASE_URL + "#/feedback";
            Navigator.openUrl(getActivity(), followUsUrl);
            EventReporter.logValue("me_click","feedback_click");
        } else if (view.getId() == R.id.ll_reading_history) {
            Navigator.startActivityWithExtras(getContext(), ReadHistoryActivityEReader.class, null);
            EventReporter.logValue("me_click","reading_history_click");
        } else if (view.getId() == R.id.coins_layout || view.getId() == R.id.stv_top_up) {
            if (Navigator.showForceLoginIfNeeded()) {
                return;
            }
            Navigator.startActivity(getActivity(), TopUpActivityEReader.class);
            AnalyticsTracker.trackEvent(AnalyticsEvents.topUpClick);
            EventReporter.logValue("me_click","top_up_click");
        } else if (view.getId() == R.id.bonus_layout) {
            if (Navigator.showForceLoginIfNeeded()) {
                return;
            }
            // The bonus history route carries hideNav=1 in its query.
            String exchangeUrl = WebConfig.BASE_URL + "#/bonusHistory?hideNav=1";
            Navigator.openUrl(getContext(), exchangeUrl);
            EventReporter.logValue("me_click","earn_bonus_click");
        }else if (view.getId() == R.id.member_dialog) {
            if (Navigator.showForceLoginIfNeeded()) {
                return;
            }
            AnalyticsTracker.trackEvent(Utils.getApp().getString(R.string.Floating_window_click));
            Navigator.startActivity(getActivity(), MembershipActivityEReader.class);
            EventReporter.logValue("me_click","membership_click");
        } else if (view.getId() == R.id.member_root||view.getId() == R.id.stv_subscribe) {
            if (Navigator.showForceLoginIfNeeded()) {
                return;
            }
            Navigator.startActivity(getActivity(), MembershipActivityEReader.class);
            EventReporter.logValue("me_click","membership_click");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view lifecycle owner stops updates once the view is destroyed; each
        // account change shows or hides the floating icon.
        UserInfoProvider.INSTANCE.getAccountLiveData().observe(getViewLifecycleOwner(), accountBean -> {
            updateMemberDialog(accountBean);
        });

    }

    public final void initBanner() {
        // 指示器间距
        int indicatorSpacingPx = ConvertUtils.dp2px(2.5f);
        // Sets the normal and selected indicator drawables with a 2.5 dp gap converted to pixels.
        mBannerIndicator.setIndicatorDrawable(R.drawable.ereader_ic_bannner_indicator_normal, R.drawable.ereader_ic_bannner_indicator_seleted).setIndicatorGap(indicatorSpacingPx);
        // The banner's context must be a ComponentActivity for this cast. create() has to finish
        // before refreshData in showMoreItems can show pages.
        mBanner.setLifecycleRegistry(((ComponentActivity) mBanner.getContext()).getLifecycle())
                .setIndicatorView(mBannerIndicator)
                .setAdapter(new DiscoverBannerAdapter(true))
                .setOnPageClickListener(this::onBannerClick)
                .create();

    }

    @Override
    public void showItems(List<TaskAwardDTO> taskAwardDTOS) {
        // A null or empty list does nothing. Otherwise the award amounts are summed, so awards of
        // 20 and 30 open the dialog with 50.
        if (taskAwardDTOS != null && !taskAwardDTOS.isEmpty()) {
            int totalBonus = 0;
            for (TaskAwardDTO award : taskAwardDTOS) {
                totalBonus += award.getAwardAmount();
            }
            BiDialog.newInstance(totalBonus).show(getChildFragmentManager(), "biDialog");

            // 领取后刷新
            presenter.loadLoginBubbles();
        }
    }

    /**
     * Only VIP users trigger the daily VIP task check, whose result arrives in showDayCoinsToast.
     */
    public final void fetchDayCoins() {
        if (SpUtils.isVipUser()) {
            VipTaskHelper.checkDailyVipTask(this, this::showDayCoinsToast);
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.ereader_fragment_mine;
    }

    public final void updateMemberDialog(AccountBean accountBean) {
        // Coin VIPs have no need for the membership prompt, so only non-coin-VIP accounts see the
        // floating icon.
        if (accountBean.isCoinVip()) {
            memberDialog.setVisibility(View.GONE);
        } else {
            memberDialog.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews(View contentView) {
        // The header is padded by the status bar height so its content sits below the status bar.
        int statusBarHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(requireActivity());
        llHeader.setPadding(0, statusBarHeight, 0, 0);
        initBanner();
        memberDialog.setOnTouchListener(new TouchListener());

        ImageLoader.displayLocalBitmap(onlineServiceIcon, "ereader_ic_mine_online_service");
        ImageLoader.displayLocalBitmap(historyIcon, "ereader_ic_mine_reading_history");
        ImageLoader.displayLocalBitmap(feedbackIcon, "ereader_ic_mine_feedback");
        ImageLoader.displayLocalBitmap(followUsIcon, "ereader_ic_mine_follow_us");
        ImageLoader.displayLocalBitmap(contactUsIcon, "ereader_ic_mine_contact_us");
        ImageLoader.displayLocalBitmap(settingIcon, "ereader_ic_mine_settings");
        // Taps on contact us within 800 ms of each other are throttled, so a double tap opens the
        // mail app once.
        Analytics.setThrottleClick(llContactUs, 800L, v -> onContactUsClicked(v));

    }

    @Override
    public TaskView createPresenter() {
        // The presenter receives this fragment as its view; claim results and banner data come
        // back through the overridden callbacks.
        return new TaskPresenter(this);
    }

    public final void showDayCoinsToast(DayCoinsModel model) {

        // Any exception from building or showing the coin dialog is printed and swallowed, so the
        // daily coin callback cannot crash the screen.
        try {
            new app.pay.dialog.MemberSuccessDialog(getActivity()).showReceiveCoins(String.valueOf(model.getCoinsValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onBannerClick(View view, int position) {
        // The click position indexes the banner's current data list. The bean's cmd is first
        // checked for a login requirement, then routed as a deep link.
        LibraryData.BannerBean bannerBean = mBanner.getData().get(position);
        if (Navigator.checkForceLogin(requireContext(), bannerBean.getCmd())) {
            return;
        }
        DeepLinkRouter.handleLink(view.getContext(), bannerBean.getCmd());
        EventReporter.logValue("me_click","banner");
    }

    public void refreshUserInfo() {
        // Every value falls back to a default when unset, so a fresh install shows "User ID: 0",
        // an empty name and zero balances.
        int userId = SpUtils.getIntPref("user_id", 0);
        String userName = SpUtils.getStringPref("user_name", "");
        String userAvatar = SpUtils.getStringPref("user_avatar", "");
        isVisitor = SpUtils.getBooleanPref("is_visitor_login", false);

        this.userId.setText("User ID: " + userId);
        ImageLoader.displayAvatar(getActivity(),ivAvatar, userAvatar);
        tvAccount.setText(userName);

        // Visitors see the login hint and arrow, and the header tap sends them to the welcome
        // page.
        if (isVisitor) {
            tvLoginHint.setVisibility(View.VISIBLE);
            ivLoginEnter.setVisibility(View.VISIBLE);
        } else {
            tvLoginHint.setVisibility(View.GONE);
            ivLoginEnter.setVisibility(View.GONE);
        }

        int balanceCoin = SpUtils.getIntPref("balance_coin", 0);
        int balanceBonus = SpUtils.getIntPref("balance_bonus", 0);
        int balancePass = SpUtils.getIntPref("balance_free_pass", 0);
        SpUtils.getIntPref("today_total", 0);

        tvCoinsCount.setText(String.valueOf(balanceCoin));
        tvBonusCount.setText(String.valueOf(balanceBonus));
        tvPassCardCount.setText(String.valueOf(balancePass));

        // Now determine whether the user is a coin VIP or an IAP VIP.
        boolean isIapVip = SpUtils.getBooleanPref("is_vip_user", false);
        boolean isCoinVip = SpUtils.isCoinVipActive();
        // VIP means either an IAP or a coin VIP. When both are true, the IAP expiry is the one
        // shown.
        if (isIapVip || isCoinVip) {
            ivVip.setVisibility(View.VISIBLE);
            // Update the membership panel subtitle if the user is vip.
            // If IAP vip use is_vip_date_expire, otherwise use coin vip expiry.
            String expirationDate = "";
            if (isIapVip) {
                long expireTime = SpUtils.getLongPref("is_vip_date_expire", 0L);
                // The expiry text is the month abbreviation, a dot, then the day and year as
                // "dd.yyyy".
                expirationDate = TimeUtils.getMonthAbbr(expireTime) + "." + TimeUtils.formatWithPattern(expireTime, "dd.yyyy");
            } else {
                long coinVipExpire = SpUtils.getLongPref("is_vip_coin_vip_expire", 0L);
                expirationDate = TimeUtils.getMonthAbbr(coinVipExpire) + "." + TimeUtils.formatWithPattern(coinVipExpire, "dd.yyyy");
            }
            sub_subtitle.setText(getString(com.dalmerel.reader.R.string.ereader_expires_on_any_time, expirationDate));
            // VIP users get "Subscribe" on the panel button and others get "Go"; both open the
            // membership page.
            stv_subscribe.setText("Subscribe");
        } else {
            ivVip.setVisibility(View.GONE);
            // For non-vip users, show the default subscription panel text.
            sub_subtitle.setText(getString(com.dalmerel.reader.R.string.ereader_text_vip_rights));
            stv_subscribe.setText("Go");
        }
    }

    public final void onClaimClicked(ReadTaskBean task, View view) {
        // Only the task ID is sent; the awarded items return through showItems, which also reloads
        // the bubble.
        presenter.loadTask(task.getTaskId());
    }

    @Override
    public boolean needEventBus() {
        // Returning true opts this fragment into EventBus, which the two @Subscribe handlers need.
        return true;
    }

    public final void onHeaderClicked(View view) {
        // This reads the isVisitor value cached by the last refreshUserInfo, not the live
        // preference.
        if (isVisitor) {
            // 游客状态，跳入登录页
            WelcomeActivityEReader.start(requireContext(), 2);

        } else {
            // 普通用户，跳入个人页
            Navigator.startActivity(requireContext(), ProfileActivityEReader.class);
        }
    }

    public final void onContactUsClicked(View view) {
        // The address comes from the "service_email" preference, with a string resource fallback.
        String contactEmail = SpUtils.getStringPref("service_email", getString(R.string.ereader_email_contact_us));
        if (getContext() != null) {
              EmailUtils.sendFeedbackEmail(getContext(),contactEmail);
        }
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        // The presenter may not exist yet when visibility is first reported, so the account load
        // is guarded.
        if (presenter != null){
            presenter.loadAccount();
        }

        // Unread counts are refreshed on each visit; the result arrives as an UnreadCountEvent.
        AiHelpManager.getInstance().refreshUnreadCount();
    }

    @Override
    public void showEmptyErrorView(String errorCode, String message) {

    }

    @Override
    public void showMoreItems(List<LibraryData.BannerBean> items) {
        // A null or empty list leaves the carousel and its parent unchanged; otherwise the parent
        // is shown and the pages replaced.
        if (CollectionUtils.isNotEmpty(items)) {

            ((View)mBanner.getParent()).setVisibility(View.VISIBLE);
            mBanner.refreshData(items);
        }
    }

    public class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Every handled action returns true so the icon keeps receiving the whole gesture;
            // other actions return false.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dialogStartY = memberDialog.getY();
                    touchStartRawY = event.getRawY();
                    return true;

                case MotionEvent.ACTION_MOVE:
                    // The icon follows the finger's total travel since ACTION_DOWN, not the step
                    // since the last move.
                    float newY = dialogStartY + (event.getRawY() - touchStartRawY);
                    float screenHeight = getResources().getDisplayMetrics().heightPixels;
                    float iconHeight = memberDialog.getHeight();
                    // Keeps 300 px clear at top and bottom. With a 2000 px screen and a 150 px
                    // icon, Y stays between 300 and 1550, so a drag to 1700 stops at 1550.
                    float padding = 300;

                    if (newY < padding) {
                        newY = padding;
                    } else if (newY + iconHeight > screenHeight - padding) {
                        newY = screenHeight - iconHeight - padding;
                    }
                    memberDialog.setY(newY);
                    return true;

                case MotionEvent.ACTION_UP:
                    // Vertical travel under 10 px counts as a tap, and performClick then runs the
                    // member_dialog branch of onViewClicked; longer travel only moves the icon.
                    if (Math.abs(event.getRawY() - touchStartRawY) < 10) {
                        view.performClick();
                    }
                    return true;
            }
            return false;
        }
    }


}
