/*
 * Gives typed access to the views of the special discover section item: left and right images, a
 * ScaleInRecyclerView list, and title, subtitle, author, count, price, tag and more texts. Callers
 * obtain it through the static inflate methods, which pass the item layout id to
 * ViewDataBinding.inflateInternal. The three-argument overload forwards to the four-argument one
 * with a null component. The constructor only stores the views it is given, after the base class
 * records the root and field count.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.ScaleInRecyclerView;

public abstract class DiscoverSectionSpecialBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ScaleInRecyclerView rvItems;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observable fields the binding can
   * track. Seven arguments are TextViews, so a swapped pair would still compile and bind the wrong
   * view.
   */
  public DiscoverSectionSpecialBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLeft, ImageView ivRight, ConstraintLayout layoutRoot, ScaleInRecyclerView rvItems,
      TextView tvAuthor, TextView tvCount, TextView tvMore, TextView tvPrice, TextView tvSubtitle,
      TextView tvTag, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layoutRoot = layoutRoot;
    this.rvItems = rvItems;
    this.tvAuthor = tvAuthor;
    this.tvCount = tvCount;
    this.tvMore = tvMore;
    this.tvPrice = tvPrice;
    this.tvSubtitle = tvSubtitle;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DiscoverSectionSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<DiscoverSectionSpecialBinding>inflateInternal(inflater, R.layout.ereader_item_discover_section_special, parent, attachToParent, component);
  }

  @NonNull
  public static DiscoverSectionSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Its result is not used, so the component forwarded below is null.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

}
