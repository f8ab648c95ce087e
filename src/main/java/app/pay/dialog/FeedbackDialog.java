/*
 * Builds a bottom-anchored feedback sheet where the user picks one of three reasons, optionally
 * types text for the first two, and submits. Tapping a reason row runs selectReason, which clears
 * all checks and inputs and then marks the chosen row and shows its input box. On submit,
 * getSelectedReason and getReasonContent read the choice back and pass it to the listener. The
 * choice is held only in the check views' selected state, which is the state the click handlers
 * share. Night mode is fixed at construction and picks both the layout and the text colors.
 */
package app.pay.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseDialog;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.search_ereader.widget_ereader.HintInputView;

public class FeedbackDialog extends BaseDialog {

    public interface OnFeedbackSubmitListener {
        void onSubmit(int reason, String content);
    }

    /**
     * May stay null, in which case submit only closes the sheet.
     */
    public OnFeedbackSubmitListener listener;

    /**
     * Set once in the constructor, so showing the other theme takes a new dialog.
     */
    public final boolean nightMode;
    public ImageView check1View, check2View, check3View;
    public HintInputView reason1Input, reason2Input;
    public TextView submitView;

    /**
     * Defaults to the day theme.
     */
    public FeedbackDialog(Context context) {
        this(context, false);
    }

    public FeedbackDialog(Context context, boolean nightMode) {
        super(context);
        this.nightMode = nightMode;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Window window) {
        // Anchors the sheet to the bottom edge at full width, only as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        // Taps outside the sheet do not close it.
        setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(nightMode ? R.layout.ereader_dialog_pay_feedback_night : R.layout.ereader_dialog_pay_feedback);

        // Must run after setContentView, since every lookup in initViews searches the inflated
        // layout; both layout variants need all the ids used there.
        initViews();
    }

    public final void initViews() {
        check1View = findViewById(R.id.iv_check_1);
        check2View = findViewById(R.id.iv_check_2);
        check3View = findViewById(R.id.iv_check_3);

        reason1Input = findViewById(R.id.hiv_reason_1);
        reason2Input = findViewById(R.id.hiv_reason_2);

        submitView = findViewById(R.id.tv_submit);

        View dismissView = findViewById(R.id.iv_dismiss);
        dismissView.setOnClickListener(this::onViewClick);

        // Taps go to the whole reason row, not just the check icon.
        findViewById(R.id.ll_reason_1).setOnClickListener(this::onViewClick);
        findViewById(R.id.ll_reason_2).setOnClickListener(this::onViewClick);
        findViewById(R.id.ll_reason_3).setOnClickListener(this::onViewClick);

        // Submit is debounced through ClickUtils, so a fast second tap is dropped instead of
        // firing onSubmit twice.
        ClickUtils.applyGlobalDebouncing(findViewById(R.id.tv_submit), this::onViewClick);

        // Caps the first input at 500 characters and the second at 100.
        reason1Input.setMaxLength(500);
        reason2Input.setMaxLength(100);
        reason1Input.setHint(R.string.ereader_please_enter_the_product_price_you_want);
        reason2Input.setHint(R.string.ereader_please_enter_the_reason_you_don_t_want_to_buy);

        int hintColor, inputColor;
        if (nightMode) {
            hintColor = Color.parseColor("#4D4D4D");
            inputColor = Color.parseColor("#D3D3D3");
        } else {
            hintColor = Color.parseColor("#C0C0C0");
            inputColor = Color.parseColor("#00000A");
        }
        reason1Input.setHintColor(hintColor);
        reason2Input.setHintColor(hintColor);
        reason1Input.setInputColor(inputColor);
        reason2Input.setInputColor(inputColor);
        // Submit starts in a faint translucent color; selectReason turns it white once a reason is
        // picked.
        submitView.setTextColor(Color.parseColor("#3300000A"));
    }

    public void onViewClick(View view) {
        int id = view.getId();

        if (id == R.id.iv_dismiss) {
            hideKeyboard();
            dismiss();
            return;
        }

        // Dismisses before reading the choice; the check views keep their selected state, so
        // getSelectedReason still sees it. Nothing is sent when no reason was picked (0) or no
        // listener is set.
        if (id == R.id.tv_submit) {
            hideKeyboard();
            dismiss();
            int reason = getSelectedReason();
            if (listener != null && reason > 0) {
                listener.onSubmit(reason, getReasonContent(reason));
            }
            return;
        }

        switch (view.getId()) {
            case R.id.ll_reason_1:
                selectReason(check1View, reason1Input);
                return;
            case R.id.ll_reason_2:
                selectReason(check2View, reason2Input);
                return;
            // Reason 3 has no text box, so passing null leaves both inputs hidden.
            case R.id.ll_reason_3:
                selectReason(check3View, null);
                return;
        }
    }

    /**
     * Clears every check and hides both inputs before showing the chosen ones, so switching from
     * reason 1 to 2 hides the first box. Text typed into a hidden box is kept and is read again
     * only if that reason is reselected.
     */
    public final void selectReason(View selectedView, View inputView) {
        submitView.setEnabled(true);
        submitView.setTextColor(Color.parseColor("#FFFFFF"));

        check1View.setSelected(false);
        check2View.setSelected(false);
        check3View.setSelected(false);

        if (selectedView != null) {
            selectedView.setSelected(true);
        }

        reason1Input.setVisibility(View.GONE);
        reason2Input.setVisibility(View.GONE);

        if (inputView != null) {
            inputView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks the views in order 1 to 3. Example: after tapping the second row only check2View is
     * selected, so this returns 2. It returns 0 when nothing is selected, which the submit handler
     * treats as nothing to send.
     */
    public final int getSelectedReason() {
        if (check1View.isSelected()) return 1;
        if (check2View.isSelected()) return 2;
        if (check3View.isSelected()) return 3;
        return 0;
    }

    /**
     * Reason 3, and any other value, gives an empty string because only reasons 1 and 2 have
     * inputs.
     */
    public final String getReasonContent(int reason) {
        if (reason == 1) {
            return reason1Input.getInputContent();
        } else if (reason == 2) {
            return reason2Input.getInputContent();
        }
        return "";
    }

    /**
     * The null checks let this run even before initViews has looked up the inputs.
     */
    public void hideKeyboard() {
        if (reason1Input != null) {
            KeyboardUtils.hideSoftInput(reason1Input);
        }
        if (reason2Input != null) {
            KeyboardUtils.hideSoftInput(reason2Input);
        }
    }

    public void setListener(OnFeedbackSubmitListener listener) {
        this.listener = listener;
    }
}
