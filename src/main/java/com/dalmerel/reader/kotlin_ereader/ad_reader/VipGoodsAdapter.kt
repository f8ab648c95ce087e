/*
 * Binds VIPInfoListModel rows into vip_goods_item views for a horizontal list of VIP offers.
 * convert casts each item and hands it to convertItem. convertItem fills the coin and cycle texts
 * and then picks the price text. A non-empty local price from BillingManager wins; otherwise the
 * model's price is shown with a dollar sign. It finally sets the root margins by position, so the
 * first card gets different spacing from the rest.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader

import com.chad.library.adapter.base.BaseQuickAdapter
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalmerel.reader.R
import com.dalmerel.reader.base_ereader.billing_ereader.BillingManager
import com.dalmerel.reader.base_ereader.billing_ereader.bean.ProductLocalPriceBeans
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.VIPInfoListModel

class VipGoodsAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.vip_goods_item) {

    /**
     * Every item must be a VIPInfoListModel; any other type throws ClassCastException here.
     */
    override fun convert(holder: BaseViewHolder, item: Any) =
        convertItem(holder, item as VIPInfoListModel)

    fun convertItem(holder: BaseViewHolder, item: VIPInfoListModel) {
        holder.setText(R.id.total_coins, item.getTotalCoinValue())
        holder.setText(R.id.once_coins, item.getOnceCoinValue())
        holder.setText(R.id.every_coins, item.getDayCoinValue())
        holder.setText(R.id.goods_cycle, "Total / ${item.getTypeName()}")

        // Looks up a locale price by product id. A null result means no local price is known, so
        // the code falls back below.
        val localPriceBeans: ProductLocalPriceBeans? = BillingManager.getInstance().getLocalPrice(item.getProductId())

        if(localPriceBeans == null){
            // For example, a price of "9.99" is shown as "$9.99".
            val priceValue = String.format("$%s", item.getPrice())
            holder.setText(R.id.stv_price, priceValue)
        }else{
            // 有本地价格时优先显示本地价格
            if (!TextUtils.isEmpty(localPriceBeans.localProductPrice)) {
                holder.setText(R.id.stv_price, localPriceBeans.localProductPrice)
            } else {
                val priceValue = String.format("$%s", item.getPrice())
                holder.setText(R.id.stv_price, priceValue)
            }
        }
        // Both branches set the margins because holders are recycled. A reused view would
        // otherwise keep the margins of the other branch.
        if (holder.layoutPosition == 0) {
            ViewUtils.setMargins(
                holder.getView<View>(R.id.root),
                ViewUtils.dp(20),
                0,
                0,
                0
            )
        } else {
            ViewUtils.setMargins(
                holder.getView<View>(R.id.root),
                ViewUtils.dp(10),
                0,
                ViewUtils.dp(20),
                0
            )
        }
    }
}
