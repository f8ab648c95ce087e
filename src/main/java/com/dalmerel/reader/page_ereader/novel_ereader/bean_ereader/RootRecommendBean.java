/*
 * Holds one top-level recommendation entry for an expandable node list built on the
 * BaseRecyclerViewAdapterHelper node API. It keeps a book id, a cover and a recommend flag, plus a
 * list of child nodes that getChildNode hands to the adapter so the entry can expand into them.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;

public class RootRecommendBean extends BaseExpandNode {
    private int bookId;
    private String cover;
    private boolean isRecommend;

    private List<BaseNode> secondRecommendBeanData;

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    /**
     * Returns the same list reference that setSecondRecommendBeanData stored, so changing that
     * list changes this node's children.
     */
    @Override
    public  List<BaseNode> getChildNode() {
        return secondRecommendBeanData;
    }
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<BaseNode> getSecondRecommendBeanData() {
        return secondRecommendBeanData;
    }

    public void setSecondRecommendBeanData(List<BaseNode> secondRecommendBeanData) {
        this.secondRecommendBeanData = secondRecommendBeanData;
    }

}
