/*
 * Wires the activity's three view fields to the views with ids srl_refresh, recycler_view and
 * empty_error_view. ButterKnife's findRequiredViewAsType throws if a view is missing or has
 * another type. unbind clears those fields and the stored activity, so calling it a second time
 * throws IllegalStateException.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AutoUnlockListActivityEReader_ViewBinding implements Unbinder {
  public AutoUnlockListActivityEReader reader;

  public AutoUnlockListActivityEReader_ViewBinding(AutoUnlockListActivityEReader activity,
      View source) {
    this.reader = activity;
    activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    activity.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    AutoUnlockListActivityEReader target = this.reader;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.reader = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyErrorView = null;
  }
}
