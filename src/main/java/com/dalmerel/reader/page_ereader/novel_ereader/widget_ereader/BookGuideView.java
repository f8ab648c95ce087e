/*
 * A translucent overlay that teaches the reader's tap zones and controls. Construction inflates
 * the layout and loads every icon. setMode shows the overlay and shows or hides the previous/next
 * hints, which mode 2 hides. The first finger-up anywhere hides the overlay and records in
 * ReaderSettings that the guide for the current mode has been seen. It consumes every touch, so
 * nothing underneath reacts while it is visible.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import app.reader.prefs.ReaderSettings;

public class BookGuideView extends ConstraintLayout {
    public View prevIcon;
    public View prevText;
    public View prevLine;
    public View nextIcon;
    public View nextText;
    public View nextLine;
    /**
     * Read on dismissal to choose which guide flag to clear, so setMode should run before the user
     * can tap. Until then it is 0 and counts as horizontal.
     */
    public int mode; //2:vertical, other:horizontal

    public BookGuideView(Context context) {
        super(context);
        initView(context);
    }

    public BookGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ereader_layout_book_guide_view, this);
        setBackgroundColor(getResources().getColor(R.color.ereader_transparent_70));
        prevIcon = findViewById(R.id.iv_prev);
        prevText = findViewById(R.id.tv_prev);
        prevLine = findViewById(R.id.iv_line_prev);
        nextIcon = findViewById(R.id.iv_next);
        nextText = findViewById(R.id.tv_next);
        nextLine = findViewById(R.id.iv_line_next);

        ImageView settings = findViewById(R.id.iv_setting);
        ImageLoader.displayLocalBitmap(settings, "ereader_ic_book_setting");
        ImageView night = findViewById(R.id.iv_night);
        ImageLoader.displayLocalBitmap(night, "ereader_ic_book_night_off");
        ImageView category = findViewById(R.id.iv_category);
        ImageLoader.displayLocalBitmap(category, "ereader_ic_book_chapter");
        ImageView back = findViewById(R.id.iv_back);
        ImageLoader.displayLocalBitmap(back, "ereader_ic_book_back");
        // iv_prev and iv_next are the same views already held as prevIcon and nextIcon, looked up
        // again here only to load their images.
        ImageView prv = findViewById(R.id.iv_prev);
        ImageLoader.displayLocalBitmap(prv, "ereader_ic_guide_prev");
        ImageView gestures = findViewById(R.id.iv_gestures);
        ImageLoader.displayLocalBitmap(gestures, "ereader_ic_book_gestures");
        ImageView next = findViewById(R.id.iv_next);
        ImageLoader.displayLocalBitmap(next, "ereader_ic_guide_next");
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        // Only a finger-up dismisses the overlay. Down and move events are swallowed without
        // effect.
        if (MotionEvent.ACTION_UP == action) {
            setVisibility(View.GONE);
            // Mode 2 clears the vertical guide flag. Every other value clears the horizontal one.
            if (2 == mode) {
                ReaderSettings.getInstance().setVerticalGuideTips(false);
            } else {
                ReaderSettings.getInstance().setHorizontalGuideTips(false);
            }
        }
        // True for every event, so the whole gesture stays with the overlay and never reaches the
        // reading page below.
        return true;
    }

    /**
     * Replaces all four paddings, so any left, right or bottom padding from the layout is reset to
     * zero.
     */
    public void setTopPadding(int paddingTop) {
        setPadding(0, paddingTop, 0, 0);
    }


    /**
     * Always makes the overlay visible again, even after an earlier tap hid it.
     */
    public void setMode(int mode) {
        this.mode = mode;
        setVisibility(View.VISIBLE);
        if (2 == mode) {
            prevIcon.setVisibility(View.GONE);
            prevText.setVisibility(View.GONE);
            prevLine.setVisibility(View.GONE);
            nextIcon.setVisibility(View.GONE);
            nextText.setVisibility(View.GONE);
            nextLine.setVisibility(View.GONE);
        } else {
            prevIcon.setVisibility(View.VISIBLE);
            prevText.setVisibility(View.VISIBLE);
            prevLine.setVisibility(View.VISIBLE);
            nextIcon.setVisibility(View.VISIBLE);
            nextText.setVisibility(View.VISIBLE);
            nextLine.setVisibility(View.VISIBLE);
        }
    }
}
