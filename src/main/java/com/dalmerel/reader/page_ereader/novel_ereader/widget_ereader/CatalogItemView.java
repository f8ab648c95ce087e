/*
 * Row of a catalogue list that shows one entry's name and marks the checked entry. The child text
 * view is bound after inflation. bindData, the ReflectDeclarationContainer entry point, casts the
 * incoming ViewBean to CataloguesBean and restyles the row.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CataloguesBean;

import bindable.ReflectDeclarationContainer;

public class CatalogItemView extends ConstraintLayout implements ReflectDeclarationContainer {
    @BindView(R.id.tv_category)
    TextView tvCategory;

    public CatalogItemView(Context context) {
        super(context);
    }

    public CatalogItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CatalogItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until inflation finishes because the child text view does not exist before
        // then.
        ButterKnife.bind(this);
    }

    @Override
    public void bindData(ViewBean vb) {
        // Any other ViewBean type makes this cast throw ClassCastException.
        CataloguesBean catalogsBean = (CataloguesBean) vb;
        bindCatalogue(catalogsBean);
    }

    public void bindCatalogue(CataloguesBean catalogsBean) {
        // The string concatenation turns a null name into the text null rather than passing null
        // to setText.
        tvCategory.setText("" + catalogsBean.getName());
        // The paint is changed in place, so the bold flag has to be reset for unchecked rows;
        // otherwise a reused row would stay bold.
        Paint tp = tvCategory.getPaint();
        if (catalogsBean.isChecked()) {
            tp.setFakeBoldText(true);
            tvCategory.setTextColor(Color.parseColor("#FF8568"));
        } else {
            tp.setFakeBoldText(false);
            tvCategory.setTextColor(Color.parseColor("#00000A"));
        }
    }
}
