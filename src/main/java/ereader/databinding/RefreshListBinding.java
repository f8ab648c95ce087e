/*
 * Binds a refreshable list layout with no binding variables. The root frame, a refresh layout and
 * a RecyclerView are mapped into a three-slot array, and the last two go to
 * BaseRefreshListBinding. dirtyFlags is set by invalidateAll and cleared by executeBindings, and
 * only tracks whether a rebind pass is due.
 */
package ereader.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class RefreshListBinding extends BaseRefreshListBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalmerel.reader.R.id.refreshLayout, 1);
        sViewsWithIds.put(com.dalmerel.reader.R.id.recycler_view, 2);
    }

    public final android.widget.FrameLayout rootView;
    public long dirtyFlags = -1L;

    public RefreshListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public RefreshListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the list (slot 2) before the refresh layout (slot 1), so the casts
        // must keep this pairing.
        super(bindingComponent, root, 0, (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        );
        this.rootView = (android.widget.FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Leaves one pending pass, which executeBindings ends without touching any view.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
