/*
 * Displays genre tiles in a RecyclerView whose item layout and orientation are chosen in the
 * constructor. Each bind sets the genre name over one of five background colors picked by position
 * and loads the cover with Glide. It also pads the leading and trailing items so the list has
 * space at its ends, and wires a click that goes to the OnGenreClickListener if one is set.
 * setItems copies items into the adapter's own list and redraws all rows.
 */
package app.discover;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

public class GenresAdapter extends RecyclerView.Adapter {
    public List<DiscoverModel.Items.GenresList> items;
    public OnGenreClickListener listener;

    public int spacing;
    public int layoutId;
    public boolean horizontal;

    /**
     * Tiles cycle through these five entries by item position.
     */
    public int[] colors = new int[]{
            Color.parseColor("#C99C2727"),
            Color.parseColor("#C988279C"),
            Color.parseColor("#C9185E41"),
            Color.parseColor("#C927519C"),
            Color.parseColor("#C9784217")
    };

    public GenresAdapter(boolean horizontal, int layoutId) {
        this.horizontal = horizontal;
        this.layoutId = layoutId;
        this.items = new ArrayList<>();

        if (horizontal) {
            // Horizontal layouts use 20 dp of spacing and vertical ones 17.5 dp, both converted to
            // pixels once here.
            spacing = com.blankj.utilcode.util.ConvertUtils.dp2px(20.0F);
        } else {
            spacing = com.blankj.utilcode.util.ConvertUtils.dp2px(17.5F);
        }
    }

    public void setItems(List<DiscoverModel.Items.GenresList> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnGenreClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GenresAdapter.GenresViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new GenresAdapter.GenresViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((GenresViewHolder) holder, position);
    }

    public void bindItemView(GenresViewHolder holder, int position) {
        DiscoverModel.Items.GenresList item = items.get(position);
        // Position 7 maps to colors[2], so the colors repeat every five tiles.
        int color = colors[position % 5];
        holder.bindData(item, color);

        //方向排列 纵向处理主要通过左右边距
        if (position <= 1) {
            // Positions 0 and 1 both take the leading padding: half the spacing on top when
            // horizontal, the full spacing on the left otherwise. The last position takes the
            // spacing at the bottom or right unless it is 0 or 1, which the first branch catches
            // first, so with two items neither one gets trailing padding.
            if (horizontal) {
                holder.itemView.setPadding(0,  (spacing / 2), 0, 0);
            } else {
                holder.itemView.setPadding(spacing, 0, 0, 0);
            }
        } else if (position >= getItemCount() - 1) {
            if (horizontal) {
                holder.itemView.setPadding(0, 0, 0, spacing);
            } else {
                holder.itemView.setPadding(0, 0, spacing, 0);
            }
        } else {
            // Middle items are reset to zero padding because a recycled view may still carry
            // padding from an end position.
            holder.itemView.setPadding(0, 0, 0, 0);
        }

        // The position is captured at bind time and passed to the listener as it was then.
        holder.itemView.setOnClickListener(v -> {
            dispatchItemClick(position, item, v);
        });
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    public final void dispatchItemClick(int position, DiscoverModel.Items.GenresList item, View view) {
        if (listener != null) {
            listener.onItemClick(position, item);
        }
    }

    public static class GenresViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView cover;

        public GenresViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
            cover = itemView.findViewById(R.id.iv_cover);
        }

        public void bindData(DiscoverModel.Items.GenresList item, int color) {
            name.setText(item.getName());
            name.setBackgroundColor(color);
            Glide.with(cover.getContext()).load(item.getCover()).into(cover);
        }
    }

    public interface OnGenreClickListener {
        void onItemClick(int position, DiscoverModel.Items.GenresList item);
    }
}
