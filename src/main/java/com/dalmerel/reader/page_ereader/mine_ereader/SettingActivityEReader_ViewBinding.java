/*
 * Connects the settings screen's views to the activity: the constructor looks up each view by id
 * in the source view and stores the text views in the activity's fields. It gives every clickable
 * row a debouncing listener that forwards the tap to onViewClicked. It also keeps its own
 * reference to each clickable view so that unbind can remove the listeners. unbind may run once
 * per binding.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.dalmerel.reader.R;

public class SettingActivityEReader_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  public SettingActivityEReader target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  public View deleteAccountView;

  public View autoUnlockView;

  public View termsOfServiceView;

  public View privacyPolicyView;

  public View tvClear;

  public View versionUpgradeView;

  public SettingActivityEReader_ViewBinding(final SettingActivityEReader target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view isn't a TextView; the quoted
    // text names the field in that error message.
    target.tvNowVersion = Utils.findRequiredViewAsType(source, R.id.tv_now_version, "field 'tvNowVersion'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // Looked up once and used both as the tvDeleteAccount field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_delete_account, "field 'tvDeleteAccount' and method 'onViewClicked'");
    target.tvDeleteAccount = Utils.castView(view, R.id.tv_delete_account, "field 'tvDeleteAccount'", TextView.class);
    deleteAccountView = view;
    // Drops taps that come in quick succession; every listener here calls the same onViewClicked,
    // which tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auto_unlock, "method 'onViewClicked'");
    autoUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_terms_of_service, "method 'onViewClicked'");
    termsOfServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onViewClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
    tvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version_upgrade, "method 'onViewClicked'");
    versionUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivityEReader target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's bound fields so they stop pointing at the released views.
    target.tvNowVersion = null;
    target.tvCache = null;
    target.tvDeleteAccount = null;

    // Detaches each listener before dropping the reference, so the views no longer call back into
    // the activity.
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    autoUnlockView.setOnClickListener(null);
    autoUnlockView = null;
    termsOfServiceView.setOnClickListener(null);
    termsOfServiceView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    tvClear.setOnClickListener(null);
    tvClear = null;
    versionUpgradeView.setOnClickListener(null);
    versionUpgradeView = null;
  }
}
