/*
 * Binds the book detail screen's layout to typed view fields. The static table gives each of
 * nineteen view IDs a slot from 1 to 19. mapBindings fills a 20-element array from the inflated
 * tree, and the three-argument constructor casts each slot and passes it to the
 * ReadLastActivityBinding superclass. No variables or observable fields are declared, so the only
 * state is dirtyFlags: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package ereader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public class BookDetailBinding extends ReadLastActivityBinding {

    /// 静态集合
    public static final SparseIntArray viewIds;

    /// 标志位
    public long dirtyFlags = -1L;

    static {
        // Each value is an index into the array the three-argument constructor reads. Slot 0 has
        // no ID entry because the constructor takes it as the root layout, so the count of 20
        // passed to mapBindings must be one more than the highest index, 19. A new view needs a
        // new index here, a larger count and a matching cast in the constructor.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.status_bar_view, 1);
        viewIds.put(R.id.title_view, 2);
        viewIds.put(R.id.iv_back, 3);
        viewIds.put(R.id.nestedScrollView, 4);
        viewIds.put(R.id.mcsu, 5);
        viewIds.put(R.id.lase_book_detail_root, 6);
        viewIds.put(R.id.last_cover, 7);
        viewIds.put(R.id.last_title, 8);
        viewIds.put(R.id.last_intro, 9);
        viewIds.put(R.id.tag_one, 10);
        viewIds.put(R.id.tag_two, 11);
        viewIds.put(R.id.chapter_title, 12);
        viewIds.put(R.id.chapter_content, 13);
        viewIds.put(R.id.tvStartRead, 14);
        viewIds.put(R.id.svImage, 15);
        viewIds.put(R.id.ivLikeAdd, 16);
        viewIds.put(R.id.ivLikeDel, 17);
        viewIds.put(R.id.ll_back_to_library, 18);
        viewIds.put(R.id.empty_error_view, 19);
    }

    // bindings

    public BookDetailBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree and puts each view whose ID is in viewIds at its mapped
        // index; a slot whose ID is not found stays null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, null, viewIds));
    }

    /**
     * No variables exist, so nothing is written to the views; clearing the flag is all this does,
     * and it makes hasPendingBindings return false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * The flag is set under the lock before requestRebind is called, so a check made while the
     * rebind is pending already sees it as dirty.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Returns true from construction until executeBindings first runs, because the flag starts at
     * -1 and the constructor then sets it to 1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Every variable ID is reported as handled and the value is ignored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Always false: no field is observed, so no field change can trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The superclass arguments follow the superclass parameter order, not slot order, so each cast
     * must match the view type at that slot. A mismatch throws ClassCastException here, and a slot
     * left null by mapBindings is passed on as null.
     */
    public BookDetailBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // objArr[0]  ConstraintLayout  总布局
        // objArr[1]  R.id.status_bar_view
        // objArr[2]  R.id.title_view
        // objArr[3]  R.id.iv_back
        // objArr[4]  R.id.nestedScrollView
        // objArr[5]  R.id.mcsu
        // objArr[6]  R.id.lase_book_detail_root
        // objArr[7]  R.id.last_cover
        // objArr[8]  R.id.last_title
        // objArr[9]  R.id.last_intro
        // objArr[10] R.id.tag_one
        // objArr[11] R.id.tag_two
        // objArr[12] R.id.chapter_title
        // objArr[13] R.id.chapter_content
        // objArr[14] R.id.tvStartRead
        // objArr[15] R.id.svImage
        // objArr[16] R.id.ivLikeAdd
        // objArr[17] R.id.ivLikeDel
        // objArr[18] R.id.ll_back_to_library
        // objArr[19] R.id.empty_error_view
        super(bindingComponent, view, 0
                , (TextView) objArr[13] // R.id.chapter_content
                , (TextView) objArr[12] // R.id.chapter_title
                , (ConstraintLayout) objArr[0] // 总布局
                , (EmptyErrorView) objArr[19] // R.id.empty_error_view
                , (ImageView) objArr[3] // R.id.iv_back
                , (ImageView) objArr[16] // R.id.ivLikeAdd
                , (ImageView) objArr[17] // R.id.ivLikeDel
                , (ShapeConstraintLayout) objArr[6]
                , (RoundedImageView) objArr[7]
                , (TextView) objArr[9]
                , (TextView) objArr[8]
                , (LinearLayout) objArr[18] // R.id.ll_back_to_library
                , (TextView) objArr[5] // R.id.mcsu
                , (NestedScrollView) objArr[4] // R.id.nestedScrollView
                , (View) objArr[1] // R.id.status_bar_view
                , (SVGAImageView) objArr[15] // R.id.svImage
                , (ShapeTextView) objArr[10] // R.id.tag_one
                , (ShapeTextView) objArr[11] // R.id.tag_two
                , (ConstraintLayout) objArr[2] // R.id.title_view
                , (TextView) objArr[14] // R.id.tvStartRead
        );
        // Clears the root layout's view tag, because mapping is already done.
        this.layoutRoot.setTag(null);
        // Records this binding on the root view so DataBindingUtil can find it from the view
        // later.
        this.setRootTag(view);
        // Runs last so that the rebind is requested only after every field has been assigned.
        this.invalidateAll();
    }
}
