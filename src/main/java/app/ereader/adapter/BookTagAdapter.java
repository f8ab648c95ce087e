/*
 * Binds book tags into the tag layout, showing each tag's name and, when showFire is set, flame
 * icons ranked by row position.
 */
package app.ereader.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class BookTagAdapter extends BaseQuickAdapter {

    public boolean showFire;

    public BookTagAdapter(List list) {
        super(R.layout.ereader_item_book_detail_tags, list);
    }

    /**
     * Only stores the flag, and rows that are already bound keep their icons until they are bound
     * again.
     */
    public void setShowFire(boolean showFire) {
        this.showFire = showFire;
    }

    public void bindTag(@NonNull BaseViewHolder holder, BookDetailsBean.TagsBean item) {
        AppCompatTextView tvTag = holder.getView(R.id.tvTag);
        AppCompatImageView ivFirstFire = holder.getView(R.id.ivFirstFire);
        AppCompatImageView ivSecondFire = holder.getView(R.id.ivSecondFire);

        tvTag.setText(item.getTagName());

        // The rank comes from the layout position: position 0 shows two flames, position 1 shows
        // one, and later positions show none. With showFire false, the icons' visibility is not
        // changed here.
        if (showFire) {
            if (holder.getLayoutPosition() == 0) {
                ivFirstFire.setVisibility(View.VISIBLE);
                ivSecondFire.setVisibility(View.VISIBLE);
            } else if (holder.getLayoutPosition() == 1) {
                ivFirstFire.setVisibility(View.VISIBLE);
                ivSecondFire.setVisibility(View.GONE);
            } else {
                ivFirstFire.setVisibility(View.GONE);
                ivSecondFire.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every list item must be a TagsBean, because any other type throws ClassCastException at
        // this cast.
        bindTag(baseViewHolder, (BookDetailsBean.TagsBean) o);
    }
}
