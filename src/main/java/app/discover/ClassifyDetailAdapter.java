/*
 * Drives a RecyclerView list of book entries: replaceData or appendData fill the shared items list
 * and the hasMore flag, notifyDataSetChanged triggers rebinding, and each bind fills a
 * DetailViewHolder from one entry and wires a click through to the registered OnItemClickListener.
 * The holder is an inner class, so it reads the adapter's items and hasMore directly to decide
 * whether the end marker shows on the last row.
 */
package app.discover;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one row per DiscoverModel.Items.InnerItems. The last row also shows an end marker when hasMore is false.
 */
public class ClassifyDetailAdapter extends RecyclerView.Adapter {
    /**
     * Owned by the adapter and never replaced; the two data methods change its contents in place,
     * and adapter positions index straight into it.
     */
    public final List<DiscoverModel.Items.InnerItems> items = new ArrayList<>();
    /**
     * Read only when binding the last row; each data method sets it before notifying so the rebind
     * sees the new value.
     */
    public boolean hasMore;

    public OnItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates DetailViewHolder instances.
        bindItem((DetailViewHolder) holder, position);
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ereader_item_classify_detail, parent, false);
        return new DetailViewHolder(view);
    }

    public void bindItem(@NonNull DetailViewHolder holder, int position) {
        DiscoverModel.Items.InnerItems itemBean = items.get(position);
        holder.bind(position, itemBean);

        // A fresh listener is set on every bind, capturing that bind's position and entry, because
        // holders are reused for other rows.
        holder.itemView.setOnClickListener(view -> {
            handleItemClick(position, itemBean, view);
        });
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The view argument is not forwarded; with no listener set, clicks do nothing.
     */
    public final void handleItemClick(int position, DiscoverModel.Items.InnerItems itemBean, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, itemBean);
        }
    }

    public class DetailViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView introView;
        public TextView stateView;
        public TextView countView;
        public ImageView coverView;
        public ImageView countIconView;
        public View endView;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            introView = itemView.findViewById(R.id.tv_intro);
            stateView = itemView.findViewById(R.id.tv_state);
            countView = itemView.findViewById(R.id.tv_count);
            coverView = itemView.findViewById(R.id.iv_cover);
            countIconView = itemView.findViewById(R.id.iv_count);
            endView = itemView.findViewById(R.id.recycler_end);
        }

        public void bind(int position, DiscoverModel.Items.InnerItems itemBean) {
            nameView.setText(itemBean.getBookName());
            introView.setText(itemBean.getIntro());
            stateView.setText(itemBean.getStateName());
            countIconView.setImageResource(R.drawable.ereader_ic_star_score);
            countView.setText(itemBean.getScore());
            ImageLoader.displayCoverImage(coverView, itemBean.getCover());
            // the end marker shows under the last item once nothing more can be loaded
            if (position == items.size() -1) {
                // With three items, position 2 is last: hasMore false shows the marker and hasMore
                // true hides it.
                endView.setVisibility(hasMore ? View.GONE : View.VISIBLE);
            } else {
                // Other rows must hide it explicitly, since a reused holder may have shown the
                // marker at its earlier position.
                endView.setVisibility(View.GONE);
            }
        }
    }

    public void replaceData(List<DiscoverModel.Items.InnerItems> data, boolean more) {
        hasMore = more;
        items.clear();
        items.addAll(data);

        // A full rebind is used rather than a range insert, so the row that was last before an
        // append is rebound and hides its marker.
        notifyDataSetChanged();
    }

    public void appendData(List<DiscoverModel.Items.InnerItems> data, boolean more) {
        hasMore = more;
        items.addAll(data);

        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, DiscoverModel.Items.InnerItems itemBean);
    }
}
