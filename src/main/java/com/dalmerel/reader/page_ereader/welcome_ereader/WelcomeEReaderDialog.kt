/*
 * Shows a full-screen consent dialog with the status bar hidden. Its agreement text has two
 * tappable links, and each passes a URL to Navigator.openUrl. Continue hands control to a callback
 * set through setProvider, while the reject button or back exits the whole app. onCreateView
 * assigns binding before building the text and wiring listeners, because both steps read it.
 */
package com.dalmerel.reader.page_ereader.welcome_ereader

import android.graphics.Color
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.dalmerel.reader.base_ereader.utils_ereader.Analytics
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator
import com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.dialog_ereader.BaseDialogFragment
import ereader.databinding.WelcomeDialogBinding
import app.ui.applyFullScreenStyle

class WelcomeEReaderDialog: BaseDialogFragment()  {

    lateinit var binding: WelcomeDialogBinding
    /**
     * Invoked on each Continue tap that gets through the debounce; while null, Continue does
     * nothing.
     */
    var textProvider: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullScreenStyle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View{

        // Uses the fragment's own layoutInflater rather than the inflater parameter, and must run
        // before setupAgreementText and setupClickListeners, since reading an unassigned lateinit
        // binding throws.
        binding =  WelcomeDialogBinding.inflate(layoutInflater)
        ImmersionBar.with(this)
            .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
            .init()



        setupAgreementText()
        setupClickListeners()
        return binding.root
    }
    /**
     * The key listener returns onBackKeyPressed's result, so the dialog consumes only back and
     * lets other keys through.
     */
    fun setupClickListeners() {
        //点击继续
        Analytics.setDebounceClick(binding.continueButton, 500) { view ->
            textProvider?.invoke()
        }

        //点击关闭
        binding.rejectButton.setOnClickListener { view ->
            onCloseClick()
        }

        //处理返回事件
        dialog?.setOnKeyListener { _, keyCode, _ ->
            onBackKeyPressed(keyCode)
        }
    }
    fun setupAgreementText() {

        // A transparent highlight keeps a tapped link span from flashing a background colour.
        binding.contentText.highlightColor = Color.TRANSPARENT
        binding.contentText.setHintTextColor(Color.TRANSPARENT)

        // Each setClickSpan applies to the text appended just before it, so only the two document
        // titles are clickable and drawn underlined in the accent colour.
        SpanUtils.with(binding.contentText)
        .append("When you click Continue, you are acknowledging and consenting to our ")
        .append("Terms of Service")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // requireContext throws if the fragment is detached when the link is tapped.
                    Navigator.openUrl(requireContext(),
                         "https://h5.bookstore.example/#/termsOfService")

                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#FE582D")
                    ds.isUnderlineText = true
                }
            })
        .append(" and ")
        .append("Privacy Policy")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Navigator.openUrl(requireContext(),
                        "https://h5.bookstore.example/#/privacyPolicy")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#FE582D")
                    ds.isUnderlineText = true
                }
            })
        .append(".Please carefully review these documents, as they outline the conditions for your use of our app and services.")
        .create()



    }

    /**
     * Same effect as assigning textProvider directly; passing null clears the callback.
     */
    fun setProvider(provider: (() -> Unit)?) {
        textProvider = provider
    }


    /**
     * Back exits the app instead of dismissing the dialog; other keys return false.
     */
    private fun onBackKeyPressed(keyCode: Int): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppUtils.exitApp()
            return true
        }
        return false
    }


    /**
     * Dismisses first so the dialog is removed before the app exits.
     */
    private fun onCloseClick() {
        dismiss()
        AppUtils.exitApp()
    }
}
