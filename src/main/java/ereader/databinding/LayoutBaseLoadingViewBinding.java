/*
 * Declares the single ProgressBar reference of the ereader_layout_base_loading_view layout for a
 * data-binding class. Both inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal into the caller's root, and the shorter one passes a null
 * component.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmerel.reader.R;

public abstract class LayoutBaseLoadingViewBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ProgressBar progressBar;
    public LayoutBaseLoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }

    public static LayoutBaseLoadingViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Returns whichever subclass the binding library maps to this layout, cast to this type.
        return (LayoutBaseLoadingViewBinding)
            androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.ereader_layout_base_loading_view, root, attachToRoot, component)
        ;
    }

    public static LayoutBaseLoadingViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

}
