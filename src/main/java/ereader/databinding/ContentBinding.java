/*
 * Holds typed references to one layout's views, so callers reach them without id lookups: a
 * container, an empty-or-error view, a list and four labels. The class is abstract, so it is only
 * built through a subclass that finds those views and passes them to this constructor.
 */
package ereader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;

public abstract class ContentBinding extends androidx.databinding.ViewDataBinding {

    public final ConstraintLayout containerLayout;
    public final EmptyErrorView errorView;
    public final RecyclerView recyclerView;
    public final TextView tvLabel1;
    public final TextView tvLabel2;
    public final TextView tvLabel3;
    public final TextView tvLabel4;

    public ContentBinding(
            Object _bindingComponent,
            View _root, 
            int _localFieldCount,
            ConstraintLayout containerLayout,
            com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView errorView,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            android.widget.TextView tvLabel1,
            android.widget.TextView tvLabel2,
            android.widget.TextView tvLabel3,
            android.widget.TextView tvLabel4
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields to track for change
        // listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.errorView = errorView;
        this.recyclerView = recyclerView;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
    }
}
