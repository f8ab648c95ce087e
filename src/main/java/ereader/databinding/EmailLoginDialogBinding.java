/*
 * Concrete binding for a login dialog layout that declares no variables. The static viewIds table
 * sends six view ids to slots 1 to 6, and mapBindings fills a seven-slot array with the root
 * FrameLayout in slot 0. The second constructor casts each slot into the matching
 * DialogForceLoginBinding field. Rebinding only sets and clears the dirty flag.
 */
package ereader.databinding;

import android.view.View;

import com.dalmerel.reader.R;

public class EmailLoginDialogBinding extends DialogForceLoginBinding {

    public static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.iv_dismiss, 1);
        viewIds.put(R.id.tv_title, 2);
        viewIds.put(R.id.btn_email_login, 3);
        viewIds.put(R.id.iv_facebook, 4);
        viewIds.put(R.id.iv_google, 5);
        viewIds.put(R.id.iv_loading, 6);
    }

    public EmailLoginDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root in slot 0 and the six ids in viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIds));
    }
    public EmailLoginDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order. For example, btn_email_login is slot
        // 3 and goes first as a Button, while iv_facebook in slot 4 and iv_google in slot 5 are
        // both cast to ImageButton.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (com.dalmerel.reader.kotlin_ereader.widget_ereader.BaseLoadingDialogView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // flRoot must already be set by the superclass constructor when this line runs.
        this.flRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flag with 0x1, which replaces the all-ones initial value, and
                // requestRebind then schedules executeBindings.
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
