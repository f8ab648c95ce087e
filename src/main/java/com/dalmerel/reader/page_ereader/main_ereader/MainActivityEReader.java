/*
 * Hosts the reader's five-tab home screen: a view pager of fragments driven by a custom tab bar,
 * plus the promotional covers, pop-up dialogs and back-press exit handling around it. The
 * presenter loads data and calls back into this view (setPopWindow, showWelcomeBack); EventBus
 * events and intent extras switch tabs or toggle edit mode. Each pop-up item's style code picks
 * one of three presentations: a one-per-day dialog, a closable cover, or a floating suspension
 * cover on the Discover tab. The tab selection handlers, setPopWindow and the touch dispatcher
 * share currentTabIndex, currentStyleCode, currentPopItem and the resume timer, so a cover appears
 * only while Discover is selected. onReady builds the fragments after the base class binds views;
 * the home ad dialog is created 300 ms after onCreate.
 */
package com.dalmerel.reader.page_ereader.main_ereader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.AppUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.manager_ereader.AppUpdateManager;
import com.dalmerel.reader.base_ereader.manager_ereader.RequestThrottler;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpActivity;
import com.dalmerel.reader.base_ereader.utils_ereader.TimeUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.DensityUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.base_ereader.utils_ereader.NavigationBarUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.NotificationUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.web2app.Web2AppProvider;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.AppStatus;
import com.dalmerel.reader.base_ereader.widgets_ereader.DialogHomeAdvView;
import com.dalmerel.reader.base_ereader.widgets_ereader.MyCustomDialog;
import com.dalmerel.reader.page_ereader.main_ereader.widget_ereader.HomeViewPager;
import com.dalmerel.reader.kotlin_ereader.ad_reader.AdCountdownManager;
import com.dalmerel.reader.kotlin_ereader.ad_reader.FullFragment;
import com.dalmerel.reader.kotlin_ereader.ad_reader.RewardedAdManager;
import com.dalmerel.reader.kotlin_ereader.widget_ereader.URLSVGAImageView;
import com.dalmerel.reader.page_ereader.discover_ereader.DiscoverTabFragment;
import com.dalmerel.reader.page_ereader.genres_ereader.GenresTabFragment;
import com.dalmerel.reader.page_ereader.library_ereader.LibraryFragment;
import com.dalmerel.reader.page_ereader.main_ereader.datasource_ereader.PopBean;
import com.dalmerel.reader.page_ereader.main_ereader.widget_ereader.MainTabView;
import com.dalmerel.reader.page_ereader.main_ereader.widget_ereader.RecommendView;
import com.dalmerel.reader.page_ereader.mine_ereader.MineFragment;
import com.dalmerel.reader.page_ereader.rewards_ereader.RewardsFragment;
import com.dalmerel.reader.page_ereader.welcome_ereader.WelcomeActivityEReader;

import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Pair;

import org.greenrobot.eventbus.ThreadMode;

import welcomeback.WelcomeBackDialog;

import app.analytics2.EventReporter;

import org.greenrobot.eventbus.Subscribe;

import kotlin.Unit;

import app.home.HomePresenter;
import app.home.HomeContract;
import app.home.HomeView;
import tabs.FragmentTabAdapter;
import app.deeplink.DeepLinkRouter;
import app.readtask.BookBackgroundManager;
import app.aihelp.AiHelpManager;
import edit.EditModeEvent;
import ui.empty.EmptyPlaceholder;
import events.HomeRefreshEvent;
import event.LibraryEvent;
import maintab.SelectRewardTabEvent;
import config.WebConfig;

/**
 * MVP view for the home screen; the presenter returned by initPresenter is reached through
 * mPresenter from onCreate, onResume, onReady and the dialog click handlers.
 */
public class MainActivityEReader extends BaseMvpActivity<HomeContract> implements HomeView {
    @BindView(R.id.clCloseCover)
    ConstraintLayout clCloseCover;
    @BindView(R.id.fg_container)
    HomeViewPager fgContainer;
    @BindView(R.id.ivClose)
    AppCompatImageView ivClose;
    @BindView(R.id.ivCloseCover)
    AppCompatImageView ivCloseCover;
    @BindView(R.id.ivCloseSVGCover)
    URLSVGAImageView ivCloseSVGCover;
    @BindView(R.id.ivSuspensionCover)
    AppCompatImageView ivSuspensionCover;
    @BindView(R.id.recommend_view)
    RecommendView recommend_view;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tl_main_tab)
    MainTabView tlMainTab;


    public int currentTabIndex = 1; // 记录当前选中的 tab 位置，默认为发现页（索引1）
    public DialogHomeAdvView homeAdvDialog;
    public ImmersionBar immersionBar2;
    public FragmentTabAdapter pagerAdapter;
    /**
     * Replaced in initFragments by a fixed-size list whose positions match the tab indices 0–4
     * used in onTabSelected.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Style code of the last item processed in setPopWindow; stays 0 until a style-1 or higher
     * item arrives, so Discover shows no cover by default.
     */
    public int currentStyleCode;
    /**
     * Item behind the floating suspension cover; only set by setPopWindow for style codes other
     * than 0 and 1, and read when the cover image loads or is tapped.
     */
    public PopBean.ItemsBean currentPopItem;
    /**
     * Horizontal distance the suspension cover slides when it hides, computed after layout in
     * showSuspensionCover.
     */
    public int suspensionOffsetX;
    /**
     * Time of the last finger release that scheduled a resume; a new touch within 1500 ms of it
     * cancels that pending resume.
     */
    public long lastTouchReleaseTime;
    public float lastTouchY;
    /**
     * True while the suspension cover is fully on screen; prevents re-running the slide-out
     * animation on every move event.
     */
    public boolean suspensionVisible = true;
    /**
     * Time of the first back press of a possible double-press exit; 0 means none yet.
     */
    public long lastBackPressTime;
    /**
     * Pending slide-back of the suspension cover; cancelled whenever a non-Discover tab is chosen
     * or a new touch starts soon after release.
     */
    public Timer resumeTimer;
    /**
     * Makes onDestroy end the process as well.
     */
    public boolean exitRequested;
    /**
     * The tab index is stored as a decimal string because onNewIntent reads it with getStringExtra
     * and parses it back.
     */
    public static void start(Context context, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("page_one_level_index", String.valueOf(position));
        Navigator.startActivityWithExtras(context, MainActivityEReader.class, bundle);
    }

    public static void start(Context context, int position, String id) {
        Bundle bundle = new Bundle();
        bundle.putString("page_one_level_index", String.valueOf(position));
        // Picked up by handleEmailRecordIntent in onCreate or onNewIntent to report the recall to
        // the presenter.
        bundle.putString("key_email_record_id", id);
        Navigator.startActivityWithExtras(context, MainActivityEReader.class, bundle);
    }
    /**
     * @param isRegister  注册还是登陆
     */
    public static void start(Context context, boolean isRegister, int award_bonus) {
        Bundle bundle = new Bundle();
        // onCreate reads both extras and shows the registration bonus dialog when is_register is
        // true.
        bundle.putBoolean("is_register", isRegister);
        bundle.putInt("award_bonus", award_bonus);
        Navigator.startActivityWithExtras(context, MainActivityEReader.class, bundle);
    }


    public Handler handler = new Handler();
    /**
     * Posted with a 300 ms delay from onCreate and removed in onDestroy, so the ad dialog is never
     * created after the activity is gone.
     */
    public Runnable initHomeAdvRunnable = () -> {
        initHomeAdvDialog();
    };

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    public final void initFragments() {
        // Order here defines tab indices: 0 library, 1 discover, 2 full, 3 genres, 4 mine;
        // onMainTabEvent casts position 3 to GenresTabFragment and relies on this order.
        fragments = Arrays.asList(new Fragment[]{new LibraryFragment(), new DiscoverTabFragment(), new FullFragment(), new GenresTabFragment(), new MineFragment()});
        pagerAdapter = new FragmentTabAdapter(
                getSupportFragmentManager(), fragments);

        // 设置适配器
        fgContainer.setAdapter(pagerAdapter);

        // 设置预加载页面数为5，确保所有Tab页都被预加载
        fgContainer.setOffscreenPageLimit(fragments.size());

        tlMainTab.setOnTabClickListener(this::onTabSelected);

        tlMainTab.selectDiscoverTab();
    }

    /**
     * Records the tab first so the per-tab handlers and dispatchTouchEvent see the new index, then
     * moves the pager and applies that tab's cover rules.
     */
    public final void onTabSelected(int position) {
        currentTabIndex = position;
        fgContainer.setCurrentItem(position); // 切换ViewPager页面
        switch (currentTabIndex) {
            case 0:
                onLibraryTabSelected();
                break;
            case 1:
                onDiscoverTabSelected();
                break;
            case 2:
                onRewardsTabSelected();
                break;
            case 3:
                onGenresTabSelected();
                break;
            case 4:
                onMeTabSelected();
                break;
        }

    }

    public final void onLibraryTabSelected() {
        resetTabState();
        EventReporter.logValue("library_click", "library_tabbar_click");
        ivSuspensionCover.clearAnimation();
        // Stops a scheduled slide-back so the timer cannot animate the suspension cover after it
        // is hidden here.
        if (resumeTimer != null) {
            resumeTimer.cancel();
            resumeTimer = null;
        }
        if (ivSuspensionCover != null) {
            ivSuspensionCover.invalidate();
            ivSuspensionCover.setVisibility(View.GONE);
        }
        ivClose.setVisibility(View.GONE);
        clCloseCover.setVisibility(View.GONE);
    }

    public final void onDiscoverTabSelected() {
        resetTabState();
        EventReporter.logValue("discover_click", "discover_tabbar_click");
        // Style 1 re-shows the closable cover only while release mode is off; tapping its close
        // button turns release mode on, so it stays hidden from then on.
        if (currentStyleCode == 1 && !AppStatus.getInstance().isReleaseMode()) {
            clCloseCover.setVisibility(View.VISIBLE);
            // The close button appears only once one of the two cover views is visible, that is
            // after the image loaded or the animation started.
            if (ivCloseCover.getVisibility() == View.VISIBLE || ivCloseSVGCover.getVisibility() == View.VISIBLE) {
                ivClose.setVisibility(View.VISIBLE);
            }

        }
        // Style 2 brings the floating cover back, reloads its image and recomputes its slide
        // offset.
        if (currentStyleCode == 2) {
            if (ivSuspensionCover != null) {
                ivSuspensionCover.clearAnimation();
                ivSuspensionCover.invalidate();
                ivSuspensionCover.setVisibility(View.VISIBLE);
            }
            showSuspensionCover();
        }
    }

    public final void onRewardsTabSelected() {
        onRewardsTabPrepare();
        EventReporter.logValue("me_click", "rewards_tabbar_click");
        ivSuspensionCover.clearAnimation();
        if (resumeTimer != null) {
            resumeTimer.cancel();
            resumeTimer = null;
        }
        if (ivSuspensionCover != null) {
            ivSuspensionCover.invalidate();
            ivSuspensionCover.setVisibility(View.GONE);
        }
        ivClose.setVisibility(View.GONE);
        clCloseCover.setVisibility(View.GONE);
    }

    public final void onRewardsTabPrepare() {
    }


    public final void onGenresTabSelected() {
        resetTabState();
        EventReporter.logValue("genres_click", "genres_tabbar_click");
        ivSuspensionCover.clearAnimation();
        if (resumeTimer != null) {
            resumeTimer.cancel();
            resumeTimer = null;
        }
        if (ivSuspensionCover != null) {
            ivSuspensionCover.invalidate();
            ivSuspensionCover.setVisibility(View.GONE);
        }
        ivClose.setVisibility(View.GONE);
        clCloseCover.setVisibility(View.GONE);
    }

    public final void onMeTabSelected() {
        resetTabState();
        EventReporter.logValue("me_click", "me_tabbar_click");
        ivSuspensionCover.clearAnimation();
        if (resumeTimer != null) {
            resumeTimer.cancel();
            resumeTimer = null;
        }
        if (ivSuspensionCover != null) {
            ivSuspensionCover.invalidate();
            ivSuspensionCover.setVisibility(View.GONE);
        }
        ivClose.setVisibility(View.GONE);
        clCloseCover.setVisibility(View.GONE);
    }

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.ereader_activity_main);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observeUserEvents();
        // Web2App 归因：剪切板链接与客户端初始化事件上报，所得链接由上面的观察者打开
        Web2AppProvider.INSTANCE.init();
        // Restores the tab saved by onSaveInstanceState, defaulting to Discover (1) when the key
        // is absent.
        if (savedInstanceState != null) {
            currentTabIndex = savedInstanceState.getInt("key_current_position", 1);
            tlMainTab.selectTabByIndex(currentTabIndex); // 恢复 tab 状态
        }


        // Delayed so the dialog is built after the first layout pass; showHomeAdvDialog uses
        // homeAdvDialog and expects this to have run.
        handler.postDelayed(initHomeAdvRunnable, 300);

        //加载欢迎回来数据
        mPresenter.loadWelcomeReward();

        // 处理邮件召回Intent
        handleEmailRecordIntent(getIntent());

        // 注册成功：注册奖励弹窗 (the extras start(context, isRegister, award_bonus) sends)
        if (getIntent().getBooleanExtra("is_register", false)) {
            // A missing award_bonus extra yields 0, which is passed to the dialog text unchanged.
            showRegisterDialog(getIntent().getIntExtra("award_bonus", 0));
        }

        // 加载书籍背景列表
        BookBackgroundManager.getInstance().loadBackgrounds();

        // 初始化 AI Help SDK
        AiHelpManager.getInstance().init();

        // 开始广告倒计时管理
        AdCountdownManager.INSTANCE.start();
    }

    @Override
    public void onDestroy() {
        // Removing the runnable before teardown keeps initHomeAdvDialog from running on a
        // destroyed activity when it closes within 300 ms.
        if (handler != null) {
            handler.removeCallbacks(initHomeAdvRunnable);
        }
        super.onDestroy();
        // Dismissing a still-visible dialog here keeps its window from outliving the activity.
        if (homeAdvDialog != null && homeAdvDialog.isShowing()) {
            homeAdvDialog.dismiss();
            homeAdvDialog = null;
        }
        // Exit was requested by a double back press; the process is ended after normal teardown.
        if (exitRequested) {
            System.exit(0);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLibraryEditEvent(EditModeEvent event) {
        if (tlMainTab != null) {

            tlMainTab.setVisibility(event.editMode ? View.GONE : View.VISIBLE);
        }
        if (rlContent != null) {
            if (event.editMode) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlContent.getLayoutParams();
                layoutParams.bottomMargin = 0;
                rlContent.setLayoutParams(layoutParams);
            } else {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rlContent.getLayoutParams();
                // Leaving edit mode restores a 49 dp bottom margin (converted to pixels) under the
                // content, which edit mode sets to 0 while the tab bar is gone.
                layoutParams.bottomMargin = DensityUtils.dp2px(this, 49.0F);
                rlContent.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onLoginOutEvent(EmptyPlaceholder event) {
        super.onLoginOutEvent(event);
        WelcomeActivityEReader.start(this, 1);
        UiUtils.showToastRes(R.string.ereader_token_is_invalid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabEvent(LibraryEvent event) {
        // For the genres tab, the category id is passed to the fragment before the pager moves, so
        // the tab opens on that category.
        if (pagerAdapter != null && event.tabIndex == 3) {
            GenresTabFragment fragment = (GenresTabFragment) pagerAdapter.getItem(event.tabIndex);
            fragment.selectTab(event.cid);
        }
        fgContainer.setCurrentItem(event.tabIndex);
        tlMainTab.selectTab(event.tabIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabSelectRewardTabEvent(SelectRewardTabEvent event) {
        tlMainTab.selectTab(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes account data each time the screen returns to the foreground, not just on first
        // creation.
        if (mPresenter != null) {
            mPresenter.loadAccount();
        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key.
        outState.putInt("key_current_position", currentTabIndex);
    }

    @Override
    public void onReady() {
        // Kept in a field; status bar icons are switched to dark for the light layout.
        immersionBar2 = ImmersionBar.with(this);
        immersionBar2.statusBarDarkFont(true).init();
        initFragments();
        mPresenter.loadAdConfig();
        // 初始化激励广告自动加载
        RewardedAdManager.INSTANCE.initAutoAd(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without extras change nothing, so the current tab is kept.
        if (intent.getExtras() == null) {
            return;
        }
        String pageIndex = intent.getStringExtra("page_one_level_index");
        if (!TextUtils.isEmpty(pageIndex)) {
            // Pager and tab bar are both moved so their selection stays in step.
            fgContainer.setCurrentItem(Integer.parseInt(pageIndex));
            tlMainTab.selectTab(Integer.parseInt(pageIndex));
        }
        handleEmailRecordIntent(intent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Touches outside the window are consumed instead of being passed to the base class.
        if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setPopWindow(List<PopBean.ItemsBean> data) throws MalformedURLException, NoSuchAlgorithmException {
        // With no pop-up items, the continue-reading recommendation is offered straight away.
        if (data == null || data.isEmpty()) {
            setRecommendViewBg();
        } else {
            for (PopBean.ItemsBean item : data) {
                // Style 0 is the full-screen ad dialog; any later item in the same list still
                // runs, and each style 1 or higher item overwrites currentStyleCode, so with items
                // styled 1 then 2 the value ends as 2.
                if (item.getStyleCode() == 0) {
                    showHomeAdvDialog(item);

                } else if (item.getStyleCode() == 1) {
                    // Style 1 binds the closable cover; it is shown now only if Discover is the
                    // current tab and release mode is off.
                    currentStyleCode = item.getStyleCode();
                    // Off Discover, the style is remembered and the cover views are bound.
                    // onDiscoverTabSelected shows the cover later.
                    if (currentTabIndex != 1) {
                        setupCoverViews(item);
                        continue;
                    }
                    if (!AppStatus.getInstance().isReleaseMode()) {
                        clCloseCover.setVisibility(View.VISIBLE);
                        ivSuspensionCover.setVisibility(View.GONE);
                        setupCoverViews(item);
                        if (ivCloseCover.getVisibility() == View.VISIBLE || ivCloseSVGCover.getVisibility() == View.VISIBLE) {
                            ivClose.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Every style other than 0 and 1 is treated as the floating suspension cover;
                    // off Discover, only the item is stored and onDiscoverTabSelected shows it
                    // later.
                    currentStyleCode = item.getStyleCode();
                    currentPopItem = item;
                    if (currentTabIndex != 1)
                        continue;

                    ivSuspensionCover.setVisibility(View.VISIBLE);
                    ivClose.setVisibility(View.GONE);
                    clCloseCover.setVisibility(View.GONE);
                    showSuspensionCover();
                }

            }
        }
        checkNotifySetting(false);

    }

    /**
     * 显示广告弹窗
     */
    public final void showHomeAdvDialog(PopBean.ItemsBean bean) {
        // A set first-big-cover flag skips the dialog exactly once: the flag is cleared and only
        // the recommendation view is offered.
        if (SpUtils.getBooleanPrefFrom(Utils.getApp(), "is_first_big_cover_started", false)) {
            SpUtils.putPref("is_first_big_cover_started", false);
        } else {
            // First display ever (the flag defaults to true): the dialog is shown, the time stored
            // and the flag cleared, unless in debug mode.
            if (SpUtils.getBooleanPrefFrom(Utils.getApp(), "dialog_home_adv_bgi_view", true)) {
                if (!AppStatus.getInstance().isDebugMode()) {
                    SpUtils.putPref("dialog_home_adv_bgi_view_time", System.currentTimeMillis());
                    SpUtils.putPref("dialog_home_adv_bgi_view", false);
                    homeAdvDialog.setData(bean);
                    homeAdvDialog.show();
                    return;
                }
            } else {
                // Later displays are limited to one per calendar day; a missing timestamp defaults
                // to now, which counts as the same day and shows nothing. Example: stored time
                // yesterday, now today, dialog shown and time updated.
                long time = SpUtils.getLongPref("dialog_home_adv_bgi_view_time", System.currentTimeMillis());
                if (!TimeUtils.isSameDay(System.currentTimeMillis(), time)) {
                    if (!AppStatus.getInstance().isDebugMode()) {
                        SpUtils.putPref("dialog_home_adv_bgi_view_time", System.currentTimeMillis());
                        SpUtils.putPref("dialog_home_adv_bgi_view", false);
                        homeAdvDialog.setData(bean);
                        homeAdvDialog.show();
                        return;
                    }
                }
            }
        }

        setRecommendViewBg();
    }


    public final void initHomeAdvDialog() {
        homeAdvDialog = new DialogHomeAdvView(this);

        // When the dialog reports back through its listener, the continue-reading recommendation
        // is offered next.
        homeAdvDialog.setOnViewListener(() -> {
            setRecommendViewBg();
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showMainHomeAdEvent(HomeRefreshEvent event) {
        // Pop-up data is reloaded only after the update check calls back through this listener.
        AppUpdateManager.getInstance().checkUpdateWithListener(() -> {
            reloadHomeData();
        });
    }

    public MyCustomDialog notifyDialog;

    public void checkNotifySetting(boolean isClick) {

        // The notification prompt appears only on automatic calls (isClick false) and until either
        // dialog button clears the stored flag.
        if (SpUtils.getBooleanPrefFrom(this, "is_open_msg_dialog", true) && !isClick) {
            showNotifyDialog();
        }
    }

    public MyCustomDialog registerDialog;

    public void showRegisterDialog(int num) {
        // Built once and cached; later calls reuse the first dialog, including the bonus number in
        // its title.
        if (registerDialog == null) {
            registerDialog = new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog).
                    setContentResId(R.layout.ereader_dialog_coin_award).
                    setText(R.id.tv_title, getResources().getString(R.string.ereader_congratulations_on_getting_n_bonus, num)).
                    setText(R.id.tv_left, getResources().getString(R.string.ereader_ok)).
                    setText(R.id.tv_understand, getResources().getString(R.string.ereader_check)).
                    setViewClick(R.id.tv_left, (view, selector) -> onRegisterConfirmClicked(view, selector)).
                    setViewClick(R.id.tv_understand, (view, selector) -> onWelfareDialogClicked(view, selector)).
                    setWidth(305).
                    setHeight(0).
                    build();
        }
        // Both buttons go on to load pop-up windows, so the regular pop-ups follow the bonus
        // dialog.
        UiUtils.showDialogSafely(registerDialog);
    }

    public final void onRegisterConfirmClicked(View view, View selector) {
        mPresenter.loadPopWindows();
    }

    public final void onWelfareDialogClicked(View view, View selector) {
        // Opens the welfare page of the web app with its navigation bar hidden, then continues
        // with the pop-up load.
        Navigator.openUrl(this, WebConfig.baseUrl + "#/welfarePage" + "?hideNav=1");
        mPresenter.loadPopWindows();
    }

    @Override
    public void showWelcomeBack(int bonus) {
        new WelcomeBackDialog(this).show(bonus);
    }


    public final void setupCoverViews(PopBean.ItemsBean item) throws MalformedURLException, NoSuchAlgorithmException {
        ivCloseSVGCover.setVisibility(View.GONE);
        // Cover URLs containing /svga/ use the animated view, which stays hidden until playback
        // starts; other URLs load into the still image view, shown right away.
        if (item.getCover().contains("/svga/")) {
            ivCloseCover.setVisibility(View.GONE);
            ivCloseSVGCover.loadSvga(item.getCover(), this::onSvgCoverStart);
            ivCloseSVGCover.setOnClickListener(v -> onSvgCoverClicked(item, v));
        } else {
            ivCloseCover.setVisibility(View.VISIBLE);
            ImageLoader.displayAdImage(this, ivCloseCover, item.getCover());
            ivCloseCover.setOnClickListener(v -> onCoverClicked(item, v));
        }
        // The close button is wired for both cover kinds; see onCloseCoverClicked.
        ivClose.setOnClickListener(this::onCloseCoverClicked);
    }

    /**
     * Start callback for the animation load; makes the animated cover visible once it has content.
     * The Unit return satisfies the callback's function type.
     */
    public final Unit onSvgCoverStart() {
        ivCloseSVGCover.setVisibility(View.VISIBLE);
        return null;
    }

    public final void onSvgCoverClicked(PopBean.ItemsBean item, View v) {
        if (item != null) {
            // If checkForceLogin returns true, no link is routed; otherwise the item's command
            // goes to DeepLinkRouter.
            if (Navigator.checkForceLogin(this, item.getCmd())) {
                return;
            }
            DeepLinkRouter.handleLink(this, item.getCmd());
        }
    }

    public final void onCoverClicked(PopBean.ItemsBean item, View v) {
        if (item != null) {
            if (Navigator.checkForceLogin(this, item.getCmd())) {
                return;
            }
            DeepLinkRouter.handleLink(this, item.getCmd());
        }


    }

    public final void onCloseCoverClicked(View view) {
        // Turning on release mode stops onDiscoverTabSelected and setPopWindow from showing the
        // closable cover again.
        AppStatus.getInstance().setReleaseMode(true);
        ivClose.setVisibility(View.GONE);
        clCloseCover.setVisibility(View.GONE);
    }

    public final void onNotifyCancelClicked(View view, View selector) {
        // Declining also clears the flag, so the prompt is not shown again.
        SpUtils.putCache(this, "is_open_msg_dialog", false);
    }

    public final void onNotifyConfirmClicked(View view, View selector) {
        SpUtils.putCache(this, "is_open_msg_dialog", false);
        NotificationUtils.openNotificationSettings(this, getApplicationInfo());
    }

    public boolean isFragmentInterceptBackPressed() {
        // One-shot: the global flag must be set for library fragments to get the back press, and
        // it is cleared on the first check.
        if (AppStatus.getGlobalFlag()) {
            AppStatus.setGlobalFlag(false);
        } else {
            return false;
        }
        // The fragment manager's list is searched by type, so any attached LibraryFragment can
        // consume the press.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof LibraryFragment && ((LibraryFragment) fragment).onBackPressed()) {
                return true;
            }
        }
        return false;
    }


    public boolean isExitApp() {
        long currentTime = System.currentTimeMillis();
        // Double press to exit. Example: first press at 10000 ms shows a toast; a second at 11500
        // ms (1500 ≤ 2000) exits; one at 12500 ms (2500 > 2000) restarts the cycle.
        if (lastBackPressTime == 0 || currentTime - lastBackPressTime > 2000L) {
            UiUtils.showToastRes(R.string.ereader_click_again_to_exit_app);
            lastBackPressTime = currentTime;
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onBackPressed() {

        // On tab 2, if that fragment is a RewardsFragment whose web view has history, back
        // navigates inside the page instead of exiting.
        if (currentTabIndex == 2) {
            Fragment fragment = pagerAdapter.getItem(2);
            if (fragment instanceof RewardsFragment) {
                WebView webView = ((RewardsFragment) fragment).getWebView();
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return;
                }
            }
        }
        // A library fragment that handles the back press stops the exit check.
        if (isFragmentInterceptBackPressed()) {
            return;
        }
        // Ad countdown is stopped and the exit flag set before the process ends.
        if (isExitApp()) {
            AdCountdownManager.INSTANCE.stop();
            exitRequested =  true;
            System.exit(0);


        }
    }


    public final void showNotifyDialog() {
        notifyDialog = new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog).
                setContentResId(R.layout.ereader_dialog_custom_common_style_dialog).
                setText(R.id.tv_title, this.getString(R.string.ereader_txt_msg_send, AppUtils.getAppName())).
                setText(R.id.tv_content, this.getString(R.string.ereader_txt_msg_notify)).
                setText(R.id.tv_left, this.getString(R.string.ereader_txt_msg_no)).
                setText(R.id.tv_understand, this.getString(R.string.ereader_txt_msg_yes)).
                setViewClick(R.id.tv_left, (view, selector) -> onNotifyCancelClicked(view, selector)).
                setViewClick(R.id.tv_understand, (view, selector) -> onNotifyConfirmClicked(view, selector)).
                setWidth(300).
                setHeight(0).
                build();
        UiUtils.showDialogSafely(notifyDialog);
    }

    public final void reloadHomeData() {
        mPresenter.loadPopWindows();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // 书架、福利、分类页不处理悬浮图的收起与恢复
            switch (currentTabIndex){
                case 0:
                case 2:
                case 3:
                    if (resumeTimer != null) {
                        resumeTimer.cancel();
                    }
                    return super.dispatchTouchEvent(ev);
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch within 1500 ms of the last release cancels the pending
                    // slide-back, keeping the cover hidden during continued scrolling.
                    if (System.currentTimeMillis() - lastTouchReleaseTime < 1500) {
                        if (resumeTimer != null)
                            resumeTimer.cancel();
                    }
                    lastTouchY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // More than 10 px of vertical movement between events hides the cover;
                    // suspensionVisible stops the animation from restarting on each move.
                    if (Math.abs(lastTouchY - ev.getY()) > 10 && suspensionVisible) {
                        animateSuspensionOut(suspensionOffsetX);
                    }
                    lastTouchY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Releasing while the cover is hidden schedules its return 500 ms later on the
                    // timer's thread.
                    if (!suspensionVisible) {
                        lastTouchReleaseTime = System.currentTimeMillis();
                        resumeTimer = new Timer();
                        resumeTimer.schedule(new SuspensionResumeTask(), 500);
                    }
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return super.dispatchTouchEvent(ev);
        }
    }

    public final void animateSuspensionOut(int dx) {
        suspensionVisible = false;
        // Slides the cover right by dx while fading it to half opacity over 300 ms.
        Animation translateAnimation = new TranslateAnimation(0, dx, 0, 0); //第二个参数为水平移动的距离
        translateAnimation.setDuration(300); //设置移动动画的时间
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.5f); //透明度动画
        alphaAnimation.setDuration(300); //设置透明度动画的时间
        // fillAfter keeps the cover at its shifted, faded state after the animation, since the
        // view's real position never changes.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true); //设置动画停留在动画结束时的状态
        animationSet.addAnimation(translateAnimation); //添加移动动画
        animationSet.addAnimation(alphaAnimation); //添加透明度动画
        if (ivSuspensionCover != null) {
            ivSuspensionCover.startAnimation(animationSet); //执行动画
        }
    }

    public final void animateSuspensionIn(int dx) {
        suspensionVisible = true;
        // Reverse of animateSuspensionOut: starts dx to the right at half opacity and returns to
        // the laid-out position at full opacity.
        Animation translateAnimation = new TranslateAnimation(dx, 0, 0, 0); //第一个参数为起始的水平偏移
        translateAnimation.setDuration(300); //设置移动动画的时间
        Animation alphaAnimation = new AlphaAnimation(0.5f, 1.0f); //透明度动画
        alphaAnimation.setDuration(300); //设置透明度动画的时间
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(true); //设置动画停留在动画结束时的状态
        animationSet.addAnimation(translateAnimation); //添加移动动画
        animationSet.addAnimation(alphaAnimation); //添加透明度动画
        if (ivSuspensionCover != null) {
            ivSuspensionCover.startAnimation(animationSet); //执行动画
        }
    }

    public final void showSuspensionCover() {
        // The image is loaded only on Discover and only when a suspension item is known; the
        // listener and click handler are attached either way.
        if (currentTabIndex == 1) {
            if (currentPopItem != null) {
                ImageLoader.displayCover(this, ivSuspensionCover, currentPopItem.getCover());
            }
        }
        // After the next layout, offset = screen width − view right + 3/5 of width, so 2/5 of the
        // cover stays on screen. Example: screen 1080, right 1050, width 200 gives 30 + 120 = 150
        // px. The listener removes itself after one run.
        ivSuspensionCover.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // 获取View的位置和大小信息

                        suspensionOffsetX = NavigationBarUtils.getScreenWidth(MainActivityEReader.this) - ivSuspensionCover.getRight() + ivSuspensionCover.getWidth() * 3 / 5;
                        // 移除监听器，避免重复调用
                        ivSuspensionCover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        // Taps follow currentPopItem at click time, so a newer item from setPopWindow takes effect
        // without rebinding.
        ivSuspensionCover.setOnClickListener(this::onSuspensionClicked);
    }

    public final void onSuspensionClicked(View view) {
        if (currentPopItem != null) {

            if (Navigator.checkForceLogin(this, currentPopItem.getCmd())) {

                return;
            }
            DeepLinkRouter.handleLink(this, currentPopItem.getCmd());
        }
    }

    public void setRecommendViewBg(){
        // The recommendation is shown only on its first eligible call; the shown flag is set
        // either way, so later calls do nothing even if the view was missing.
        if (recommend_view != null && SpUtils.isFirstShowContinueReading()) {
            recommend_view.show();
        }
        SpUtils.setContinueReadingShown();
    }

    public final void resetTabState() {
    }

    /**
     * Runs on the Timer thread, so the animation is posted to the UI thread.
     */
    public class SuspensionResumeTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    animateSuspensionIn(suspensionOffsetX);
                }
            });
        }
    }

    public final void observeUserEvents() {

        // Only a non-empty first value is routed. An observer of this screen's own (a lambda that
        // captures nothing is one shared instance, which the next main screen could not add).
        RequestThrottler.INSTANCE.getThrottleLiveData().observe(this, new androidx.lifecycle.Observer<Pair<String, Boolean>>() {
            @Override
            public void onChanged(Pair<String, Boolean> pair) {
            // Only a pair with a non-empty first value is routed; resetting the LiveData to null
            // stops the same link from being delivered again to an observer that becomes active
            // later.
            if (pair != null && !pair.getFirst().isEmpty()) {
                DeepLinkRouter.handleDeepLink(Utils.getApp(), pair.getFirst(), pair.getSecond());
                RequestThrottler.INSTANCE.getThrottleLiveData().setValue(null); // 重置状态
            }
            }
        });

    }

    public final void handleEmailRecordIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String recordId = intent.getStringExtra("key_email_record_id");
        if (!TextUtils.isEmpty(recordId)) {
            // With no stored user id, -1 is sent as the user id string.
            int userId = SpUtils.getIntPrefFrom(Utils.getApp(), "user_id", -1);
            mPresenter.submitEmailRecall(String.valueOf(userId), recordId);
        }
    }
}
