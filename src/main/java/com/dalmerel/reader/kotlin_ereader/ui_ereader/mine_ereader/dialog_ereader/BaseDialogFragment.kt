/*
 * Base DialogFragment whose dismiss runs only while the fragment is attached, and whose showSafely
 * shows it at once, tagged with its class name, unless it is already resumed.
 */
package com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.dialog_ereader

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class BaseDialogFragment : DialogFragment() {

    override fun dismiss() {
        if (isAdded) {
            super.dismiss()
        }
    }

    fun showSafely(manager: FragmentManager) {
        if (!isResumed) {
            super.showNow(manager, this::class.java.simpleName)
        }
    }

}
