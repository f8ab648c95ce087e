/*
 * Concrete binding for a hint layout that declares no variables. The static viewIds table sends
 * five view ids to slots 1 to 5, and mapBindings fills a six-slot array. The second constructor
 * casts every slot into OrderVerifyFailBinding's constructor. Rebinding does no view work:
 * invalidateAll sets the dirty flag and executeBindings clears it.
 */
package ereader.databinding;

import android.view.View;

import com.dalmerel.reader.R;

/**
 * This class has no root field of its own. The root ConstraintLayout in slot 0 goes to the
 * superclass as its third argument, and contentLayout is read from there.
 */
public class SyncHintBinding extends OrderVerifyFailBinding {

    public static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.cons_content, 1);
        viewIds.put(R.id.iv_hint, 2);
        viewIds.put(R.id.tv_hint, 3);
        viewIds.put(R.id.btn_sync_now, 4);
        viewIds.put(R.id.tv_feedback, 5);
    }

    public SyncHintBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: slot 0 for the root plus the five ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIds));
    }
    public SyncHintBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order. For example, btn_sync_now in slot 4
        // goes first as a Button, and cons_content in slot 1 goes second as a ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // contentLayout must already be set by the superclass constructor when this line runs.
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 0x1, and requestRebind schedules
                // executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, after which hasPendingBindings returns false until invalidateAll
        // runs again.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
