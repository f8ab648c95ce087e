/*
 * Holds one book's id, name and cover behind getters only, with no setters; it implements
 * ViewBean.
 */
package com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

/**
 * A book the user has auto-unlock switched on for.
 */
public class AutoUnlockConfigBean implements ViewBean {
    private int bookId;
    private String bookName;
    private String cover;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCover() {
        return cover;
    }
}
