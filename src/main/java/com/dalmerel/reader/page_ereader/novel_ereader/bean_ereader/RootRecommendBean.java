package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import java.util.List;

import node.DebouncedClickListener;
import node.ReflectAnnotated;

/**
 * Recommendation row whose children are the list in secondRecommendBeanData; getChildNode returns
 * that same list.
 */
public class RootRecommendBean extends ReflectAnnotated {
    private int bookId;
    private String cover;
    private boolean isRecommend;

    private List<DebouncedClickListener> secondRecommendBeanData;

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
     * Hands back the stored list as is, so it is null until setSecondRecommendBeanData is called.
     */
    @Override
    public  List<DebouncedClickListener> getChildNode() {
        return secondRecommendBeanData;
    }
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<DebouncedClickListener> getSecondRecommendBeanData() {
        return secondRecommendBeanData;
    }

    public void setSecondRecommendBeanData(List<DebouncedClickListener> secondRecommendBeanData) {
        this.secondRecommendBeanData = secondRecommendBeanData;
    }

}
