// Stand-in for BannerViewPager (com.zhpan.bannerview): the holder of one banner page.
package com.zhpan.bannerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Shows {@code data}, the page at {@code position} of {@code pageSize} pages. */
    public abstract void bind(T data, int position, int pageSize);

    /** Called by the adapter for each page shown; hands the page to {@link #bind}. */
    public void bindData(T data, int position, int pageSize) {
        bind(data, position, pageSize);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(int id) {
        return (V) itemView.findViewById(id);
    }
}
