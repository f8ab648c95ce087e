/*
 * Binds the two views of the discover banner item, the banner pager and its indicator, for the
 * data binding library, with no expressions to evaluate. The constructor maps the tree into three
 * slots and lets ItemDiscoverBannerBinding store the pager and indicator. It keeps the root
 * FrameLayout itself.
 */
package ereader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalmerel.reader.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

public class ItemBannerBinding extends ItemDiscoverBannerBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.banner_indicator, 2);
    }
    @NonNull
    public final FrameLayout rootLayout;

    public ItemBannerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: root at 0, banner at 1, banner_indicator at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public ItemBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // ItemDiscoverBannerBinding stores slot 1 as bannerPager and slot 2 as bannerIndicator.
        super(bindingComponent, root, 0
            , (BannerViewPager) bindings[1]
            , (DrawableIndicator) bindings[2]
            );
        this.rootLayout = (FrameLayout) bindings[0];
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
            // Returns true from construction until executeBindings runs, since the constructor's
            // invalidateAll leaves the flag at 1.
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
        // Returning false tells the library that no field change needs a rebind.
        return false;
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
