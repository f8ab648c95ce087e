/*
 * Binds a discover section's layout, a title bar with title, "more" text, "more" icon and a
 * horizontal recycler view, to typed fields. Five IDs map to slots 1 to 5 of a 6-element array
 * that mapBindings fills. The three-argument constructor passes the cast slots to
 * ItemDiscoverClassifyTagBinding and keeps slot 0 as the LinearLayout root. dirtyFlags alone
 * tracks pending work, set by invalidateAll and cleared by executeBindings.
 */
package ereader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.HRecyclerView;

public class DiscoverSectionBinding extends ItemDiscoverClassifyTagBinding {

    /// 静态集合
    public static final SparseIntArray viewIds;

    /// 标志位
    public long dirtyFlags = -1L;
    // 根布局
    public final LinearLayout root;

    static {
        // Index 0 is not listed because it holds the root; the 6 passed to mapBindings equals the
        // highest index, 5, plus one.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.layout_title_bar, 1);
        viewIds.put(R.id.tv_title, 2);
        viewIds.put(R.id.tv_more, 3);
        viewIds.put(R.id.iv_more, 4);
        viewIds.put(R.id.recycler_view, 5);
    }

    // bindings

    public DiscoverSectionBinding(DataBindingComponent bindingComponent, View view) {
        // Slots whose ID cannot be found in the tree stay null and are passed on as null.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
    }

    /**
     * Only resets the flag, since there are no bound expressions.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Marks the binding dirty first, then asks the framework to schedule executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * True until executeBindings has run at least once after the last invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Superclass arguments go in superclass parameter order, for example slot 4 first, so a wrong
     * cast fails with ClassCastException when the binding is built.
     */
    public DiscoverSectionBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // objArr[0]  LinearLayout  根布局
        // objArr[1] = R.id.layout_title_bar    通过Map找到的AndroidView0
        // objArr[2] = R.id.tv_title  通过Map找到的AndroidView1
        // objArr[3] = R.id.tv_more  通过Map找到的AndroidView2
        // objArr[4] = R.id.iv_more  通过Map找到的AndroidView3
        // objArr[5] = R.id.recycler_view  通过Map找到的AndroidView4
        super(bindingComponent, view, 0
                , (ImageView) objArr[4] // R.id.iv_more
                , (ConstraintLayout) objArr[1] // R.id.layout_title_bar
                , (HRecyclerView) objArr[5] // R.id.recycler_view
                , (TextView) objArr[3] // R.id.tv_more
                , (TextView) objArr[2] // R.id.tv_title
        );
        // Slot 0 must be a LinearLayout or this cast throws.
        this.root = (LinearLayout) objArr[0];
        this.root.setTag(null);
        this.setRootTag(view);
        // Comes after every assignment so the requested rebind runs on a complete object.
        this.invalidateAll();
    }
}
