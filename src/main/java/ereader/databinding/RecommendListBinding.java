/*
 * Concrete binding for a section layout that declares no variables. The static viewIds table sends
 * nine view ids to slots 1 to 9, and mapBindings fills a ten-slot array with the root LinearLayout
 * in slot 0. The second constructor passes slots 1 to 9 to DiscoverSectionHotBinding and keeps
 * slot 0 as its own rootLayout. Rebinding only sets and clears the dirty flag.
 */
package ereader.databinding;

import android.view.View;

import com.dalmerel.reader.R;

public class RecommendListBinding extends DiscoverSectionHotBinding {

    public static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.layout_title_bar, 1);
        viewIds.put(R.id.tv_title, 2);
        viewIds.put(R.id.tv_more, 3);
        viewIds.put(R.id.iv_more, 4);
        viewIds.put(R.id.recycler_view, 5);
        viewIds.put(R.id.ll_recommend, 6);
        viewIds.put(R.id.tv_recommend_title, 7);
        viewIds.put(R.id.iv_recommend_cover, 8);
        viewIds.put(R.id.v_line, 9);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public RecommendListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root in slot 0 and the nine ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, viewIds));
    }
    public RecommendListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order. For example, iv_more in slot 4 is
        // first as an ImageView, and v_line in slot 9 is last as a plain View.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.HRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Slot 0 is not in viewIds, so it is found by its layout tag, which is cleared here after
        // the reference is taken.
        this.rootLayout.setTag(null);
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
        // Only clears the flag, because no view takes a bound value.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
