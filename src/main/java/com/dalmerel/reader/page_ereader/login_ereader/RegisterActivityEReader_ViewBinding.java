/*
 * Fills the registration activity's view fields from a root view. Taps on the register,
 * back-to-login, agreement and privacy-policy views are routed to the activity's onViewClicked.
 * Those four clickable views are also kept here so unbind can detach their listeners, and unbind
 * clears every bound field on the activity. The binding is single use: after unbind the target is
 * null, and a second unbind throws.
 */
package com.dalmerel.reader.page_ereader.login_ereader;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;

public class RegisterActivityEReader_ViewBinding implements Unbinder {
  public RegisterActivityEReader target;

  public View registerView;

  public View backToLoginView;

  public View agreementView;

  public View privacyPolicyView;

  public RegisterActivityEReader_ViewBinding(RegisterActivityEReader target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout and names the field in its
    // message, so a layout change fails when the screen is created rather than later.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.vLineOne = Utils.findRequiredView(source, R.id.v_line_one, "field 'vLineOne'");
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.vLineTwo = Utils.findRequiredView(source, R.id.v_line_two, "field 'vLineTwo'");
    // The register view is looked up once and used both as the field, after a cast to TextView,
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding them. The activity
    // then applies its own fast-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvEmailErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_email_error_tip, "field 'tvEmailErrorTip'", TextView.class);
    target.tvPasswordErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_password_error_tip, "field 'tvPasswordErrorTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_to_login, "method 'onViewClicked'");
    backToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivityEReader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a second call hits the check above and throws
    // instead of clearing twice.
    this.target = null;

    target.statusBarView = null;
    target.etUserName = null;
    target.vLineOne = null;
    target.etPassword = null;
    target.vLineTwo = null;
    target.tvRegister = null;
    target.tvEmailErrorTip = null;
    target.tvPasswordErrorTip = null;

    // Listeners are removed so these views stop holding callbacks that reach into the activity.
    registerView.setOnClickListener(null);
    registerView = null;
    backToLoginView.setOnClickListener(null);
    backToLoginView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
