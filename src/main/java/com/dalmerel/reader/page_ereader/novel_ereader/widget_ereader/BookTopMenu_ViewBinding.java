/*
 * Binds a BookTopMenu's six child views by id from a source view and clears them again on unbind;
 * a missing or wrong-typed view makes the constructor throw. No click listeners are set here,
 * because the menu attaches its own.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;

public class BookTopMenu_ViewBinding implements Unbinder {
    public BookTopMenu target;

    public BookTopMenu_ViewBinding(BookTopMenu target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.ivDownloadOff = Utils.findRequiredViewAsType(source, R.id.iv_download_off, "field 'ivDownloadOff'", ImageView.class);
        target.mDownloadContainer = Utils.findRequiredViewAsType(source, R.id.fl_download_container, "field 'mDownloadContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BookTopMenu target = this.target;
        // A null target means unbind already ran, so a second call fails rather than passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.ivMore = null;
        target.tvTitle = null;
        target.tvDiscount = null;
        target.ivDownloadOff = null;
        target.mDownloadContainer = null;
    }
}
