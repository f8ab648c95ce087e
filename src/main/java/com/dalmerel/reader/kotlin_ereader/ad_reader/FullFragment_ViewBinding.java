/*
 * Butter Knife binding that fills a FullFragment's view fields from an inflated layout and clears
 * them again. The constructor looks up each view by resource id and casts it to the field's type;
 * findRequiredViewAsType throws if a view is missing or has the wrong type, and the message names
 * the field. unbind may run only once, and afterwards all twelve bound fields on the fragment are
 * null.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.dalmerel.reader.R;

public final class FullFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public FullFragment target;

  /**
   * source is the root searched for each id, so it must already hold the inflated layout.
   */
  public FullFragment_ViewBinding(FullFragment target, View source) {
    this.target = target;

    // If any lookup throws, the constructor stops part-way and the fields assigned before it stay
    // set on the fragment.
    target.sll_user_bonus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sll_user_bonus, "field 'sll_user_bonus'", ShapeLinearLayout.class);
    target.ivBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.user_bonus = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.user_bonus, "field 'user_bonus'", TextView.class);
    target.signRv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sign_rv, "field 'signRv'", RecyclerView.class);
    target.sll_sign = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sll_sign, "field 'sll_sign'", ShapeLinearLayout.class);
    target.newTaskRv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.new_task_rv, "field 'newTaskRv'", RecyclerView.class);
    target.sclNewTask = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scl_new_task, "field 'sclNewTask'", ShapeConstraintLayout.class);
    target.dailyTaskRv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.daily_task_rv, "field 'dailyTaskRv'", RecyclerView.class);
    target.sclDailyTask = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.scl_daily_task, "field 'sclDailyTask'", ShapeConstraintLayout.class);
    target.sbSign = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.sb_sign, "field 'sbSign'", ShapeConstraintLayout.class);
    target.iv_ad_movie = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_ad_movie, "field 'iv_ad_movie'", ImageView.class);
    target.stv_sign = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.stv_sign, "field 'stv_sign'", ShapeTextView.class);
  }

  @Override
  public void unbind() {
    FullFragment target = this.target;
    // A second unbind call throws here instead of passing without effect.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to every view bound above; this list has to stay in step
    // with the constructor's lookups.
    target.sll_user_bonus = null;
    target.ivBack = null;
    target.user_bonus = null;
    target.signRv = null;
    target.sll_sign = null;
    target.newTaskRv = null;
    target.sclNewTask = null;
    target.dailyTaskRv = null;
    target.sclDailyTask = null;
    target.sbSign = null;
    target.iv_ad_movie = null;
    target.stv_sign = null;
  }
}
