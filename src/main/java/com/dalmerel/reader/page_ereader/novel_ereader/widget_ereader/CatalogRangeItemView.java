/*
 * Row for a range of catalogue entries that shows the range name and highlights the selected
 * range. After inflation the text view is bound. bindData casts the incoming ViewBean to
 * CatalogueStatusVOSBean and restyles the row.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CatalogueStatusVOSBean;

import bindable.ReflectDeclarationContainer;

public class CatalogRangeItemView extends ConstraintLayout implements ReflectDeclarationContainer {
    @BindView(R.id.tv_category)
    TextView tvCategory;

    public CatalogRangeItemView(Context context) {
        super(context);
    }

    public CatalogRangeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CatalogRangeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Must run after inflation so the child text view can be found.
        ButterKnife.bind(this);
    }

    @Override
    public void bindData(ViewBean vb) {
        // Any other ViewBean type makes this cast throw.
        CatalogueStatusVOSBean catalogsBean = (CatalogueStatusVOSBean) vb;
        bindRange(catalogsBean);
    }

    public void bindRange(CatalogueStatusVOSBean catalogsBean) {
        tvCategory.setText(catalogsBean.getRangeName());
        // Background and text color are both set on every call, so a reused row never keeps the
        // other state's look.
        if (catalogsBean.isSelect()) {
            tvCategory.setBackgroundResource(R.drawable.ereader_shape_catalog_select_on);
            tvCategory.setTextColor(Color.parseColor("#ffffff"));
        } else {
            tvCategory.setBackgroundResource(R.drawable.ereader_shape_catalog_select_off);
            tvCategory.setTextColor(Color.parseColor("#4D4D4D"));
        }
    }
}
