/*
 * Binds payment channel rows in a BaseQuickAdapter list, showing an asset icon picked by pay name,
 * an optional bonus ratio badge and a check mark on the selected row. selectedPosition is shared
 * by convert and setSelectedPosition: changing it redraws only the old and new rows, and convert
 * compares each row's index against it. The last row also gets an extra end margin.
 */
package app.vip.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.BikiniBottomBean;

import java.util.Locale;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ui.CoverImageLoader;

import www.linwg.org.lib.LCardView;

public class PaymentSelectAdapter extends BaseQuickAdapter<BikiniBottomBean.Third, BaseViewHolder> {

    /**
     * Index of the checked row; starting at 0 means the first channel shows as checked before
     * setSelectedPosition is ever called.
     */
    public int selectedPosition = 0;

    public PaymentSelectAdapter() {
        super(R.layout.ereader_item_payment_select);
    }

    public void setSelectedPosition(int selectedPosition) {
        int oldPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Both the previous and the new row are redrawn so the mark moves; an unchanged index just
        // redraws the same row twice.
        notifyItemChanged(oldPosition);
        notifyItemChanged(this.selectedPosition);
    }

    @Override
    public void convert(BaseViewHolder holder, BikiniBottomBean.Third item) {
        LCardView frameRoot = holder.getView(R.id.frame_root);
        ImageView paymentIcon = holder.getView(R.id.iv_payment);
        ImageView selectIcon = holder.getView(R.id.iv_select);
        TextView ratioView = holder.getView(R.id.tv_ratio);

        // Pick the channel icon by its pay name
        if (item.getPayName().equals("Official")) {
            // Names are matched exactly and case-sensitively, and each maps to one asset name
            // handed to CoverImageLoader.
            CoverImageLoader.loadCoverFromAssets(paymentIcon, "local_ocl");
        } else if (item.getPayName().equals("Primeval")) {
            CoverImageLoader.loadCoverFromAssets(paymentIcon, "local_gly");
        } else if (item.getPayName().equals("Patrick")) {
            CoverImageLoader.loadCoverFromAssets(paymentIcon, "local_pyl");
        } else if (item.getPayName().equals("PatrickFree")) {
            CoverImageLoader.loadCoverFromAssets(paymentIcon, "local_pyl_free");
        } else if (item.getPayName().equals("SpongeBob")) {
            CoverImageLoader.loadCoverFromAssets(paymentIcon, "local_srp");
        } else if (item.getPayName().equals("BestDeal")) {
            CoverImageLoader.loadCoverFromAssets(paymentIcon, "local_btdl");
        } else if (item.getPayName().equals("Plankton")) {
            CoverImageLoader.loadCoverFromAssets(paymentIcon, "local_plant");
        }

        if (item.getRatio() > 0) {
            // A ratio of 15 shows as "+15%", since %% emits a literal percent sign; zero or
            // negative ratios hide the badge.
            ratioView.setText(String.format(Locale.getDefault(), "+%d%%", item.getRatio()));
            ratioView.setVisibility(View.VISIBLE);
        } else {
            ratioView.setVisibility(View.GONE);
        }

        // getItemPosition looks up the item's index in the adapter data for comparison with the
        // selected index.
        if (selectedPosition == getItemPosition(item)) {
            selectIcon.setVisibility(View.VISIBLE);
        } else {
            selectIcon.setVisibility(View.GONE);
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frameRoot.getLayoutParams();
        // Only the last row gets a 20dp end margin; every other row is reset to 0 because recycled
        // views would otherwise keep a margin from an earlier bind.
        if (getItemPosition(item) == getData().size() - 1) {
            layoutParams.setMarginEnd(SizeUtils.dp2px(20.0F));
        } else {
            layoutParams.setMarginEnd(SizeUtils.dp2px(0.0F));
        }
    }
}
