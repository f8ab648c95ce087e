/*
 * Binds a section's books into rows showing a cover, a name and a count, and forwards taps to one
 * optional listener. updateItems swaps the whole list and the count mode together, then rebinds
 * every row. bindItem sets each row's edge padding from its position and attaches a click handler
 * carrying that position and book. getItem gives callers a bounds-checked lookup.
 */
package app.discover;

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

/**
 * Book list of a hot section on the discover page
 */
public class DiscoverSectionHotAdapter extends RecyclerView.Adapter<DiscoverSectionHotAdapter.HotChildHolder> {

    public List<DiscoverModel.Items.InnerItems> items = new ArrayList<>();
    /**
     * Converted from 13.5 dp to pixels once, when the adapter is created.
     */
    public int itemPadding = ConvertUtils.dp2px(13.5F);
    public boolean showReadCount;
    public SectionHotClickListener clickListener;

    @NonNull
    @Override
    public HotChildHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ereader_item_discover_section_hot_child, parent, false);
        return new HotChildHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HotChildHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public DiscoverModel.Items.InnerItems getItem(int position) {
        // Out-of-range positions return null instead of throwing. This includes negatives and any
        // position on an empty list.
        if (position >= items.size() || position < 0) {
            return null;
        }
        return items.get(position);
    }

    public void bindItem(HotChildHolder holder, int position) {
        DiscoverModel.Items.InnerItems innerItem = items.get(position);
        holder.bind(innerItem, showReadCount);

        // Positions 0 and 1 get left padding, the last two get right padding, and the rest get
        // none. Zero padding is set explicitly because holders are reused. Example with 6 items: 0
        // and 1 pad left, 4 and 5 pad right, and 2 and 3 get none. The first test wins, so with 3
        // items position 1 pads left and only position 2 pads right.
        if (position <= 1) {
            holder.itemView.setPadding(itemPadding, 0, 0, 0);
        } else if(position >= getItemCount() - 2) {
            holder.itemView.setPadding(0, 0, itemPadding, 0);
        } else {
            holder.itemView.setPadding(0, 0, 0, 0);
        }

        // The handler keeps the position and book from this bind. The full refresh in updateItems
        // rebinds rows, so that pair stays current.
        holder.itemView.setOnClickListener((v) -> handleItemClick(position, innerItem, v));
    }

    public void updateItems(boolean showReadCount, List<DiscoverModel.Items.InnerItems> newItems) {
        // The flag is set before the refresh, so every rebound row uses the new count mode.
        this.showReadCount = showReadCount;
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void setClickListener(SectionHotClickListener listener) {
        clickListener = listener;
    }

    public final void handleItemClick(int position, DiscoverModel.Items.InnerItems innerItem, View v) {
        if (clickListener == null) {
            return;
        }
        clickListener.onItemClick(position, innerItem);
    }

    public static class HotChildHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView nameView;
        public TextView countView;
        public ImageView countIcon;

        public HotChildHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            countView = itemView.findViewById(R.id.tv_count);
            coverView = itemView.findViewById(R.id.iv_cover);
            countIcon = itemView.findViewById(R.id.iv_count);
        }

        public void bind(DiscoverModel.Items.InnerItems item, boolean showReadCount) {
            ImageLoader.displayCoverImage(coverView, item.getCover());
            nameView.setText(item.getBookName());
            if (showReadCount) {
                countIcon.setImageResource(R.drawable.ereader_ic_eye_see_num);
                countView.setText(item.getNowReadCount());
            } else {
                countIcon.setImageResource(R.drawable.ereader_ic_star_score);
                countView.setText(item.getScore());
            }
        }
    }

    public interface SectionHotClickListener {
        void onItemClick(int pos, DiscoverModel.Items.InnerItems item);
    }
}
