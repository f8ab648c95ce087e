/*
 * Shows a membership success notice with an OK button. showReceiveCoins opens it and fills in the
 * coin text. OK dismisses it and then notifies an optional close listener.
 */
package app.pay.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import base.BaseDialog;
import com.dalmerel.reader.R;

public class MemberSuccessDialog extends BaseDialog {

    public interface OnMemberCloseListener {
        void onClose();
    }

    public OnMemberCloseListener listener;

    public TextView titleView;
    public View containerView;
    public TextView receiveCoinsView;

    public MemberSuccessDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Window window) {
        // Taps outside do not close it, so OK is the path that leads to onClose.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.ereader_dialog_pay_member_success);
        initViews();
    }

    private void initViews() {
        containerView = findViewById(R.id.dialog_container);
        titleView = findViewById(R.id.tv_title);

        TextView contentView = findViewById(R.id.tv_content);
        receiveCoinsView = findViewById(R.id.tv_receive_coins);

        View okView = findViewById(R.id.tv_ok);
        okView.setOnClickListener(this::onConfirmClick);
    }

    public void setListener(OnMemberCloseListener listener) {
        this.listener = listener;
    }

    /**
     * Dismisses first, so the listener runs with the dialog already closing.
     */
    public final void onConfirmClick(View view) {
        dismiss();

        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Shows the dialog before setting the text. receiveCoinsView is assigned only in initViews,
     * which runs from onCreate.
     */
    public void showReceiveCoins(String coins) {
        super.show();
        receiveCoinsView.setText(coins);
    }
}
