/*
 * Fills the three view fields of PurchaseHistoryActivityEReader from a root view and clears them
 * again. The constructor looks each id up and casts it to the field's type, and unbind sets the
 * fields back to null.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PurchaseHistoryActivityEReader_ViewBinding implements Unbinder {
  public PurchaseHistoryActivityEReader target;

  public PurchaseHistoryActivityEReader_ViewBinding(PurchaseHistoryActivityEReader target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.mRefreshLayout = (SmartRefreshLayout) Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyErrorView = (EmptyErrorView) Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    PurchaseHistoryActivityEReader target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyErrorView = null;
  }
}
