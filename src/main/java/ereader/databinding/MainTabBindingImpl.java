/*
 * Binds the tab bar layout, which has no binding variables. The constructor maps the root and
 * seventeen id-listed views into an eighteen-slot array, passes all seventeen to MainTabBinding
 * and schedules one rebind. dirtyFlags is the only state: invalidateAll sets it to 1,
 * executeBindings clears it to 0, and hasPendingBindings is true between the two.
 */
package ereader.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class MainTabBindingImpl extends MainTabBinding {

    /**
     * The slot numbers here decide where each view lands in bindings. Slot 0 is kept for the root,
     * which is why mapBindings is given a size of 18.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalmerel.reader.R.id.cons_lib, 1);
        sViewsWithIds.put(com.dalmerel.reader.R.id.iv_lib, 2);
        sViewsWithIds.put(com.dalmerel.reader.R.id.tv_lib, 3);
        sViewsWithIds.put(com.dalmerel.reader.R.id.cons_dis, 4);
        sViewsWithIds.put(com.dalmerel.reader.R.id.iv_dis, 5);
        sViewsWithIds.put(com.dalmerel.reader.R.id.tv_dis, 6);
        sViewsWithIds.put(com.dalmerel.reader.R.id.cons_rewards, 7);
        sViewsWithIds.put(com.dalmerel.reader.R.id.iv_rewards, 8);
        sViewsWithIds.put(com.dalmerel.reader.R.id.iv_svg_rewards, 9);
        sViewsWithIds.put(com.dalmerel.reader.R.id.tv_rewards, 10);
        sViewsWithIds.put(com.dalmerel.reader.R.id.v_signed_in_red_dot, 11);
        sViewsWithIds.put(com.dalmerel.reader.R.id.cons_genres, 12);
        sViewsWithIds.put(com.dalmerel.reader.R.id.iv_genres, 13);
        sViewsWithIds.put(com.dalmerel.reader.R.id.tv_genres, 14);
        sViewsWithIds.put(com.dalmerel.reader.R.id.cons_me, 15);
        sViewsWithIds.put(com.dalmerel.reader.R.id.iv_me, 16);
        sViewsWithIds.put(com.dalmerel.reader.R.id.tv_me, 17);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout boundView;
    /**
     * Starts at -1 and becomes 1 when the constructor calls invalidateAll, so hasPendingBindings
     * is true from construction until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public MainTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    public MainTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, consLib
        // sits in slot 1 but is the third argument, and ivSvgRewards in slot 9 is passed as a
        // URLSVGAImageView.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[8]
                , (com.dalmerel.reader.kotlin_ereader.widget_ereader.URLSVGAImageView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[11]
        );
        this.boundView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView.setTag(null);
        setRootTag(root);
        // Called last so the rebind it requests sees the binding fully constructed.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
        // Returns true for any id and stores nothing, as this binding declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable fields are tracked, and this returns false.
        return false;
    }
}
