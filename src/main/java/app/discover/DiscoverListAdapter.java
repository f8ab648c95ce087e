/*
 * Shows a list of discover books with cover, name, state, category, a count and an intro, and
 * reports taps to one optional listener. Callers use replaceItems for a fresh load and appendItems
 * for later pages, each passing whether the list has ended. That flag decides whether a footer
 * view shows under the last row. The holder is an inner class because its bind reads the adapter's
 * item list and end flag.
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
 * Discovery ->
 * <p>
 * UI list adapter
 */
public class DiscoverListAdapter extends RecyclerView.Adapter<DiscoverListAdapter.ListHolder> {

    public List<DiscoverModel.Items.InnerItems> items;
    public boolean showReadCount;
    public ListClickListener clickListener;
    /**
     * Set to true once the caller reports there are no more pages. It is read only when binding
     * the last row.
     */
    public boolean isEnd;

    public DiscoverListAdapter(boolean showReadCount) {
        this.showReadCount = showReadCount;
        items = new ArrayList<>();
    }

    @NonNull
    @Override
    public ListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ereader_item_discover_list, parent, false);
        return new ListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ListHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void appendItems(List<DiscoverModel.Items.InnerItems> list, boolean ended) {
        isEnd = ended;
        items.addAll(list);
        // A full refresh is needed here, not an insert notice, because the row that was last
        // before appending must rebind to hide its footer. Example: with 10 rows, row 9 showed the
        // footer; after appending 10 more, row 9 hides it and row 19 shows it unless ended is
        // true.
        notifyDataSetChanged();
    }

    public void replaceItems(List<DiscoverModel.Items.InnerItems> list, boolean ended) {
        isEnd = ended;
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void bindItem(ListHolder holder, int pos) {
        DiscoverModel.Items.InnerItems book = items.get(pos);
        holder.bind(pos, book);
        // The listener captures pos at bind time. Rows are rebound on each full refresh, so the
        // captured position stays in step with the list.
        holder.itemView.setOnClickListener(v -> handleItemClick(pos, book, v));
    }

    public final void handleItemClick(int pos, DiscoverModel.Items.InnerItems bookItem, View v) {
        if (clickListener != null) {
            clickListener.onItemClick(pos, bookItem);
        }
    }

    public void setClickListener(ListClickListener listener) {
        clickListener = listener;
    }

    public class ListHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView nameView;
        public TextView countView;
        public ImageView countIcon;
        public TextView stateView;
        public TextView typesView;
        public TextView introView;
        public View endView;

        public ListHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            nameView = itemView.findViewById(R.id.tv_name);
            countView = itemView.findViewById(R.id.tv_count);
            countIcon = itemView.findViewById(R.id.iv_count);
            stateView = itemView.findViewById(R.id.tv_state);
            typesView = itemView.findViewById(R.id.tv_types);
            introView = itemView.findViewById(R.id.tv_intro);
            endView = itemView.findViewById(R.id.recycler_end);
        }

        public void bind(int pos, DiscoverModel.Items.InnerItems book) {
            ImageLoader.displayCoverImage(coverView, book.getCover());
            nameView.setText(book.getBookName());
            // A state of 0 reads as completed, and any other value reads as ongoing.
            stateView.setText(book.getState() == 0 ? "Completed" : "Ongoing");
            typesView.setText(String.format("# %s", book.getCategory()));
            // The same count view shows either the read count with an eye icon or the score with a
            // star icon, chosen by the showReadCount flag.
            if (showReadCount) {
                countIcon.setImageResource(R.drawable.ereader_ic_eye_see_num);
                countView.setText(book.getNowReadCount());
            } else {
                countIcon.setImageResource(R.drawable.ereader_ic_star_score);
                countView.setText(book.getScore());
            }
            introView.setText(book.getIntro().trim());
            // Only the last row can show the footer, and only while more pages may follow. Every
            // other row hides it explicitly because holders are recycled.
            if (pos == items.size() - 1) {
                endView.setVisibility(isEnd ? View.GONE : View.VISIBLE);
            } else {
                endView.setVisibility(View.GONE);
            }
        }
    }

    public interface ListClickListener {
        void onItemClick(int pos, DiscoverModel.Items.InnerItems book);
    }
}
