/*
 * Shows related book covers in a row. Each binding loads the item's cover and sets margins by
 * position, with a very wide end margin on the last item.
 */
package app.ereader.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.base_ereader.widgets_ereader.RoundFrameLayout;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.LastReadRecommend;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class RelevanceRecommendAdapter extends BaseQuickAdapter {

    /**
     * Pixel margins fixed when the adapter is built: 20 at the outer start and 7.5 on each side
     * between neighbours.
     */
    public final int edgeMargin = ConvertUtils.dp2px(20.0F);
    public final int innerMargin = ConvertUtils.dp2px(7.5f);
    /**
     * Computed once per adapter as ScreenUtils.getScreenWidth() minus the converted 111. Later
     * changes to that value are not picked up.
     */
    public final int lastEndMargin = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(111f);

    public RelevanceRecommendAdapter() {
        super(R.layout.ereader_item_relevance_recommend);
    }

    /**
     * The position comes from the item through getItemPosition, not from the holder. On a 1080 px
     * screen at density 3, lastEndMargin is 1080 − 333 = 747 px. With a single item, the first
     * branch wins, so its end margin is innerMargin, not lastEndMargin.
     */
    public void bindItem(@NonNull BaseViewHolder holder, LastReadRecommend.LastReadRecommendItem item) {
        RoundFrameLayout flRoot = holder.getView(R.id.root_view);
        ImageView ivBookCover = holder.getView(R.id.iv_book_cover);

        ImageLoader.displayCover(ivBookCover.getContext(), ivBookCover, item.getCover());

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) flRoot.getLayoutParams();
        if (getItemPosition(item) == 0) {
            layoutParams.setMarginStart(edgeMargin);
            layoutParams.setMarginEnd(innerMargin);
        } else if (getItemPosition(item) == getItemCount() - 1) {
            layoutParams.setMarginStart(innerMargin);
            layoutParams.setMarginEnd(lastEndMargin);
        } else {
            layoutParams.setMarginStart(innerMargin);
            layoutParams.setMarginEnd(innerMargin);
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        // Every item must be a LastReadRecommendItem, or this cast throws ClassCastException.
        bindItem(baseViewHolder, (LastReadRecommend.LastReadRecommendItem) o);
    }
}
