/*
 * Shows purchase records, each row giving product name, price, expiry, effective and purchase
 * dates, pay method and order number. The adapter owns the items list: setData replaces it and
 * appendData extends it, and both redraw the whole list so the divider rule, which depends on
 * which row is last, is applied again. hideLastDivider is read by every view holder and decides
 * whether the final row shows its end divider.
 */
package app.vip.ui;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.TimeUtils;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.PurchaseHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryAdapter.PurchaseViewHolder> {

    public final List<PurchaseHistoryBean> items = new ArrayList<>();
    /**
     * Maps pay type codes 1 and 2 to the string resource ids used for the pay method label.
     */
    public SparseIntArray payTypeNames = new SparseIntArray(2);
    /**
     * Set by each load call and read at bind time, only for the last row.
     */
    public boolean hideLastDivider;

    public PurchaseHistoryAdapter() {
        payTypeNames.put(1, R.string.ereader_apple_pay);
        payTypeNames.put(2, R.string.ereader_google_pay);
    }

    @Override
    public PurchaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ereader_item_purchase_history, parent, false);
        return new PurchaseViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PurchaseViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setData(List<PurchaseHistoryBean> list, boolean needHideDivider) {
        hideLastDivider = needHideDivider;
        items.clear();
        items.addAll(list);
        // Existing items are dropped before the new list is copied in.
        notifyDataSetChanged();
    }

    public void appendData(List<PurchaseHistoryBean> list, boolean needHideDivider) {
        hideLastDivider = needHideDivider;
        items.addAll(list);
        // A full refresh rather than a range insert, because the row that was last before the
        // append must rebind to hide its divider.
        notifyDataSetChanged();
    }

    /**
     * The position is passed along so the holder can tell whether it is binding the final row.
     */
    public void bindItem(PurchaseViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    /**
     * Inner, not static, so bind can read items, payTypeNames and hideLastDivider of the enclosing
     * adapter.
     */
    public class PurchaseViewHolder extends RecyclerView.ViewHolder {
        public TextView productNameView;
        public TextView priceView;
        public TextView expireKeyView;
        public TextView expireTimeView;
        public TextView effectiveTimeView;
        public TextView payTimeView;
        public TextView payTypeView;
        public TextView orderNoView;
        public View endDividerView;

        public PurchaseViewHolder(View itemView) {
            super(itemView);
            productNameView = itemView.findViewById(R.id.tv_product_name);
            priceView = itemView.findViewById(R.id.tv_price);
            expireKeyView = itemView.findViewById(R.id.tv_expire_time_key);
            expireTimeView = itemView.findViewById(R.id.tv_expire_time);
            effectiveTimeView = itemView.findViewById(R.id.tv_effective_time);
            payTimeView = itemView.findViewById(R.id.tv_pay_time);
            payTypeView = itemView.findViewById(R.id.tv_pay_type);
            orderNoView = itemView.findViewById(R.id.tv_order_no);
            endDividerView = itemView.findViewById(R.id.recycler_end);
        }

        public void bind(PurchaseHistoryBean item, int position) {
            // The product name always gets " Membership" appended.
            productNameView.setText(item.getName() + " Membership");
            priceView.setText(item.getPrice());
            expireKeyView.setText("Expiration Time");
            // Expiry, effective and purchase times all go through the same TimeUtils.formatDate
            // formatting.
            expireTimeView.setText(TimeUtils.formatDate(item.getExpireTime()));
            effectiveTimeView.setText(TimeUtils.formatDate(item.getEffectiveTime()));
            payTimeView.setText(TimeUtils.formatDate(item.getBuyTime()));
            // The pay type code is looked up in payTypeNames and the resulting resource id is
            // passed to setText.
            payTypeView.setText(payTypeNames.get(item.getPayType()));
            orderNoView.setText(item.getOrderNo());

            // With 10 items only position 9 can show the divider, and only when hideLastDivider is
            // false; positions 0 to 8 always hide it.
            if (position == items.size() - 1) {
                endDividerView.setVisibility(hideLastDivider ? View.GONE : View.VISIBLE);
            } else {
                endDividerView.setVisibility(View.GONE);
            }

        }
    }
}
