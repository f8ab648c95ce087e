/*
 * Shows paged book search results, one row per entry of books, and marks the end of the results on
 * the last row. resetData starts a new result set with its keyword and page, and appendBooks adds
 * the next page. Both update hasMore, which onBindViewHolder passes along with an isLast flag, so
 * the last row shows a divider while more pages may follow and an end marker when none do. The
 * keyword decides how each row highlights its title and categories.
 */
package ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.application_ereader.MyApplication;
import com.dalmerel.reader.base_ereader.utils_ereader.KeywordHighlightUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.base_ereader.utils_ereader.StringHelper;
import com.dalmerel.reader.page_ereader.search_ereader.bean_ereader.SearchBookBean;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {

    /**
     * Page number stored by resetData and zeroed by clear; nothing in this class advances it.
     */
    public int page;
    public String keyword;
    public List books = new ArrayList<>();
    /**
     * Whether more pages remain; set only by appendBooks and resetData and left unchanged by
     * clear.
     */
    public boolean hasMore;
    public OnBookClickListener clickListener;

    public void clear(){
        page = 0;
        keyword = "";
        books.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchBookBean book = (SearchBookBean) books.get(position);
        SearchResultViewHolder realHolder = (SearchResultViewHolder) holder;
        // isLast is recomputed on each bind, and after appendBooks calls notifyDataSetChanged the
        // former last row is rebound with false; with 20 books only position 19 gets true.
        realHolder.bind(position, book, keyword, position == (books.size() - 1), hasMore, clickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.ereader_item_search_result, parent, false);
        return new SearchResultViewHolder(itemView);
    }

    public void setClickListener(OnBookClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 添加数据
     */
    public void appendBooks(List bookList, boolean hasMore) {
        // hasMore changes only together with appended books. When the isNotEmpty check fails, both keep
        // their earlier values.
        if(CollectionUtils.isNotEmpty(bookList)){
            this.hasMore = hasMore;
            books.addAll(bookList);
            notifyDataSetChanged();
        }
    }

    /**
     * 重置数据
     */
    public void resetData(String keyword, int page, List books, boolean hasMore) {
        // keyword, page and the list are reset together, and only when the isNotEmpty check on books
        // passes. Otherwise the previous results and keyword remain.
        if(CollectionUtils.isNotEmpty(books)){
            this.hasMore = hasMore;
            this.keyword = keyword;
            this.page = page;
            this.books.clear();
            this.books.addAll(books);
            notifyDataSetChanged();
        }
    }

    public static class SearchResultViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView nameView;
        public TextView introView;
        public TextView typesView;
        public TextView stateView;
        public TextView scoreView;
        public ImageView starView;

        public View lineView;
        public View endView;

        public SearchResultViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            introView = itemView.findViewById(R.id.tv_intro);
            stateView = itemView.findViewById(R.id.tv_state);
            typesView = itemView.findViewById(R.id.tv_types);
            scoreView = itemView.findViewById(R.id.tv_count);
            coverView = itemView.findViewById(R.id.iv_cover);
            starView = itemView.findViewById(R.id.iv_count);

            lineView = itemView.findViewById(R.id.line);
            endView = itemView.findViewById(R.id.recycler_end);
        }

        public void bind(int position, SearchBookBean bean, String keyword, boolean isLast, boolean hasMore, OnBookClickListener listener) {
            // Categories are joined with "·", so ["Fantasy", "Romance"] becomes "Fantasy·Romance".
            String tags = StringHelper.join(bean.getTypes(), "·");

            //调整关键词
            if(TextUtils.isEmpty(keyword)){
                nameView.setText(bean.getBookName());
                typesView.setText(tags);
                typesView.setTextColor(Color.parseColor("#818181"));
                typesView.setVisibility(TextUtils.isEmpty(tags) ? View.GONE : View.VISIBLE);
            } else {
                if(keyword.startsWith("#")){
                    nameView.setText(bean.getBookName());
                    // For example, "#Rom" yields the key "Rom", which findMatchedText checks
                    // against categories and then tags.
                    String key = keyword.substring(1);
                    typesView.setText(findMatchedText(bean, key, tags));
                    typesView.setTextColor(ContextCompat.getColor(MyApplication.getAppContext(), R.color.ereader_tab_text_main));
                    // In this case the categories line is always shown, and the whole line takes
                    // the theme colour instead of a highlighted substring.
                    typesView.setVisibility(View.VISIBLE);
                } else{
                    int highlightColor = ContextCompat.getColor(nameView.getContext(), R.color.ereader_tab_text_main);
                    nameView.setText(KeywordHighlightUtils.highlight(bean.getBookName(), keyword, highlightColor));
                    typesView.setText(KeywordHighlightUtils.highlight(tags, keyword, ContextCompat.getColor(typesView.getContext(), R.color.ereader_tab_text_main)));
                    typesView.setTextColor(Color.parseColor("#818181"));
                    typesView.setVisibility(TextUtils.isEmpty(tags) ? View.GONE : View.VISIBLE);
                }
            }
            introView.setText(bean.getIntro());
            // State 0 reads "Completed" and any other value "Ongoing", as in the discover list.
            stateView.setText(bean.getState() == 0 ? "Completed" : "Ongoing");
            starView.setImageResource(R.drawable.ereader_ic_star_score);
            scoreView.setText(bean.getScore());
            ImageLoader.displayCoverImage(coverView, bean.getCover());

            // Only the last row varies: with hasMore it keeps the divider, and without it the
            // divider is hidden and the end marker shown. Every other row resets to divider on and
            // marker off, which recycled views need.
            if(isLast){
                lineView.setVisibility(hasMore ? View.VISIBLE : View.GONE);
                endView.setVisibility(hasMore ? View.GONE : View.VISIBLE);
            } else{
                lineView.setVisibility(View.VISIBLE);
                endView.setVisibility(View.GONE);
            }

            // The position is captured at bind time and handed to the listener; a null listener
            // ignores taps.
            itemView.setOnClickListener(view -> {
                if(listener != null){
                    listener.onBookClick(position, bean);
                }
            });
        }

        /**
         * Returns the first category containing key, else the first non-empty tag name containing
         * key, else the fallback type. With categories ["Fantasy", "Romance"], key "Rom" returns
         * "Romance", while key "Sci" with no matching tag returns the joined string.
         * String.contains makes the match case-sensitive.
         */
        public final String findMatchedText(SearchBookBean bean, String key, String type) {
            //查找分类
            for (String s : bean.getTypes()) {
                if(s.contains(key)){
                    return s;
                }
            }
            //查找标签
            for (SearchBookBean.Tag tag : bean.getTags()) {
                String tagName = tag.getTagName();
                if(!TextUtils.isEmpty(tagName) && tagName.contains(key)){
                    return tagName;
                }
            }
            return type;
        }
    }

    public interface OnBookClickListener{
        void onBookClick(int position, SearchBookBean bean);
    }
}
