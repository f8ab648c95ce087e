/*
 * Connects the send-mail screen's layout to its activity. The constructor writes each looked-up
 * view into the activity's fields and attaches forwarding listeners to four views, keeping its own
 * reference to each. unbind nulls target first, so a second call throws, then clears the
 * activity's fields and detaches the four listeners.
 */
package com.dalmerel.reader.page_ereader.login_ereader;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;

/**
 * Binds the views of ResetPasswordSendMailActivityEReader from source and routes clicks on four
 * views to target.onViewClicked. Every lookup is required and throws if the id is absent.
 */
public class ResetPasswordSendMailActivityEReader_ViewBinding implements Unbinder {
  public ResetPasswordSendMailActivityEReader target;

  /**
   * Held only so unbind can detach the listeners; tvAgreementView and tvPrivacyPolicyView have no
   * matching field in the activity.
   */
  public View ivBackView;

  public View tvSureView;

  public View tvAgreementView;

  public View tvPrivacyPolicyView;

  public ResetPasswordSendMailActivityEReader_ViewBinding(
      final ResetPasswordSendMailActivityEReader target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    // Looked up once as a plain View, then cast for the field and reused for the listener; a
    // missing id or wrong type throws with the description as its message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clearAll = Utils.findRequiredViewAsType(source, R.id.clear_all, "field 'clearAll'", TextView.class);
    target.tvEmailTip = Utils.findRequiredViewAsType(source, R.id.tv_email_tip, "field 'tvEmailTip'", TextView.class);
    target.clEmail = Utils.findRequiredViewAsType(source, R.id.cl_email, "field 'clEmail'", ConstraintLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.vLineOne = Utils.findRequiredView(source, R.id.v_line_one, "field 'vLineOne'");
    target.tvEmailErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_email_error_tip, "field 'tvEmailErrorTip'", TextView.class);
    // tvSure gets both a field and a listener; the activity enables or disables it, and a disabled
    // view receives no clicks.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for the click only; the activity's onViewClicked opens a web page for this id.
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
    ResetPasswordSendMailActivityEReader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before clearing the fields means an exception below still leaves the binding
    // marked cleared.
    this.target = null;

    target.statusBarView = null;
    target.clTitle = null;
    target.ivBack = null;
    target.clearAll = null;
    target.tvEmailTip = null;
    target.clEmail = null;
    target.etUserName = null;
    target.vLineOne = null;
    target.tvEmailErrorTip = null;
    target.tvSure = null;

    // Listeners go last, after the activity's fields are cleared; the stored Views still reach the
    // views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
