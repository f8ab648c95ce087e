/*
 * Extensions that style dialogs: the DialogFragment variants pick a titleless full-screen theme,
 * day or night, and stay cancelable; applyCenterDialogStyle makes a plain Dialog a transparent,
 * dimmed, centered, full-width window.
 */
@file:JvmName("DialogStyleUtils")

package app.ui

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.dalmerel.reader.R

fun DialogFragment.applyFullScreenStyle() {
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragmentFullScreen)
    setCancelable(true)
}

fun DialogFragment.applyNightFullScreenStyle() {
    setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFragmentFullScreenNight)
    setCancelable(true)
}

fun Dialog.applyCenterDialogStyle(dimAmount: Float) {
    // Window features must be requested before content is added, so call this before
    // setContentView or show.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    window!!.setDimAmount(dimAmount) //设置间暗的程度
    window!!.setGravity(Gravity.CENTER)
    setCanceledOnTouchOutside(true)
    window!!.setWindowAnimations(R.style.center_dialog_anim_style)
    // Width fills the screen while height follows the content.
    window!!.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
}
