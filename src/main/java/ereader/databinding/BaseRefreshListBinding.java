/*
 * Abstract data-binding base that holds a RecyclerView and a SmartRefreshLayout from one layout. A
 * subclass casts both from its binding slots and passes them in, and every other constructor
 * argument goes unchanged to ViewDataBinding. It declares no variables.
 */
package ereader.databinding;

import android.view.View;

public abstract class BaseRefreshListBinding extends androidx.databinding.ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;

    public BaseRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

}
