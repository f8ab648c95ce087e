/*
 * Renders root recommendation nodes (view type 0) with their cover and a recommend badge, and
 * expands a node's children when it is clicked. convert and onChildClick forward to bindRoot and
 * onRootClick, which cast the node to RootRecommendBean and call expand or collapse on the owning
 * adapter.
 */
package app.ereader.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.utils_ereader.ImageLoader;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.RootRecommendBean;
import com.makeramen.roundedimageview.RoundedImageView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

public class RootRecommendProvider extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // Must equal the value that RecommendMultiAdapter.getItemType returns for
        // RootRecommendBean, which is 0; otherwise root nodes are not routed to this provider.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ereader_view_item_recommend_root;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode data) {
        bindRoot(helper, (BaseNode) data);
    }

    public void bindRoot(@NonNull BaseViewHolder helper, BaseNode data) {
        // Only RootRecommendBean nodes may reach this provider; any other BaseNode throws
        // ClassCastException here.
        RootRecommendBean rootNodeBean = (RootRecommendBean) data;
        RoundedImageView ivCover = helper.getView(R.id.iv_image);
        LinearLayoutCompat llTips = helper.getView(R.id.ll_recommend);
        ImageLoader.displayCover(getContext(), ivCover, rootNodeBean.getCover());
        // The badge is both shown and hidden here, so a recycled row never keeps the previous
        // node's badge state.
        if (rootNodeBean.isRecommend()) {
            llTips.setVisibility(View.VISIBLE);
        } else {
            llTips.setVisibility(View.GONE);
        }

    }

    @Override
    public void onChildClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        // data arrives as a BaseNode and is narrowed to RootRecommendBean inside
        // onRootClick.
        onRootClick(helper, view, (BaseNode) data, position);
    }

    // Only a collapsed node reacts to a click; an expanded one stays open.
    public void onRootClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {
        // Expanding goes through getAdapter().expand with the adapter position, so the provider
        // must be attached to an adapter, as RecommendMultiAdapter does in its constructor.
        RootRecommendBean rootNodeBean = (RootRecommendBean) data;
        if (!rootNodeBean.isExpanded()) {
            if (rootNodeBean.isExpanded()) {
                getAdapter().collapse(position);
                return;
            }
            getAdapter().expand(position);
        }
    }

}
