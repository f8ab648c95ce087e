/*
 * Builds the discover screen: once the presenter hands tab data to showBooks, it creates one child
 * page per tab, links a tab indicator to a ViewPager and starts a looping treasure-chest animation
 * on the welfare icon. That loop runs through the shared TreasureHandler: runnables post messages
 * whose arg1 picks the next step, and each step re-posts the next after a delay. Visibility
 * callbacks restart the loop or clear the handler, and a flag set by lazyLoad makes the next
 * onFragmentVisible skip its own start. A draggable floating member image shows only for accounts
 * that are not coin VIP, and opens the membership screen on tap.
 */
package com.dalmerel.reader.page_ereader.discover_ereader;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.ImmersionBar;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider;
import com.dalmerel.reader.base_ereader.mvp_ereader.BaseMvpFragment;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.base_ereader.utils_ereader.SvgaAnimator;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverTabNameBean;
import com.dalmerel.reader.page_ereader.mine_ereader.MembershipActivityEReader;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountBean;
import com.dalmerel.reader.page_ereader.search_ereader.SearchActivityEReader;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.discover.DiscoverTabAdapter;

import app.analytics2.AnalyticsTracker;

import app.analytics2.EventReporter;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import classify.ScrollableHost;
import tabs.FragmentTabAdapter;

import config.WebConfig;

import app.discover.presenter.BookListView;
import app.discover.presenter.BookLoader;
import app.discover.presenter.BookListPresenter;

/**
 * 发现
 */
public class DiscoverTabFragment extends BaseMvpFragment<BookLoader> implements BookListView, ScrollableHost {
    /**
     * Starts a loop with welfareShowRunnable: message 1 enqueues the chest and schedules
     * welfareShowRunnable after 10000 ms, which re-inits and posts this runnable after 500 ms, so
     * one cycle lasts about 10500 ms.
     */
    private final Runnable chestShowRunnable = new Runnable() {
        @Override
        public void run() {
            Message message = new Message();
            message.arg1 = 1;
            handler.sendMessage(message);
        }
    };

    private final Runnable welfareShowRunnable = new Runnable() {
        @Override
        public void run() {
            // Null once the view bindings are cleared, so a run that lands after unbind does
            // nothing and the loop stops.
            if (mSvgaImage != null) {
                mSvgaImage.setVisibility(View.VISIBLE);
                mIvWelfare.setVisibility(View.GONE);
                welfareAnimator.init();
                handler.postDelayed(chestShowRunnable, 500);

                // Message 2 enqueues the chest right away, without scheduling another welfare run;
                // that scheduling comes from the chestShowRunnable posted above.
                Message message = new Message();
                message.arg1 = 2;
                handler.sendMessage(message);
            }
        }
    };
    @BindView(R.id.ll_content)
    View llContent;

    @BindView(R.id.tab_indicator)
    MagicIndicator mIndicator;

    @BindView(R.id.vp_container)
    ViewPager mVpContainer;
    @BindView(R.id.member_dialog)
    ImageView memberDialog;

    @BindView(R.id.svgaImage)
    SVGAImageView mSvgaImage;

    @BindView(R.id.iv_welfare)
    ImageView mIvWelfare;

    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    /**
     * Null until showBooks runs; onTabClick indexes it with the same positions as the pager's
     * fragments.
     */
    private List<String> tabNames;
    /**
     * Drag start positions, recorded on ACTION_DOWN and read on later move and up events.
     */
    private float dialogStartY;
    private float touchStartY;
    private FragmentTabAdapter pagerAdapter;
    /**
     * One handler carries both runnables and the arg1 messages, so a single clear in
     * onFragmentInvisible stops the whole loop.
     */
    private final TreasureHandler handler = new TreasureHandler(this);
    private SvgaAnimator welfareAnimator;
    /**
     * True means the next onFragmentVisible call must not start the animation; that call resets it
     * to false.
     */
    private boolean skipResumeAnimation = false;

    @Nullable
    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onTabClick(View view, int index) {
        mVpContainer.setCurrentItem(index);
        // The logged label is the tab name plus "_Tab", e.g. "Novels_Tab" for a tab named
        // "Novels".
        EventReporter.logValue("discover_click", tabNames.get(index) + "_Tab");
    }

    @OnClick({R.id.iv_welfare, R.id.tv_search})
    public void onViewClicked(View view) {
        // Drops clicks antiShakeUtils rejects, on top of the debouncing listener that routes them
        // here.
        if (antiShakeUtils.checkThrottled(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_search:
                Navigator.startActivity(getContext(), SearchActivityEReader.class);
                EventReporter.logValue("discover_click", "search");
                break;
            case R.id.iv_welfare:
                // A true result means a login prompt was shown instead, so nothing is opened or
                // logged.
                if (Navigator.showForceLoginIfNeeded()) {
                    return;
                }
                final String urlBuilder = WebConfig.BASE_URL +
                        "#/welfarePage?hideNav=1";
                Navigator.openUrl(getContext(), urlBuilder);
                EventReporter.logValue("discover_click", "earnBonus");
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound to the view lifecycle, so the observer is dropped when the view is destroyed and
        // never touches cleared bindings.
        UserInfoProvider.INSTANCE.getAccountLiveData().observe(getViewLifecycleOwner(), accountBean -> {
            updateMemberDialog(accountBean);
        });
    }

    private void updateMemberDialog(AccountBean accountBean) {
        if (accountBean.isCoinVip()) {
            memberDialog.setVisibility(View.GONE);
        } else {
            memberDialog.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void showEmptyErrorView(String title, String content) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(title, content);
            // The retry button reloads through onRetryClick.
            emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
        }
    }

    @Override
    public BookLoader createPresenter() {
        return new BookListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ereader_fragment_discover_tab;
    }

    @Override
    public void initViews(View rootView) {
        // Pads the content by the status bar height so it sits below the status bar.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(getActivity());
        llContent.setPadding(0, statusBarHeight, 0, 0);
        // The drag listener consumes every down, move and up event, so the click listener runs
        // only through performClick on a short tap.
        memberDialog.setOnTouchListener(new DialogDragListener());
        memberDialog.setOnClickListener(this::onMemberDialogClick);
    }

    private void onMemberDialogClick(View view) {
        String eventName = Utils.getApp().getString(R.string.Floating_window_click);
        AnalyticsTracker.trackEvent(eventName);
        Navigator.startActivity(requireContext(), MembershipActivityEReader.class);
    }

    private void onRetryClick(View v) {
        //重新请求网络
        showLoadingDialog();
        // The result comes back through showBooks or showEmptyErrorView.
        presenter.loadBooks();
    }


    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Tells the next onFragmentVisible not to start the animation.
        skipResumeAnimation = true;
    }

    @Override
    public void onFragmentInvisible() {
        super.onFragmentInvisible();
        handler.removeCallbacks(chestShowRunnable);
        handler.removeCallbacks(welfareShowRunnable);
        // A null token removes every pending runnable and message, including arg1 messages that
        // would reschedule the loop.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();
        if (!skipResumeAnimation) {
            try {
                // Builds a new animator on each visible pass; any exception is only printed, which
                // leaves the tab without an animation.
                welfareAnimator = new SvgaAnimator(getActivity(), mSvgaImage, mIvWelfare);
                mSvgaImage.setVisibility(View.VISIBLE);
                mIvWelfare.setVisibility(View.GONE);
                welfareAnimator.init();
                handler.postDelayed(chestShowRunnable, 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared here so that later returns to this tab start the animation again.
        skipResumeAnimation = false;
    }

    @Override
    public void showBooks(List<DiscoverTabNameBean> list) {
        tabNames = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Tab names and fragments are filled at the same index i, keeping indicator positions in
        // step with pager pages.
        for (int i = 0; i < list.size(); i++) {
            DiscoverTabNameBean bean = list.get(i);
            tabNames.add(bean.getHomepageName());
            fragments.add(DiscoverIndexFragment.newInstance(bean.getHomepageCode()));
        }
        CommonNavigator commonNavigator = new CommonNavigator(Utils.getApp());
        commonNavigator.setAdapter(new DiscoverTabAdapter(tabNames, this));
        mIndicator.setNavigator(commonNavigator);
        pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments);
        mVpContainer.setAdapter(pagerAdapter);
        // Sets a limit equal to the page count, so every page stays alive after it is created.
        mVpContainer.setOffscreenPageLimit(fragments.size());
        ViewPagerHelper.bind(mIndicator, mVpContainer);
        // Starts the animation loop for the newly built tabs, independent of the visibility
        // callbacks.
        welfareAnimator = new SvgaAnimator(getActivity(), mSvgaImage, mIvWelfare);
        mSvgaImage.setVisibility(View.VISIBLE);
        mIvWelfare.setVisibility(View.GONE);
        welfareAnimator.init();
        handler.postDelayed(chestShowRunnable, 500);
    }

    /**
     * Holds the fragment weakly, so messages still queued cannot keep it in memory after it is
     * gone.
     */
    public static class TreasureHandler extends Handler {
        private final WeakReference<DiscoverTabFragment> fragmentRef;

        public TreasureHandler(DiscoverTabFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            DiscoverTabFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }

            // arg1 picks the step: 1 continues the loop by scheduling the welfare runnable, while
            // 2 only enqueues the chest; other values are ignored.
            switch (msg.arg1) {
                case 1:
                    fragment.welfareAnimator.enqueue("treasure_chest");
                    fragment.handler.postDelayed(fragment.welfareShowRunnable, 10000);
                    break;
                case 2:
                    fragment.welfareAnimator.enqueue("treasure_chest");
                    break;
            }
        }
    }

    private class DialogDragListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent ev) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dialogStartY = memberDialog.getY();
                    touchStartY = ev.getRawY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Moves by the raw finger offset since ACTION_DOWN, added to where the image
                    // started.
                    float v = ev.getRawY() - touchStartY;
                    float newY = dialogStartY + v;
                    // 限制 memberDialog 在屏幕范围内
                    float screenHeight = getResources().getDisplayMetrics().heightPixels;
                    float dialogHeight = memberDialog.getHeight();
                    // Keeps 300 px clear at both ends: with a screen height of 2000 and an image
                    // height of 200, newY is clamped to the range 300 to 1500.
                    if (newY < 300) {
                        newY = 300;
                    } else if (newY + dialogHeight > screenHeight - 300) {
                        newY = screenHeight - dialogHeight - 300;
                    }
                    memberDialog.setY(newY);
                    return true;
                case MotionEvent.ACTION_UP:
                    float deltaY = ev.getRawY() - touchStartY;
                    // A movement of less than 10 px counts as a tap and fires the click listener;
                    // anything longer counts as a drag only.
                    if (Math.abs(deltaY) < 10) {
                        view.performClick();
                    }
                    return true;
                default:
                    return false;
            }
        }
    }
}
