/*
 * Shows the pass card history screen as three swipeable tabs. Each tab holds a
 * PassCardHistoryFragment for one PassCardHistoryType, paired by index with a title string. A
 * CommonNavigator draws the tab strip, and tapping a tab calls selectTab to move the ViewPager.
 * ViewPagerHelper keeps the indicator in step when the user swipes. The back image closes the
 * activity.
 */
package com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader

import android.view.View

import com.blankj.utilcode.util.Utils
import com.dalmerel.reader.R
import com.dalmerel.reader.kotlin_ereader.BaseBindingActivity
import com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.fragment_ereader.PassCardHistoryFragment
import com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.model_ereader.PassCardHistoryType

import ereader.databinding.BaseTabPagerBinding

import net.lucode.hackware.magicindicator.ViewPagerHelper

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

import passcard.PassCardPagerAdapter
import passcard.PassCardTabAdapter

/**
 * Pass卡使用记录
 */
class PassCardHistoryActivityEReader : BaseBindingActivity<BaseTabPagerBinding>() {

    override fun setLayoutRes(): Int = R.layout.ereader_activity_pass_card

    override fun init() {
        binding.backImage.setOnClickListener(this::onBackClick)
        // Titles are matched to fragments by index, so both lists must keep the same order and
        // length: index 1 is the consumption title and the CONSUMPTION page.
        val titles = listOf(
            R.string.ereader_usable,
            R.string.ereader_consumption,
            R.string.ereader_expired,
        )
        val fragments = arrayOf(
            PassCardHistoryFragment.newInstance(PassCardHistoryType.RECEIVED),
            PassCardHistoryFragment.newInstance(PassCardHistoryType.CONSUMPTION),
            PassCardHistoryFragment.newInstance(PassCardHistoryType.EXPIRE),
        )
        val pagerAdapter = PassCardPagerAdapter(supportFragmentManager, fragments.asList())
        val navigator = CommonNavigator(Utils.getApp())
        // Adjust mode makes the tabs share the indicator's width evenly instead of scrolling.
        navigator.isAdjustMode = true
        navigator.adapter = PassCardTabAdapter(titles, this::selectTab)
        binding.tabIndicator.navigator = navigator
        binding.viewPager.adapter = pagerAdapter
        // With three pages, keeping that many pages offscreen means every tab's fragment stays
        // alive while the user swipes.
        binding.viewPager.offscreenPageLimit = fragments.count()
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager)
    }

    override fun initData() {

    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Only index is used; it is both the tab position in titles and the page index.
     */
    private fun selectTab(position: View, index: Int) {
        binding.viewPager.currentItem = index
    }

}
