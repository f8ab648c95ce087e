/*
 * Text view that cuts long text to a fixed number of lines with an ellipsis and coloured expand
 * hint, or shows it whole with a shrink hint. The caller's text is kept in origText, and the shown
 * text is rebuilt from it by buildDisplayText. That method measures candidates with StaticLayouts
 * built like the view's own. The updating flag separates the two kinds of setText: outside calls
 * replace origText, while calls from applyState only change what is shown.
 */
package com.dalmerel.reader.base_ereader.widgets_ereader;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalmerel.reader.R;

/**
 * Text that shows at most etv_MaxLinesOnShrink lines, ending in the ellipsis and the "expand"
 * hint, and the whole text (with the "shrink" hint) after toggle(). Texts that fit show as they
 * are. The cut is measured on the view's width, so it is redone when the width changes.
 */
public class ExpandableTextView extends AppCompatTextView {
    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private CharSequence origText = "";
    /**
     * True only while applyState is pushing a built text, so setText leaves origText alone.
     */
    private boolean updating;
    private int currState = STATE_SHRINK;
    private int maxLinesOnShrink = 2;
    private String ellipsisHint = "...";
    private String toExpandHint = "";
    private String toShrinkHint = "";
    private String gapToExpandHint = " ";
    private String gapToShrinkHint = " ";
    private int toExpandHintColor = Color.parseColor("#FF8568");
    private int toShrinkHintColor = Color.parseColor("#FF8568");
    private boolean toExpandHintShow = true;
    private boolean toShrinkHintShow = true;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // super already ran setText while this class's fields were still unset, and that showed
        // the text uncut. The text is read back here and set again once the attributes are known.
        CharSequence initial = getText();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxLinesOnShrink = ta.getInteger(R.styleable.ExpandableTextView_etv_MaxLinesOnShrink, maxLinesOnShrink);
        ellipsisHint = stringOr(ta.getString(R.styleable.ExpandableTextView_etv_EllipsisHint), ellipsisHint);
        toExpandHint = stringOr(ta.getString(R.styleable.ExpandableTextView_etv_ToExpandHint), toExpandHint);
        toShrinkHint = stringOr(ta.getString(R.styleable.ExpandableTextView_etv_ToShrinkHint), toShrinkHint);
        gapToExpandHint = stringOr(ta.getString(R.styleable.ExpandableTextView_etv_GapToExpandHint), gapToExpandHint);
        gapToShrinkHint = stringOr(ta.getString(R.styleable.ExpandableTextView_etv_GapToShrinkHint), gapToShrinkHint);
        toExpandHintColor = ta.getColor(R.styleable.ExpandableTextView_etv_ToExpandHintColor, toExpandHintColor);
        toShrinkHintColor = ta.getColor(R.styleable.ExpandableTextView_etv_ToShrinkHintColor, toShrinkHintColor);
        toExpandHintShow = ta.getBoolean(R.styleable.ExpandableTextView_etv_ToExpandHintShow, toExpandHintShow);
        toShrinkHintShow = ta.getBoolean(R.styleable.ExpandableTextView_etv_ToShrinkHintShow, toShrinkHintShow);
        currState = ta.getInt(R.styleable.ExpandableTextView_etv_InitState, STATE_SHRINK);
        ta.recycle();
        // Runs with updating false, so the text becomes origText and is cut with the final
        // settings.
        setText(initial);
    }

    private static String stringOr(String value, String fallback) {
        return value == null ? fallback : value;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (updating) {
            super.setText(text, type);
            return;
        }
        // A null text is stored as an empty one, so the later length and subSequence calls need no
        // null test.
        origText = text == null ? "" : text;
        super.setText(buildDisplayText(), type);
    }

    /**
     * Redoes the cut for the current text and width.
     */
    public void setTextInvalidate() {
        applyState();
    }

    /**
     * Switches between the shortened and the whole text.
     */
    public void toggle() {
        currState = currState == STATE_SHRINK ? STATE_EXPAND : STATE_SHRINK;
        applyState();
    }

    private void applyState() {
        updating = true;
        // setText(CharSequence) reaches the overridden two-argument setText, which sees updating
        // set and only displays the text.
        setText(buildDisplayText());
        updating = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width changes move the line breaks. The rebuild is posted to run after the current
        // layout pass instead of inside it.
        if (w != oldw) {
            post(this::applyState);
        }
    }

    private CharSequence buildDisplayText() {
        // Fields are still unset while the TextView constructor sets its first text.
        if (TextUtils.isEmpty(origText) || ellipsisHint == null) {
            return origText;
        }
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before the first layout the width is zero, so the full text shows until onSizeChanged
        // rebuilds it.
        if (width <= 0) {
            return origText;
        }
        // Text that fits gets no hint in either state, so toggle changes nothing visible for it.
        if (lineCount(origText, width) <= maxLinesOnShrink) {
            return origText;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (currState == STATE_EXPAND) {
            builder.append(origText);
            if (toShrinkHintShow && !TextUtils.isEmpty(toShrinkHint)) {
                builder.append(gapToShrinkHint);
                appendColored(builder, toShrinkHint, toShrinkHintColor);
            }
            return builder;
        }
        String expandHint = toExpandHintShow ? toExpandHint : "";
        String suffix = ellipsisHint + (TextUtils.isEmpty(expandHint) ? "" : gapToExpandHint + expandHint);
        Layout layout = makeLayout(origText, width);
        // Line indexes start at 0, so this is the offset just past the last allowed line. That
        // line exists because the text has more lines than maxLinesOnShrink, for maxLinesOnShrink
        // of 1 or more.
        int end = layout.getLineEnd(maxLinesOnShrink - 1);
        // Trailing spaces or a line break are dropped so that the ellipsis follows the last
        // visible character.
        CharSequence head = trimEnd(origText.subSequence(0, end));
        // Drop characters until the head plus the hint fits in the allowed lines.
        while (head.length() > 0 && lineCount(head.toString() + suffix, width) > maxLinesOnShrink) {
            // Each pass removes one character and trims again. With two lines allowed and a head
            // filling both, "... more" wraps to a third line, so characters go until it fits on
            // the second. If even the bare suffix is too long, the head ends empty.
            head = trimEnd(head.subSequence(0, head.length() - 1));
        }
        builder.append(head).append(ellipsisHint);
        if (!TextUtils.isEmpty(expandHint)) {
            builder.append(gapToExpandHint);
            appendColored(builder, expandHint, toExpandHintColor);
        }
        return builder;
    }

    private static CharSequence trimEnd(CharSequence text) {
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end);
    }

    private static void appendColored(SpannableStringBuilder builder, String text, int color) {
        int start = builder.length();
        builder.append(text);
        // EXCLUSIVE_EXCLUSIVE keeps the colour on the hint itself and off text appended later.
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private int lineCount(CharSequence text, int width) {
        return makeLayout(text, width).getLineCount();
    }

    private Layout makeLayout(CharSequence text, int width) {
        // Uses the view's paint, line spacing and font padding, so the counts match how the view
        // itself wraps the text.
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
