/*
 * Exposes the two views of the pass-card tips dialog layout, a LinearLayout and a TextView, and
 * inflates that layout through the data binding library without a parent.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalmerel.reader.R;

public abstract class DialogPassCardTipsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView tvTips;

  public DialogPassCardTipsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llTips, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTips = llTips;
    this.tvTips = tvTips;
  }

  @NonNull
  public static DialogPassCardTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component on, so a component set globally through DataBindingUtil is used
    // for this binding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPassCardTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogPassCardTipsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ereader_dialog_pass_card_tips, null, false, component);
  }
}
