/*
 * Declares the typed view references of the ereader_activity_read_last layout for a data-binding
 * class, and a concrete subclass fills them in through the constructor. The inflate overloads
 * inflate that layout with no parent and without attaching it. The binding library then creates
 * the subclass instance and returns it cast to this type. Callers reach the two recycler views,
 * the refresh layout, the title and the quit, keep-reading and last-read texts through the public
 * final fields.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.dalmerel.reader.R;

public abstract class ActivityReadLastBinding extends androidx.databinding.ViewDataBinding {

    public final com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.ScaleInRecyclerView scaleInRecyclerView;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    public final android.view.View view;
    public final com.dalmerel.reader.base_ereader.widgets_ereader.SimpleTitleView titleView;
    public final android.widget.TextView tvRecommendState;
    public final com.dalmerel.reader.base_ereader.widgets_ereader.ExpandableTextView tvRecommendDescriptions;
    public final android.widget.TextView tvQuit;
    public final android.widget.TextView tvKeepReading;
    public final android.widget.TextView tvLastRead;
    /**
     * _localFieldCount goes to ViewDataBinding along with the component and root. Each view
     * argument is stored as given, so a null argument leaves that field null.
     */
    public ActivityReadLastBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.ScaleInRecyclerView scaleInRecyclerView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
        , android.view.View view
        , com.dalmerel.reader.base_ereader.widgets_ereader.SimpleTitleView titleView
        , android.widget.TextView tvRecommendState
        , com.dalmerel.reader.base_ereader.widgets_ereader.ExpandableTextView tvRecommendDescriptions
        , android.widget.TextView tvQuit
        , android.widget.TextView tvKeepReading
        , android.widget.TextView tvLastRead
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scaleInRecyclerView = scaleInRecyclerView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.view = view;
        this.titleView = titleView;
        this.tvRecommendState = tvRecommendState;
        this.tvRecommendDescriptions = tvRecommendDescriptions;
        this.tvQuit = tvQuit;
        this.tvKeepReading = tvKeepReading;
        this.tvLastRead = tvLastRead;
    }

    public static ActivityReadLastBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the layout's top view gets no parent layout params. The cast holds only
        // if the binding library maps this layout to a subclass of this type.
        return (ActivityReadLastBinding)
            androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.ereader_activity_read_last, null, false, component)
        ;
    }

    /**
     * Calls getDefaultComponent on DataBindingUtil, then delegates with a null component.
     */
    public static ActivityReadLastBinding inflate(LayoutInflater inflater) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

}
