/*
 * Binds one pass card usage record per list row, filling the consumption row layout from the
 * model's usage time, detail text, optional title and type code. Type 1 selects the special card
 * label and icon, and any other value falls back to the plain card label and icon.
 */
package passcard

import com.chad.library.adapter.base.BaseQuickAdapter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalmerel.reader.R
import com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.model_ereader.PassCardHistoryModel
import app.ui.formatMillis
import app.ui.getMonthName

class PassCardConsumptionAdapter :
        BaseQuickAdapter<PassCardHistoryModel, BaseViewHolder>(R.layout.ereader_item_pass_card_consumption) {

    override fun convert(holder: BaseViewHolder, item: PassCardHistoryModel) {
        item.apply {
            val ivCard = holder.getView<ImageView>(R.id.iv_card)
            val tvPassCard = holder.getView<TextView>(R.id.tv_pass_card)
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val tvTime = holder.getView<TextView>(R.id.tv_time)
            val tvDesc = holder.getView<TextView>(R.id.tv_desc)

            // The month name comes first, then the formatted millis. The pattern starts with a
            // space so the two parts join without any other separator.
            tvTime.text = getMonthName(useTime) +
                    formatMillis(useTime, " dd, yyyy HH:mm")
            tvDesc.text = detail

            // Both branches set visibility because the adapter reuses row views, and a row hidden
            // for an earlier item must be shown again.
            if (title.isNullOrEmpty()) {
                tvTitle.visibility = View.GONE
            } else {
                tvTitle.text = title
                tvTitle.visibility = View.VISIBLE
            }

            if (type == 1) {
                tvPassCard.text = "Special PassCard"
                ivCard.setImageResource(R.drawable.ereader_ic_pass_card_special)
            } else {
                tvPassCard.text = "PassCard"
                ivCard.setImageResource(R.drawable.ereader_ic_pass_card_normol)
            }
        }
    }
}
