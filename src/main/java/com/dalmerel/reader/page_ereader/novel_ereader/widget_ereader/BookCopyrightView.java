package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.TouchInsideUtils;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookBackgroundBean;
import app.reader.prefs.ReaderSettings;
import app.readtask.BookBackgroundManager;
import app.aihelp.AiHelpManager;
import androidx.core.content.ContextCompat;

public class BookCopyrightView extends ConstraintLayout {

    public TextView bookName;
    public TextView authorName;
    public TextView copyRight;
    /**
     * Holds the licensing sentence and the tappable "Help Desk" span built in setupEmailLink.
     */
    public TextView emailLink;  // 邮箱链接视图

    public BookCopyrightView(Context context) {
        super(context);
        initView(context);
    }

    public BookCopyrightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookCopyrightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Picks the text color for the current page style. An image background supplies its own color
     * string. A color background with dark mode 0 uses the fixed night font color, and any other
     * dark mode value uses the background's own text color resource.
     */
    private int getTextColor() {
        final int index = ReaderSettings.getInstance().getPageStyleIndex();
        BookBackgroundBean md = BookBackgroundManager.getInstance().getBackground(index);
        if (md.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // malformed background data fails showBookName.
            return Color.parseColor(md.getBackgroundImage().getBgTextColor());
        } else {
            BookBackgroundBean.BackgroundColor bc = md.getBackgroundColor();
            if (bc.getBgDarkMode() == 0) {
                return ContextCompat.getColor(getContext(), R.color.ereader_book_page_font_night);
            } else {
                return ContextCompat.getColor(getContext(), bc.getTextColor());
            }
        }
    }

    private void initView(Context mContext) {
        LayoutInflater.from(mContext).inflate(R.layout.ereader_layout_book_copyright_view, this);
        bookName = (TextView) findViewById(R.id.tv_book_name);
        authorName = (TextView) findViewById(R.id.tv_author_name);
        copyRight = (TextView) findViewById(R.id.tv_copy_right);
        emailLink = (TextView) findViewById(R.id.tv_email_link);
    }

    public final void setupEmailLink() {
        // A transparent highlight stops the tapped span from flashing a colored block.
        emailLink.setHighlightColor(Color.TRANSPARENT);
        emailLink.setHintTextColor(Color.TRANSPARENT);
        
        // SpanUtils.with starts a fresh builder, and create() sets the built text on emailLink.
        // Calling this again replaces the text instead of appending to it.
        SpanUtils.with(emailLink)
            .append("The book is licensed to Novelia for distribution. " +
                    "For copyright infringement claims, please submit a report to ")
            .append("Help Desk")
            .setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AiHelpManager.getInstance().showChatPage();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The link is drawn in the theme color with an underline, whatever color the
                    // rest of the page text uses.
                    ds.setColor(ContextCompat.getColor(Utils.getApp(), R.color.ereader_theme_color));
                    ds.setUnderlineText(true);
                }
            })
            .create();
    }

    public void showBookName(String bn) {
        bookName.setText(bn);
        // The color is re-read from the current settings on each call, so calling again after a
        // style change recolors the title.
        int textColor = getTextColor();
        bookName.setTextColor(textColor);
        authorName.setTextColor(textColor);
        //hide author
        authorName.setVisibility(GONE);
        // hide copyright TextView
        copyRight.setVisibility(GONE);
        emailLink.setVisibility(VISIBLE);
        // Rebuilt on every call, so the link keeps working after the text views are reused for
        // another book.
        setupEmailLink();
    }

    // 检查点击位置是否在邮箱链接上
    public boolean isTouchOnEmailLink(MotionEvent event) {
        return TouchInsideUtils.isTouchInside(emailLink, event);
    }

}
