/*
 * Shelf cell that renders one LibraryItem: its cover, its title, a recommend or hot tag, and a
 * reading-progress label with a seek bar. ButterKnife looks up the child views once inflation
 * finishes, so bindItem must run only after onFinishInflate. Callers go through bindData, which
 * casts the ViewBean to LibraryItem. Set the public margin field before binding, because each bind
 * recomputes the inner layout's horizontal margins from it.
 */
package com.dalmerel.reader.page_ereader.library_ereader.widget_ereader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryItem;
import com.makeramen.roundedimageview.RoundedImageView;

import bindable.ReflectDeclarationContainer;

public class ShelfItemFirstView extends ConstraintLayout implements ReflectDeclarationContainer {

    @BindView(R.id.iv_book)
    RoundedImageView ivBook;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.iv_tag)
    AppCompatImageView ivTag;
    @BindView(R.id.bar_progress)
    SeekBar barProgress;
    @BindView(R.id.cl_tag)
    ConstraintLayout clTag;
    @BindView(R.id.cl_shelf_book)
    ConstraintLayout clConstraintLayout;
    /**
     * Base unit for the horizontal margins in bindItem; it defaults to 0, which sets both margins
     * to 0 in either mode.
     */
    public int margin;

    public ShelfItemFirstView(Context context) {
        super(context);
    }

    @Override
    public void bindData(ViewBean bean) {
        // Throws ClassCastException for any ViewBean that is not a LibraryItem.
        bindItem((LibraryItem) bean);
    }

    public ShelfItemFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShelfItemFirstView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only after inflation, so the @BindView fields stay null until this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void bindItem(LibraryItem item) {

        // Edits the existing params object in place rather than creating a new one.
        MarginLayoutParams params = (MarginLayoutParams) clConstraintLayout.getLayoutParams();


        // With margin 10, edit mode sets left to 30 and right to -20, which moves the content 20
        // to the right compared with the left margin of 10 in normal mode.
        if (item.isEditMode) {
            params.leftMargin = 3 * margin;
            params.rightMargin = -2 * margin;

        } else {
            params.leftMargin = params.rightMargin = margin;
        }

        ImageLoader.displayRoundedCover(getContext(), ivBook, item.cover, 6);
        // A null or empty name leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(item.bookName)) tvBook.setText(item.bookName);

        // Tag rule: recommend 0 hides the tag; any other value hides it when percent is above
        // zero; otherwise 1 shows the recommend icon and 2 the hot icon.
        if (item.recommend == 0) {
            clTag.setVisibility(GONE);
        } else {
            if (item.percent > 0) {
                clTag.setVisibility(GONE);

            } else {
                // When recommend is neither 1 nor 2 and percent is at most zero, the tag's
                // visibility and icon stay as they were.
                if (item.recommend == 1) {
                    clTag.setVisibility(VISIBLE);
                    ivTag.setImageResource(R.drawable.ereader_ic_library_recommend);
                } else if (item.recommend == 2) {
                    clTag.setVisibility(VISIBLE);
                    ivTag.setImageResource(R.drawable.ereader_ic_library_hot);
                }

            }
        }
        // Progress of 0 or less means no reading record: the label shows the not-read text and the
        // bar goes back to 0, while its max keeps the value from the last bind.
        if (item.progress <= 0) {
            tvRead.setText(R.string.ereader_not_read);
            barProgress.setProgress(0);
        } else {

            // For progress 5 out of 120 chapters, the two numbers are passed as the strings "5"
            // and "120" into the format resource.
            tvRead.setText(Utils.getApp().getString(R.string.ereader_format_read_state, String.valueOf(item.progress), String.valueOf(item.chapterTotal)));

            // Max is set before progress, because SeekBar clamps progress to the current max;
            // setting them the other way round could cut 50 down to an old max of 30.
            barProgress.setMax(item.chapterTotal);
            barProgress.setProgress(item.progress);
        }

    }
}
