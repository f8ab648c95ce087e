/*
 * Declares the typed view references of the ereader_item_discover_index layout for a data-binding
 * class: a cover image, a content container, a recommendation list, a name and a reason text. Both
 * inflate overloads go through ViewDataBinding.inflateInternal with the caller's root and attach
 * flag. The shorter overload passes null as the component.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmerel.reader.R;

public abstract class ItemDiscoverIndexBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageView imageCover1;
    public final androidx.constraintlayout.widget.ConstraintLayout conContent;
    public final androidx.recyclerview.widget.RecyclerView recyclerRecommend;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvRecommendReason1;
    /**
     * Each view is stored as given, and _bindingComponent, _root and _localFieldCount go straight
     * to ViewDataBinding.
     */
    public ItemDiscoverIndexBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageCover1
        , androidx.constraintlayout.widget.ConstraintLayout conContent
        , androidx.recyclerview.widget.RecyclerView recyclerRecommend
        , android.widget.TextView tvName
        , android.widget.TextView tvRecommendReason1
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageCover1 = imageCover1;
        this.conContent = conContent;
        this.recyclerRecommend = recyclerRecommend;
        this.tvName = tvName;
        this.tvRecommendReason1 = tvRecommendReason1;
    }

    public static ItemDiscoverIndexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast needs the binding library to map this layout to a subclass of this class, and
        // it throws ClassCastException otherwise.
        return (ItemDiscoverIndexBinding)
            androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.ereader_item_discover_index, root, attachToRoot, component)
        ;
    }

    public static ItemDiscoverIndexBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

}
