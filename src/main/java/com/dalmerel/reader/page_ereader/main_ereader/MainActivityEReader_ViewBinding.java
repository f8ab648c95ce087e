/*
 * Binds nine view fields of MainActivityEReader to child views of a source view and later releases
 * them. The constructor finds each view by resource id and casts it to the field's type, and
 * unbind sets every field and the stored target back to null. Calls must come in that order:
 * unbind works once after construction, and a second call throws IllegalStateException.
 */
package com.dalmerel.reader.page_ereader.main_ereader;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.main_ereader.widget_ereader.HomeViewPager;
import com.dalmerel.reader.kotlin_ereader.widget_ereader.URLSVGAImageView;
import com.dalmerel.reader.page_ereader.main_ereader.widget_ereader.MainTabView;
import com.dalmerel.reader.page_ereader.main_ereader.widget_ereader.RecommendView;

public class MainActivityEReader_ViewBinding implements Unbinder {
  public MainActivityEReader target;

  /**
   * Each lookup is required, so ButterKnife's Utils.findRequiredViewAsType throws if the id is
   * absent under source or the view has another type; the quoted string names the field in that
   * error.
   */
  public MainActivityEReader_ViewBinding(MainActivityEReader target, View source) {
    this.target = target;

    target.fgContainer = Utils.findRequiredViewAsType(source, R.id.fg_container, "field 'fgContainer'", HomeViewPager.class);
    target.tlMainTab = Utils.findRequiredViewAsType(source, R.id.tl_main_tab, "field 'tlMainTab'", MainTabView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivSuspensionCover = Utils.findRequiredViewAsType(source, R.id.ivSuspensionCover, "field 'ivSuspensionCover'", AppCompatImageView.class);
    target.clCloseCover = Utils.findRequiredViewAsType(source, R.id.clCloseCover, "field 'clCloseCover'", ConstraintLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", AppCompatImageView.class);
    target.ivCloseCover = Utils.findRequiredViewAsType(source, R.id.ivCloseCover, "field 'ivCloseCover'", AppCompatImageView.class);
    target.ivCloseSVGCover = Utils.findRequiredViewAsType(source, R.id.ivCloseSVGCover, "field 'ivCloseSVGCover'", URLSVGAImageView.class);
    target.recommend_view = Utils.findRequiredViewAsType(source, R.id.recommend_view, "field 'recommend_view'", RecommendView.class);
  }

  @Override
  public void unbind() {
    MainActivityEReader target = this.target;
    // Because target is nulled before the fields are cleared, a repeated unbind finds null here
    // and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field keeps the activity from holding view references after unbind.
    target.fgContainer = null;
    target.tlMainTab = null;
    target.rlContent = null;
    target.ivSuspensionCover = null;
    target.clCloseCover = null;
    target.ivClose = null;
    target.ivCloseCover = null;
    target.ivCloseSVGCover = null;
    target.recommend_view = null;
  }
}
