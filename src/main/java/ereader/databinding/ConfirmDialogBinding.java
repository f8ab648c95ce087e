/*
 * Binds a layout that has no binding variables. The constructor maps the root and four id-listed
 * views into a five-slot array, hands four of them to the superclass and schedules one rebind.
 * dirtyFlags is the only state: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether a pass is still due.
 */
package ereader.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class ConfirmDialogBinding extends BaseThreeTextItemBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, so the array
     * needs five entries.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalmerel.reader.R.id.tv_hint, 1);
        sViewsWithIds.put(com.dalmerel.reader.R.id.con_bottom, 2);
        sViewsWithIds.put(com.dalmerel.reader.R.id.tv_next_time, 3);
        sViewsWithIds.put(com.dalmerel.reader.R.id.tv_add, 4);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout boundView;
    public long dirtyFlags = -1L;

    public ConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public ConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 2 comes first,
        // then slots 4, 1 and 3.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        this.boundView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing the value, since this binding holds no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
