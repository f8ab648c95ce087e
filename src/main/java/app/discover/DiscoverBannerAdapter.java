/*
 * Supplies banner pages to the zhpan BaseBannerAdapter. Every page inflates the same child layout
 * and gets a DiscoverBannerHolder built with this adapter's padding and orientation flag. Its data
 * is bound by passing a BannerBean to that holder.
 */
package app.discover;

import android.view.View;
import android.view.ViewGroup;

import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryData;
import com.zhpan.bannerview.BaseBannerAdapter;

import com.zhpan.bannerview.BaseViewHolder;

public class DiscoverBannerAdapter  extends BaseBannerAdapter {

    public boolean vertical;
    public int padding;

    public DiscoverBannerAdapter(boolean vertical){
        // This constructor gives zero padding.
        this.padding=0;
        this.vertical=vertical;
    }
    public DiscoverBannerAdapter(int padding,boolean vertical){
        // The argument is in dp and is stored in pixels, so at a density of 3 a padding of 10
        // becomes 30.
        this.padding=com.blankj.utilcode.util.ConvertUtils.dp2px(padding);
        this.vertical=vertical;
    }

    @Override
    public DiscoverBannerHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new DiscoverBannerHolder(itemView,padding,vertical);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.ereader_item_discover_banner_child;
    }

    public void bindBanner(BaseViewHolder holder, LibraryData.BannerBean item, int position, int pageSize) {
        // The holder does all the binding and receives the page position and page count unchanged.
        holder.bindData(item, position, pageSize);
    }

    @Override
    public void bindData(BaseViewHolder holder, Object item, int position, int pageSize) {
        // The item must be a LibraryData.BannerBean, or the cast throws ClassCastException.
        bindBanner(holder, (LibraryData.BannerBean) item, position, pageSize);
    }

}
