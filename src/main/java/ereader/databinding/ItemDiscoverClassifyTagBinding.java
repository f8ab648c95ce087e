/*
 * Declares five views of the discover classify tag item layout as final fields: an image, a
 * container, a list and two text views. It also inflates that layout through the data binding
 * library. The constructor is called by the concrete binding that the mapper creates, and the
 * fields are fixed once it returns.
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
import com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.HRecyclerView;

public abstract class ItemDiscoverClassifyTagBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClassify;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final HRecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  public ItemDiscoverClassifyTagBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClassify, ConstraintLayout clContent, HRecyclerView rvList,
      TextView tvTitle, TextView tvSubtitle) {
    // Forwards the component, root and local field count to ViewDataBinding before the view fields
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClassify = ivClassify;
    this.clContent = clContent;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  @NonNull
  public static ItemDiscoverClassifyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Same as the four-argument form, with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemDiscoverClassifyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null when attachToRoot is false; the view then gets no layout params from a
    // parent.
    return (ItemDiscoverClassifyTagBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ereader_item_discover_classify_tag, root, attachToRoot, component);
  }
}
