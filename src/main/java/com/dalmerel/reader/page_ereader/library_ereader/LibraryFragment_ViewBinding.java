/*
 * Connects LibraryFragment to its inflated layout. The constructor finds each required view by id
 * in source, stores it in the fragment's fields, and attaches debounced click listeners that call
 * the fragment's handler methods. This binding also keeps the clickable views in its own fields so
 * that unbind can detach their listeners later. unbind may run only once: it clears the fragment's
 * view fields and then removes every listener the constructor set.
 */
package com.dalmerel.reader.page_ereader.library_ereader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.page_ereader.library_ereader.widget_ereader.nestrecycler_ereader.NestedRecyclerView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LibraryFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment that receives the views. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  public LibraryFragment target;

  /**
   * This field is kept only so unbind can remove the cancel listener; the other view fields below
   * serve the same purpose for their handlers.
   */
  public View cancelView;

  public View removeView;

  public View selectAllView;

  public View historyView;

  public View searchView;

  public View welfareView;

  public LibraryFragment_ViewBinding(final LibraryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error naming the quoted field if the id is absent from source, so
    // every id used here must exist in the layout.
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    // findRequiredViewAsType also checks the type, so a view of a different class under this id
    // fails at bind time rather than at first use.
    target.clShelfTop = Utils.findRequiredViewAsType(source, R.id.cl_shelf_top, "field 'clShelfTop'", ConstraintLayout.class);
    target.clShelfEdit = Utils.findRequiredViewAsType(source, R.id.cl_shelf_edit, "field 'clShelfEdit'", ConstraintLayout.class);
    target.mSvgaImage = Utils.findRequiredViewAsType(source, R.id.svgaImage, "field 'mSvgaImage'", SVGAImageView.class);
    target.mIvWelfare = Utils.findRequiredViewAsType(source, R.id.iv_welfare, "field 'mIvWelfare'", ImageView.class);
    target.memberDialog = Utils.findRequiredViewAsType(source, R.id.member_dialog, "field 'memberDialog'", ImageView.class);
    // A view that is both a field and a click target is found once, cast to the field's type, kept
    // for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so rapid repeated taps do not all reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onRemoveClick'");
    target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClick(p0);
      }
    });
    target.clRemove = Utils.findRequiredViewAsType(source, R.id.ll_remove, "field 'clRemove'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onSelectAllClick'");
    target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectAllClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", NestedRecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    view = Utils.findRequiredView(source, R.id.iv_lib_history, "field 'ivLibHistory' and method 'onHistoryClick'");
    target.ivLibHistory = Utils.castView(view, R.id.iv_lib_history, "field 'ivLibHistory'", ImageView.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistoryClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lib_search, "field 'ivLibSearch' and method 'onSearchClick'");
    target.ivLibSearch = Utils.castView(view, R.id.iv_lib_search, "field 'ivLibSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick(p0);
      }
    });
    // fl_welfare is not stored in any fragment field and only carries a click listener; onWelfare
    // takes no view argument.
    view = Utils.findRequiredView(source, R.id.fl_welfare, "method 'onWelfare'");
    welfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWelfare();
      }
    });
  }

  @Override
  public void unbind() {
    LibraryFragment target = this.target;
    // The target field doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are nulled so that the fragment stops referencing these views once it is
    // unbound.
    target.llContent = null;
    target.clShelfTop = null;
    target.clShelfEdit = null;
    target.mSvgaImage = null;
    target.mIvWelfare = null;
    target.memberDialog = null;
    target.tvCancel = null;
    target.tvRemove = null;
    target.clRemove = null;
    target.tvSelectAll = null;
    target.refreshLayout = null;
    target.rvList = null;
    target.emptyErrorView = null;
    target.ivLibHistory = null;
    target.ivLibSearch = null;

    // Each listener is detached before its field is nulled, because these fields are the only
    // handle this binding keeps on those views.
    cancelView.setOnClickListener(null);
    cancelView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    welfareView.setOnClickListener(null);
    welfareView = null;
  }
}
