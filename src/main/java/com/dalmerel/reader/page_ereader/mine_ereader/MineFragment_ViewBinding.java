/*
 * Binds views from an inflated layout into a MineFragment's fields, wires their clicks to the
 * fragment, and later releases all of it. The constructor looks up each id in the source view and
 * assigns the result to the matching target field, casting it where the field has a specific type.
 * Each clickable view gets a debouncing listener that passes the clicked view to
 * target.onViewClicked, so the fragment must tell the clicks apart by view id. Clickable views are
 * also kept in this binding's own fields, so unbind can detach their listeners after the target
 * fields are nulled. unbind may run once per binding; a second call throws.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

/**
 * Holds the fragment and the clickable views between construction and unbind; it implements
 * Unbinder so the caller can release everything through one unbind call.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind; unbind treats null here as the sign that bindings
   * were already cleared.
   */
  public MineFragment target;

  /**
   * Each of these View fields holds the same object whose click listener the constructor set, so
   * unbind can reach it after the target fields are nulled.
   */
  public View llHeaderView;

  public View bannerCloseView;

  public View memberDialogView;

  public View stvSubscribeView;

  public View stvTopUpView;

  public View coinsLayoutView;

  public View bonusLayoutView;

  public View passCardLayoutView;

  public View passCardBalanceView;

  public View readingHistoryView;

  public View settingsView;

  public View followUsView;

  public View feedBackView;

  public View onlineServiceView;

  /**
   * Several of these views have no field on the target and exist only here, so this binding is the
   * only holder that can later clear their listeners.
   */
  public View memberRootView;

  /**
   * source must contain every id used below. Binding runs top to bottom, so if any lookup or cast
   * throws partway, the fields and listeners set before it stay in place.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it takes the lookup result, goes into the
    // binding field and receives the listener before the next lookup replaces it.
    View view;
    // ll_header is stored as a plain View, so the lookup needs no cast. The quoted text only
    // serves as the description in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_header, "field 'llHeader' and method 'onViewClicked'");
    target.llHeader = view;
    llHeaderView = view;
    // The anonymous listener captures the final parameter target. This is why unbind has to clear
    // the listeners as well as the fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step and fails if the view is
    // absent or is not the given class.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", BannerViewPager.class);
    target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mBannerIndicator'", DrawableIndicator.class);
    // The view is looked up once and then cast for the typed field, while the untyped reference is
    // kept for the listener and for unbind.
    view = Utils.findRequiredView(source, R.id.iv_banner_close, "field 'ivBannerClose' and method 'onViewClicked'");
    target.ivBannerClose = Utils.castView(view, R.id.iv_banner_close, "field 'ivBannerClose'", ImageView.class);
    bannerCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are bound straight into target fields, with no listener and no copy kept
    // in this class.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", AppCompatImageView.class);
    target.scl_fb_banner = Utils.findRequiredViewAsType(source, R.id.scl_fb_banner, "field 'scl_fb_banner'", ShapeConstraintLayout.class);
    target.tv_login_task = Utils.findRequiredViewAsType(source, R.id.tv_login_task, "field 'tv_login_task'", TextView.class);
    target.fb_banner_stv = Utils.findRequiredViewAsType(source, R.id.fb_banner_stv, "field 'fb_banner_stv'", ShapeTextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvLoginHint = Utils.findRequiredViewAsType(source, R.id.tv_login_hint, "field 'tvLoginHint'", TextView.class);
    target.ivLoginEnter = Utils.findRequiredViewAsType(source, R.id.iv_login_enter, "field 'ivLoginEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.member_dialog, "field 'memberDialog' and method 'onViewClicked'");
    target.memberDialog = Utils.castView(view, R.id.member_dialog, "field 'memberDialog'", ImageView.class);
    memberDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCoinsCount = Utils.findRequiredViewAsType(source, R.id.tv_coins_count, "field 'tvCoinsCount'", TextView.class);
    target.sub_subtitle = Utils.findRequiredViewAsType(source, R.id.sub_subtitle, "field 'sub_subtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_subscribe, "field 'stv_subscribe' and method 'onViewClicked'");
    target.stv_subscribe = Utils.castView(view, R.id.stv_subscribe, "field 'stv_subscribe'", TextView.class);
    stvSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBonusCount = Utils.findRequiredViewAsType(source, R.id.tv_bonus_count, "field 'tvBonusCount'", TextView.class);
    target.tvPassCardCount = Utils.findRequiredViewAsType(source, R.id.tv_pass_card_count, "field 'tvPassCardCount'", TextView.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'userId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stv_top_up, "field 'stvTopUp' and method 'onViewClicked'");
    target.stvTopUp = Utils.castView(view, R.id.stv_top_up, "field 'stvTopUp'", ShapeTextView.class);
    stvTopUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.onlineServiceIcon = Utils.findRequiredViewAsType(source, R.id.online_service_icon, "field 'onlineServiceIcon'", ImageView.class);
    target.historyIcon = Utils.findRequiredViewAsType(source, R.id.history_icon, "field 'historyIcon'", ImageView.class);
    target.feedbackIcon = Utils.findRequiredViewAsType(source, R.id.feedback_icon, "field 'feedbackIcon'", ImageView.class);
    target.followUsIcon = Utils.findRequiredViewAsType(source, R.id.follow_us_icon, "field 'followUsIcon'", ImageView.class);
    target.contactUsIcon = Utils.findRequiredViewAsType(source, R.id.contact_us_icon, "field 'contactUsIcon'", ImageView.class);
    target.settingIcon = Utils.findRequiredViewAsType(source, R.id.setting_icon, "field 'settingIcon'", ImageView.class);
    // The id message_count feeds the field tvMessageCounts; the description names the field, not
    // the id, so a lookup failure reports 'tvMessageCounts'.
    target.tvMessageCounts = Utils.findRequiredViewAsType(source, R.id.message_count, "field 'tvMessageCounts'", ShapeTextView.class);
    target.llContactUs = Utils.findRequiredViewAsType(source, R.id.ll_contact_us, "field 'llContactUs'", LinearLayoutCompat.class);
    // From here on, the views are bound only for their clicks. The description says "method
    // 'onViewClicked'" because the target has no field for them.
    view = Utils.findRequiredView(source, R.id.coins_layout, "method 'onViewClicked'");
    coinsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bonus_layout, "method 'onViewClicked'");
    bonusLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_card_layout, "method 'onViewClicked'");
    passCardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The balance text gets its own listener as well as its enclosing pass card layout. A tap on
    // it therefore reaches onViewClicked with this view's id rather than pass_card_layout's.
    view = Utils.findRequiredView(source, R.id.tv_pass_card_balance, "method 'onViewClicked'");
    passCardBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_reading_history, "method 'onViewClicked'");
    readingHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settings, "method 'onViewClicked'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow_us, "method 'onViewClicked'");
    followUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_feed_back, "method 'onViewClicked'");
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_online_service, "method 'onViewClicked'");
    onlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // member_root is the last binding, so a failure here leaves every earlier view bound and
    // listening.
    view = Utils.findRequiredView(source, R.id.member_root, "method 'onViewClicked'");
    memberRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reads target into a local and sets the field to null before clearing anything. Once this check
   * has passed, a second unbind call throws instead of reaching the null View fields below.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views from this layout after unbind; the
    // fragment must not touch these fields again until a new binding sets them.
    target.llHeader = null;
    target.mBanner = null;
    target.mBannerIndicator = null;
    target.ivBannerClose = null;
    target.ivAvatar = null;
    target.scl_fb_banner = null;
    target.tv_login_task = null;
    target.fb_banner_stv = null;
    target.tvAccount = null;
    target.tvLoginHint = null;
    target.ivLoginEnter = null;
    target.memberDialog = null;
    target.tvCoinsCount = null;
    target.sub_subtitle = null;
    target.stv_subscribe = null;
    target.tvBonusCount = null;
    target.tvPassCardCount = null;
    target.userId = null;
    target.stvTopUp = null;
    target.emptyErrorView = null;
    target.ivVip = null;
    target.onlineServiceIcon = null;
    target.historyIcon = null;
    target.feedbackIcon = null;
    target.followUsIcon = null;
    target.contactUsIcon = null;
    target.settingIcon = null;
    target.tvMessageCounts = null;
    target.llContactUs = null;

    // Removing each listener breaks the link from the view to the captured target; otherwise any
    // view that outlives unbind would keep the fragment reachable. Every clickable view is cleared
    // here, including the ones with no target field.
    llHeaderView.setOnClickListener(null);
    llHeaderView = null;
    bannerCloseView.setOnClickListener(null);
    bannerCloseView = null;
    memberDialogView.setOnClickListener(null);
    memberDialogView = null;
    stvSubscribeView.setOnClickListener(null);
    stvSubscribeView = null;
    stvTopUpView.setOnClickListener(null);
    stvTopUpView = null;
    coinsLayoutView.setOnClickListener(null);
    coinsLayoutView = null;
    bonusLayoutView.setOnClickListener(null);
    bonusLayoutView = null;
    passCardLayoutView.setOnClickListener(null);
    passCardLayoutView = null;
    passCardBalanceView.setOnClickListener(null);
    passCardBalanceView = null;
    readingHistoryView.setOnClickListener(null);
    readingHistoryView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    followUsView.setOnClickListener(null);
    followUsView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    onlineServiceView.setOnClickListener(null);
    onlineServiceView = null;
    // member_root is cleared last, matching the order in which the constructor bound it.
    memberRootView.setOnClickListener(null);
    memberRootView = null;
  }
}
