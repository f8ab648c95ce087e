/*
 * Gives typed access to the views of the quick pay dialog layout. These are a close icon, title,
 * content container, frame, pay-way section, a loading view, price and tip texts, two
 * RecyclerViews for pay ways and coupons, and a confirm text. Both static inflate methods pass the
 * dialog layout id to ViewDataBinding.inflateInternal, which inflates the tree and returns a
 * subclass instance whose constructor fills these fields. The three-argument overload forwards to
 * the four-argument one with a null component.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.dalmerel.reader.R;
import com.dalmerel.reader.kotlin_ereader.widget_ereader.BaseLoadingDialogView;

public abstract class QuickPayDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeConstraintLayout layoutContent;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LinearLayout llPayWays;

  @NonNull
  public final BaseLoadingDialogView loadingView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPayTip;

  @NonNull
  public final RecyclerView rvPayWays;

  @NonNull
  public final RecyclerView rvCoupons;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Each argument is stored in the field of the same name. The subclass must pass them in this
   * order: several share the types TextView, RecyclerView and LinearLayout, so a swap would still
   * compile and bind the wrong view.
   */
  public QuickPayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvTitle, ShapeConstraintLayout layoutContent,
      FrameLayout flContainer, LinearLayout llPayWays, BaseLoadingDialogView loadingView,
      TextView tvPrice, TextView tvPayTip, RecyclerView rvPayWays, RecyclerView rvCoupons,
      TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.layoutContent = layoutContent;
    this.flContainer = flContainer;
    this.llPayWays = llPayWays;
    this.loadingView = loadingView;
    this.tvPrice = tvPrice;
    this.tvPayTip = tvPayTip;
    this.rvPayWays = rvPayWays;
    this.rvCoupons = rvCoupons;
    this.tvConfirm = tvConfirm;
  }

  /**
   * attachToParent decides whether the root is added to parent, which may be null.
   */
  @NonNull
  public static QuickPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<QuickPayDialogBinding>inflateInternal(inflater, R.layout.ereader_dialog_quick_pay, parent, attachToParent, component);
  }

  @NonNull
  public static QuickPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Its return value is ignored, and the component passed on is null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

}
