/*
 * Fixed-size two-choice dialog whose clicks are passed to a ConfirmListener. Creating it also
 * calls AddLibraryPrompt.markAddLibraryShown with the sourceType passed in. Neither click handler
 * dismisses the dialog, so closing it is left to the listener.
 */
package ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.dalmerel.reader.R;

import app.readtask.AddLibraryPrompt;

import ereader.databinding.BaseThreeTextItemBinding;

public class ReadBackConfirmDialog extends base.BaseDialog {
    public ConfirmListener listener;
    public int sourceType;
    public BaseThreeTextItemBinding binding;

    public ReadBackConfirmDialog(@NonNull Context context, int sourceType) {
        super(context);
        this.sourceType = sourceType;
    }

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Window window) {
        // Outside touches do not dismiss, so the user has to choose one of the two options.
        setCanceledOnTouchOutside(false);
        // 305 by 136 dp, converted to pixels for the device's screen density.
        window.setLayout(SizeUtils.dp2px(305.0F), SizeUtils.dp2px(136.0F));
        // The binding is kept so bindClickListeners can reach its views; inflation uses the
        // window's context.
        setContentView((binding = DataBindingUtil.inflate(LayoutInflater.from(window.getContext()), R.layout.ereader_dialog_read_back_confirm, null, false)).getRoot());
        bindClickListeners();
        // Runs in onCreate, so the prompt is recorded when the dialog is created, before any
        // choice is made.
        AddLibraryPrompt.getInstance().markAddLibraryShown(sourceType);
    }

   
    private void bindClickListeners() {
        // hintText acts as cancel and labelText as confirm.
        binding.hintText.setOnClickListener(this::onCancelClick);
        binding.labelText.setOnClickListener(this::onConfirmClick);
    }

    private void onCancelClick(View view) {
        
        if (listener != null) {
            listener.onCancel();
        }
    }

    public final void onConfirmClick(View view) {
        if (listener != null) {
            listener.onConfirm();
        }
    }

}
