/*
 * Holds typed references to the views of a daily sign-in layout, along with three public bindable
 * values: an item, a signed flag and task info. The constructor passes the binding component, root
 * and local field count to ViewDataBinding and then stores each view. The class is abstract, so a
 * subclass supplies the views and writes the values into them.
 */
package ereader.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignItem;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignTaskInfo;

public abstract class DailySignBinding extends ViewDataBinding {
  public DailySignItem mItem;

  /**
   * Boxed, so besides true and false it can be null, which is its default until something assigns
   * it.
   */
  public Boolean mSigned;

  public DailySignTaskInfo mTaskInfo;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout layoutTasks;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RecyclerView rvDays;

  @NonNull
  public final TextView tvTitle;

  public DailySignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle, ImageView ivIcon, LinearLayout layoutTop, RecyclerView rvDays,
      LinearLayout layoutTasks, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.ivIcon = ivIcon;
    this.layoutTop = layoutTop;
    this.rvDays = rvDays;
    this.layoutTasks = layoutTasks;
    this.divider = divider;
  }
}
