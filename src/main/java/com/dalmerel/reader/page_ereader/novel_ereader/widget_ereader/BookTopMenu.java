/*
 * Top bar of the reader page, showing the book title, back and more buttons, and an optional
 * download button with a discount label. Construction inflates the layout into this view, binds
 * the child fields and routes the three buttons through onClick to a TopMenuAction set by the
 * owner. refreshState restyles the bar for the night or day background setting and decides whether
 * the download area shows. It reads the BatchUnlockButton, so one must already be set through
 * setBatchUnlockButton, which also triggers a refresh.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.widget_ereader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BatchUnlockButton;
import app.reader.prefs.ReaderSettings;

import java.util.Locale;

/**
 * 顶部菜单
 *
 */
public class BookTopMenu extends ConstraintLayout {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_download_off)
    ImageView ivDownloadOff;
    @BindView(R.id.fl_download_container)
    FrameLayout mDownloadContainer;
    @BindView(R.id.iv_more)
    ImageView ivMore;

    /**
     * Last non-null state passed to setBatchUnlockButton. refreshState dereferences it, so it must
     * be set before refreshState runs.
     */
    public BatchUnlockButton batchUnlockButton;
    /**
     * Receiver for button clicks; while it is null, clicks are ignored.
     */
    public TopMenuAction topMenuAction;


    public BookTopMenu(Context context) {
        super(context);
        initView(context);
    }

    public BookTopMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookTopMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as root attaches the layout's children here and returns this
        // view, so the bind below finds the annotated children.
        View view = LayoutInflater.from(context).inflate(R.layout.ereader_layout_book_top_menu, this);
        ButterKnife.bind(this, view);
        setBackgroundColor(getResources().getColor(R.color.ereader_white));
        // Listeners are set here rather than by the binding class, and all three reach onClick,
        // which picks the action by view id.
        ivBack.setOnClickListener(this::onClick);
        ivMore.setOnClickListener(this::onClick);
        mDownloadContainer.setOnClickListener(this::onClick);
    }

    // Consumes all touch events on the menu.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.iv_back){
            if(topMenuAction != null){
                topMenuAction.onBackClick();
            }
        }else if(id == R.id.iv_more){
            if(topMenuAction != null){
                topMenuAction.onMoreClick();
            }
        }else if(id == R.id.fl_download_container){
            if(topMenuAction != null){
                topMenuAction.onDownloadClick();
            }
        }
    }


    public void setBatchUnlockButton(BatchUnlockButton b) {
        // A null argument is ignored, keeping the previous state and skipping the refresh.
        if (b != null) {
            batchUnlockButton = b;
            refreshState();
        }
    }

    public void setDownloadState(boolean e){
        mDownloadContainer.setTag(e);
    }

    public void setTitle(String t) {
        tvTitle.setText(t);
    }

    public void setTopMenuAction(TopMenuAction t) {
        topMenuAction = t;
    }

    public void setTopPadding(int p) {
        // Replaces all four paddings: top gets p and the other sides become 0.
        setPadding(0, p, 0, 0);
    }

    /**
     * 更新menu UI显示
     */
    public void refreshState() {
        // Night mode switches the icons, title color and background together; either branch
        // overwrites the white background set in initView.
        if (ReaderSettings.getInstance().isNightBackground()) {
            ivBack.setImageResource(R.drawable.ereader_ic_book_back_night);
            ivMore.setImageResource(R.drawable.ereader_ic_book_more_night);
            tvTitle.setTextColor(getResources().getColor(R.color.ereader_book_page_font_night));
            setBackgroundColor(getResources().getColor(android.R.color.black));
        } else {
            ivBack.setImageResource(R.drawable.ereader_ic_book_back);
            ivMore.setImageResource(R.drawable.ereader_ic_book_more);
            tvTitle.setTextColor(getResources().getColor(R.color.ereader_book_page_font));
            setBackgroundColor(getResources().getColor(R.color.ereader_white));
        }

        // The download area shows only when the button state asks for it and the user is not a
        // VIP. Otherwise it is hidden, and its label and icon are left as they were.
        if (batchUnlockButton.isShowDownload() && !SpUtils.isVipUser()) {
            mDownloadContainer.setVisibility(View.VISIBLE);
            tvDiscount.setVisibility(batchUnlockButton.isShowOff() ? VISIBLE : GONE);
            if (ReaderSettings.getInstance().isNightBackground()) {
                ImageLoader.displayLocalBitmap(ivDownloadOff, "ereader_icon_download_night");
            } else {
                ImageLoader.displayLocalBitmap(ivDownloadOff, "ereader_icon_download");
            }
            // A positive discount renders as a percentage, so 30 gives 30%OFF; zero or a negative
            // value falls back to plain OFF. The label's visibility depends on isShowOff, not on
            // this value.
            if (batchUnlockButton.getDiscount() > 0) {
                tvDiscount.setText(String.format(Locale.getDefault(), "%d%%OFF", batchUnlockButton.getDiscount()));
            } else {

                tvDiscount.setText("OFF");
            }
        } else {
            mDownloadContainer.setVisibility(View.GONE);
        }
    }

    public interface TopMenuAction {
        void onBackClick();

        void onMoreClick();

        void onDownloadClick();
    }
}
