/*
 * Looks up each view the reading screen needs in the inflated layout by resource id and stores it
 * in the matching field of the activity, then nulls those fields again on unbind. The constructor
 * needs a source view whose tree holds all fourteen ids. unbind may run only once: the first call
 * clears target, and any later call throws.
 */
package com.dalmerel.reader.page_ereader.novel_ereader;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.DrawerLayoutCatalogView;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.BookGuideView;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.BookPageMenu;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.BookPageView;
import com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader.ReadTaskProgressView;

public class ReadBookActivityEReader_ViewBinding extends Object implements Unbinder {
    /**
     * Kept so unbind can reach the same fields; unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    public ReadBookActivityEReader target;

    public ReadBookActivityEReader_ViewBinding(ReadBookActivityEReader target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, quoting the field description, when the id is missing
        // from source or the view is not of the given class, so every one of these lookups must
        // succeed for the screen to bind at all.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mCatalogView = Utils.findRequiredViewAsType(source, R.id.dl_drawer_layout_catalog_view, "field 'mCatalogView'", DrawerLayoutCatalogView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        target.mBookGuideView = Utils.findRequiredViewAsType(source, R.id.book_guide_view, "field 'mBookGuideView'", BookGuideView.class);
        target.memberDialog = Utils.findRequiredViewAsType(source, R.id.member_dialog, "field 'memberDialog'", ImageView.class);
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        target.mPageHeader = Utils.findRequiredViewAsType(source, R.id.page_header, "field 'mPageHeader'", LinearLayout.class);

        target.tvPageHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_header_title, "field 'tvPageHeaderTitle'", TextView.class);

        target.mPageFooter = Utils.findRequiredViewAsType(source, R.id.page_footer, "field 'mPageFooter'", LinearLayout.class);

        target.tvProgressFooter = Utils.findRequiredViewAsType(source, R.id.tv_progress_footer, "field 'tvProgressFooter'", TextView.class);
        target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageView'", BookPageView.class);

        target.readTaskProgressView = Utils.findRequiredViewAsType(source, R.id.read_task_progress_view, "field 'readTaskProgressView'", ReadTaskProgressView.class);
        target.mPageMenu = Utils.findRequiredViewAsType(source, R.id.page_menu, "field 'mPageMenu'", BookPageMenu.class);
        target.adFrameLayout = Utils.findRequiredViewAsType(source, R.id.ad_frame_layout, "field 'adFrameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ReadBookActivityEReader target = this.target;
        // this.target is read into a local and cleared before the fields, so a second call finds
        // null here and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the activity's layout be released; these fields are
        // null from here on, so the activity must not touch them after unbinding.
        target.mDrawerLayout = null;
        target.mCatalogView = null;
        target.emptyErrorView = null;
        target.mBookGuideView = null;
        target.memberDialog = null;
        target.ivBackground = null;
        target.mPageHeader = null;
        target.tvPageHeaderTitle = null;
        target.mPageFooter = null;
        target.tvProgressFooter = null;
        target.mPageView = null;
        target.readTaskProgressView = null;
        target.mPageMenu = null;
        target.adFrameLayout = null;
    }
}
