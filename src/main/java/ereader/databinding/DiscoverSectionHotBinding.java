/*
 * Gives typed access to the views of the hot discover section item: header texts, an icon, a
 * rounded cover, a horizontal book list and a divider. Both static inflate methods reach
 * ViewDataBinding.inflateInternal with the item layout id; it inflates the tree and returns the
 * binding. The shorter overload delegates to the longer one. Because the class is abstract, the
 * object returned is a subclass instance that fills these fields through the constructor.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.HRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class DiscoverSectionHotBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RoundedImageView ivCover;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final HRecyclerView rvBooks;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final View divider;

  public DiscoverSectionHotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, RoundedImageView ivCover, ConstraintLayout layoutRoot,
      LinearLayout layoutHeader, HRecyclerView rvBooks, TextView tvTitle, TextView tvMore,
      TextView tvSubtitle, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivCover = ivCover;
    this.layoutRoot = layoutRoot;
    this.layoutHeader = layoutHeader;
    this.rvBooks = rvBooks;
    this.tvTitle = tvTitle;
    this.tvMore = tvMore;
    this.tvSubtitle = tvSubtitle;
    this.divider = divider;
  }

  /**
   * attachToParent decides whether the inflated root is added to parent, and parent may be null.
   * component is handed straight to inflateInternal.
   */
  @NonNull
  public static DiscoverSectionHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<DiscoverSectionHotBinding>inflateInternal(inflater, R.layout.ereader_item_discover_section_hot, parent, attachToParent, component);
  }

  @NonNull
  public static DiscoverSectionHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component returned here is discarded, so inflateInternal receives null as the
    // component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

}
