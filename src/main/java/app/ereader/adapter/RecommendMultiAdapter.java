/*
 * Drives a node-based recommendation list. Two providers are registered, and getItemType maps
 * RootRecommendBean nodes to 0 and SecondRecommendBean nodes to 1, so each node is drawn by the
 * provider that reports that type.
 */
package app.ereader.adapter;

import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.RootRecommendBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.SecondRecommendBean;

import java.util.List;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

public class RecommendMultiAdapter extends BaseNodeAdapter {

    public RecommendMultiAdapter() {
        super();
        addNodeProvider(new RootRecommendProvider());
        addNodeProvider(new RecommendAdapter());
    }

    @Override
    public int getItemType(List data, int position) {
        BaseNode node = (BaseNode) data.get(position);
        if (node instanceof RootRecommendBean) {
            return 0;
        } else if (node instanceof SecondRecommendBean) {
            return 1;
        }
        // Any other node type yields -1, which matches neither registered type.
        return -1;
    }
}
