/*
 * Mutable holder for one hot-search entry, carrying a book id, display name, tag id and int type;
 * each field has a plain getter and setter and nothing is validated.
 */
package com.dalmerel.reader.page_ereader.search_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

public class SearchHotBean implements ViewBean {

    private int bookId; // 书籍ID
    private String name;
    private int tagId;
    /**
     * Any int is accepted; no check ties it to a set of values.
     */
    private int type;

    public int getBookId() {
        return bookId;
    }

    public String getName() {
        return name;
    }

    public int getTagId() {
        return tagId;
    }

    public int getType() {
        return type;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
