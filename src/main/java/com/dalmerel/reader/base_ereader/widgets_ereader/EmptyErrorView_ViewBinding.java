/*
 * Connects EmptyErrorView's fields to the views inside it, and releases them again. The
 * constructor looks up eight views in source by id and assigns each to its field on target. unbind
 * sets the same fields back to null and drops target, so the views are no longer reachable through
 * this object.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;
import com.dalmerel.reader.kotlin_ereader.widget_ereader.BaseLoadingDialogView;

/**
 * Binds the views of ereader_layout_empty_error inflated into EmptyErrorView. Every lookup is
 * required and throws if the id is absent.
 */
public class EmptyErrorView_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null here to detect a second call.
     */
    public EmptyErrorView target;

    public EmptyErrorView_ViewBinding(EmptyErrorView target, View source) {
        this.target = target;

        // The quoted description goes into the exception message when a lookup fails. A view found
        // with a type other than the given class also fails the lookup.
        target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        target.llEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'llEmptyContainer'", ConstraintLayout.class);
        target.llLoadingContainer = Utils.findRequiredViewAsType(source, R.id.ll_loading_container, "field 'llLoadingContainer'", LinearLayout.class);
        target.baseLoadingDialogView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'baseLoadingDialogView'", BaseLoadingDialogView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", TextView.class);
    }

    /**
     * Clears target first, so a second call throws IllegalStateException.
     */
    @Override
    public void unbind() {
        // The field is read into a local before it is cleared, so the views can still be released
        // through the local.
        EmptyErrorView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBackground = null;
        target.llEmptyContainer = null;
        target.llLoadingContainer = null;
        target.baseLoadingDialogView = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.tvTips = null;
        target.btnAction = null;
    }
}
