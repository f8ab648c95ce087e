/*
 * A title-less tip dialog built around a caller-supplied view, plus a Builder that inflates a
 * title, message and two-button layout and fills it in. The Builder makes the dialog and its view
 * together in its constructor, so each setter edits the view that is already attached. create()
 * returns that same instance. The view is only placed into the window when onCreate runs, so
 * setCustomView has to be called before the dialog is first shown.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalmerel.reader.R;

public class CustomDialog extends Dialog {

    public View contentView;

    public CustomDialog(@NonNull Context context) {
        super(context);
        // Window features must be requested before content is set; here that happens in the
        // constructor, ahead of setContentView in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own background show, while
        // the flag on the next line dims the screen behind.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Back cancels the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public void setCustomView(View view) {
        contentView = view;
    }


    public static class Builder {
        public final CustomDialog dialog;
        public final View view;
        public TextView titleView;
        public TextView messageView;
        public TextView cancelView;
        public TextView sureView;

        public Builder(Context context) {
            dialog = new CustomDialog(context);
            view = View.inflate(context, R.layout.ereader_layout_dialog_tip, null);
            bindViews();
            dialog.setCustomView(view);
        }

    
        public final void bindViews() {
            titleView = view.findViewById(R.id.tv_title);
            messageView = view.findViewById(R.id.tv_message);
            cancelView = view.findViewById(R.id.tv_cancel);
            sureView = view.findViewById(R.id.tv_sure);
        }

        public Builder setTitle(String title) {
            titleView.setText(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            messageView.setText(message);
            return this;
        }

        public Builder setNegativeButton(String msg, View.OnClickListener listener) {
            cancelView.setText(msg);
            // With a null listener this call attaches no click handler, and any handler set
            // earlier stays in place.
            if (listener != null) {
                cancelView.setOnClickListener(listener);
            }
            return this;
        }

        public Builder setPositiveButton(String msg, View.OnClickListener listener) {
            sureView.setText(msg);
            if (listener != null) {
                sureView.setOnClickListener(listener);
            }
            return this;
        }

        /**
         * Returns the same dialog on every call, so calling create twice does not give two
         * separate dialogs.
         */
        public CustomDialog create() {
            return dialog;
        }
    }
}
