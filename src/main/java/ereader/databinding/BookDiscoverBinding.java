/*
 * Binds the book discover screen's layout, which has a refresh layout, two recycler views and
 * several text views, to typed fields. A static table gives ten view IDs slots 1 to 10, and
 * mapBindings fills an 11-element array from the view tree. The three-argument constructor passes
 * the cast slots to ActivityNotFoundBookBinding and keeps slot 0 as the root. Binding state is
 * only dirtyFlags: invalidateAll sets it and schedules a rebind, executeBindings clears it without
 * touching any view, and hasPendingBindings tests it.
 */
package ereader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.widgets_ereader.ExpandableTextView;
import com.dalmerel.reader.base_ereader.widgets_ereader.SimpleTitleView;
import com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.ScaleInRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The superclass holds the named child views; this class adds only the root layout field and the
 * rebind bookkeeping.
 */
public class BookDiscoverBinding extends ActivityNotFoundBookBinding {

    /// 静态集合
    public static final SparseIntArray viewIds;

    /// 标志位
    public long dirtyFlags = -1L;

    // 总布局
    public final ConstraintLayout root;

    static {
        // Values are array indices starting at 1 because index 0 holds the root. The count of 11
        // in mapBindings must remain one more than the largest index, 10.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.status_bar_view, 1);
        viewIds.put(R.id.title_view, 2);
        viewIds.put(R.id.smartRefreshLayout, 3);
        viewIds.put(R.id.tv_note, 4);
        viewIds.put(R.id.tv_discover_more, 5);
        viewIds.put(R.id.tv_similar_books, 6);
        viewIds.put(R.id.recycler_recommend, 7);
        viewIds.put(R.id.tv_book_name, 8);
        viewIds.put(R.id.recycler_tag, 9);
        viewIds.put(R.id.tvIntro, 10);
    }

    // bindings

    public BookDiscoverBinding(DataBindingComponent bindingComponent, View view) {
        // Each view whose ID appears in viewIds lands at its index; a missing ID leaves a null in
        // that slot.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, viewIds));
    }

    /**
     * With no variables to apply, only the dirty flag is reset.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    /**
     * The flag is set under the lock, and the rebind is requested outside it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * Stays true from construction until the first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Accepts any variable ID and discards the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Returns false because nothing is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The superclass argument order differs from slot order, for example slot 7 comes first and
     * slot 3 third, so each cast must match the widget at its slot or construction throws
     * ClassCastException.
     */
    public BookDiscoverBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // objArr[0]  ConstraintLayout  总布局
        // objArr[1]  R.id.status_bar_view
        // objArr[2]  R.id.title_view
        // objArr[3]  R.id.smartRefreshLayout
        // objArr[4]  R.id.tv_note
        // objArr[5]  R.id.tv_discover_more
        // objArr[6]  R.id.tv_similar_books
        // objArr[7]  R.id.recycler_recommend
        // objArr[8]  R.id.tv_book_name
        // objArr[9]  R.id.recycler_tag
        // objArr[10] R.id.tvIntro
        super(bindingComponent, view, 0
                , (ScaleInRecyclerView) objArr[7] // R.id.recycler_recommend
                , (RecyclerView) objArr[9] // R.id.recycler_tag
                , (SmartRefreshLayout) objArr[3] // R.id.smartRefreshLayout
                , (View) objArr[1] // R.id.status_bar_view
                , (SimpleTitleView) objArr[2] // R.id.title_view
                , (TextView) objArr[8] // R.id.tv_book_name
                , (TextView) objArr[5] // R.id.tv_discover_more
                , (ExpandableTextView) objArr[10] // R.id.tvIntro
                , (TextView) objArr[4] // R.id.tv_note
                , (TextView) objArr[6] // R.id.tv_similar_books
        );
        this.root = (ConstraintLayout) objArr[0]; // 总布局
        // Clears the tag that the root layout carried from inflation.
        this.root.setTag(null);
        // Ties this binding to the inflated view so it can be looked up from that view.
        this.setRootTag(view);
        // Called after root is assigned so the first rebind sees a fully built binding.
        this.invalidateAll();
    }
}
