/*
 * Assigns BookBottomMenu's six view fields from the views with matching ids inside a source view,
 * and nulls them again on unbind. Each lookup fails at construction if the view is missing or has
 * another type, naming the quoted field in the error. Unbind may be called only once per binding.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;

public class BookBottomMenu_ViewBinding implements Unbinder {
  public BookBottomMenu target;

  public BookBottomMenu_ViewBinding(BookBottomMenu target, View source) {
    this.target = target;

    target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.ivNight = Utils.findRequiredViewAsType(source, R.id.iv_night, "field 'ivNight'", ImageView.class);
    target.categoryLayout = Utils.findRequiredViewAsType(source, R.id.category_layout, "field 'categoryLayout'", FrameLayout.class);
    target.nightLayout = Utils.findRequiredViewAsType(source, R.id.night_layout, "field 'nightLayout'", FrameLayout.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BookBottomMenu target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding stops referencing the menu even though the fields
    // are nulled afterwards.
    this.target = null;

    target.ivCategory = null;
    target.ivSetting = null;
    target.ivNight = null;
    target.categoryLayout = null;
    target.nightLayout = null;
    target.settingLayout = null;
  }
}
