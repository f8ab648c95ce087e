/*
 * Lays tags out in a row where the first and last tags get a wider outer margin than the gaps
 * between tags, then binds each tag's name.
 */
package app.ereader.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class LastTagAdapter extends BaseQuickAdapter {

    /**
     * Both values are converted to pixels once, when the adapter is created: 20 for the outer
     * edges and 2.5 on each side of a gap, so neighbouring tags sit 5 apart.
     */
    public final int edgeMargin = ConvertUtils.dp2px(20.0F);
    public final int innerMargin = ConvertUtils.dp2px(2.5f);

    public LastTagAdapter(List list) {
        super(R.layout.ereader_item_book_last_tags, list);
    }

    public void bindTag(@NonNull BaseViewHolder holder, BookDetailsBean.TagsBean item) {
        AppCompatTextView tvTag = holder.getView(R.id.tvTag);

        tvTag.setText(item.getTagName());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tvTag.getLayoutParams();
        // With a single tag, the index-0 branch matches first, so that tag gets edgeMargin at the
        // start but innerMargin at the end.
        if (getItemPosition(item) == 0) {
            layoutParams.setMarginStart(edgeMargin);
            layoutParams.setMarginEnd(innerMargin);
        } else if (getItemPosition(item) == getItemCount() - 1) {
            layoutParams.setMarginStart(innerMargin);
            layoutParams.setMarginEnd(edgeMargin);
        } else {
            layoutParams.setMarginStart(innerMargin);
            layoutParams.setMarginEnd(innerMargin);
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        bindTag(baseViewHolder, (BookDetailsBean.TagsBean) o);
    }
}
