/*
 * Shows similar books as rounded cover images, each with its book name, binding one
 * BookDetailsBean per row.
 */
package app.ereader.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SimilarBooksAdapter extends BaseQuickAdapter {

    public SimilarBooksAdapter() {
        // Starts with an empty mutable list so items can be added or replaced later.
        super(R.layout.ereader_item_similar_books, new ArrayList());
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (BookDetailsBean) item);
    }

    public void bindItem(BaseViewHolder holder, BookDetailsBean item) {
        RoundedImageView ivImage = holder.getView(R.id.ivImage);
        TextView ivText = holder.getView(R.id.ivText);
        // The cover loads through ImageLoader, which is passed a corner radius argument of 16.
        ImageLoader.displayRoundedCover(getContext(), ivImage, item.getCover(), 16);
        ivText.setText(item.getBookName());
    }

}
