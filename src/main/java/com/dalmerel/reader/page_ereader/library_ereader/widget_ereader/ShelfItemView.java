/*
 * Shelf cell for one LibraryItem: like the first-item view, but with an update badge and a
 * selection checkbox for edit mode, and without a progress bar. ButterKnife fills the child fields
 * in onFinishInflate, so setOnClickListener and bindItem both need inflation to be finished. The
 * same listener handles taps on the cell and on the checkbox. bindItem takes edit mode and
 * selection from the item itself, and the margin field sets how far the inner layout moves.
 */
package com.dalmerel.reader.page_ereader.library_ereader.widget_ereader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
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

public class ShelfItemView extends ConstraintLayout implements ReflectDeclarationContainer {

    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.iv_book)
    RoundedImageView ivBook;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.iv_tag)
    AppCompatImageView ivTag;
    @BindView(R.id.iv_update_state)
    AppCompatImageView ivUpdateState;
    @BindView(R.id.cl_constraint_layout)
    ConstraintLayout clConstraintLayout;
    /**
     * Base unit for the horizontal margins in bindItem; it defaults to 0.
     */
    public int margin;
    public boolean editMode;

    public ShelfItemView(Context context) {
        super(context);
    }

    @Override
    public void bindData(ViewBean bean) {
        // Throws ClassCastException for any ViewBean that is not a LibraryItem.
        bindItem((LibraryItem) bean);
    }

    public ShelfItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShelfItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The child views exist only after inflation, so ivCheck and the other fields are null
        // until this runs.
        ButterKnife.bind(this);
    }


    public void setIsEditMode(boolean isEditMode) {
        this.editMode = isEditMode;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        // Gives the checkbox the same listener as the cell. ivCheck must already be bound, so
        // calling this before inflation finishes throws NullPointerException.
        ivCheck.setOnClickListener(l);
    }

    public void bindItem(LibraryItem item) {



        MarginLayoutParams params = (MarginLayoutParams) clConstraintLayout.getLayoutParams();


        // With margin 10, edit mode sets left to 30 and right to -20, which moves the content
        // right to make room for the checkbox; normal mode uses 10 on each side.
        if (item.isEditMode) {
            params.leftMargin = 3 * margin;
            params.rightMargin = -2 * margin;

        } else {
            params.leftMargin = params.rightMargin = margin;
        }

        ImageLoader.displayRoundedCover(getContext(), ivBook, item.cover, 6);
        // A null or empty name leaves whatever text the view already shows.
        if (!TextUtils.isEmpty(item.bookName))
            tvBook.setText(item.bookName);

        // The update badge follows hasUpdate on every bind, so a badge from an earlier item never
        // carries over.
        if (item.hasUpdate) {
            ivUpdateState.setVisibility(VISIBLE);
        } else {
            ivUpdateState.setVisibility(GONE);
        }

        // Tag rule: recommend 0 hides the tag; any other value hides it when percent is above
        // zero; otherwise 1 shows the recommend icon and 2 the hot icon.
        if (item.recommend == 0) {
            ivTag.setVisibility(GONE);
        } else {
            if (item.percent > 0) {
                ivTag.setVisibility(GONE);

            } else {
                // When recommend is neither 1 nor 2 and percent is at most zero, the tag's
                // visibility and icon stay as they were.
                if (item.recommend == 1) {
                    ivTag.setVisibility(VISIBLE);
                    ivTag.setImageResource(R.drawable.ereader_ic_library_recommend);
                } else if (item.recommend == 2) {
                    ivTag.setVisibility(VISIBLE);
                    ivTag.setImageResource(R.drawable.ereader_ic_library_hot);
                }

            }
        }
        // Progress of 0 or less shows the not-read text; this cell has no bar to reset.
        if (item.progress <= 0) {
            tvRead.setText(R.string.ereader_not_read);

        } else {

            // For progress 5 out of 120 chapters, the label is built from the strings "5" and
            // "120".
            tvRead.setText(Utils.getApp().getString(R.string.ereader_format_read_state, String.valueOf(item.progress), String.valueOf(item.chapterTotal)));
        }


        // The checkbox shows only in edit mode, but its icon follows isSelect on every bind, even
        // while hidden.
        ivCheck.setVisibility(item.isEditMode ? VISIBLE : View.GONE);
        ivCheck.setImageResource(item.isSelect ? R.drawable.ereader_ic_check_on : R.drawable.ereader_ic_check_off);
    }
}
