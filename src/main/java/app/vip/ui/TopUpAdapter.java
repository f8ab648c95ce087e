/*
 * Binds top-up coin packages (ProductData.ItemsBean) into rows of a BaseQuickAdapter, which calls
 * convert for each row and hands the item to bindItem. Each row gets a currency icon chosen by
 * list position, an optional tag, bonus ratio, gifted-coin and bonus labels, a price that prefers
 * BillingManager's localized text, and a selection marker. Selection is a single index kept in
 * selectedPosition rather than on the items, so setSelectedPosition refreshes only the two rows
 * whose marker changes.
 */
package app.vip.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.billing_ereader.bean.ProductLocalPriceBeans;
import com.dalmerel.reader.base_ereader.billing_ereader.BillingManager;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.ProductData;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Locale;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class TopUpAdapter extends BaseQuickAdapter {

    /**
     * Local image names indexed by row position and passed to ImageLoader.displayLocalBitmap.
     */
    public static final String[] CURRENCY_ICONS = {
            "ereader_icon_currency_1",
            "ereader_icon_currency_2",
            "ereader_icon_currency_3",
            "ereader_icon_currency_4",
            "ereader_icon_currency_5",
            "ereader_icon_currency_6"
    };

    /**
     * Index of the row that shows the selection marker; it starts at the first row.
     */
    public int selectedPosition = 0;
    public boolean flagEnabled;

    public TopUpAdapter() {
        super(R.layout.ereader_item_top_up);
    }

    /**
     * Refreshes only the old row and the new row; if both are the same, that row is simply rebound
     * twice.
     */
    public void setSelectedPosition(int selectedPosition) {
        int oldPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        notifyItemChanged(oldPosition);
        notifyItemChanged(this.selectedPosition);
    }

    /**
     * Stores the flag and rebinds every row.
     */
    public void setFlagEnabled(boolean flagEnabled) {
        this.flagEnabled = flagEnabled ;
        notifyDataSetChanged();
    }

    public void bindItem(BaseViewHolder holder, ProductData.ItemsBean item) {
        TextView tvTag = holder.getView(R.id.tv_tag);
        ImageView mCurrencyImage = holder.getView(R.id.ivCurrency);
        TextView mCoinNumTv = holder.getView(R.id.tvCoinValue);
        TextView mPercentTv = holder.getView(R.id.tvPercent);
        TextView mGivingCoinsTv = holder.getView(R.id.tvGivingCoins);
        TextView mGivingBonusTv = holder.getView(R.id.tvGivingBonus);
        TextView mPriceTv = holder.getView(R.id.tvPrice);

        ImageView rivPercent = holder.getView(R.id.iv_top_up_percent);
        RoundedImageView riv = holder.getView(R.id.iv_select);

        ImageView tag_top = holder.getView(R.id.iv_tag_top_select);
        ImageView tag_bottom = holder.getView(R.id.iv_tag_bottom_select);
        // The position is looked up from the item in the adapter's data, not taken from the
        // holder.
        int itemPosition = getItemPosition(item);
        // Icons exist for positions 0 to 5 only; rows from position 6 on have their icon cleared.
        if (itemPosition < CURRENCY_ICONS.length) {
            ImageLoader.displayLocalBitmap(mCurrencyImage, CURRENCY_ICONS[itemPosition]);
        } else {
            mCurrencyImage.setImageDrawable(null);
        }

        if (!TextUtils.isEmpty(item.getTag())) {
            tvTag.setVisibility(View.VISIBLE);
            tag_top.setVisibility(View.VISIBLE);
            tag_bottom.setVisibility(View.VISIBLE);
            tvTag.setText(item.getTag());
        } else {
            // INVISIBLE keeps the tag's space, so rows line up whether or not they have a tag.
            tvTag.setVisibility(View.INVISIBLE);
            tag_top.setVisibility(View.INVISIBLE);
            tag_bottom.setVisibility(View.INVISIBLE);
        }

        mCoinNumTv.setText(String.valueOf(item.getBaseCoins()));
        // A ratio of 0 hides the percent badge; any other value is printed with a plus and a
        // percent sign, so 15 shows as +15%.
        if (item.getHandselRatio() == 0) {
            mPercentTv.setVisibility(View.INVISIBLE);
            rivPercent.setVisibility(View.INVISIBLE);
        } else {
            mPercentTv.setVisibility(View.VISIBLE);
            rivPercent.setVisibility(View.VISIBLE);
            mPercentTv.setText(String.format(Locale.getDefault(), "+%d%%", item.getHandselRatio()));
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mPercentTv.getLayoutParams();
            // Margins depend on how many digits the ratio has
            if (String.valueOf(item.getHandselRatio()).length() == 1) {
                layoutParams.leftMargin = SizeUtils.dp2px(14.0F);
                layoutParams.topMargin = SizeUtils.dp2px(6.0F);
            } else if (String.valueOf(item.getHandselRatio()).length() == 2) {
                layoutParams.leftMargin = SizeUtils.dp2px(12.0F);
                layoutParams.topMargin = SizeUtils.dp2px(5.0F);
            } else {
                layoutParams.leftMargin = SizeUtils.dp2px(10.0F);
                layoutParams.topMargin = SizeUtils.dp2px(5.0F);
            }
            mPercentTv.setLayoutParams(layoutParams);
        }

        // Empty text or the string 0 hides the gifted-coins label; otherwise 300 shows as +300.
        if (TextUtils.isEmpty(item.getHandselCoins()) || item.getHandselCoins().equals("0")) {
            mGivingCoinsTv.setVisibility(View.INVISIBLE);
        } else {
            mGivingCoinsTv.setVisibility(View.VISIBLE);
            mGivingCoinsTv.setText(String.format(Locale.getDefault(), "+%s", item.getHandselCoins()));
        }

        if (TextUtils.isEmpty(item.getBonusValue()) || item.getBonusValue().equals("0")) {
            mGivingBonusTv.setVisibility(View.INVISIBLE);
        } else {
            mGivingBonusTv.setVisibility(View.VISIBLE);
            // A bonus value of 50 shows as + 50 Bonus.
            mGivingBonusTv.setText(String.format("+ %s Bonus", item.getBonusValue()));
        }
        // Uses the same price rule as the membership cards: the non-empty localized price first,
        // otherwise the item price prefixed with a dollar sign.
        ProductLocalPriceBeans productLocalPriceBeans = BillingManager.getInstance().getLocalPrice(item.getProductId());
        if (productLocalPriceBeans != null) {
            if (!TextUtils.isEmpty(productLocalPriceBeans.getLocalProductPrice())) {
                mPriceTv.setText(productLocalPriceBeans.getLocalProductPrice());
            } else {
                mPriceTv.setText(String.format("$%s", item.getPrice()));
            }
        } else {
            mPriceTv.setText(String.format("$%s", item.getPrice()));
        }
        // The marker is set to visible or invisible on every bind, so a recycled row never keeps a
        // stale marker.
        if (selectedPosition == getItemPosition(item)) {
            riv.setVisibility(View.VISIBLE);
        } else {
            riv.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        bindItem(holder, (ProductData.ItemsBean) o);
    }
}
