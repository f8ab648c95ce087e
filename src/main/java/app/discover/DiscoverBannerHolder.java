/*
 * Binds one banner entry into a rounded cover image for a banner view library's pager. The
 * constructor fixes the corner radius and a flag, and each bind applies the radius, then loads the
 * cover through one of two image loader calls chosen by that flag.
 */
package app.discover;

import android.view.View;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryData;
import com.makeramen.roundedimageview.RoundedImageView;

import com.zhpan.bannerview.BaseViewHolder;

/**
 * Banner holder of the discover page
 */
public class DiscoverBannerHolder extends BaseViewHolder<LibraryData.BannerBean> {

    public final int cornerRadius;
    public final boolean circular;

    public DiscoverBannerHolder(View itemView, int cornerRediu, boolean circular) {
        super(itemView);
        cornerRadius = cornerRediu;
        this.circular = circular;
    }

    @Override
    public void bind(LibraryData.BannerBean data, int pos, int size) {
        bindBanner(data, pos, size);
    }

    public void bindBanner(LibraryData.BannerBean banner, int pos, int size) {
        RoundedImageView ivRec = findView(R.id.iv_cover);

        // The radius is reapplied on every bind, so recycled holders keep the configured corners.
        ivRec.setCornerRadius(cornerRadius);
        if (circular) {
            ImageLoader.displaySmallBanner(ivRec, banner.getCover());
        } else {
            ImageLoader.displayBanner(ivRec, banner.getCover());
        }
    }
}
