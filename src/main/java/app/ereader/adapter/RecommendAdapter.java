/*
 * Node provider for view type 1 that shows a book either as a recommendation with its genres or as
 * a continue-reading item with its last chapter. Tapping Read Now opens the reader at the stored
 * progress, logs an analytics value and posts a sticky ContinueReadingEvent.
 */
package app.ereader.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.StringHelper;
import com.dalmerel.reader.page_ereader.novel_ereader.ReadBookActivityEReader;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.SecondRecommendBean;

import app.analytics2.EventReporter;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.entity.node.BaseNode;
import app.event.ContinueReadingEvent;
import org.greenrobot.eventbus.EventBus;

public class RecommendAdapter extends BaseNodeProvider {


    @Override
    public void convert(BaseViewHolder helper, BaseNode item) {
        bindRecommend(helper, (BaseNode) item);
    }

    public void bindRecommend(BaseViewHolder helper, BaseNode recommend) {
        if (recommend == null) {
            return;
        }
        // Nodes that reach this provider are cast to SecondRecommendBean; any other node type
        // would throw ClassCastException.
        SecondRecommendBean second = (SecondRecommendBean) recommend;
        TextView tvBookName = helper.getView(R.id.tv_book_name);
        TextView tvLastRead = helper.getView(R.id.tv_last_read);
        TextView tvReadNow = helper.getView(R.id.tv_read_now);

        tvBookName.setText(second.getBookName());

        if (second.isRecommend()) {
            if(second.getTypes()!=null) {
                // StringHelper joins the types with a single-space separator.
                tvLastRead.setText(StringHelper.join(second.getTypes(), " "));
            }
        } else {
            tvLastRead.setText("Last read: Chapters " + second.getProgress());
        }

        // A new listener is set on every bind so it captures this row's bean rather than one left
        // from a recycled holder.
        tvReadNow.setOnClickListener(v -> onReadNowClick(second, v));
    }

    public void onItemChildClick(BaseViewHolder holder, View child, Object data, int position) {
        onChildClick(holder, child, (BaseNode) data, position);
    }

    public void onChildClick(BaseViewHolder holder, View child, BaseNode data, int position) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.ereader_view_item_recommend_right;
    }

    @Override
    public int getItemViewType() {
        // Must match the item type the parent node adapter assigns to these nodes, or this
        // provider is not chosen for them.
        return 1;
    }

    public final void onReadNowClick(SecondRecommendBean second, View v) {
        ReadBookActivityEReader.start(getContext(), second.getBookId(), second.getProgress());

        EventReporter.logValue("discover_click", "ContinueReading"); // 继续阅读
        // Posted as sticky so subscribers that register after the reader starts still receive it.
        EventBus.getDefault().postSticky(new ContinueReadingEvent(true));
    }
}
