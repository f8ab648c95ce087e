/*
 * Builds the binding for the read-reward explanation dialog: the static table tells mapBindings
 * which slot of a twenty-element array each id's view lands in, the constructor casts those slots
 * into the base class's fields, and the dirty flag drives a rebind cycle that has nothing to bind.
 * With no variables and no observed fields, invalidateAll, requestRebind and executeBindings only
 * set and clear the flag.
 */
package ereader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalmerel.reader.R;

/**
 * Binding of ereader_dialog_read_reward_explain: every view is found by id; the root (slot 0) is
 * not one of the fields.
 */
public class DialogReadRewardExplainBinding extends ReadRewardExplainBinding {

    /**
     * Keys are view ids and values are slot indexes; a slot number here must match the index and
     * cast used for the same view in the three-argument constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 1);
        sViewsWithIds.put(R.id.cl_content, 2);
        sViewsWithIds.put(R.id.ll_bottom, 3);
        sViewsWithIds.put(R.id.shadow_back, 4);
        sViewsWithIds.put(R.id.iv_close, 5);
        sViewsWithIds.put(R.id.iv_progress_first, 6);
        sViewsWithIds.put(R.id.iv_progress_second, 7);
        sViewsWithIds.put(R.id.iv_progress_third, 8);
        sViewsWithIds.put(R.id.progress_task_first, 9);
        sViewsWithIds.put(R.id.progress_task_second, 10);
        sViewsWithIds.put(R.id.progress_task_third, 11);
        sViewsWithIds.put(R.id.tv_first_read_reward_amount, 12);
        sViewsWithIds.put(R.id.tv_first_read_reward_time, 13);
        sViewsWithIds.put(R.id.tv_bonus_progress, 14);
        sViewsWithIds.put(R.id.tv_second_read_reward_amount, 15);
        sViewsWithIds.put(R.id.tv_second_read_reward_time, 16);
        sViewsWithIds.put(R.id.tv_third_read_reward_amount, 17);
        sViewsWithIds.put(R.id.tv_third_read_reward_time, 18);
        sViewsWithIds.put(R.id.tv_top, 19);
    }

    public DialogReadRewardExplainBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus the nineteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }
    public DialogReadRewardExplainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the superclass constructor's parameter list, and each cast must fit
        // the view the layout places under that id, or construction throws ClassCastException. The
        // 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[9]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[10]
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the tag mapBindings used to locate the root.
        ((View) bindings[0]).setTag(null);
        // Tags the root with this binding so data binding can find the existing binding from the
        // view later.
        setRootTag(root);
        // Marks the binding dirty and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value with a single bit; any non-zero value
                // counts as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, which ends the pending state; there are no variables to copy into
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
