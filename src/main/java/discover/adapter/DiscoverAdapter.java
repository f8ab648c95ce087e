/*
 * Shows a ranked list of book entries in a RecyclerView. Data arrives through setItems, which
 * replaces the list, or appendItems, which adds a page; both record hasMore and call
 * notifyDataSetChanged. onBindViewHolder passes each row to bindItem, which fills the views
 * through the holder, sends clicks to the optional listener and pads only the first row. The inner
 * holder reads the adapter's items, hasMore, typeLabel and genreIcons directly. Only the first ten
 * rows show a rank badge, and the end divider appears on the last row only when no further page is
 * expected.
 */
package discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter<DiscoverAdapter.DiscoverViewHolder> {

    public final List<DiscoverModel.Items.InnerItems> items;
    public OnItemClickListener listener;
    public int topPadding;
    public boolean hasMore;
    /**
     * Names of local images for the rank badges, where index i is used for row i, so only rows 0
     * to 9 can get a badge.
     */
    public String[] genreIcons = new String[]{
            "ereader_ic_genres_order_1", "ereader_ic_genres_order_2", "ereader_ic_genres_order_3", "ereader_ic_genres_order_4",
            "ereader_ic_genres_order_5", "ereader_ic_genres_order_6", "ereader_ic_genres_order_7", "ereader_ic_genres_order_8",
            "ereader_ic_genres_order_9", "ereader_ic_genres_order_10"
    };

    public String typeLabel;

    public DiscoverAdapter(String typeLabel) {
        items = new ArrayList<>();
        this.typeLabel = typeLabel;
        // 2.5dp is converted to pixels once here and then applied as top padding to the first row
        // only.
        topPadding = ConvertUtils.dp2px(2.5F);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    @NonNull
    public DiscoverViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ereader_item_genres_index, parent, false);
        return new DiscoverViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull DiscoverViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(DiscoverViewHolder holder, final int position) {
        final DiscoverModel.Items.InnerItems item = items.get(position);
        holder.bind(position, item);
        // The lambda keeps the position and item from this bind, so the listener gets the values
        // the row was last bound with.
        holder.itemView.setOnClickListener(v -> DiscoverAdapter.this.onItemClick(position, item, v));
        // The else branch resets the padding, because a recycled view may still carry the first
        // row's padding.
        if (position <= 0) {
            holder.itemView.setPadding(0, topPadding, 0, 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Replaces the whole list; data must not be null, since ArrayList.addAll throws
     * NullPointerException on null.
     */
    public void setItems(List<DiscoverModel.Items.InnerItems> data, boolean hasMore) {
        this.hasMore = hasMore;
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * A full notify is used here because the old last row must rebind: its end divider depends on
     * being the last index.
     */
    public void appendItems(List<DiscoverModel.Items.InnerItems> data, boolean hasMore) {
        this.hasMore = hasMore;
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Does nothing if no listener has been set; the clicked view is not forwarded.
     */
    private void onItemClick(int position, DiscoverModel.Items.InnerItems item, View view) {
        if (listener != null) {
            listener.onItemClick(position, item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public static interface OnItemClickListener {
        void onItemClick(int position, DiscoverModel.Items.InnerItems item);
    }

    /**
     * The holder is non-static so that bind can read the adapter's items, hasMore, typeLabel and
     * genreIcons.
     */
    public class DiscoverViewHolder extends RecyclerView.ViewHolder {
        public ImageView orderIcon;
        public ImageView cover;
        public TextView name;
        public TextView intro;
        public TextView count;
        public TextView state;
        public TextView types;
        public View endDivider;

        public DiscoverViewHolder(View itemView) {
            super(itemView);
            orderIcon = itemView.findViewById(R.id.iv_order);
            cover = itemView.findViewById(R.id.iv_cover);
            name = itemView.findViewById(R.id.tv_name);
            intro = itemView.findViewById(R.id.tv_intro);
            count = itemView.findViewById(R.id.tv_count);
            state = itemView.findViewById(R.id.tv_state);
            types = itemView.findViewById(R.id.tv_types);
            endDivider = itemView.findViewById(R.id.recycler_end);
        }

        public void bind(int position, DiscoverModel.Items.InnerItems item) {
            name.setText(item.getBookName());
            intro.setText(item.getIntro());
            //0 完结 1 连载
            state.setText(item.getState()==0?"Completed":"Ongoing");
            count.setText(item.getNowReadCount());
            // Every row shows the same label that was given to the constructor.
            types.setText(typeLabel);
            //封面
            ImageLoader.displayCoverImage(cover, item.getCover());
            //展示序号图片
            if (position < genreIcons.length) {
                orderIcon.setVisibility(View.VISIBLE);
                ImageLoader.displayLocalBitmap(orderIcon, genreIcons[position]);
            } else {
                orderIcon.setVisibility(View.GONE);
            }
            //最后一个分隔符展示
            if (position == items.size() - 1) {
                // With 25 items and hasMore false, row 24 shows the divider; if hasMore is true,
                // no row shows it.
                endDivider.setVisibility(hasMore? View.GONE: View.VISIBLE);
            } else {
                endDivider.setVisibility(View.GONE);
            }
        }
    }
}
