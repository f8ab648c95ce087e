package app.ereader.adapter;

import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.RootRecommendBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.SecondRecommendBean;

import java.util.List;

import adapterbase.TreeNodeAdapter;
import node.TreeNode;

public class RecommendMultiAdapter extends TreeNodeAdapter {

    /**
     * Each provider's getItemViewType must match the number getItemType returns here: 0 for root
     * nodes and 1 for second-level nodes.
     */
    public RecommendMultiAdapter() {
        super();
        addProvider(new RootRecommendProvider());
        addProvider(new SecondRecommendProvider());
    }

    @Override
    public int getItemType(List data, int position) {
        TreeNode node = (TreeNode) data.get(position);
        if (node instanceof RootRecommendBean) {
            return 0;
        } else if (node instanceof SecondRecommendBean) {
            return 1;
        }
        // Any other node type gets -1, which no provider registered here handles.
        return -1;
    }
}
