/*
 * Wires a DiscoverTabFragment to its inflated layout: the constructor looks up each required view
 * by id and stores it in the fragment's fields. It attaches debouncing click listeners to the
 * welfare and search views that forward to onViewClicked. unbind reverses this and can run only
 * once.
 */
package com.dalmerel.reader.page_ereader.discover_ereader;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.opensource.svgaplayer.SVGAImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DiscoverTabFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private DiscoverTabFragment target;

  private View welfareView;

  private View searchView;

  @UiThread
  public DiscoverTabFragment_ViewBinding(final DiscoverTabFragment target, View source) {
    this.target = target;

    // A required lookup fails if the id is missing from source, with the quoted text naming the
    // field in the error.
    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", ViewPager.class);
    target.memberDialog = Utils.findRequiredViewAsType(source, R.id.member_dialog, "field 'memberDialog'", ImageView.class);
    target.mSvgaImage = Utils.findRequiredViewAsType(source, R.id.svgaImage, "field 'mSvgaImage'", SVGAImageView.class);
    View view;
    // One lookup serves both the mIvWelfare field and its click listener, and is kept so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_welfare, "field 'mIvWelfare' and method 'onViewClicked'");
    target.mIvWelfare = Utils.castView(view, R.id.iv_welfare, "field 'mIvWelfare'", ImageView.class);
    welfareView = view;
    // The debouncing listener drops rapid repeat clicks before onViewClicked sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverTabFragment target = this.target;
    // Calling unbind twice throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.mIndicator = null;
    target.mVpContainer = null;
    target.memberDialog = null;
    target.mSvgaImage = null;
    target.mIvWelfare = null;
    target.emptyErrorView = null;

    // Detaches the listeners so the views no longer reference the fragment through them.
    welfareView.setOnClickListener(null);
    welfareView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
