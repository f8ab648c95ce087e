/*
 * Holds the single RecyclerView of the page style selector layout and inflates that layout through
 * inflateInternal. The three-argument overload passes a null component.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;

/**
 * 页面样式选择布局
 */
public abstract class PageStyleSelectorBinding extends ViewDataBinding {


    public final RecyclerView recyclerView; // 列表

    public PageStyleSelectorBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static PageStyleSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The concrete binding returned depends on the mapper entry for
        // ereader_layout_book_page_style_selector.
        return ViewDataBinding.inflateInternal(inflater, R.layout.ereader_layout_book_page_style_selector, root, attachToRoot, component);
    }

    public static PageStyleSelectorBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The returned component is not used, and null goes to the four-argument overload.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

}
