/*
 * Declares the views of the not-found-book screen layout as final fields and inflates that layout
 * through the data binding library. The static inflate methods hand the layout id to
 * inflateInternal, which creates the concrete binding subclass for it. The constructor only stores
 * the views that subclass found, so each field stays fixed for the binding's life.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.ExpandableTextView;
import com.dalmerel.reader.base_ereader.widgets_ereader.SimpleTitleView;
import com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.ScaleInRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityNotFoundBookBinding extends ViewDataBinding {
  @NonNull
  public final ScaleInRecyclerView rvScaleList;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View vDivider;

  @NonNull
  public final SimpleTitleView titleView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final ExpandableTextView tvIntro;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  public ActivityNotFoundBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScaleInRecyclerView rvScaleList, RecyclerView rvRecycler, SmartRefreshLayout refreshLayout,
      View vDivider, SimpleTitleView titleView, TextView tvTitle, TextView tvMore,
      ExpandableTextView tvIntro, TextView tvName, TextView tvState) {
    // The local field count goes to ViewDataBinding, which uses it to size its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.rvScaleList = rvScaleList;
    this.rvRecycler = rvRecycler;
    this.refreshLayout = refreshLayout;
    this.vDivider = vDivider;
    this.titleView = titleView;
    this.tvTitle = tvTitle;
    this.tvMore = tvMore;
    this.tvIntro = tvIntro;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @NonNull
  public static ActivityNotFoundBookBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and a null component, so the root is not attached and gets no layout
    // params from a parent.
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityNotFoundBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast holds only when the data binding mapper maps this layout to a subclass of this
    // type; otherwise it throws ClassCastException.
    return (ActivityNotFoundBookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ereader_activity_not_found_book, null, false, component);
  }
}
