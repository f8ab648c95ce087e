/*
 * Keeps one daily-sign cell in step with two bound variables. The sign item's dayStr text fills
 * signTitle, and a selected flag picks the cell's background drawable. setVariable routes ids 3
 * and 5 to setItem and setSelected; each stores its value, sets its dirty bit and asks for a
 * rebind. executeBindings later takes and clears the flags under the lock and updates only the
 * views whose inputs changed.
 */
package ereader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.dalmerel.reader.R;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public class ItemDailySignBindingImpl extends BaseDailySignBinding  {

    /**
     * Null because no view is looked up by id. mapBindings fills two slots, the root at 0 and
     * signTitle at 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    public final android.widget.FrameLayout mboundView0;

    public ItemDailySignBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public ItemDailySignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.signTitle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    // Dirty bits: 0x1 item, 0x2 selected, 0x4 everything
    public long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the 0x4 that invalidateAll sets before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 3: item, 5: selected
        if (3 == variableId) {
            setItem((com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignItem) variable);
        }
        else if (5 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            // Other ids return false, so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Stores the item, marks bit 0x1, notifies id 3, then calls requestRebind.
     */
    public void setItem(com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignItem Item) {
        this.mSignItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setSelected(java.lang.Boolean Selected) {
        this.mSignedIn = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock. A setter that runs during binding then sets
        // fresh bits for the next pass, and those bits are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignItem Item = mSignItem;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
        java.lang.String signItemDayStr = null;
        java.lang.Boolean Selected = mSignedIn;
        android.graphics.drawable.Drawable background = null;

        // 0x5 means item or everything. After setItem alone (flags 0x1), 0x1 & 0x5 is 1, so the
        // text is recomputed, while 0x1 & 0x6 is 0, so the background is left alone.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves signItemDayStr null, and setText then receives null.
                if (Item != null) {
                    signItemDayStr = Item.dayStr();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // safeUnbox turns a null Boolean into false, so setSelected(null) shows the
                // ereader_shape_drawable_null background.
                androidxDatabindingViewDataBindingSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(Selected);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            background = androidxDatabindingViewDataBindingSafeUnboxSelected ? AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.ereader_shape_daily_selected) : AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.ereader_shape_drawable_null);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.signTitle, signItemDayStr);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
    }
}
