/*
 * Supplies the pages of a cover banner. Each page is a full-size rounded image created in code,
 * and each binding loads the book's cover through ImageLoader.
 */
package app.ereader.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 封面轮播图适配器
 */
public class BookCoverBannerAdapter extends BannerAdapter<BookDetailsBean, CoverImageHolder> {
    public Context context;

    public BookCoverBannerAdapter(Context context, List<BookDetailsBean> items) {
        super(items);
        this.context = context;
    }

    @Override
    public CoverImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The view is built in code rather than inflated, and it is itself the holder's root,
        // which CoverImageHolder relies on when it casts itemView to ImageView.
        RoundedImageView imageView = new RoundedImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setCornerRadius(SizeUtils.dp2px(16.0F));
        return new CoverImageHolder(imageView);
    }

    @Override
    public void onBindView(CoverImageHolder holder, BookDetailsBean data, int position, int size) {
        bindCover(holder, data, position, size);
    }

    /**
     * Only the cover is used here; position and size are accepted but not read.
     */
    public void bindCover(CoverImageHolder holder, BookDetailsBean data, int position, int size) {
        ImageLoader.displayCover(context, holder.coverImage, data.getCover());
    }
}
