/*
 * Boolean helpers that combine ReadTaskBean state with view-level conditions, two of them plain
 * aliases. The file also has null-tolerant helpers for View visibility and child-fragment tag
 * checks.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader

import android.view.View
import androidx.fragment.app.Fragment
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadTaskBean

/**
 * 任务已完成、奖励不可领取且两个条件都满足时返回 true
 */
fun ReadTaskBean.isTaskAwardReady(fragmentVisible: Boolean, adReady: Boolean): Boolean {
    // canAcceptAward == false is a strict comparison, so a null canAcceptAward also makes this
    // false.
    return (this.isDone() && this.canAcceptAward == false && fragmentVisible && adReady)
}

/**
 * 同 isTaskAwardReady
 */
fun ReadTaskBean.canShowAward(fragmentVisible: Boolean, adReady: Boolean) = isTaskAwardReady(fragmentVisible, adReady)

/**
 * 任务ID为22且条件满足时返回 true
 */
fun ReadTaskBean.isTask22Active(fragmentVisible: Boolean): Boolean {
    // Task state is not checked here; only the id and fragment visibility matter.
    return (this.taskId == 22 && fragmentVisible)
}

/**
 * 同 isTask22Active
 */
fun ReadTaskBean.isTask22Visible(fragmentVisible: Boolean) = isTask22Active(fragmentVisible)

/**
 * 设置View的可见性
 * @param visible 是否可见
 */
fun View?.setVisibleOrGone(visible: Boolean) {
    // A null receiver does nothing. Hiding uses GONE, so the view also stops taking layout space.
    if (visible) {
        this?.visibility = View.VISIBLE
    } else {
        this?.visibility = View.GONE
    }
}

/**
 * Fragment 中是否不存在指定 Tag 的子 Fragment
 */
fun Fragment.isFragmentTagMissing(tag: String): Boolean {
    // True when no child fragment with this tag is present, which a caller can use before adding
    // one to avoid a duplicate.
    return childFragmentManager.findFragmentByTag(tag) == null
}
