/*
 * Lists books from reading history with cover, title, chapter progress and a relative last-read
 * time, and reports row taps to an optional listener. The adapter owns the items list: setData,
 * appendData, clear and remove each change it and then redraw the whole list. bindItem sets row
 * padding, hands text and image work to the inner holder, and installs a click handler that goes
 * through dispatchItemClick, so a tap with no listener set does nothing.
 */
package app.vip.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.db_ereader.beans_ereader.ReadHistoryBean;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.base_ereader.utils_ereader.TimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReadHistoryAdapter extends RecyclerView.Adapter<ReadHistoryAdapter.HistoryViewHolder> {

    public final List<ReadHistoryBean> items = new ArrayList<>();
    /**
     * 5dp converted to pixels once, then reused for row padding.
     */
    public final int itemSpacing = ConvertUtils.dp2px(5.0F);
    /**
     * May stay null; dispatchItemClick checks it before each call.
     */
    public OnItemClickListener itemClickListener;

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ereader_item_read_history, parent, false);
        return new HistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void setData(List<ReadHistoryBean> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void appendData(List<ReadHistoryBean> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    // 中文：删除指定ID的项, English: Remove item by ID
    public void remove(int id) {
        // Only the first item whose id matches is removed; the list is redrawn even when nothing
        // matched.
        for (Iterator<ReadHistoryBean> iterator = items.iterator(); iterator.hasNext(); ) {
            ReadHistoryBean item = iterator.next();
            if (item.getId() == id) {
                iterator.remove();
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Reads items directly, so position must lie in 0 to getItemCount() - 1.
     */
    public ReadHistoryBean getItem(int position) {
        return items.get(position);
    }

    /**
     * 中文：设置项点击监听器, English: Set the item click listener
     */
    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void bindItem(HistoryViewHolder holder, final int position) {
        View itemView = holder.itemView;
        // With itemSpacing at 5dp each row gets 15dp above and 5dp below, set on every bind
        // because views are recycled.
        itemView.setPadding(0, 3 * itemSpacing, 0, itemSpacing);

        final ReadHistoryBean item = items.get(position);
        holder.bind(item, position);

        // The lambda captures this bind's position and item; every data change calls
        // notifyDataSetChanged, so rows rebind and get a new listener with current values.
        holder.itemView.setOnClickListener(v -> {
            // 中文：调用接口方法, English: Call the interface method
            dispatchItemClick(position, item, v);
        });
    }

    /**
     * 中文：派发项点击事件, English: Dispatch item click event
     */
    public final void dispatchItemClick(int position, ReadHistoryBean item, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, item);
        }
    }

    /**
     * Inner class, so it can use the adapter's context-free helpers alongside the enclosing
     * adapter's state.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView timeView;
        public ImageView coverView;
        public TextView progressView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            coverView = itemView.findViewById(R.id.iv_cover);
            progressView = itemView.findViewById(R.id.tv_progress);
        }

        public void bind(ReadHistoryBean item, int position) {
            ImageLoader.displayCoverImage(coverView, item.getCover());
            nameView.setText(item.getBookName());
            // A book counts as finished only when progress equals the chapter count, percent is
            // exactly 1.0 and state is 0; otherwise progress shows as, for example, "12/30".
            if (item.getChapter() == item.getProgress() && item.getPercent() == 1.0 && item.getState() == 0) {
                progressView.setText(Utils.getApp().getResources().getString(R.string.ereader_have_finish_read));
            } else {
                progressView.setText(item.getProgress() + "/" + item.getChapter());
            }

            // Milliseconds since the last read; a time in the future gives a negative value, which
            // lands in the just-now branch.
            long eclipse = System.currentTimeMillis() - item.getTime();
            // Branches run in order, so the hour form applies only to reads at least an hour old
            // that are still today. Integer division truncates: 150000 ms gives 2 minutes, and
            // 5400000 ms today gives 1 hour.
            if (eclipse < TimeUnit.MINUTES.toMillis(1)) {
                timeView.setText(R.string.ereader_just_now);
            } else if (eclipse < TimeUnit.HOURS.toMillis(1)) {
                // 中文：n 分钟前, English: n minutes ago
                timeView.setText(Utils.getApp().getString(R.string.ereader_n_minutes_ago, eclipse / TimeUnit.MINUTES.toMillis(1)));
            } else if (TimeUtils.isToday(item.getTime())) {
                // 中文：n 小时前, English: n hours ago
                timeView.setText(Utils.getApp().getString(R.string.ereader_n_hours_ago, eclipse / TimeUnit.HOURS.toMillis(1)));
            } else if (TimeUtils.isYesterday(item.getTime())) {
                // 中文：昨天 HH:mm, English: Yesterday HH:mm
                timeView.setText(Utils.getApp().getString(R.string.ereader_yesterday_s, TimeUtils.formatTime(item.getTime())));
            } else if (TimeUtils.isThisYear(item.getTime())) {
                // 中文：Mmm dd HH:mm, English: Month day
                String monthAbbr = TimeUtils.getMonthAbbr(item.getTime());
                // The month abbreviation comes first and the pattern adds day and time, so day 7
                // at 09:05 ends in "07 09:05".
                timeView.setText(monthAbbr + " " + TimeUtils.formatWithPattern(item.getTime(), "dd HH:mm"));
            } else {
                // 中文：Mmm dd，yyyy HH:mm, English: Month day year
                String monthAbbr = TimeUtils.getMonthAbbr(item.getTime());
                // Same layout as the this-year case, with the year placed after the full-width
                // comma written in the pattern.
                timeView.setText(monthAbbr + " " + TimeUtils.formatWithPattern(item.getTime(), "dd，yyyy HH:mm"));
            }

        }
    }

    /**
     * 中文：项点击接口, English: Click interface for items
     */
    public interface OnItemClickListener {

        /**
         * 中文：点击事件, English: Click event
         *
         * @param position 中文：点击项的位置, English: Position of the clicked item
         * @param item     中文：点击的项, English: The clicked item
         */
        void onItemClick(int position, ReadHistoryBean item);
    }
}
