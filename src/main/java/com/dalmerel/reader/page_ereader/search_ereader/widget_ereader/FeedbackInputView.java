/*
 * Feedback text box that inflates an edit field and a counter, caps input at maxLength through a
 * custom InputFilter, and shows the counter as "current/max" on each text change. The view
 * registers itself as the edit field's TextWatcher in initView and unregisters on detach.
 */
package com.dalmerel.reader.page_ereader.search_ereader.widget_ereader;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmerel.reader.R;

/**
 * 意见反馈输入框
 */
public class FeedbackInputView extends LinearLayout implements TextWatcher {

    public EditText editText;
    public TextView progressText;

    /**
     * Starts at 0, and with 0 the filter refuses every insertion, so setMaxLength must be called
     * before the user can type.
     */
    public int maxLength;

    public FeedbackInputView(Context context) {
        this(context, null);
    }

    public FeedbackInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public String getInputContent() {
        return editText.getText().toString();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the self-registered watcher so the edit field no longer calls back into this view
        // after it leaves the window.
        editText.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        progressText.setText(s.length() + "/" + maxLength);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    // 截断超出最大长度的输入
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Space left once the replaced range is removed; e.g. maxLength 10, dest 8 chars,
        // inserting "abcd" with no replacement gives 10 - 8 = 2, so only "ab" is kept.
        int available = maxLength - (dest.length() - (dend - dstart));
        if (available <= 0) {
            return "";
        }
        if (available >= end - start) {
            // Null tells the framework to accept the source unchanged.
            return null;
        }
        return source.subSequence(start, start + available);

    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ereader_layout_feedback_input, this);

        setBackgroundResource(R.drawable.ereader_bg_feedback_input);

        editText = findViewById(R.id.et_input);
        progressText = findViewById(R.id.tv_progress);

        editText.addTextChangedListener(this);
        editText.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            return filter(source, start, end, dest, dstart, dend);
        }});
        editText.requestFocus();
    }
}
