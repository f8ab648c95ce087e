/*
 * Wires an H5ActivityEReader's views to its fields by looking each one up by id in the given root
 * view, in the ButterKnife Unbinder pattern. The constructor fills seven fields, so the layout
 * must already be inflated under source. unbind nulls those same fields and may run only once per
 * binding.
 */
package com.dalmerel.reader.page_ereader.h5_ereader;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.CommonTitleView;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;

public class H5ActivityEReader_ViewBinding implements Unbinder {
    public H5ActivityEReader target;

    public H5ActivityEReader_ViewBinding(H5ActivityEReader target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a CommonTitleView; the quoted field name
        // appears in that error message.
        target.mCtvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'mCtvTitle'", CommonTitleView.class);
        target.ivCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'ivCustomerService'", ImageView.class);
        target.frameRoot = Utils.findRequiredViewAsType(source, R.id.frame_root, "field 'frameRoot'", FrameLayout.class);
        target.mWvView = Utils.findRequiredViewAsType(source, R.id.wvView, "field 'mWvView'", WebView.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loadingBar'", ProgressBar.class);
        // Uses findRequiredView, with no type check, because the plain View result is stored as it
        // is.
        target.view_cover = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover'");
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    }

    @Override
    public void unbind() {
        H5ActivityEReader target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        // Dropping each view reference keeps the activity from holding views after it is unbound.
        target.mCtvTitle = null;
        target.ivCustomerService = null;
        target.frameRoot = null;
        target.mWvView = null;
        target.loadingBar = null;
        target.view_cover = null;
        target.emptyErrorView = null;
    }
}
