/*
 * Non-cancelable full-screen notice that an order could not be verified, with a confirm button and
 * an optional feedback link. newInstance stores whether the link shows, and bindClickListeners
 * reads that when the view is built. Confirm notifies an optional listener and closes; the
 * feedback link opens the web feedback page and closes.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.dialog_ereader;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.kotlin_ereader.ui_ereader.mine_ereader.dialog_ereader.BaseDialogFragment;

import config.WebConfig;

import app.ui.DialogStyleUtils;

import ereader.databinding.OrderVerifyFailBinding;

public class OrderVerifyFailDialog extends BaseDialogFragment {

    private static final String ARG_SHOW_FEEDBACK = "show_feedback";

    public OrderVerifyFailBinding binding;

    public OnConfirmListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogStyleUtils.applyFullScreenStyle(this);
        // Back presses and outside taps do not close it, so the user must use confirm or the
        // feedback link.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Dim amount 0 leaves the screen behind fully visible.
        window.setDimAmount(0);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = OrderVerifyFailBinding.inflate(inflater, container, false);
        bindClickListeners();
        return binding.getRoot();
    }

    private void bindClickListeners() {
        binding.confirmButton.setOnClickListener(this::onConfirmClick);
        // titleText also serves as the feedback link, so hiding it removes that path.
        binding.titleText.setOnClickListener(this::onFeedbackClick);

        // Visibility is set only when arguments exist; without them titleText keeps its layout
        // default.
        if (getArguments() != null) {
            if (getArguments().getBoolean(ARG_SHOW_FEEDBACK, false)) {
                binding.titleText.setVisibility(View.VISIBLE);
            } else {
                binding.titleText.setVisibility(View.GONE);
            }
        }
    }

    private void onFeedbackClick(View view) {
        String baseUrl = WebConfig.baseUrl;
        // The hash route is appended straight onto the configured base URL, with no separator
        // added.
        String webUrl = baseUrl + "#/feedback";
        Navigator.openUrl(getActivity(), webUrl);
        dismiss();
    }

    private void onConfirmClick(View view) {
        // The listener is optional; with none set, confirm just dismisses.
        if (listener != null) {
            listener.onConfirm();
        }
        this.dismiss();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    /**
     * showFeedback must not be null, because putBoolean takes a primitive and unboxing null throws
     * a NullPointerException.
     */
    public static OrderVerifyFailDialog newInstance(Boolean showFeedback) {
        OrderVerifyFailDialog fragment = new OrderVerifyFailDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_FEEDBACK, showFeedback);
        fragment.setArguments(args);
        return fragment;
    }
}
