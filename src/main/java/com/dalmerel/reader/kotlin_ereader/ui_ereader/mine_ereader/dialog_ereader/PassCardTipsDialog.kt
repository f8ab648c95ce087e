/*
 * Centered tips dialog. onCreateView styles the dialog at a 0.85 factor and inflates the binding.
 * onViewCreated then makes tvTips close the dialog.
 */
package com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.dialog_ereader

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ui.applyCenterDialogStyle

import ereader.databinding.DialogPassCardTipsBinding

/**
 * Pass卡提示
 */
class PassCardTipsDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; reading it before that throws.
     */
    lateinit var mBinding: DialogPassCardTipsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The safe call skips the styling when the fragment has no dialog.
        dialog?.applyCenterDialogStyle(.85f)
        mBinding = DialogPassCardTipsBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mBinding.tvTips.setOnClickListener(this::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

}
