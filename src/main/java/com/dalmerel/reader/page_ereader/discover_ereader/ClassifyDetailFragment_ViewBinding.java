/*
 * Wires the fragment's refresh layout, list and empty/error view fields to the views with matching
 * ids in a root view, and clears those fields again on unbind.
 */
package com.dalmerel.reader.page_ereader.discover_ereader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClassifyDetailFragment_ViewBinding implements Unbinder {
  public ClassifyDetailFragment target;

  public ClassifyDetailFragment_ViewBinding(ClassifyDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view with the id is missing or has another type; the
    // string names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    ClassifyDetailFragment target = this.target;
    // Because target is nulled on the next line, a second unbind call throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.emptyErrorView = null;
  }
}
