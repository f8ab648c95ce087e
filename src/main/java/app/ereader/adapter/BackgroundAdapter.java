/*
 * Lists selectable reading-page backgrounds, each a color swatch or an image thumbnail, and shows
 * a check mark on the one the reader currently uses. The selected index lives in selectedPosition.
 * refreshSelection derives it from the stored page style index by looking up that background and
 * finding the matching list entry. setNewData runs that lookup before handing the list to the base
 * adapter, and setSelectedPosition moves the index when the user picks a background. bindItem
 * reads selectedPosition for every row, so the field must be set before rows bind.
 */
package app.ereader.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.readtask.BookBackgroundManager;
import app.reader.prefs.ReaderSettings;

public class BackgroundAdapter extends BaseQuickAdapter {

    /**
     * Index into the current list of the checked entry; -1 means no entry is checked.
     */
    public int selectedPosition = -1;

    public BackgroundAdapter() {
        super(R.layout.ereader_item_book_background);
    }

    @Override
    public void setNewData(List data) {
        // Selection is computed before the base adapter takes the list, so rows bound from it
        // already see the right index. No extra notify is needed because the whole list is
        // redrawn.
        refreshSelection(data, false);
        super.setNewData(data);
    }

    public void setSelectedPosition(int position) {
        int oldPosition = selectedPosition;
        selectedPosition = position;
        // Both rows are rebound so the old one hides its check mark and the new one shows it.
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }

    // Marks the entry matching the current page background as selected
    public void refreshSelection(List data, boolean needRefresh) {
        if (CollectionUtils.isNotEmpty(data)) {
            int selectedData = ReaderSettings.getInstance().getPageStyleIndex();
            BookBackgroundBean bookBackgroundBean = BookBackgroundManager.getInstance().getBackground(selectedData);
            // An entry matches only if it has the same type as the stored background and the same
            // color or image id. If several match, the last index wins; if none match,
            // selectedPosition keeps its previous value. Example: the stored background is a color
            // with id 3 and index 2 holds color id 3, so selectedPosition becomes 2.
            for (int index = 0; index < data.size(); index++) {
                if (((BookBackgroundBean) data.get(index)).getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR) {
                    if (bookBackgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_COLOR) {
                        if (((BookBackgroundBean) data.get(index)).getBackgroundColor().getId() == bookBackgroundBean.getBackgroundColor().getId()) {
                            selectedPosition = index;
                        }
                    }
                } else if (((BookBackgroundBean) data.get(index)).getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
                    if (bookBackgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
                        if (((BookBackgroundBean) data.get(index)).getBackgroundImage().getId() == bookBackgroundBean.getBackgroundImage().getId()) {
                            selectedPosition = index;
                        }
                    }
                }
            }
        }
        if (needRefresh) {
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (BookBackgroundBean) item);
    }

    public void bindItem(BaseViewHolder holder, BookBackgroundBean item) {
        FrameLayout clRoot = holder.getView(R.id.frame_root);
        ImageView ivImg = holder.getView(R.id.iv_img);
        RoundedImageView ivSelect = holder.getView(R.id.iv_select);
        if (item.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            BookBackgroundBean.BackgroundImage background = item.getBackgroundImage();
            Glide.with(ivImg).load(background.getBgSmImg()).into(ivImg);
        } else {
            BookBackgroundBean.BackgroundColor color = item.getBackgroundColor();
            // Color entries without a color string fall back to their drawable cover. A non-empty
            // string goes through Color.parseColor, which throws IllegalArgumentException if it is
            // not a recognized color.
            if (TextUtils.isEmpty(color.getColorCover())) {
                Glide.with(ivImg).load(color.getDrawableCover()).into(ivImg);
            } else {
                Glide.with(ivImg)
                        .load(new ColorDrawable(Color.parseColor(color.getColorCover())))
                        .into(ivImg);
            }
        }
        ivSelect.setVisibility(selectedPosition == getItemPosition(item) ? View.VISIBLE : View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) clRoot.getLayoutParams();
        // Only the first row gets a 20dp left inset. Other rows are set to zero because a recycled
        // view may still carry the first row's margin.
        if (getItemPosition(item) == 0) {
            layoutParams.leftMargin = SizeUtils.dp2px(20f);
        } else {
            layoutParams.leftMargin = 0;
        }
    }

}
