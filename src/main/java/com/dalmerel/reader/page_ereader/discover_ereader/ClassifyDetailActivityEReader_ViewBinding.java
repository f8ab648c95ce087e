/*
 * Wires the activity's title bar, tab indicator and pager fields to the views with matching ids in
 * a root view, and clears those fields again on unbind.
 */
package com.dalmerel.reader.page_ereader.discover_ereader;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.SimpleTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClassifyDetailActivityEReader_ViewBinding implements Unbinder {
  public ClassifyDetailActivityEReader target;

  /**
   * findRequiredViewAsType throws when a view with the id is missing or has another type; the
   * string names the field in that error.
   */
  public ClassifyDetailActivityEReader_ViewBinding(ClassifyDetailActivityEReader target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", SimpleTitleView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPagerContainer'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ClassifyDetailActivityEReader target = this.target;
    // Because target is nulled on the next line, a second unbind call throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mIndicator = null;
    target.mViewPagerContainer = null;
  }
}
