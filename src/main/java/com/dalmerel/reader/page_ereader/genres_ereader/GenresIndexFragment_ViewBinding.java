/*
 * Connects the three views of GenresIndexFragment's layout to its fields and clears them again.
 * The constructor looks each view up by id in the inflated root and assigns it. unbind nulls the
 * same fields and drops the target, so a second unbind call fails.
 */
package com.dalmerel.reader.page_ereader.genres_ereader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * GenresIndexFragment 的 ButterKnife 视图绑定类。
 * <p>
 * 将布局文件中的 View 与类中的字段连接起来。
 * </p>
 */
public class GenresIndexFragment_ViewBinding implements Unbinder {
  public GenresIndexFragment target;

  public GenresIndexFragment_ViewBinding(GenresIndexFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, with the
    // quoted field name in the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    GenresIndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.emptyErrorView = null;
  }
}
