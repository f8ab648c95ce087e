/*
 * Lists search suggestions for the typed text and highlights the keyword inside each suggestion.
 * setData stores the keyword and the suggestions together and redraws. onBindViewHolder passes the
 * current keyword to each row, and taps go through dispatchClick to the optional
 * OnHintClickListener. clear empties both, so rebound rows lose their highlight.
 */
package ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.KeywordHighlightUtils;
import com.dalmerel.reader.page_ereader.search_ereader.bean_ereader.SearchHintBean;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class SearchHintAdapter extends RecyclerView.Adapter {

    public OnHintClickListener clickListener;
    public List hints = new ArrayList<>();
    /**
     *  关键词
     */
    public String keyword;

    public void clear(){
        // An empty keyword makes bind show suggestions as plain text.
        keyword = "";
        hints.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return hints.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchHintBean searchHintEntity = (SearchHintBean) hints.get(position);
        SearchHintViewHolder realHolder = (SearchHintViewHolder) holder;
        realHolder.bind(position, searchHintEntity, keyword);
        // Rebinding sets a new handler, so a recycled row reports its current suggestion and
        // position.
        realHolder.itemView.setOnClickListener(view -> {
            dispatchClick(position, searchHintEntity, view);
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.ereader_item_search_hint, parent, false);
        return new SearchHintViewHolder(itemView);
    }

    public void setData(String keyword, List list){
        // A leading "#" is removed before highlighting, so "#magic" is stored as "magic". isEmpty
        // is checked first, so a null keyword is stored as is without calling startsWith.
        if(!TextUtils.isEmpty(keyword) && keyword.startsWith("#")){
            this.keyword = keyword.substring(1);
        } else{
            this.keyword = keyword;
        }
        // The old suggestions are replaced wholesale; list must not be null, because addAll is
        // called on it.
        hints.clear();
        hints.addAll(list);
        notifyDataSetChanged();
    }

    public final void dispatchClick(int position, SearchHintBean bean, View view) {
        if(clickListener != null){
            clickListener.onHintClick(position, bean);
        }
    }

    public void setClickListener(OnHintClickListener listener) {
        this.clickListener = listener;
    }

    public static class SearchHintViewHolder extends RecyclerView.ViewHolder {
        public TextView hintView;

        public SearchHintViewHolder(@NonNull View itemView) {
            super(itemView);
            hintView = itemView.findViewById(R.id.tv_hint);
        }

        public void bind(int position, SearchHintBean bean, String keyword){
            // TextUtils.isEmpty is true for both null and "", so either case shows the suggestion
            // unstyled.
            if(TextUtils.isEmpty(keyword)){
                hintView.setText(bean.getKeyWord());
            } else{
                // The colour is resolved from the row's own context and matches the theme colour
                // the other adapters use for highlights.
                int highlightColor = ContextCompat.getColor(hintView.getContext(), R.color.ereader_tab_text_main);
                hintView.setText(KeywordHighlightUtils.highlight(bean.getKeyWord(), keyword, highlightColor));
            }
        }
    }

    public interface OnHintClickListener{
        void onHintClick(int position, SearchHintBean item);
    }
}
