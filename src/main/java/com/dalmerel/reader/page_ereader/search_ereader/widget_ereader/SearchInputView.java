/*
 * Search box that forwards typing and submit actions to a SearchListener: each text change reports
 * the text through onInputChanged, and an editor action or Enter key submits non-empty text
 * through onSearch. The same change callback toggles the clear button and hint, and
 * afterTextChanged resets the length limit from the current text. setInputContent mutes
 * onInputChanged while it sets text programmatically.
 */
package com.dalmerel.reader.page_ereader.search_ereader.widget_ereader;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.StringHelper;

public class SearchInputView extends ConstraintLayout implements TextWatcher {

    public ImageView searchButton;
    public ImageView clearButton;
    public EditText inputEdit;
    public TextView hintView;

    public SearchListener searchListener;
    /**
     * Cleared only for the duration of setInputContent so programmatic text does not reach
     * onInputChanged.
     */
    public boolean notifyEnabled = true;

    public SearchInputView(Context context) {
        this(context, null);
    }

    public SearchInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ereader_layout_search_input, this);

        setBackgroundResource(R.drawable.ereader_bg_search_box);

        searchButton = findViewById(R.id.iv_search);
        clearButton = findViewById(R.id.iv_clear);
        inputEdit = findViewById(R.id.et_input);
        hintView = findViewById(R.id.tv_hint);

        searchButton.setOnClickListener(this::onClick);
        clearButton.setOnClickListener(this::onClick);

        inputEdit.addTextChangedListener(this);
        inputEdit.setOnEditorActionListener(this::onEditorAction);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (searchListener != null && notifyEnabled) {
            searchListener.onInputChanged(s);
        }

        // Runs even when notification is muted, so the clear button and hint stay in step with
        // programmatic text.
        if (TextUtils.isEmpty(s)) {
            clearButton.setVisibility(GONE);
            hintView.setVisibility(VISIBLE);
        } else {
            clearButton.setVisibility(VISIBLE);
            hintView.setVisibility(GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Recomputed after every change and applied to the next edit: trimmed text "  12345" is
        // all digits, giving a 10-char cap, while "abc12" gives 100.
        int maxLength = 100;
        // 搜索数字书/ID设限10位
        String inputString = s.toString().trim();
        if (StringHelper.isDigits(inputString)) {
            maxLength = 10;
        }
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        inputEdit.setFilters(filters);
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // && binds tighter than ||, so this matches any of the four IME actions, or an Enter
        // key-down event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_ACTION_SEND
                || event != null
                && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                && KeyEvent.ACTION_DOWN == event.getAction()) {
            Editable editable = inputEdit.getText();
            if (!TextUtils.isEmpty(editable)) {
                // No null check here, so setSearchMenuAction must have been called before a
                // non-empty submit.
                searchListener.onSearch(editable);
            }
            // Consumed even when the text is empty, so the default editor handling does not run.
            return true;
        }
        return false;
    }

    public String getInputContent() {
        return inputEdit.getText().toString().trim();
    }

    public void setInputContent(String content) {
        notifyEnabled = false;
        inputEdit.setText(content);
        // Moves the cursor to the end only if the filter kept all of content, since setSelection
        // beyond the text length is not allowed.
        if (content.length() <= inputEdit.getText().length()) {
            inputEdit.setSelection(content.length());
        }
        notifyEnabled = true;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.iv_clear) {
            // Goes through onTextChanged with notification on, so the listener sees empty input
            // and the hint returns.
            inputEdit.setText("");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        inputEdit.removeTextChangedListener(this);
    }

    public void setSearchMenuAction(SearchListener listener) {
        searchListener = listener;
    }

    public interface SearchListener {

        void onSearch(CharSequence content);

        void onInputChanged(CharSequence content);
    }
}
