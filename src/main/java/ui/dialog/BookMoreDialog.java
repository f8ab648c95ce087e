/*
 * Bottom-anchored sheet of extra actions for one book: share, a customer-service chat, and an
 * auto-unlock toggle whose row is hidden. The layout is chosen once in onCreate from nightMode,
 * while showWithOptions shows the dialog, then updates the flags and recolors the views that
 * bindViews found. Every click goes to onViewClick, which dismisses for share, service and close.
 * For auto-unlock it instead saves a per-book preference and reports the change to the
 * MoreListener.
 */
package ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;

import app.aihelp.AiHelpManager;

public class BookMoreDialog extends base.BaseDialog {
    public Context context;
    public int bookId;
    public boolean nightMode;
    public boolean extraFlag;

    public LinearLayout contentLayout;
    public TextView shareView;
    public TextView customerServiceView;
    public ImageView autoUnlockView;

    public MoreListener listener;

    public interface MoreListener {
        void onShare();

        void onAutoUnlockChanged(boolean on);
    }

    public BookMoreDialog(@NonNull Context context, int bookId, boolean nightMode) {
        super(context);
        this.context = context;
        this.bookId = bookId;
        this.nightMode = nightMode;
    }

    public void setListener(MoreListener listener) {
        this.listener = listener;
    }

    /**
     * show() comes first because the views that updateTheme touches are only assigned in
     * bindViews, which is reached from onCreate.
     */
    public void showWithOptions(boolean auto, boolean extraFlag) {
        super.show();
        // The first argument replaces nightMode, so colors follow it even if the inflated layout
        // was picked from the constructor's value.
        this.nightMode = auto;
        this.extraFlag = extraFlag;
        updateTheme();
    }

    public void updateTheme() {
        if (nightMode) {
            contentLayout.setBackgroundResource(R.drawable.ereader_bg_pay_dialog_night);
            shareView.setTextColor(androidx.core.content.ContextCompat.getColor(context,
                    R.color.ereader_top_up_fb1));
            customerServiceView.setTextColor(androidx.core.content.ContextCompat.getColor(context,
                    R.color.ereader_top_up_fb1));
        } else {
            contentLayout.setBackgroundResource(R.drawable.ereader_bg_pay_dialog);
            shareView.setTextColor(androidx.core.content.ContextCompat.getColor(context,
                    R.color.ereader_book_page_font));
            customerServiceView.setTextColor(androidx.core.content.ContextCompat.getColor(context,
                    R.color.ereader_book_page_font));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Window window) {
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the
        // content.
        window.setLayout(-1, -2);
        // The layout variant is fixed here; later nightMode changes only recolor the views through
        // updateTheme.
        setContentView(nightMode ? R.layout.ereader_dialog_book_more_night : R.layout.ereader_dialog_book_more);
        bindViews();
    }

    private void bindViews() {
        contentLayout = findViewById(R.id.ll_content);
        shareView = findViewById(R.id.tv_share);
        customerServiceView = findViewById(R.id.tv_customer_service);
        // Share shows unless the stored switch is false; a missing preference defaults to shown.
        boolean share_switch = SpUtils.getBooleanPref("config_share_switch", true);
        if (share_switch) {
            shareView.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
        }
        customerServiceView.setOnClickListener(this::onViewClick);
        findViewById(R.id.iv_dismiss).setOnClickListener(this::onViewClick);
        shareView.setOnClickListener(this::onViewClick);
        // The row holding this icon is hidden on the next line, but the icon still gets a
        // debounced click handler through ClickUtils.
        autoUnlockView = findViewById(R.id.iv_auto_unlock);
        ((View) autoUnlockView.getParent()).setVisibility(View.GONE);
        ClickUtils.applyGlobalDebouncing(autoUnlockView, this::onViewClick);
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            // Customer service, share and close each dismiss the dialog before any further action.
            case R.id.tv_customer_service:
                dismiss();
                AiHelpManager.getInstance().showChatPage();
                break;
            case R.id.tv_share:
                dismiss();
                if (listener != null) {
                    listener.onShare();
                }
                break;
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.iv_auto_unlock:
                // Only an unselected icon reacts: a click turns it on and stores true, so this
                // handler never turns the option off.
                if (!autoUnlockView.isSelected()) {
                    autoUnlockView.setSelected(!autoUnlockView.isSelected());
                    // Per-book key, e.g. bookId 42 gives "is_auto_unlock_42"; the listener then
                    // receives true.
                    SpUtils.putPref("is_auto_unlock_" + bookId, autoUnlockView.isSelected());
                    if (listener != null) {
                        listener.onAutoUnlockChanged(autoUnlockView.isSelected());
                    }
                }
                break;
        }
    }

}
