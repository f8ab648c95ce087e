/*
 * Abstract data-binding base that holds four views: a back ImageView, a plain View, a
 * MagicIndicator and a ViewPager. Subclasses such as StatusBarTabPagerBinding cast their binding
 * slots to these types and pass them in. Dirty-flag and rebind state live in the subclass and
 * ViewDataBinding, not here.
 */
package ereader.databinding;

import android.view.View;

public abstract class BaseTabPagerBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView backImage;
    public final android.view.View statusBarView;
    public final net.lucode.hackware.magicindicator.MagicIndicator tabIndicator;
    public final androidx.viewpager.widget.ViewPager viewPager;

    public BaseTabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backImage
        , android.view.View statusBarView
        , net.lucode.hackware.magicindicator.MagicIndicator tabIndicator
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.statusBarView = statusBarView;
        this.tabIndicator = tabIndicator;
        this.viewPager = viewPager;
    }

}
