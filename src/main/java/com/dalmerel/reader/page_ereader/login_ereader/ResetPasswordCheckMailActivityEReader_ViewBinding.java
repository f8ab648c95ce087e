/*
 * Wires the views of the check-mail screen to an activity instance. The constructor looks up each
 * required view in the given root, stores it in the activity's fields, and attaches click
 * listeners that all forward to the activity's single onViewClicked handler. The five clicked
 * views are also kept in this object's own fields so that unbind can later detach their listeners.
 * unbind must be called at most once, after construction; it nulls the activity's view fields and
 * removes the listeners so the activity is no longer reachable from the layout.
 */
package com.dalmerel.reader.page_ereader.login_ereader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;

public class ResetPasswordCheckMailActivityEReader_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  public ResetPasswordCheckMailActivityEReader target;

  /**
   * Clicked views are kept here as well because two of them (agreement and privacy policy) have no
   * field on the activity, yet unbind still needs every one of them to remove its listener.
   */
  public View ivBackView;

  public View tvLoginView;

  public View tvOpenEmailBoxView;

  public View tvAgreementView;

  public View tvPrivacyPolicyView;

  public ResetPasswordCheckMailActivityEReader_ViewBinding(
      final ResetPasswordCheckMailActivityEReader target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing from the layout, so a
    // layout change that drops one of these views fails when the screen is created rather than
    // later.
    target.tvResendBtnSecond = Utils.findRequiredViewAsType(source, R.id.tv_resend_btn_second, "field 'tvResendBtnSecond'", TextView.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // The view is found once and used both as a typed field and as a click source, and the
    // description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, before the activity's own handler sees it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clearAll = Utils.findRequiredViewAsType(source, R.id.clear_all, "field 'clearAll'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.tvEmailTip = Utils.findRequiredViewAsType(source, R.id.tv_email_tip, "field 'tvEmailTip'", TextView.class);
    target.vLineOne = Utils.findRequiredView(source, R.id.v_line_one, "field 'vLineOne'");
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.clEmail = Utils.findRequiredViewAsType(source, R.id.cl_email, "field 'clEmail'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_email_box, "field 'tvOpenEmailBox' and method 'onViewClicked'");
    target.tvOpenEmailBox = Utils.castView(view, R.id.tv_open_email_box, "field 'tvOpenEmailBox'", TextView.class);
    tvOpenEmailBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener only: the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordCheckMailActivityEReader target = this.target;
    // A second call throws here because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResendBtnSecond = null;
    target.statusBarView = null;
    target.ivBack = null;
    target.clearAll = null;
    target.clTitle = null;
    target.tvEmailTip = null;
    target.vLineOne = null;
    target.tvSure = null;
    target.clEmail = null;
    target.tvLogin = null;
    target.tvOpenEmailBox = null;

    // Listeners are removed before the fields are nulled because the anonymous listeners capture
    // the activity directly, so leaving them attached would keep it reachable from the views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvOpenEmailBoxView.setOnClickListener(null);
    tvOpenEmailBoxView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
