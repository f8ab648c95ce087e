/*
 * Shows a list of book covers in a RecyclerView. setItems replaces the adapter's own list and
 * redraws every row. Each bind loads the cover, sets start and end margins by position so that the
 * outer edges are wider, and attaches a click handler that forwards to the
 * OnSpecialItemClickListener if one is set.
 */
package app.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

public class DiscoverSpecialAdapter  extends RecyclerView.Adapter {
    /**
     * The adapter keeps its own list and copies incoming items into it, so later changes to the
     * caller's list are not seen until setItems runs again.
     */
    public List<DiscoverModel.Items.InnerItems> items = new ArrayList<>();
    public final int edgeMargin = com.blankj.utilcode.util.ConvertUtils.dp2px(15.0F);//Edge margin 15
    public final int innerMargin = com.blankj.utilcode.util.ConvertUtils.dp2px(5.0F);//Inner margin 5
    public OnSpecialItemClickListener listener;

    public void setItems(List<DiscoverModel.Items.InnerItems> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnSpecialItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public DiscoverSpecialAdapter.SpecialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ereader_item_discover_section_special_child, parent, false);
        return new DiscoverSpecialAdapter.SpecialViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((DiscoverSpecialAdapter.SpecialViewHolder) holder, position);
    }

    public void bindItemView(SpecialViewHolder holder, int position) {
        DiscoverModel.Items.InnerItems item = items.get(position);
        holder.bindData(item);
        // The cast relies on the item's layout params being margin params, which RecyclerView's
        // own LayoutParams are.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();

        // The first and last items get the edge margin on their outer side
        if (position == 0) {
            // Position 0 is tested first, so a single item gets the edge margin at its start and
            // the inner margin at its end. With three items the start/end margins run 15/5, 5/5
            // and 5/15 dp.
            layoutParams.setMarginStart(edgeMargin);
            layoutParams.setMarginEnd(innerMargin);
        } else if (position == getItemCount() - 1) {
            layoutParams.setMarginStart(innerMargin);
            layoutParams.setMarginEnd(edgeMargin);
        } else {
            layoutParams.setMarginStart(innerMargin);
            layoutParams.setMarginEnd(innerMargin);
        }
        // The lambda captures the position at bind time, so a click reports the position from the
        // last bind of this view.
        holder.itemView.setOnClickListener(v -> {
            dispatchItemClick(position, item, v);
        });
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public static class SpecialViewHolder extends RecyclerView.ViewHolder {

        public ImageView cover;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
        }

        public void bindData(DiscoverModel.Items.InnerItems item) {
            ImageLoader.displayCoverImage(cover, item.getCover());
        }
    }


    private void dispatchItemClick(int position, DiscoverModel.Items.InnerItems item, View view) {
        // Clicks are dropped while no listener is set.
        if (listener != null) {
            listener.onItemClick(position, item);
        }
    }

    public interface OnSpecialItemClickListener {
        void onItemClick(int position, DiscoverModel.Items.InnerItems item);
    }

}
