/*
 * Shows hot tags as a flat list of styled chips, one per entry of tags, each labelled with the
 * entry's book name. setData replaces the whole list and redraws. onBindViewHolder styles each row
 * by its position and routes taps through dispatchClick to the optional OnHotTagClickListener.
 */
package ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.application_ereader.MyApplication;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class HotTagAdapter extends RecyclerView.Adapter {

    public List tags = new ArrayList<>();

    public OnHotTagClickListener clickListener;

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every entry in tags must be an InnerItems, or this cast fails.
        DiscoverModel.Items.InnerItems InnerItem = (DiscoverModel.Items.InnerItems) tags.get(position);
        HotTagViewHolder realHolder = (HotTagViewHolder) holder;
        realHolder.bind(position, InnerItem);
        // A fresh handler is set on each bind, so a recycled view reports the tag and position of
        // its current row.
        realHolder.itemView.setOnClickListener(view -> {
            dispatchClick(position, InnerItem, view);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.ereader_item_search_hot_tag, parent, false);
        return new HotTagViewHolder(itemView);
    }

    /**
     * A null clickListener makes taps do nothing; the view argument is not used.
     */
    private void dispatchClick(int position, DiscoverModel.Items.InnerItems bean, View view) {
        if(clickListener != null){
            clickListener.onTagClick(position, bean);
        }
    }

    /**
     * This always replaces the list, so an empty list clears the chips; the list passed in must
     * not be null, because addAll is called on it.
     */
    public void setData(List list) {
        tags.clear();
        tags.addAll(list);
        notifyDataSetChanged();
    }

    public void setClickListener(OnHotTagClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public static class HotTagViewHolder extends RecyclerView.ViewHolder {
        public ImageView hotIconView;
        public TextView nameView;

        public HotTagViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            hotIconView = itemView.findViewById(R.id.iv_hot);
        }

        public void bind(int position, DiscoverModel.Items.InnerItems bean) {
            // The first two tags, at positions 0 and 1, get the hot icon, the theme text colour
            // and the hot background. The rest switch all three back, which recycled rows need.
            if(position <= 1){
                hotIconView.setVisibility(View.VISIBLE);
                nameView.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.ereader_tab_text_main));
                itemView.setBackgroundResource(R.drawable.ereader_bg_search_tag_hot);
            } else {
                hotIconView.setVisibility(View.GONE);
                nameView.setTextColor(Color.parseColor("#292828"));
                itemView.setBackgroundResource(R.drawable.ereader_bg_search_tag_normal);
            }
            // The label comes from getBookName, the same field the book rows read.
            nameView.setText(bean.getBookName());
        }
    }

    public interface OnHotTagClickListener{
        void onTagClick(int position, DiscoverModel.Items.InnerItems item);
    }
}
