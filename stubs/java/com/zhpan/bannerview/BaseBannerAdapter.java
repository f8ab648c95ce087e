// Stand-in for BannerViewPager (com.zhpan.bannerview): the pages of a banner, endless when looping.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses give the page layout, make the holder and bind a page. With looping and more than one
 * page the adapter reports a very large count, and position {@code p} shows page {@code p % size}.
 */
public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    static final int LOOP_COUNT = 500;

    private final List<T> data = new ArrayList<>();
    private boolean canLoop = true;
    private BannerViewPager.OnPageClickListener pageClickListener;

    public abstract int getLayoutId(int viewType);

    public abstract BaseViewHolder<T> createViewHolder(ViewGroup parent, View itemView, int viewType);

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<T> holder, int position) {
        final int real = getRealPosition(position);
        bindData(holder, data.get(real), real, data.size());
        holder.itemView.setOnClickListener(v -> {
            if (pageClickListener != null) pageClickListener.onPageClick(v, real);
        });
    }

    @Override
    public int getItemCount() {
        return isLooping() ? data.size() * LOOP_COUNT : data.size();
    }

    public List<T> getData() {
        return data;
    }

    public int getListSize() {
        return data.size();
    }

    public int getRealPosition(int position) {
        return data.isEmpty() ? 0 : position % data.size();
    }

    boolean isLooping() {
        return canLoop && data.size() > 1;
    }

    void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        this.pageClickListener = listener;
    }

    void setData(List<? extends T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }
}
