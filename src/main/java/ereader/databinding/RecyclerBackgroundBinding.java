/*
 * Binds a layout that wraps one RecyclerView in a FrameLayout, for the data binding library, with
 * no expressions or observed fields. The constructor maps two slots, passes the RecyclerView to
 * PageStyleSelectorBinding and keeps the FrameLayout root. The dirty flag only records whether a
 * rebind is pending.
 */
package ereader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;

public class RecyclerBackgroundBinding extends PageStyleSelectorBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_background, 1);
    }
    @NonNull
    public final FrameLayout rootLayout;

    public RecyclerBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: root at 0, recycler_background at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public RecyclerBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it; setRootTag then records this
        // binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                // Nothing is bound, so this pass just marks the binding clean.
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
        // A field change never needs a rebind here.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
