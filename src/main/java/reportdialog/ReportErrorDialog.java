package reportdialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.dalmerel.reader.R;

import base.BaseDialog;

/**
 * "Report the book you wish": the user types what the search could not find; submit hands the
 * text to the listener, which sends it and clears the input once it is sent.
 */
public class ReportErrorDialog extends BaseDialog {
    private EditText etInput;
    private OnReportListener onReportListener;

    public ReportErrorDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Window window) {
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.ereader_dialog_search_report);
        etInput = findViewById(R.id.et_input);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            if (onReportListener != null) {
                onReportListener.onReport(etInput.getText().toString().trim());
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    public void setOnReportListener(OnReportListener onReportListener) {
        this.onReportListener = onReportListener;
    }

    public void clearInput() {
        if (etInput != null) {
            etInput.setText("");
        }
    }

    public interface OnReportListener {
        void onReport(String content);
    }
}
