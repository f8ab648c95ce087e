/*
 * Binds one received pass card record per list row. The row is dated by creation time and shows
 * the detail, an optional title, and a card label and icon chosen by type. Only type 1 cards show
 * the use-now button. Taps on that button are not handled here; they reach the adapter's child
 * click listener because the button id is registered in init.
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

class PassCardReceivedAdapter :
        BaseQuickAdapter<PassCardHistoryModel, BaseViewHolder>(R.layout.ereader_item_pass_card_received) {

    /**
     * Registering the id makes the base adapter attach a click handler to that child view and
     * report the tap with the row position.
     */
    init {
        addChildClickViewIds(R.id.tv_user_now)
    }

    override fun convert(holder: BaseViewHolder, item: PassCardHistoryModel) {
        item.apply {
            val ivCard = holder.getView<ImageView>(R.id.iv_card)
            val tvTitle = holder.getView<TextView>(R.id.tv_title)
            val tvPassCard = holder.getView<TextView>(R.id.tv_pass_card)
            val tvTime = holder.getView<TextView>(R.id.tv_time)
            val tvDesc = holder.getView<TextView>(R.id.tv_desc)
            val tvUserNow = holder.getView<TextView>(R.id.tv_user_now)

            tvTime.text = getMonthName(createTime) +
                    formatMillis(createTime, " dd, yyyy HH:mm")
            tvDesc.text = detail

            if (title.isNullOrEmpty()) {
                tvTitle.visibility = View.GONE
            } else {
                tvTitle.text = title
                tvTitle.visibility = View.VISIBLE
            }

            if (type == 1) {
                tvPassCard.text = "Special PassCard"
                ivCard.setImageResource(R.drawable.ereader_ic_pass_card_special)
                // Set in both branches so that a reused row from a special card does not keep the
                // button visible for a plain one.
                tvUserNow.visibility = View.VISIBLE
            } else {
                tvPassCard.text = "PassCard"
                ivCard.setImageResource(R.drawable.ereader_ic_pass_card_normol)
                tvUserNow.visibility = View.GONE
            }
        }
    }
}
