/*
 * A header bar with a single title text view, a minimum height of 50 dp, and text tinted to the
 * current page background at 40% opacity. Inflation looks up the view, sets the height and applies
 * the color. updateTextColor repeats the footer's color choice and can be called again after the
 * page style changes.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean;
import app.reader.prefs.ReaderSettings;
import app.readtask.BookBackgroundManager;
import androidx.core.content.ContextCompat;

public class BookPageHeader extends LinearLayout {
    public TextView titleText;

    public BookPageHeader(Context context) {
        super(context);
        initView(context);
    }

    public BookPageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public final void initView(Context mContext) {
        LayoutInflater.from(mContext).inflate(R.layout.ereader_layout_book_page_header, this);
        titleText = findViewById(R.id.tv_title);
        // 50 dp in pixels, e.g. 150 px at a density of 3. Taller content still grows the bar.
        setMinimumHeight(ConvertUtils.dp2px(50.0F));
        updateTextColor();
    }

    /**
     * Same choice as BookPageFooter.updateTextColor, so the header and footer match only while
     * both copies stay alike.
     */
    public void updateTextColor() {
        final int index = ReaderSettings.getInstance().getPageStyleIndex();
        BookBackgroundBean md = BookBackgroundManager.getInstance().getBackground(index);
        int textColor;
        if (md.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            // Color.parseColor throws IllegalArgumentException on a malformed string, which would
            // abort header inflation.
            textColor = Color.parseColor(md.getBackgroundImage().getBgTextColor());
        } else {
            BookBackgroundBean.BackgroundColor bc = md.getBackgroundColor();
            if (bc.getBgDarkMode() == 0) {
                textColor = ContextCompat.getColor(Utils.getApp(), R.color.ereader_book_read_color);
            } else {
                textColor = ContextCompat.getColor(Utils.getApp(), bc.getTextColor());
            }
        }

        titleText.setTextColor(textColor);
        // The title is drawn at 40% opacity over whichever color was picked.
        titleText.setAlpha(0.4f);
    }

}
