/*
 * Binds the views of a discover section layout whose root is a LinearLayout, with no binding
 * expressions. The constructor gathers the tagged views into slots with mapBindings and the
 * sViewsWithIds table, then passes them to the base class. It keeps slot 0 as rootLayout and
 * schedules a first rebind. executeBindings then only resets the dirty flag.
 */
package ereader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.ScaleInRecyclerView;

public class DiscoverClassifyBinding extends DiscoverSectionSpecialBinding  {

    /**
     * Ids map to slots 1 through 11; the root takes slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_title_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_more, 3);
        sViewsWithIds.put(R.id.iv_more, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.tv_intro, 7);
        sViewsWithIds.put(R.id.iv_count, 8);
        sViewsWithIds.put(R.id.tv_count, 9);
        sViewsWithIds.put(R.id.tv_state, 10);
        sViewsWithIds.put(R.id.tv_types, 11);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public DiscoverClassifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the 11 ids in the table plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    public DiscoverClassifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order: slot 8 (iv_count) first and slot 11
        // (tv_types) last. A slot whose id is not found under root stays null in the array.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[1]
            , (ScaleInRecyclerView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value means a rebind is still pending. invalidateAll sets 1 and
            // executeBindings sets 0.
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
        // No observable fields are registered, since the local field count is 0, so a change never
        // triggers a rebind.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
