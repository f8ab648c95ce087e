/*
 * Inflates the banner binding and sets up its pager once, at construction; setData then swaps the
 * banners shown. A tap looks up the tapped banner in the pager's data and hands its cmd to the
 * deep-link router, unless the forced-login check takes it first.
 */
package com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.Navigator;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryData;

import java.util.List;

import app.deeplink.DeepLinkRouter;
import app.discover.DiscoverBannerAdapter;
import ereader.databinding.ItemDiscoverBannerBinding;

/**
 * Banner row at the top of the discover list: a looping pager of banners with its indicator; a
 * tap opens the banner's link.
 */
public class DiscoverIndexBannerView extends FrameLayout {
    public ItemDiscoverBannerBinding binding;

    public DiscoverIndexBannerView(Context context) {
        this(context, null);
    }

    public DiscoverIndexBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        binding = ItemDiscoverBannerBinding.inflate(LayoutInflater.from(context), this, true);
        // The indicator uses separate drawables for normal and selected dots, placed 2.5dp apart
        // after conversion to px.
        binding.bannerIndicator.setIndicatorDrawable(R.drawable.ereader_ic_bannner_indicator_normal, R.drawable.ereader_ic_bannner_indicator_seleted)
                .setIndicatorGap(ConvertUtils.dp2px(2.5f));
        // The context must be a ComponentActivity, or this cast throws; the pager is tied to that
        // activity's lifecycle, and create() comes last, after every setting.
        binding.bannerPager.setLifecycleRegistry(((ComponentActivity) context).getLifecycle())
                .setIndicatorView(binding.bannerIndicator)
                .setAdapter(new DiscoverBannerAdapter(16, false))
                .setOnPageClickListener(this::onBannerClick)
                .create();
    }

    public void setData(List<LibraryData.BannerBean> banners) {
        binding.bannerPager.refreshData(banners);
    }

    private void onBannerClick(View view, int position) {
        // position indexes the pager's current data, which is the list last passed to setData.
        LibraryData.BannerBean bannerBean = (LibraryData.BannerBean) binding.bannerPager.getData().get(position);
        // When checkForceLogin returns true for the banner's cmd, the link is not opened.
        if (Navigator.checkForceLogin(getContext(), bannerBean.getCmd())) {
            return;
        }
        DeepLinkRouter.handleLink(getContext(), bannerBean.getCmd());
    }
}
