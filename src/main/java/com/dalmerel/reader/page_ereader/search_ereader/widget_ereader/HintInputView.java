/*
 * Input box with its own hint TextView layered over an EditText; the view watches its own edit
 * field and shows the hint only while the text is empty, hiding it otherwise. Setters forward
 * text, hint and colors to the two child views, and setMaxLength installs a LengthFilter.
 */
package com.dalmerel.reader.page_ereader.search_ereader.widget_ereader;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalmerel.reader.R;

public class HintInputView extends FrameLayout implements TextWatcher {

    public TextView hintView;
    public EditText inputView;

    /**
     * Only recorded here; the limit takes effect through the LengthFilter set in setMaxLength, so
     * input is unlimited until that call.
     */
    public int maxLength;

    public HintInputView(Context context) {
        this(context, null);
    }

    public HintInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public String getInputContent() {
        return inputView.getText().toString();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        inputView.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs only on changes, so before the first edit the hint's visibility is whatever the
        // inflated layout sets.
        if (TextUtils.isEmpty(s)) {
            hintView.setVisibility(VISIBLE);
        } else {
            hintView.setVisibility(GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setHint(String hintText) {
        hintView.setText(hintText);
    }

    public void setHint(int hintRes) {
        hintView.setText(hintRes);
    }

    public void setHintColor(int color) {
        hintView.setTextColor(color);
    }

    public void setInputContent(String content) {
        inputView.setText(content);
        // Places the cursor at the end of the new text; content must be non-null since its length
        // is read.
        inputView.setSelection(content.length());
    }

    public void setInputColor(int color) {
        inputView.setTextColor(color);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // Replaces every existing filter on the edit field with a single length cap.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ereader_layout_hint_input, this);

        hintView = findViewById(R.id.tv_hint);
        inputView = findViewById(R.id.et_input);

        inputView.addTextChangedListener(this);
    }
}
