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
import com.dalmerel.reader.base_ereader.utils_ereader.StringHelper;
import com.dalmerel.reader.page_ereader.genres_ereader.bean_ereader.GenresTagBean;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

/**
 * RecyclerView adapter for displaying genre tab items.
 * 
 * This adapter manages a list of GenresTagBean items and provides click handling
 * for tab selection. Each tab displays a tag name and supports selection state.
 * Data binding: GenresTagBean list, Layout: ereader_item_genres_tab
 * 
 * @see GenresTagBean Data class for tag information
 * @see GenresTabViewHolder ViewHolder for tab display
 */
public class GenresTabAdapter extends RecyclerView.Adapter<GenresTabAdapter.GenresTabViewHolder> {

    // Instance variables
    public int selectedIndex = 0;
    public final List<GenresTagBean> items = new ArrayList<>();
    public OnTabClickListener listener;
    /**
     * Top margin given only to the first tab.
     */
    public int itemTopMargin;

    public GenresTabAdapter() {
        itemTopMargin = ConvertUtils.dp2px(10.0F);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    @NonNull
    public GenresTabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ereader_item_genres_tab, parent, false);
        return new GenresTabViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull GenresTabViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(GenresTabViewHolder holder, final int position) {
        final GenresTagBean item = items.get(position);
        holder.bind(item, position, selectedIndex);
        // The listener receives the position captured at bind time.
        holder.itemView.setOnClickListener(v -> GenresTabAdapter.this.onTabClick(position, item, v));
        // Assumes the item's layout params are margin params. The margin is reset on other
        // positions because holders are recycled.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if (position <= 0) {
            params.topMargin = itemTopMargin;
        } else {
            params.topMargin = 0;
        }
    }

    /**
     * Sets the list of tags and updates the adapter's data set.
     * 
     * @param data List of genre tags to display in the tab layout
     * @param cid Category ID to select the tab of
     */
    public void setTags(int cid,List<GenresTagBean> data) {
        items.clear();
        items.addAll(data);
        // Selection is recomputed after the list is replaced. A cid with no matching tag selects
        // the first tab.
        selectedIndex = findPositionByCid(cid);
        notifyDataSetChanged();
    }

    public void selectByCid(int cid) {
        setSelectedIndex(findPositionByCid(cid));
    }

    /**
     * Returns the first tab with this cid, or 0 when none matches or the list is empty.
     */
    public final int findPositionByCid(int cid){
        for(int i =0 ; i< items.size(); i++){
            GenresTagBean item = items.get(i);
            if(item.getCid() == cid){
                return i;
            }
        }
        return 0;
    }


    /**
     * A click only notifies the listener and never moves the highlight. The caller must call
     * setSelectedIndex or selectByCid for that.
     */
    public final void onTabClick(int position, GenresTagBean item, View view) {
        if (listener != null) {
            listener.onTabClick(position, item);
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }


    /**
     * There is no range check: an index outside the list leaves no tab highlighted. A full rebind
     * restyles the previously selected tab.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public interface OnTabClickListener {
        void onTabClick(int position, GenresTagBean item);
    }

    /**
     * ViewHolder that manages a single tab item display.
     * 
     * This class handles the visual representation of a genre tab,
     * including the hot icon on the first two tabs and selection state styling.
     * Layout elements: iv_hot, tv_name, with dynamic styling based on selection state.
     * 
     * @see GenresTagBean Data class for tab information
     * @see GenresTabAdapter Adapter that creates this ViewHolder
     */
    public static class GenresTabViewHolder extends RecyclerView.ViewHolder {
        // UI Components
        public ImageView hotIcon;
        public TextView name;

        public GenresTabViewHolder(View itemView) {
            super(itemView);
            hotIcon = itemView.findViewById(R.id.iv_hot);
            name = itemView.findViewById(R.id.tv_name);
        }

        /**
         * Binds tag data and applies appropriate styling based on selection state.
         * 
         * @param tag The genre tag containing the name to display
         * @param currentPosition The position of this item in the adapter
         * @param selectedPosition The currently selected position
         */
        public void bind(GenresTagBean tag, int currentPosition, int selectedPosition) {
            // The hot icon shows on positions 0 and 1 only.
            hotIcon.setVisibility(currentPosition <= 1 ? View.VISIBLE : View.GONE);
            // A name of one word or less is held to one line. Longer names may wrap to two.
            if(StringHelper.countWords(tag.getName())<=1){
                name.setMaxLines(1);
            }else{
                name.setMaxLines(2);
            }
            name.setText(tag.getName());
            // Both branches set colour and background, because a recycled holder may carry the
            // other state. Background resource 0 clears it.
            if (selectedPosition == currentPosition) {
                int color = ContextCompat.getColor(this.name.getContext(), R.color.ereader_theme_color);
                this.name.setTextColor(color);
                itemView.setBackgroundResource(R.drawable.ereader_bg_genres_tab);
            } else {
                int color = ContextCompat.getColor(this.name.getContext(), R.color.ereader_tab_text_secondary);
                this.name.setTextColor(color);
                itemView.setBackgroundResource(0);
            }
        }
    }
}
