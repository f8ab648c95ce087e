/*
 * Binds the welcome dialog layout, which has no bindable variables. The constructor maps five
 * slots through sViewsWithIds and passes four views to the superclass. It keeps the root
 * FrameLayout itself, tags the root and calls invalidateAll to mark one dirty bit and request a
 * rebind. executeBindings only clears the flags, and hasPendingBindings reports whether any bit is
 * still set.
 */
package ereader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalmerel.reader.R;

public class WelcomeDialogBindingImpl extends WelcomeDialogBinding {

    /**
     * Slots 1 and 2 hold the title and content texts, and slots 3 and 4 the continue and reject
     * buttons; slot 0 is the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(com.dalmerel.reader.R.id.tv_continue, 3);
        sViewsWithIds.put(com.dalmerel.reader.R.id.tv_reject, 4);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public WelcomeDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public WelcomeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes first because the superclass expects contentText before titleText. Swapping
        // 1 and 2 would still compile and make contentText point at the title view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then requests a rebind, which later runs
     * executeBindings.
     */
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

    /**
     * Accepts every id by returning true; nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
