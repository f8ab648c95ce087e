/*
 * Lists batch-unlock options as selectable RecyclerView rows and tracks one selected index.
 * setData copies the options into the adapter's own list, and setNightMode switches the palette;
 * both redraw every row. bindItem fills each row's texts, discount badge, selected icon, colours
 * and height, and wires a click that moves the selection. Subclasses implement onSelectionChanged,
 * which runs after selectedPosition has been updated, so getSelectedConsume already returns the
 * new choice.
 */
package app.ereader.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.UnlockConsume;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;

public abstract class BatchUnlockAdapter extends RecyclerView.Adapter<BatchUnlockAdapter.BatchUnlockHolder> {

    public Context context;
    public List<UnlockConsume> items;
    /**
     * Index into items of the chosen option. It starts at 0, so the first row is selected once
     * data arrives, and setData does not reset it.
     */
    public int selectedPosition = 0;
    /**
     * Read at bind time by bindItem, so change it through setNightMode, which also redraws the
     * rows.
     */
    public boolean nightMode;

    public BatchUnlockAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * Replaces the contents of the adapter's own list rather than keeping the caller's list, so
     * later changes to the passed list do not reach the adapter; every row is then rebound.
     */
    public void setData(List<UnlockConsume> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
        notifyDataSetChanged();
    }

    /**
     * Returns null when the list is empty or selectedPosition is past its end, for example size 2
     * with selectedPosition 3; otherwise returns the option at that index.
     */
    public UnlockConsume getSelectedConsume() {
        if (items.size() > selectedPosition) {
            return items.get(selectedPosition);
        }
        return null;
    }

    @Override
    public BatchUnlockHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.ereader_batch_unlock_item, null);
        return new BatchUnlockHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BatchUnlockHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Applies the palette before the item data, and both branches set every themed view, so a
     * recycled row never keeps the other mode's colours.
     */
    public void bindItem(BatchUnlockHolder holder, int position) {
        if (nightMode) {
            holder.contentContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.ereader_book_catalog_bg_11_night));
            holder.backgroundLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.ereader_shape_batch_unlock_item_bg_night));
            holder.unlockTypeView.setTextColor(ContextCompat.getColor(context, R.color.ereader_white));
            holder.selectIcon.setImageResource(R.drawable.ereader_batch_unlock_night);
        } else {
            holder.contentContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.ereader_white));
            holder.backgroundLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.ereader_shape_batch_unlock_item_bg));
            holder.unlockTypeView.setTextColor(ContextCompat.getColor(context, R.color.ereader_book_page_font));
            holder.selectIcon.setImageResource(R.drawable.ereader_batch_unlock);
        }

        UnlockConsume item = items.get(position);
        holder.unlockTypeView.setText(item.getUnlockTypeDes());
        holder.costView.setText(context.getString(R.string.ereader_unlock_chapters_cosy,
                item.coinConsume, item.chapterNum));
        // The badge text uses the default locale, so discount 15 gives "15% OFF"; a discount of 0
        // or less hides the badge entirely.
        holder.discountView.setText(String.format(Locale.getDefault(), "%d%% OFF", item.discount));
        holder.discountView.setVisibility(item.discount > 0 ? View.VISIBLE : View.GONE);
        // Only the row at selectedPosition shows the selected state and every other row is reset,
        // which keeps recycled rows consistent.
        holder.selectIcon.setSelected(position == selectedPosition);

        ViewGroup.LayoutParams layoutParams = holder.itemLayout.getLayoutParams();
        // Rows whose unlockChapterNum is -1 get the taller height: 79 rather than 67, before
        // conversion by ConvertUtils.dp2px.
        layoutParams.height = ConvertUtils.dp2px(item.unlockChapterNum == -1 ? 79.0F : 67.0F);
        holder.itemLayout.setLayoutParams(layoutParams);

        holder.itemLayout.setOnClickListener(view -> {
            onItemClick(position, view);
        });
    }

    /**
     * A click on the row already selected is ignored, so onSelectionChanged fires only on a real
     * change. selectedPosition is set before the full redraw and the callback, so both the redrawn
     * rows and the subclass see the new choice.
     */
    private void onItemClick(int position, View view) {
        if (selectedPosition != position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
            onSelectionChanged();
        }
    }

    public abstract void onSelectionChanged();

    /**
     * Holds view references looked up once per inflated row, so bindItem does not repeat
     * findViewById on each bind.
     */
    public static class BatchUnlockHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemLayout;
        public TextView discountView;
        public TextView unlockTypeView;
        public TextView costView;
        public ImageView selectIcon;
        public RelativeLayout backgroundLayout;
        public LinearLayout contentContainer;


        public BatchUnlockHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.rl_content);
            discountView = itemView.findViewById(R.id.tv_discount);
            unlockTypeView = itemView.findViewById(R.id.tv_unlock_type);
            costView = itemView.findViewById(R.id.tv_cost);
            selectIcon = itemView.findViewById(R.id.iv_select);
            backgroundLayout = itemView.findViewById(R.id.rl_content);
            contentContainer = itemView.findViewById(R.id.ll_content);
        }
    }
}
