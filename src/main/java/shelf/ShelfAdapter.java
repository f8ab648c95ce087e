/*
 * Fills one ereader_item_gusee row for each item of the given list, with the cover loaded through
 * ImageLoader and the name set as text.
 */
package shelf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.GuessData;

import java.util.List;

/**
 * The "guess you like" book list of the library tab: cover and name of each book.
 */
public class ShelfAdapter extends BaseQuickAdapter<GuessData.ItemsBean, BaseViewHolder> {

    /**
     * The list passed in becomes the adapter's data, and its order is the row order.
     */
    public ShelfAdapter(List<GuessData.ItemsBean> items) {
        super(R.layout.ereader_item_gusee, items);
    }

    /**
     * Called for each row as it is bound; the cover loads with the image view's own context.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, GuessData.ItemsBean item) {
        ImageView ivCover = holder.getView(R.id.iv_book_cover);
        TextView tvName = holder.getView(R.id.tv_book_name);
        ImageLoader.displayCover(ivCover.getContext(), ivCover, item.getCover());
        tvName.setText(item.getBookName());
    }
}
