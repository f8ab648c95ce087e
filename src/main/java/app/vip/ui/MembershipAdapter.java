/*
 * Shows membership products as selectable cards and tracks the choice through the selected flag
 * stored on each VIPInfoListModel. setData makes the first product both the default and the
 * selected one. A row tap runs select and then refreshes every row, and getSelectedItem reads the
 * choice back by scanning the flags. Each card shows the product's coin values and a price, using
 * BillingManager's local price when it has one. The card's colours and backgrounds follow the
 * selected flag.
 */
package app.vip.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.billing_ereader.bean.ProductLocalPriceBeans;
import com.dalmerel.reader.base_ereader.billing_ereader.BillingManager;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.VIPInfoListModel;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

@SuppressWarnings("all")
public class MembershipAdapter extends RecyclerView.Adapter {
    /**
     * Filled only by clearing and refilling in setData; the list object itself is never replaced.
     */
    public final List items = new ArrayList<>();

    /**
     * Set to the first entry of the most recent non-empty list passed to setData, and null until
     * then.
     */
    public VIPInfoListModel defaultItem;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((MembershipViewHolder) holder, position);
    }

    public VIPInfoListModel getSelectedItem() {
        // Returns the first entry whose flag is set, or null when none is set, which is the case
        // before any non-empty setData.
        for (int i = 0; i < items.size(); i++) {
            if(((VIPInfoListModel) items.get(i)).isSelected()){
                return (VIPInfoListModel) items.get(i);
            }
        }
        return null;
    }

    public void bindItem(MembershipViewHolder holder, int p) {
        holder.bind((VIPInfoListModel) items.get(p));
        holder.itemView.setOnClickListener(v -> {
            onItemClick(p, v);
        });
    }

    @NonNull
    @Override
    public MembershipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ereader_item_membership_product, parent, false);
        return new MembershipViewHolder(view);
    }

    public void setData(List list) {
        // A null or empty list is ignored, leaving the previous rows, default and selection as
        // they were.
        if (list != null && !ObjectUtils.isEmpty(list)) {
            defaultItem = ((VIPInfoListModel)list.get(0));
            list.size();
            ((VIPInfoListModel) list.get(0)).setSelected(true);
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears every flag before setting the one at p, so exactly one entry ends up selected; a p
     * outside the list throws. No refresh happens here, because onItemClick does that.
     */
    public void select(int p) {
        for (Object bean : items) {
            ((VIPInfoListModel) bean).setSelected(false);
        }
        ((VIPInfoListModel) items.get(p)).setSelected(true);
    }

    public VIPInfoListModel getDefaultItem() {
        return defaultItem;
    }

    public final void onItemClick(int p,  View v) {
        // The whole list is refreshed because select does not report which row lost its selection.
        select(p);
        notifyDataSetChanged();
    }

    public static class MembershipViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView typeView;
        public TextView totalTextView;
        public TextView totalCoinView;
        public TextView coinsTagView;
        public View onceCoinsLayout;
        public TextView onceCoinsView;
        public TextView atOnceView;
        public View dayCoinsLayout;
        public TextView dayCoinsView;
        public TextView everyDaysView;
        public TextView memberLogoView;
        public View discountLayout;
        public TextView payView;
        public TextView discountView;
        public TextView hotTagView;
        public ImageView hotTagIcon;

        public MembershipViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.item_root);
            typeView = itemView.findViewById(R.id.tv_type);
            totalTextView = itemView.findViewById(R.id.tv_total_text);
            totalCoinView = itemView.findViewById(R.id.tv_total_coin);
            coinsTagView = itemView.findViewById(R.id.tv_coins_tag);
            onceCoinsLayout = itemView.findViewById(R.id.csl_once_coins);
            onceCoinsView = itemView.findViewById(R.id.tv_once_coins);
            atOnceView = itemView.findViewById(R.id.tv_at_once);
            dayCoinsLayout = itemView.findViewById(R.id.csl_7day_coins);
            dayCoinsView = itemView.findViewById(R.id.tv_7day_coins);
            everyDaysView = itemView.findViewById(R.id.tv_every7_day);
            memberLogoView = itemView.findViewById(R.id.tv_member_logo);
            discountLayout = itemView.findViewById(R.id.ll_discount);
            payView = itemView.findViewById(R.id.tv_need_pay);
            discountView = itemView.findViewById(R.id.tv_discount_amount);
            hotTagView = itemView.findViewById(R.id.tv_hot_tag);
            hotTagIcon = itemView.findViewById(R.id.iv_hot_tag);
        }

        public void bind(VIPInfoListModel vipInfoListModel) {
            typeView.setText(vipInfoListModel.getTypeName());
            totalCoinView.setText(vipInfoListModel.getTotalCoinValue());
            onceCoinsView.setText(vipInfoListModel.getOnceCoinValue());
            dayCoinsView.setText(vipInfoListModel.getDayCoinValue());
            everyDaysView.setText("Total " + vipInfoListModel.getDays() + " days");
            // The price text is the store's localized price when it is non-empty; otherwise it is
            // the model's price with a dollar sign, so a price of 4.99 shows as $4.99.
            ProductLocalPriceBeans productLocalPriceBeans = BillingManager.getInstance().getLocalPrice(vipInfoListModel.getProductId());
            if (productLocalPriceBeans != null) {
                if (!TextUtils.isEmpty(productLocalPriceBeans.getLocalProductPrice())) {
                    payView.setText(productLocalPriceBeans.getLocalProductPrice());
                } else {
                    payView.setText(String.format("$%s", vipInfoListModel.getPrice()));
                }
            } else {
                payView.setText(String.format("$%s", vipInfoListModel.getPrice()));
            }

            // The original price is drawn struck through by applySelectedTheme.
            discountView.setText(vipInfoListModel.getOriginalPrice());

            // Runs on every bind so a recycled view switches colour set and does not keep the look
            // of a previous row.
            applySelectedTheme(vipInfoListModel.isSelected());

            // Tag text and icon are shown or hidden together; GONE takes them out of the layout
            // when there is no tag.
            if (TextUtils.isEmpty(vipInfoListModel.getTag())) {
                hotTagView.setVisibility(View.GONE);
                hotTagIcon.setVisibility(View.GONE);
            } else {
                hotTagView.setVisibility(View.VISIBLE);
                hotTagIcon.setVisibility(View.VISIBLE);
                hotTagView.setText(vipInfoListModel.getTag());
            }
        }

        /**
         * Picks one text colour and three drawables from the selected flag. The colour goes to the
         * total, coin-tag, at-once and days labels. The drawables go to the card root, the inner
         * panels and the logo, and the discount area.
         */
        public final void applySelectedTheme(boolean selected) {
            int color, a, b, c;

            if (selected) {
                color = ContextCompat.getColor(rootView.getContext(), R.color.ereader_pay_membership_week_once);
                a = R.drawable.ereader_bg_membership_product_weekly;
                b = R.drawable.ereader_bg_membership_product_inner;
                c = R.drawable.ereader_shape_member_discount_bg;
            } else {
                color = ContextCompat.getColor(rootView.getContext(),R.color.ereader_pay_membership_month_once);
                a = R.drawable.ereader_bg_membership_product_month;
                b = R.drawable.ereader_bg_membership_product_inner_month;
                c = R.drawable.ereader_shape_member_discount_month_bg;
            }

            rootView.setBackgroundResource(a);
            totalTextView.setTextColor(color);
            totalCoinView.setTextColor(color);
            coinsTagView.setTextColor(color);

            onceCoinsLayout.setBackgroundResource(b);
            atOnceView.setTextColor(color);

            dayCoinsLayout.setBackgroundResource(b);
            everyDaysView.setTextColor(color);

            memberLogoView.setBackgroundResource(b);

            discountLayout.setBackgroundResource(c);
            // setFlags replaces the paint's flags with anti-aliasing plus strike-through, so any
            // other flags on that paint are dropped.
            discountView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
