/*
 * Concrete binding for the base loading layout. It pulls the top FrameLayout and the progress bar
 * out of the inflated tree and has no bound variables, so each rebind pass only clears its single
 * dirty bit.
 */
package ereader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dalmerel.reader.R;

public class LayoutBaseLoadingViewBindingImpl extends LayoutBaseLoadingViewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps the loading_image id to slot 1, which the constructor casts to the ProgressBar;
        // slot 0 holds the top view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_image, 1);
    }
    public final android.widget.FrameLayout mboundView0;

    public LayoutBaseLoadingViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public LayoutBaseLoadingViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the top view's tag, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * All bits start set. invalidateAll in the constructor then leaves only 0x1.
     */
    public long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so clearing the flags is what makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
