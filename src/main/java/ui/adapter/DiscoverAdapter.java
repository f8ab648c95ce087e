/*
 * Backs the discover list with a header row at adapter position 0, followed by one row per entry
 * of items. getItemViewType picks the header's type from the loading flag, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder casts the holder back by the same type codes,
 * so all three must keep the codes 0, 1 and 2 in step. setData replaces content and clears
 * loading, while setLoading swaps only the header row. Row taps reach the shared DiscoverListener,
 * which each holder receives when it is bound.
 */
package ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

public class DiscoverAdapter extends RecyclerView.Adapter {

    /**
     * 为 true 时首项显示空结果布局
     */
    public boolean loading = false;
    /**
     * 热门标签
     */
    public List hotTags = new ArrayList<>();
    /**
     * 发现
     */
    public List items = new ArrayList<>();

    /**
     * Receives hot-tag, book and report taps; while it is null, every holder's click handler does
     * nothing.
     */
    public DiscoverListener listener;

    /**
     * 数量
     */
    @Override
    public int getItemCount() {
        // The extra one is the header row at position 0, so an empty items list still yields one
        // row, and three books give a count of 4.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type codes are 0 for the hot-tag header, 1 for the report header shown while loading is
        // true, and 2 for a book row; any position above 0 is a book.
        if (position == 0) {
            return loading ? 1 : 0;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 0) {
            HotTagsViewHolder realHolder = (HotTagsViewHolder) holder;
            realHolder.bind(hotTags, listener);
        } else if (type == 1) {
            ReportViewHolder realHolder = (ReportViewHolder) holder;
            realHolder.bind(listener);
        } else {
            // Book rows are shifted by one for the header, so adapter position 1 reads items index
            // 0; the cast requires every entry of items to be an InnerItems.
            DiscoverModel.Items.InnerItems bean = (DiscoverModel.Items.InnerItems) items.get(position - 1);
            BookViewHolder realHolder = (BookViewHolder) holder;
            realHolder.bind(position, bean, listener);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates the layout for one type code from getItemViewType; any code other
        // than 0 or 1 falls through to the book layout.
        if (viewType == 0) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.ereader_item_search_hot, parent, false);
            return new HotTagsViewHolder(itemView);
        } else if (viewType == 1) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.ereader_item_search_empty, parent, false);
            return new ReportViewHolder(itemView);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.ereader_item_search_recommend, parent, false);
            return new BookViewHolder(itemView);
        }
    }

    public void setListener(DiscoverListener listener) {
        this.listener = listener;
    }

    /**
     * Each list is replaced only when the isNotEmpty check on it passes, so otherwise its previous
     * contents stay. loading is cleared in every case, which switches the header back to hot tags.
     */
    public void setData(List tags, List books) {
        if (CollectionUtils.isNotEmpty(tags)) {
            hotTags.clear();
            hotTags.addAll(tags);
        }
        if (CollectionUtils.isNotEmpty(books)) {
            items.clear();
            items.addAll(books);
        }
        loading = false;
        notifyDataSetChanged();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // Only row 0 is refreshed; because its view type changes with the flag, RecyclerView binds
        // it with a holder of the other header type.
        notifyItemChanged(0);
    }

    public static class HotTagsViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;
        public HotTagAdapter tagAdapter;

        public HotTagsViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.hot_recycler_view);
            // Wrapping rows lay the tags out left to right and start a new line when one is full,
            // instead of using a single scrolling line.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(itemView.getContext(), FlexDirection.ROW, FlexWrap.WRAP);
            recyclerView.setLayoutManager(flexboxLayoutManager);
        }

        public void bind(List list, DiscoverListener listener){
            // The inner adapter and its click callback are created on the first bind only; later
            // binds just push new data, so the callback keeps the listener passed that first time.
            if(tagAdapter == null){
                tagAdapter = new HotTagAdapter();
                recyclerView.setAdapter(tagAdapter);
                tagAdapter.setClickListener((position, bean) -> {
                    if(listener != null){
                        listener.onHotTagClick(bean);
                    }
                });
            }
            tagAdapter.setData(list);
        }
    }

    public static class BookViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView nameView;
        public TextView introView;
        public TextView typesView;
        public TextView stateView;
        public TextView scoreView;
        public ImageView starView;

        /**
         * Section heading above the cover, shown only on the first book row.
         */
        public TextView titleView;

        public BookViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            nameView = itemView.findViewById(R.id.tv_name);
            introView = itemView.findViewById(R.id.tv_intro);
            stateView = itemView.findViewById(R.id.tv_state);
            typesView = itemView.findViewById(R.id.tv_types);
            scoreView = itemView.findViewById(R.id.tv_count);
            coverView = itemView.findViewById(R.id.iv_cover);
            starView = itemView.findViewById(R.id.iv_count);
        }

        public void bind(int position, DiscoverModel.Items.InnerItems bean, DiscoverListener listener) {
            nameView.setText(bean.getBookName());
            introView.setText(bean.getIntro());
            // A state of 0 shows "Completed"; any other value shows "Ongoing".
            stateView.setText(bean.getState() == 0 ? "Completed" : "Ongoing");
            typesView.setText(String.format("# %s", bean.getCategory()));
            starView.setImageResource(R.drawable.ereader_ic_star_score);
            scoreView.setText(bean.getScore());
            ImageLoader.displayCoverImage(coverView, bean.getCover());

            //调整封面图图片与标题间距
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) coverView.getLayoutParams();
            // Position 0 is always the header, so this branch holds only for position 1, the first
            // book: it drops the cover's top margin and shows the heading. Every later row gets a
            // 15dp gap and hides it, and recycled holders rely on both branches to reset these
            // values.
            if (position <= 1) {
                marginLayoutParams.topMargin = 0;
                titleView.setVisibility(View.VISIBLE);
            } else {
                marginLayoutParams.topMargin = ConvertUtils.dp2px(15.0F);
                titleView.setVisibility(View.GONE);
            }

            // The position captured here is the adapter position at bind time and counts the
            // header, so the first book reports 1.
            itemView.setOnClickListener(view -> {
                if(listener != null){
                    listener.onBookClick(position, bean);
                }
            });
        }
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder{
        public View reportView;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            reportView = itemView.findViewById(R.id.ll_report);
        }

        public void bind(DiscoverListener listener) {
            // A null listener turns the tap into a no-op.
            reportView.setOnClickListener(view -> {
                if(listener != null){
                    listener.onReportClick();
                }
            });
        }
    }

    /**
     * Callbacks for the three kinds of taps; hot tags arrive as the same InnerItems type that the
     * book rows use.
     */
    public interface DiscoverListener{
        void onHotTagClick(DiscoverModel.Items.InnerItems tag);
        void onBookClick(int position, DiscoverModel.Items.InnerItems item);
        void onReportClick();
    }
}
