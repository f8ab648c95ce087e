/*
 * Concrete binding for a payment dialog layout that declares no variables. The static viewIds
 * table maps ten view ids to slots 1 to 10, and mapBindings fills an eleven-slot array in which
 * slot 0 is the root. The second constructor then casts those slots into the fields of
 * QuickPayDialogBinding. Since nothing is bound, invalidateAll and executeBindings only set and
 * clear the dirty flag.
 */
package ereader.databinding;

import android.view.View;

import com.dalmerel.reader.R;

public class CoinsPaymentDialogBinding extends QuickPayDialogBinding {

    public static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.content_container, 1);
        viewIds.put(R.id.tv_user_coins, 2);
        viewIds.put(R.id.coins_msg, 3);
        viewIds.put(R.id.ll_payment_methods, 4);
        viewIds.put(R.id.payment_by, 5);
        viewIds.put(R.id.rv_payment_list, 6);
        viewIds.put(R.id.recyclerView, 7);
        viewIds.put(R.id.moreGoods, 8);
        viewIds.put(R.id.close, 9);
        viewIds.put(R.id.loading_view, 10);
    }

    public CoinsPaymentDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 11 is the array length: slot 0 for the root FrameLayout plus the ten slots
        // listed in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIds));
    }
    public CoinsPaymentDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not slot order. For example,
        // R.id.close maps to slot 9, which becomes the first argument as an ImageView, and slot 0
        // is passed fourth as the FrameLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (com.hjq.shape.layout.ShapeConstraintLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (com.dalmerel.reader.kotlin_ereader.widget_ereader.BaseLoadingDialogView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.flContainer.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1 and does not OR it in. The field initializer's all-ones value is
                // applied after super returns, and the constructor's call here replaces it.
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

    /**
     * Returns true while any dirty bit is set; it drops back to false once executeBindings has
     * cleared the flag.
     */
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
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
