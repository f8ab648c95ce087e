/*
 * Binds an item layout that holds a banner image and a close button; its root FrameLayout is
 * stored by RoundedCoverBinding rather than by a field here. Construction maps three slots, passes
 * them to the base, clears the root's tag and registers the binding on root. It then marks the
 * binding dirty so a rebind is scheduled, and executeBindings only clears that mark.
 */
package ereader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalmerel.reader.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ItemBannerImageBinding extends RoundedCoverBinding  {

    /**
     * iv_banner goes to slot 1 and iv_banner_close to slot 2; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_banner, 1);
        sViewsWithIds.put(R.id.iv_banner_close, 2);
    }

    public ItemBannerImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public ItemBannerImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is slot 0, the root FrameLayout. RoundedCoverBinding keeps it as
        // rootLayout, which the next statement uses.
        super(bindingComponent, root, 0
            , (RoundedImageView) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (FrameLayout) bindings[0]
            );
        // rootLayout has to be set by the super constructor before this line. Clearing its tag
        // frees the tag that mapBindings used.
        this.rootLayout.setTag(null);
        // Stores this binding on root, so a later lookup from that view returns it.
        setRootTag(root);
        // Sets the dirty flag to 1 and calls requestRebind, which schedules executeBindings rather
        // than running it at once.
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
        // No layout variables are declared here, so any id and value are accepted without effect.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
