/*
 * Binds the empty/error view into PreferenceBookFragment by id, failing at bind time if the id is
 * missing or the view is not an EmptyErrorView. unbind clears that field and throws if it is
 * called a second time, because it nulls target.
 */
package com.dalmerel.reader.page_ereader.library_ereader;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;

public class PreferenceBookFragment_ViewBinding implements Unbinder {
  public PreferenceBookFragment target;

  public PreferenceBookFragment_ViewBinding(PreferenceBookFragment target, View source) {
    this.target = target;

    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    PreferenceBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyErrorView = null;
  }
}
