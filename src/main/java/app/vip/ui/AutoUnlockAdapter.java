/*
 * Lists auto-unlock book configurations in a RecyclerView, one row per AutoUnlockConfigBean with a
 * name, a cover and a switch. Callers fill the rows through setData or addData and register a
 * Listener. A row tap goes to onItemSelected, and a tap on a selected switch turns it off and
 * calls onSwitchChanged with false. The hasMore flag passed with each batch decides whether the
 * last row shows its end marker.
 */
package app.vip.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AutoUnlockConfigBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class AutoUnlockAdapter extends RecyclerView.Adapter {

    /**
     * Holds raw AutoUnlockConfigBean objects; bindItem casts each entry, so any other type put
     * here fails when its row is bound.
     */
    public List items = new ArrayList<>();
    public Listener listener;
    public boolean hasMore;

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView coverView;
        public View endView;
        public ImageView switchView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            coverView = itemView.findViewById(R.id.iv_cover);
            switchView = itemView.findViewById(R.id.iv_switcher);
            endView = itemView.findViewById(R.id.recycler_end);
        }

        public void bind(AutoUnlockConfigBean autoUnlockConfigBean, int position, boolean b) {
            nameView.setText(autoUnlockConfigBean.getBookName());
            // Each bind shows the switch as on, so a switch turned off by a click shows as on
            // again whenever the row is rebound, for example after setData or addData.
            switchView.setSelected(true);
            ImageLoader.displayCoverImage(coverView, autoUnlockConfigBean.getCover());
            switchView.setOnClickListener(v -> {
                onSwitchClick(position, autoUnlockConfigBean, v);
            });

            // The end marker is shown only on the last item when no more data follows
            if (b) {
                endView.setVisibility(hasMore ? View.GONE : View.VISIBLE);
            } else {
                endView.setVisibility(View.GONE);
            }
        }

        /**
         * Acts only while the switch is selected: the first click clears it and reports false, and
         * later clicks on the cleared switch do nothing until a rebind selects it again.
         */
        public final void onSwitchClick(int position, AutoUnlockConfigBean autoUnlockConfigBean, View v) {
            if (v.isSelected()) {
                v.setSelected(!v.isSelected());
                if (listener != null) {
                    listener.onSwitchChanged(position, autoUnlockConfigBean, false);
                }
            }
        }
    }

    public interface Listener {
        void onSwitchChanged(int position, AutoUnlockConfigBean autoUnlockConfigBean, boolean b);
        void onItemSelected(int position, AutoUnlockConfigBean autoUnlockConfigBean);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public final void onItemClick(int p, AutoUnlockConfigBean bean, View v) {
        if (listener != null) {
            listener.onItemSelected(p, bean);
        }
    }

    public void bindItem(ViewHolder holder, int p) {
        AutoUnlockConfigBean bean = (AutoUnlockConfigBean) items.get(p);
        // The third argument marks the last row; with 5 items only position 4 gets true and can
        // show the end marker.
        holder.bind(bean, p, p == items.size() - 1);
        // The lambda keeps p and bean from this bind, so the listener gets the position the row
        // had when it was last bound.
        holder.itemView.setOnClickListener(v -> {
            onItemClick(p, bean, v);
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ereader_item_auto_unlock_config, parent, false);
        return new ViewHolder(view);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all rows, and list must not be null because ArrayList.addAll throws on null.
     * hasMore is stored before the refresh so the last row's rebind sees the new value.
     */
    public void setData(List list, boolean hasMore) {
        this.hasMore = hasMore;
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends a page and rebinds every row, so the previous last row hides its marker and the new
     * last row shows it only when hasMore is false.
     */
    public void addData(List list, boolean hasMore) {
        this.hasMore = hasMore;
        items.addAll(list);
        notifyDataSetChanged();
    }
}
