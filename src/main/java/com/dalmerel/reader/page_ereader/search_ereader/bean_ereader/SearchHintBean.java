/*
 * Mutable holder pairing a search-hint keyword with an int type, exposed through getters and
 * setters so it can be passed around as a ViewBean.
 */
package com.dalmerel.reader.page_ereader.search_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

/**
 * 搜索提示
 */
public class SearchHintBean implements ViewBean {

    private String keyWord;
    private int type;

    public String getKeyWord() {
        return keyWord;
    }

    public int getType() {
        return type;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setType(int type) {
        this.type = type;
    }
}
