/*
 * Binds the rows of the reader's chapter list. Each row shows the chapter name and a divider
 * colored by night mode. Non-VIP users also see a lock or unlock icon on chapters that are not
 * free. The checked chapter is drawn in bold with a highlight color.
 */
package app.ereader.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CataloguesBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class CatalogAdapter extends BaseQuickAdapter<CataloguesBean, BaseViewHolder> {

    /**
     * Read only while binding; setNightMode does not notify, so rows change color the next time
     * they are bound.
     */
    public boolean nightMode;

    public CatalogAdapter(List data) {
        super(R.layout.ereader_item_view_catalog, data);
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    @Override
    public void convert(BaseViewHolder holder, CataloguesBean item) {
        bindItem(holder, (CataloguesBean) item);
    }

    public void bindItem(BaseViewHolder holder, CataloguesBean data) {
        TextView mTvTitle = holder.getView(R.id.tv_category);
        AppCompatImageView mIsFree = holder.getView(R.id.iv_is_free);
        View mLine = holder.getView(R.id.v_line);

        if (nightMode) {
            mLine.setBackgroundResource(R.color.ereader_book_catalog_line_night);
        } else {
            mLine.setBackgroundResource(R.color.ereader_book_catalog_line_white);
        }

        mTvTitle.setText(data.getName());

        // VIP users and free chapters get no icon; otherwise isFree picks the unlock icon over the
        // lock icon.
        if(SpUtils.isVipUser()){
            mIsFree.setVisibility(View.GONE);
        }else{
            if(data.isFreeChapter()){
                mIsFree.setVisibility(View.GONE);
            }else {
                mIsFree.setVisibility(View.VISIBLE);
                if (data.isFree()) {
                    mIsFree.setBackgroundResource(R.drawable.ereader_icon_unlock);
                } else {
                    mIsFree.setBackgroundResource(R.drawable.ereader_icon_lock);
                }
            }
        }

        // Bold is set on both branches because the Paint belongs to a recycled TextView and would
        // otherwise keep the previous row's state.
        Paint paint = mTvTitle.getPaint();
        // The checked chapter uses the same highlight color in day and night mode.
        if (data.isChecked()) {
            paint.setFakeBoldText(true);
            mTvTitle.setTextColor(getContext().getResources().getColor(R.color.ereader_tv_catalog_ck));
        } else {
            paint.setFakeBoldText(false);
            if (nightMode) {
                mTvTitle.setTextColor(getContext().getResources().getColor(R.color.ereader_white));
            } else {
                mTvTitle.setTextColor(getContext().getResources().getColor(R.color.ereader_tv_catalog_unck));
            }
        }
    }

}
