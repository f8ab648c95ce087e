/*
 * Connects the four views of GenresTabFragment's layout to its fields and clears them again. The
 * constructor finds each view by id in the inflated root and fails if one is missing. unbind nulls
 * the fields and forgets the target, and calling it twice throws IllegalStateException.
 */
package com.dalmerel.reader.page_ereader.genres_ereader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;

/**
 * GenresTabFragment 的 ButterKnife 视图绑定类。
 * <p>
 * 将布局文件中的 View 与类中的字段连接起来。
 * </p>
 */
public class GenresTabFragment_ViewBinding implements Unbinder {
  public GenresTabFragment target;

  public GenresTabFragment_ViewBinding(GenresTabFragment target, View source) {
    this.target = target;

    // llContent is looked up as a plain View, so any view type with this id is accepted; only its
    // padding is used.
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.mTabRecycler = Utils.findRequiredViewAsType(source, R.id.tab_recycler, "field 'mTabRecycler'", RecyclerView.class);
    target.mVPContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVPContainer'", ViewPager.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    GenresTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.mTabRecycler = null;
    target.mVPContainer = null;
    target.emptyErrorView = null;
  }
}
