/*
 * Fills DiscoverListActivityEReader's four bound view fields from the layout and sets them to null
 * on unbind, which is the state the activity's null checks look for.
 */
package com.dalmerel.reader.page_ereader.discover_ereader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.base_ereader.widgets_ereader.SimpleTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DiscoverListActivityEReader_ViewBinding implements Unbinder {
  public DiscoverListActivityEReader target;

  /**
   * Every id must be present in the layout with the expected view type, or the lookup throws an
   * exception naming the field.
   */
  public DiscoverListActivityEReader_ViewBinding(DiscoverListActivityEReader target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvList'", RecyclerView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", SimpleTitleView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    DiscoverListActivityEReader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.rvList = null;
    target.mTitleView = null;
    target.emptyErrorView = null;
  }
}
