/*
 * Butter Knife binding for CatalogRangeItemView: the constructor finds tv_category inside source
 * and stores it in the target's tvCategory field, throwing when it is absent; unbind clears that
 * field and drops the target.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmerel.reader.R;

public class CatalogRangeItemView_ViewBinding implements Unbinder {
    public CatalogRangeItemView target;

    public CatalogRangeItemView_ViewBinding(CatalogRangeItemView target, View source) {
        this.target = target;

        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    }

    @Override
    public void unbind() {
        CatalogRangeItemView target = this.target;
        // A second unbind finds target already nulled by the first and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCategory = null;
    }
}
