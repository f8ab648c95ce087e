/*
 * Supplies tab titles and an underline indicator to a MagicIndicator common navigator, with one
 * tab for each entry in the list of string resource ids. Each title view changes its text color
 * when the navigator reports it selected or deselected. A tap only passes the view and tab index
 * to the caller's callback, so switching pages is left to that code.
 */
package passcard

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.dalmerel.reader.R
import com.dalmerel.reader.application_ereader.MyApplication
import androidx.core.content.ContextCompat
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class PassCardTabAdapter(
        private val tabs: List<Int>,
        private val tabClickListener: (View, Int) -> Unit
) : CommonNavigatorAdapter() {

    private val normalColor = Color.parseColor("#00000A")
    /**
     * Read through the application context when the adapter is built, so that context must already
     * be available by then.
     */
    private val selectedColor = ContextCompat.getColor(MyApplication.getAppContext(), R.color.ereader_tab_text_main)

    override fun getCount() = tabs.size

    override fun getIndicator(context: Context): IPagerIndicator {
        return LinePagerIndicator(context).apply {
            startInterpolator = AccelerateInterpolator()
            endInterpolator = DecelerateInterpolator(1.6f)
            // Exactly mode draws the line at the fixed lineWidth set below instead of matching the
            // title width. All sizes are converted from dp to pixels.
            mode = LinePagerIndicator.MODE_EXACTLY
            setColors(ContextCompat.getColor(MyApplication.getAppContext(), R.color.ereader_tab_text_main))
            lineWidth = ConvertUtils.dp2px(15f).toFloat()
            lineHeight = ConvertUtils.dp2px(2f).toFloat()
            roundRadius = ConvertUtils.dp2px(2f).toFloat()
        }
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val pagerTitleView = CommonPagerTitleView(context)
        pagerTitleView.setContentView(R.layout.ereader_item_pass_card_tab)
        // The not-null assertion throws if the tab layout has no tv_name view.
        val tvTab = pagerTitleView.findViewById<TextView>(R.id.tv_name)!!
        // Entries of tabs are string resource ids, so this overload looks up the text in the
        // resources.
        tvTab.setText(tabs[index])
        tvTab.gravity = Gravity.CENTER
        pagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
            override fun onSelected(index: Int, totalCount: Int) {
                tvTab.setTextColor(selectedColor)
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                tvTab.setTextColor(normalColor)
            }

            // Left empty, so the color changes only on selection and does not blend while a swipe
            // is in progress.
            override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {}

            override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {}
        })
        pagerTitleView.setOnClickListener { view -> tabClickListener.invoke(view, index) }
        return pagerTitleView
    }
}
