/*
 * Connects the batch-unlock activity to its layout: the constructor looks up each required view by
 * id, assigns it to the activity's field, and attaches debounced click listeners that call submit
 * and close. Unbind later clears those fields and listeners, and throws if called a second time.
 */
package com.dalmerel.reader.page_ereader.novel_ereader;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;

public class BatchUnlockActivityEReader_ViewBinding implements Unbinder {
  /**
   * Held until unbind; nulling it there is what lets a second unbind be detected.
   */
  public BatchUnlockActivityEReader target;

  /**
   * Kept so unbind can detach the click listener from the close view.
   */
  public View closeView;

  public View submitView;

  public BatchUnlockActivityEReader_ViewBinding(final BatchUnlockActivityEReader target, View source) {
    this.target = target;

    View view;
      // findRequiredViewAsType throws if the id is missing from the layout or the view has another
      // type, so the activity fields are never null after binding.
      target.mEmptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'mEmptyErrorView'", EmptyErrorView.class);
      target.mUnlockList = Utils.findRequiredViewAsType(source, R.id.rv_batch_unlock_list, "field 'mUnlockList'", RecyclerView.class);
      target.mCostCoins = Utils.findRequiredViewAsType(source, R.id.tv_cost_coins, "field 'mCostCoins'", TextView.class);
      target.mBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalance'", TextView.class);
    // The submit view is looked up once, then serves both as the mSubmit field and as the click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmit' and method 'submit'");
      target.mSubmit = Utils.castView(view, R.id.tv_submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap issues a single submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
      target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
      target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
      target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
      target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tvCoins'", TextView.class);
      target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // The close view has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BatchUnlockActivityEReader target = this.target;
    // Clearing target first makes any later unbind fail with this exception instead of touching
    // freed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyErrorView = null;
    target.mUnlockList = null;
    target.mCostCoins = null;
    target.mBalance = null;
    target.mSubmit = null;
    target.tvDownload = null;
    target.tvStart = null;
    target.clContent = null;
    target.tvCoins = null;
    target.tip = null;

    // Listeners are removed so the views no longer hold callbacks into the activity after
    // unbinding.
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
