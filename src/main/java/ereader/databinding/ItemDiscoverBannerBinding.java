/*
 * Declares the banner pager and its indicator from the discover banner item layout, and inflates
 * that layout through the data binding library, optionally into a parent.
 */
package ereader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalmerel.reader.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

public abstract class ItemDiscoverBannerBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager bannerPager;

  @NonNull
  public final DrawableIndicator bannerIndicator;

  public ItemDiscoverBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager bannerPager, DrawableIndicator bannerIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerPager = bannerPager;
    this.bannerIndicator = bannerIndicator;
  }

  @NonNull
  public static ItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component, keeping the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is not added
    // to it. The cast requires the mapper to return a subclass of this type.
    return (ItemDiscoverBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ereader_item_discover_banner, root, attachToRoot, component);
  }
}
