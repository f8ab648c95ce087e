/*
 * Shows a payment-success notice whose body text is a string resource given to the constructor,
 * styled for day or night. It extends the platform Dialog directly and does all view setup in the
 * standard onCreate. OK dismisses it and then calls an optional close listener.
 */
package app.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalmerel.reader.R;

/**
 * 支付成功弹窗
 */
public class PaySuccessDialog extends Dialog {

    public interface OnCloseListener {
        void onClose();
    }

    public OnCloseListener listener;

    public TextView titleView;
    public View containerView;
    public final boolean nightMode;
    /**
     * Applied with setText in initViews, so it must name an existing string resource or the lookup
     * throws.
     */
    public final int contentResId;

    public PaySuccessDialog(Context context, int contentResId) {
        this(context, false, contentResId);
    }

    public PaySuccessDialog(Context context, boolean nightMode, int contentResId) {
        super(context);
        this.nightMode = nightMode;
        this.contentResId = contentResId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.ereader_dialog_pay_success);
        initViews();
    }

    public final void initViews() {
        containerView = findViewById(R.id.dialog_container);
        titleView = findViewById(R.id.tv_title);

        TextView contentView = findViewById(R.id.tv_content);
        contentView.setText(contentResId);

        View okView = findViewById(R.id.tv_ok);
        okView.setOnClickListener(this::onConfirmClick);
        // Runs last because applyTheme needs titleView and containerView already found.
        applyTheme(nightMode);
    }

    public void setListener(OnCloseListener listener) {
        this.listener = listener;
    }

    /**
     * Can restyle a dialog that is already showing, but only after onCreate, since the views are
     * null before that. It does not change the nightMode field.
     */
    public void applyTheme(boolean nightMode) {
        if (nightMode) {
            titleView.setTextColor(Color.parseColor("#d3d3d3"));
            containerView.setBackgroundResource(R.drawable.ereader_bg_pay_dialog_success_night);
        } else {
            titleView.setTextColor(Color.parseColor("#00000A"));
            containerView.setBackgroundResource(R.drawable.ereader_bg_pay_dialog_success);
        }
    }

    /**
     * Dismisses before notifying the listener.
     */
    public final void onConfirmClick(View view) {
        dismiss();

        if (listener != null) {
            listener.onClose();
        }
    }
}
