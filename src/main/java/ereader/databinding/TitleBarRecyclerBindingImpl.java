/*
 * Binds a layout with a title bar and a RecyclerView but no bindable variables. Its constructor
 * maps six slots through sViewsWithIds, passes five of them to the superclass and keeps the root
 * LinearLayout itself. It then tags the root and calls invalidateAll, which sets one dirty bit and
 * requests a rebind. executeBindings just clears the flags.
 */
package ereader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TitleBarRecyclerBindingImpl extends ItemDiscoverIndexBinding {

    /**
     * Slots 1 to 5 hold the title bar, title text, more text, more icon and list; slot 0 is the
     * root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalmerel.reader.R.id.layout_title_bar, 1);
        sViewsWithIds.put(com.dalmerel.reader.R.id.tv_title, 2);
        sViewsWithIds.put(com.dalmerel.reader.R.id.tv_more, 3);
        sViewsWithIds.put(com.dalmerel.reader.R.id.iv_more, 4);
        sViewsWithIds.put(com.dalmerel.reader.R.id.recycler_view, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public TitleBarRecyclerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    public TitleBarRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in a different order from their slots: icon from slot 4,
        // title bar 1, list 5, then more text 3 and title text 2. A wrong index either fails with
        // ClassCastException or, for the two TextViews, quietly swaps them.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
