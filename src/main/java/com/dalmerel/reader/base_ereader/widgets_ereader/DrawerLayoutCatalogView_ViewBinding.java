/*
 * Connects DrawerLayoutCatalogView's fields to the views with matching ids under a source view and
 * routes taps on the detail text and the order icon to its onViewClicked. A missing id or a wrong
 * view type stops the binding with an exception that names the field. The two clickable views are
 * kept so that unbind can detach their listeners; unbind also nulls every bound field and may run
 * only once.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.dalmerel.reader.R;

public class DrawerLayoutCatalogView_ViewBinding implements Unbinder {
    private DrawerLayoutCatalogView target;

    private View tvDetailView;
    private View ivListOrderView;

    /**
     * Uses the target itself as the root to search, which suits a view that inflated its layout
     * into itself.
     */
    public DrawerLayoutCatalogView_ViewBinding(DrawerLayoutCatalogView target) {
        this(target, target);
    }

    public DrawerLayoutCatalogView_ViewBinding(DrawerLayoutCatalogView target, View source) {
        this.target = target;

        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
        View view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onViewClicked'");
        target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", AppCompatTextView.class);
        this.tvDetailView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so rapid repeated taps do not call onViewClicked several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMenuChaptersTotal = Utils.findRequiredViewAsType(source, R.id.tvMenuChaptersTotal, "field 'tvMenuChaptersTotal'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ivListOrder, "field 'ivListOrder' and method 'onViewClicked'");
        target.ivListOrder = Utils.castView(view, R.id.ivListOrder, "field 'ivListOrder'", AppCompatImageView.class);
        this.ivListOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvRangeMenu = Utils.findRequiredViewAsType(source, R.id.rvRangeMenu, "field 'rvRangeMenu'", RecyclerView.class);
        target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", LinearLayoutCompat.class);
        target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    }

    @Override
    public void unbind() {
        DrawerLayoutCatalogView target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.tvName = null;
        target.tvDetail = null;
        target.tvMenuChaptersTotal = null;
        target.ivListOrder = null;
        target.rvRangeMenu = null;
        target.clContent = null;
        target.vLine = null;

        // Removing the listeners stops the views from holding the old target through the anonymous
        // listener classes.
        this.tvDetailView.setOnClickListener(null);
        this.tvDetailView = null;
        this.ivListOrderView.setOnClickListener(null);
        this.ivListOrderView = null;
    }
}
