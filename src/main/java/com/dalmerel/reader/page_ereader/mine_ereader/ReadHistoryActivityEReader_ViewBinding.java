/*
 * Fills the four view fields of ReadHistoryActivityEReader from a root view and clears them again.
 * The constructor looks each id up and casts it to the field's type, and unbind sets every field
 * back to null.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.base_ereader.widgets_ereader.SimpleTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ReadHistoryActivityEReader_ViewBinding implements Unbinder {
  public ReadHistoryActivityEReader target;

  public ReadHistoryActivityEReader_ViewBinding(ReadHistoryActivityEReader target, View source) {
    this.target = target;

    target.mTitleView = (SimpleTitleView) Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", SimpleTitleView.class);
    target.mRefreshLayout = (SmartRefreshLayout) Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The recycler is looked up as a SwipeRecyclerView, so a layout with a plain RecyclerView
    // under this id makes the lookup throw.
    target.mRecyclerView = (SwipeRecyclerView) Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.emptyErrorView = (EmptyErrorView) Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    ReadHistoryActivityEReader target = this.target;
    // Only the first unbind does the work; target is cleared before the fields, so any repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyErrorView = null;
  }
}
