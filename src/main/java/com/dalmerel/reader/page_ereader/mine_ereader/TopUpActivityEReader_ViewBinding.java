/*
 * Wires the top-up screen's views and click handlers into a TopUpActivityEReader using
 * ButterKnife's helper calls. The constructor looks up each required view in the given root,
 * stores nine of them in fields of the target, and gives four others debouncing click listeners
 * that forward to the target's handler methods. unbind() reverses this: it nulls the target's view
 * fields and detaches and drops the four listener views. The binding is single-use, because
 * unbind() fails if called a second time.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.kotlin_ereader.widget_ereader.BaseLoadingDialogView;

public class TopUpActivityEReader_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); while null, the binding counts as already
   * cleared.
   */
  public TopUpActivityEReader target;

  /**
   * The four click-target views are kept here only so unbind() can remove their listeners later.
   */
  public View viewBack;

  public View viewRecords;

  public View viewCustomerService;

  public View viewFaq;

  /**
   * Each lookup is required, so a missing id or a view of the wrong class stops binding with an
   * exception whose message contains the quoted field or method description.
   */
  public TopUpActivityEReader_ViewBinding(final TopUpActivityEReader target, View source) {
    this.target = target;

    View view;
    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvRecyclerView, "field 'mRvRecyclerView'", RecyclerView.class);
    target.recyclerPayment = Utils.findRequiredViewAsType(source, R.id.recycler_payment, "field 'recyclerPayment'", RecyclerView.class);
    target.linearPayment = Utils.findRequiredViewAsType(source, R.id.linear_payment, "field 'linearPayment'", LinearLayout.class);
    target.btnPurchaseNow = Utils.findRequiredViewAsType(source, R.id.btn_purchase_now, "field 'btnPurchaseNow'", Button.class);
    target.tvBottom1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom1, "field 'tvBottom1'", AppCompatTextView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    target.tvRetryBuy = Utils.findRequiredViewAsType(source, R.id.tv_retry_buy, "field 'tvRetryBuy'", TextView.class);
    target.vipRv = Utils.findRequiredViewAsType(source, R.id.vip_rv, "field 'vipRv'", RecyclerView.class);
    target.baseLoadingDialogView = Utils.findRequiredViewAsType(source, R.id.iv_pay_loading, "field 'baseLoadingDialogView'", BaseLoadingDialogView.class);
    // The same local is reused for each click target before its reference is copied into its own
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled, so a fast double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_records, "method 'ivRecordsClick'");
    viewRecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ivRecordsClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customer_service, "method 'ivCustomerService'");
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ivCustomerService(clicked);
      }
    });
    // tv_bottom2 is bound only as a click target for onFAQClick, while tv_bottom1 above becomes a
    // field on the target.
    view = Utils.findRequiredView(source, R.id.tv_bottom2, "method 'onFAQClick'");
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFAQClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the field can be cleared before the target's views are released.
    TopUpActivityEReader target = this.target;
    // A second unbind() call finds the target already null and throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRecyclerView = null;
    target.recyclerPayment = null;
    target.linearPayment = null;
    target.btnPurchaseNow = null;
    target.tvBottom1 = null;
    target.emptyErrorView = null;
    target.tvRetryBuy = null;
    target.vipRv = null;
    target.baseLoadingDialogView = null;

    // Removing each listener releases the anonymous class, which holds a reference to the target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRecords.setOnClickListener(null);
    viewRecords = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewFaq.setOnClickListener(null);
    viewFaq = null;
  }
}
