/*
 * Binds the views of the account-deletion screen layout for the data binding library, with no
 * binding expressions to evaluate. The two-argument constructor gathers the views under root into
 * numbered slots with mapBindings and the sViewsWithIds table. It then passes those slots to the
 * base class, keeps slot 0 as the root layout and schedules a first rebind. The dirty flag only
 * records whether a rebind is pending, and executeBindings just clears it.
 */
package ereader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.SimpleTitleView;

public class ActivityDeleteAccountBinding extends DeleteAccountBindingBase  {

    /**
     * Maps each view id to its slot in the bindings array. Slots run from 1 to 20 because slot 0
     * is kept for the root view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.cons_delete_account_hint, 3);
        sViewsWithIds.put(R.id.tv_delete_account_hint, 4);
        sViewsWithIds.put(R.id.tv_delete_account_details, 5);
        sViewsWithIds.put(R.id.iv_delete_account_details_1, 6);
        sViewsWithIds.put(R.id.tv_delete_account_details_1, 7);
        sViewsWithIds.put(R.id.iv_delete_account_details_2, 8);
        sViewsWithIds.put(R.id.tv_delete_account_details_2, 9);
        sViewsWithIds.put(R.id.iv_delete_account_details_3, 10);
        sViewsWithIds.put(R.id.tv_delete_account_details_3, 11);
        sViewsWithIds.put(R.id.cons_next, 12);
        sViewsWithIds.put(R.id.tv_next_title, 13);
        sViewsWithIds.put(R.id.iv_delete_account_back, 14);
        sViewsWithIds.put(R.id.cons_delete_account, 15);
        sViewsWithIds.put(R.id.tv_cancellation_notice, 16);
        sViewsWithIds.put(R.id.tv_cancellation_notice_detail, 17);
        sViewsWithIds.put(R.id.cons_apply_for_cancellation, 18);
        sViewsWithIds.put(R.id.check_read_in_agree, 19);
        sViewsWithIds.put(R.id.btn_apply_for_cancellation, 20);
    }
    @NonNull
    public final ConstraintLayout rootLayout;

    public ActivityDeleteAccountBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count: the 20 table ids plus the root in slot 0. mapBindings fills slots
        // 0 to 20 from the tree under root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    public ActivityDeleteAccountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the order of the base constructor's parameters, not slot order, so slot
        // 20 comes first and slot 2 last. Each cast has to match the view at that id, or
        // construction throws ClassCastException. The 0 is the number of observable local fields.
        super(bindingComponent, root, 0
            , (Button) bindings[20]
            , (CheckBox) bindings[19]
            , (ConstraintLayout) bindings[18]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[12]
            , (ImageView) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (View) bindings[1]
            , (TextView) bindings[16]
            , (TextView) bindings[17]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[13]
            , (SimpleTitleView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag after mapBindings has read it. setRootTag then stores this
        // binding on root, so the library can find it from that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already run, because it runs right after the super call.
        // invalidateAll therefore leaves the flag at 1, not all ones, and schedules a rebind.
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                // With no expressions to evaluate, running the bindings only clears the flag, so
                // hasPendingBindings returns false afterward.
                mDirtyFlags = 0x0L;
        }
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

    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
