/*
 * Concrete binding for the read-recommend layout. It finds a title, a descriptions text, a
 * recommendation list, an empty/error view, a bottom bar and quit and keep-reading texts by id,
 * then hands them to ContentBinding. It binds no variables, so its dirty flags only mark that a
 * first pass is pending, and executeBindings just clears them.
 */
package ereader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dalmerel.reader.R;

public class ReadRecommendBindingImpl extends ContentBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Each id maps to a slot in the array that mapBindings fills. Slot 0 is the top view, so
        // eight slots cover it plus these seven ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_recommend_descriptions, 2);
        sViewsWithIds.put(R.id.recycler_recommend, 3);
        sViewsWithIds.put(R.id.empty_error_view, 4);
        sViewsWithIds.put(R.id.con_bottom, 5);
        sViewsWithIds.put(R.id.tv_quit, 6);
        sViewsWithIds.put(R.id.tv_keep_reading, 7);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ReadRecommendBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    public ReadRecommendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not in slot order: bindings[5] is
        // con_bottom, bindings[4] is the empty/error view, and so on. If a slot number in the map
        // changes, the matching cast here must change too.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * -1 sets every bit. The constructor's invalidateAll narrows it to 0x1.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
