/*
 * Connects the membership layout's views to MembershipActivityEReader. The constructor looks up
 * each required view by ID, stores it in the activity's fields and wires the clickable ones to the
 * activity's handlers. Views that carry a listener are also kept in this object's own fields, so
 * unbind can detach those listeners and drop every reference. unbind may be called only once.
 */
package com.dalmerel.reader.page_ereader.mine_ereader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;

public class MembershipActivityEReader_ViewBinding implements Unbinder {
  public MembershipActivityEReader target;

  public View viewBack;

  public View viewCustomerService;

  public View viewRecords;

  public View viewAgreement;

  public View viewSubscribe;

  public View viewPrivacyPolicy;

  public MembershipActivityEReader_ViewBinding(final MembershipActivityEReader target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvReadme3 = Utils.findRequiredViewAsType(source, R.id.tv_readme3, "field 'tvReadme3'", TextView.class);
    target.tvReadme7 = Utils.findRequiredViewAsType(source, R.id.tv_readme7, "field 'tvReadme7'", TextView.class);
    target.mGoodsRecycler = Utils.findRequiredViewAsType(source, R.id.membership_goods_recycler, "field 'mGoodsRecycler'", RecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    target.ivRestore = Utils.findRequiredViewAsType(source, R.id.iv_restore, "field 'ivRestore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_customer_service, "field 'ivCustomerService' and method 'ivCustomerService'");
    target.ivCustomerService = Utils.castView(view, R.id.iv_customer_service, "field 'ivCustomerService'", ImageView.class);
    viewCustomerService = view;
    // The debouncing listener drops a click that follows too closely on another, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCustomerService(p0);
      }
    });
    target.tvRestore = Utils.findRequiredViewAsType(source, R.id.tv_restore, "field 'tvRestore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_records, "method 'ivRecordsClick'");
    viewRecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivRecordsClick(p0);
      }
    });
    // tv_subscribe, tv_agreement and tv_privacy_policy all route to onViewClicked, which tells
    // them apart by view ID.
    view = Utils.findRequiredView(source, R.id.tv_subscribe, "method 'onViewClicked'");
    viewSubscribe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    viewPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second call finds it null and throws. Then the activity's view
    // fields are nulled and all six listeners are removed, so neither side keeps the other's views
    // alive.
    MembershipActivityEReader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDesc = null;
    target.tvReadme3 = null;
    target.tvReadme7 = null;
    target.mGoodsRecycler = null;
    target.emptyErrorView = null;
    target.ivRestore = null;
    target.ivCustomerService = null;
    target.tvRestore = null;

    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRecords.setOnClickListener(null);
    viewRecords = null;
    viewSubscribe.setOnClickListener(null);
    viewSubscribe = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
