/*
 * Connects a reset-password screen's layout to its activity. The constructor looks up each view in
 * source and writes it into the activity's fields. For five clickable views it also keeps its own
 * reference and attaches a listener that forwards the click to onViewClicked. unbind undoes this
 * in order: it nulls target first, so a second call throws, then clears the activity's fields,
 * then detaches the five listeners and drops those references. Every id must already be present in
 * source when the constructor runs.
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
 * Binds the views of ResetPasswordLoginActivityEReader from source and routes clicks on five views
 * to target.onViewClicked. Every lookup is required and throws if the id is absent.
 */
public class ResetPasswordLoginActivityEReader_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here is how a second unbind is detected.
   */
  public ResetPasswordLoginActivityEReader target;

  /**
   * These five fields keep the clickable views only so unbind can detach their listeners; the
   * agreement and privacy views have no matching field in the activity.
   */
  public View ivBackView;

  public View tvLoginView;

  public View tvForgetPasswordView;

  public View tvAgreementView;

  public View tvPrivacyPolicyView;

  public ResetPasswordLoginActivityEReader_ViewBinding(
      final ResetPasswordLoginActivityEReader target, View source) {
    this.target = target;

    View view;
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // Each clickable view is looked up once as a plain View, then cast for the activity field and
    // reused for the listener; the description string names both uses for the error thrown if the
    // id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The listener calls the constructor's final target parameter, so every click reaches
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up with their requested type checked; vLineOne,
    // vLineTwo and vLineThree stay plain Views.
    target.clearAll = Utils.findRequiredViewAsType(source, R.id.clear_all, "field 'clearAll'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(source, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.tvEmailTip = Utils.findRequiredViewAsType(source, R.id.tv_email_tip, "field 'tvEmailTip'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.vLineOne = Utils.findRequiredView(source, R.id.v_line_one, "field 'vLineOne'");
    target.clEmail = Utils.findRequiredViewAsType(source, R.id.cl_email, "field 'clEmail'", ConstraintLayout.class);
    target.tvEmailErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_email_error_tip, "field 'tvEmailErrorTip'", TextView.class);
    target.tvPasswordTip = Utils.findRequiredViewAsType(source, R.id.tv_password_tip, "field 'tvPasswordTip'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.vLineTwo = Utils.findRequiredView(source, R.id.v_line_two, "field 'vLineTwo'");
    target.clPassword = Utils.findRequiredViewAsType(source, R.id.cl_password, "field 'clPassword'", ConstraintLayout.class);
    target.tvPasswordErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_password_error_tip, "field 'tvPasswordErrorTip'", TextView.class);
    target.tvPasswordTip2 = Utils.findRequiredViewAsType(source, R.id.tv_password_tip2, "field 'tvPasswordTip2'", TextView.class);
    target.etPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'etPassword2'", EditText.class);
    target.vLineThree = Utils.findRequiredView(source, R.id.v_line_three, "field 'vLineThree'");
    target.clPassword2 = Utils.findRequiredViewAsType(source, R.id.cl_password2, "field 'clPassword2'", ConstraintLayout.class);
    target.tvPasswordErrorTip2 = Utils.findRequiredViewAsType(source, R.id.tv_password_error_tip2, "field 'tvPasswordErrorTip2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onViewClicked'");
    target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the listener is bound here, so the description names the method alone.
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
    ResetPasswordLoginActivityEReader target = this.target;
    // The local copy lets this.target be nulled first while the activity's fields are still
    // cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.ivBack = null;
    target.clearAll = null;
    target.clTitle = null;
    target.tvEmailTip = null;
    target.etUserName = null;
    target.vLineOne = null;
    target.clEmail = null;
    target.tvEmailErrorTip = null;
    target.tvPasswordTip = null;
    target.etPassword = null;
    target.vLineTwo = null;
    target.clPassword = null;
    target.tvPasswordErrorTip = null;
    target.tvPasswordTip2 = null;
    target.etPassword2 = null;
    target.vLineThree = null;
    target.clPassword2 = null;
    target.tvPasswordErrorTip2 = null;
    target.tvLogin = null;
    target.tvForgetPassword = null;

    // Detaching relies on the five stored Views, which the constructor always sets, so unbind
    // needs a binding whose constructor completed.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
  }
}
