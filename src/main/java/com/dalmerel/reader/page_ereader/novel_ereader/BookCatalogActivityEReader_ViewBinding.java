/*
 * Connects the catalog activity's annotated fields and click handler to the inflated layout. The
 * constructor looks each view up as required, stores it on the activity and routes clicks on the
 * range frame, sort icon and catalog header to onViewClicked. unbind reverses this and may be
 * called only once.
 */
package com.dalmerel.reader.page_ereader.novel_ereader;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;

public class BookCatalogActivityEReader_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  public BookCatalogActivityEReader target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  public View flRangeMenuView;

  public View ivListOrderView;

  public View clCatalogView;

  public BookCatalogActivityEReader_ViewBinding(final BookCatalogActivityEReader target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    target.tvChaptersTotal = Utils.findRequiredViewAsType(source, R.id.tv_chapters_total, "field 'tvChaptersTotal'", TextView.class);
    target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'ivArrowDown'", ImageView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.rvRangeMenu = Utils.findRequiredViewAsType(source, R.id.rv_range_menu, "field 'rvRangeMenu'", RecyclerView.class);
    // The range frame is both a field and a click target, so one lookup serves both: the view is
    // cast to FrameLayout for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.fl_range_menu, "field 'flRangeMenu' and method 'onViewClicked'");
    target.flRangeMenu = Utils.castView(view, R.id.fl_range_menu, "field 'flRangeMenu'", FrameLayout.class);
    flRangeMenuView = view;
    // Debouncing listeners filter rapid repeat clicks before passing the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_list_order, "method 'onViewClicked'");
    ivListOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_catalog, "method 'onViewClicked'");
    clCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookCatalogActivityEReader target = this.target;
    // A second call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyErrorView = null;
    target.tvChaptersTotal = null;
    target.ivArrowDown = null;
    target.vLine = null;
    target.rvRangeMenu = null;
    target.flRangeMenu = null;

    flRangeMenuView.setOnClickListener(null);
    flRangeMenuView = null;
    ivListOrderView.setOnClickListener(null);
    ivListOrderView = null;
    clCatalogView.setOnClickListener(null);
    clCatalogView = null;
  }
}
