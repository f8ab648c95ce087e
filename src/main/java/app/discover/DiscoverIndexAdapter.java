/*
 * Fills each row of a BaseQuickAdapter list with one InnerItems book. The generic convert callback
 * casts the item and passes it to convertIndexItem. That method looks up the row's views by id and
 * writes the name, intro, status, category, score and cover.
 */
package app.discover;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class DiscoverIndexAdapter extends BaseQuickAdapter {

    public DiscoverIndexAdapter() {
        super(R.layout.ereader_item_discover_index_default);
    }

    public void convertIndexItem(BaseViewHolder helper, DiscoverModel.Items.InnerItems item) {
        ImageView cover = helper.getView(R.id.iv_cover);
        TextView name = helper.getView(R.id.tv_name);
        TextView intro = helper.getView(R.id.tv_intro);
        TextView state = helper.getView(R.id.tv_state);

        ImageView countIcon = helper.getView(R.id.iv_count);
        TextView types = helper.getView(R.id.tv_types);
        TextView count = helper.getView(R.id.tv_count);

        name.setText(item.getBookName());
        intro.setText(item.getIntro());
        int bookstate = item.getState();
        // A state of 0 reads as Completed, and every other value, negative ones included, reads as
        // Ongoing.
        state.setText(bookstate==0?"Completed":"Ongoing");
        // For a category of Fantasy the label reads # Fantasy.
        types.setText(String.format("# %s", item.getCategory()));
        if(TextUtils.isEmpty(item.getScore())){
            // A null or empty score shows a fixed 5.0 instead of a blank field.
            count.setText("5.0");
        }else{
            count.setText(item.getScore());
        }
        countIcon.setImageResource(R.drawable.ereader_ic_star_score);
        ImageLoader.displayCoverImage(cover, item.getCover());
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        convertIndexItem(helper, (DiscoverModel.Items.InnerItems) item);
    }
}
