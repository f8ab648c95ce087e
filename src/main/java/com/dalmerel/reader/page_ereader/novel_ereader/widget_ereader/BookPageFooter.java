/*
 * A footer strip that shows a progress string tinted to match the current page background at 40%
 * opacity. Inflation looks up the text view and colors it at once. updateTextColor re-reads the
 * page style on each call, so it can run again after the style changes. setProgress only replaces
 * the text.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean;
import app.reader.prefs.ReaderSettings;
import app.readtask.BookBackgroundManager;
import androidx.core.content.ContextCompat;

public class BookPageFooter extends FrameLayout {

    public TextView progressText;

    public BookPageFooter(Context context) {
        super(context);
        initView(context);
    }

    public BookPageFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shows the string as given. Any formatting is up to the caller.
     */
    public void setProgress(String progress) {
        progressText.setText(progress);
    }

    public final void initView(Context mContext) {
        LayoutInflater.from(mContext).inflate(R.layout.ereader_layout_book_page_footer, this);
        progressText = findViewById(R.id.tv_progress);
        updateTextColor();
    }

    /**
     * An image background's color string is parsed, a color background with dark mode 0 gets the
     * fixed read color, and any other value gets the background's own text color resource.
     */
    public void updateTextColor() {
        final int index = ReaderSettings.getInstance().getPageStyleIndex();
        BookBackgroundBean md = BookBackgroundManager.getInstance().getBackground(index);
        int textColor;
        if (md.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            textColor = Color.parseColor(md.getBackgroundImage().getBgTextColor());
        } else {
            BookBackgroundBean.BackgroundColor bc = md.getBackgroundColor();
            if (bc.getBgDarkMode() == 0) {
                // For dark mode 0 the footer uses ereader_book_read_color, whereas
                // BookCopyrightView uses the night font color in the same case.
                textColor = ContextCompat.getColor(Utils.getApp(), R.color.ereader_book_read_color);
            } else {
                textColor = ContextCompat.getColor(Utils.getApp(), bc.getTextColor());
            }
        }

        progressText.setTextColor(textColor);
        // Alpha applies on top of the chosen color, so the progress text always draws at 40%
        // opacity.
        progressText.setAlpha(0.4f);
    }
}
