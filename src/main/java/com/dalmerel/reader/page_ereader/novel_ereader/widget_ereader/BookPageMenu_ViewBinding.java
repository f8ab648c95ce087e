/*
 * Binds BookPageMenu's four view fields by id and routes add-library clicks through a debouncing
 * listener to onViewClicked. unbind detaches the click listener and nulls those fields.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;

public class BookPageMenu_ViewBinding implements Unbinder {
  public BookPageMenu target;

  public View addLibraryView;

  /**
   * Each findRequired lookup throws if the id is missing or has the wrong type, and the error
   * message names the field.
   */
  public BookPageMenu_ViewBinding(final BookPageMenu target, View source) {
    this.target = target;

    target.mTopMenu = Utils.findRequiredViewAsType(source, R.id.top_menu, "field 'mTopMenu'", BookTopMenu.class);
    target.mBottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'mBottomMenu'", BookBottomMenu.class);
    target.mSettingMenu = Utils.findRequiredViewAsType(source, R.id.setting_menu, "field 'mSettingMenu'", BookSettingMenu.class);
    View view = Utils.findRequiredView(source, R.id.tv_add_library, "field 'tvAddLibrary' and method 'onViewClicked'");
    target.tvAddLibrary = Utils.castView(view, R.id.tv_add_library, "field 'tvAddLibrary'", TextView.class);
    // The view is kept so that unbind can remove its click listener.
    addLibraryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Works once; a second call throws IllegalStateException. Afterwards, menu methods that
   * dereference these fields without a null check will fail.
   */
  @Override
  public void unbind() {
    BookPageMenu target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTopMenu = null;
    target.mBottomMenu = null;
    target.mSettingMenu = null;
    target.tvAddLibrary = null;

    addLibraryView.setOnClickListener(null);
    addLibraryView = null;
  }
}
