/*
 * Binder that looks up four child views by id and stores them in MenuBarStart's fields; unbind
 * clears them again. The one-argument constructor uses the target itself as the view to search.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;

public class MenuBarStart_ViewBinding implements Unbinder {
  private MenuBarStart target;

  public MenuBarStart_ViewBinding(MenuBarStart target) {
    this(target, target);
  }

  public MenuBarStart_ViewBinding(MenuBarStart target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all four.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'",
        AppCompatImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'",
        AppCompatTextView.class);
    target.rv_range_menu = Utils.findRequiredViewAsType(source, R.id.rv_range_menu, "field 'rv_range_menu'",
        RecyclerView.class);
    target.tvChaptersTotal = Utils.findRequiredViewAsType(source, R.id.tv_chapters_total, "field 'tvChaptersTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuBarStart target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_name = null;
    target.rv_range_menu = null;
    target.tvChaptersTotal = null;

  }
}
