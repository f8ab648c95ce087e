/*
 * A centred dialog that shows the bonus amount passed to show(int) and closes from either of its
 * two buttons.
 */
package welcomeback;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.dalmerel.reader.R;

import base.BaseDialog;

/**
 * Greets a user who came back through a recall e-mail with the bonus the server has credited.
 */
public class WelcomeBackDialog extends BaseDialog {
    /**
     * Set by show(int) before the dialog is shown. onCreate reads it when it builds the text, so a
     * plain show() leaves 0.
     */
    private int bonus;

    public WelcomeBackDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Window window) {
        window.setGravity(Gravity.CENTER);
        // A tap outside does not close it; the OK and close buttons dismiss it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.ereader_layout_welcome_back);
        TextView tvBonus = findViewById(R.id.tv_bonus);
        tvBonus.setText(getContext().getString(R.string.get_d_bonus, bonus));
        findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }

    public void show(int bonus) {
        this.bonus = bonus;
        show();
    }
}
