/*
 * Wraps a list of BookDetailsBean items for similar books; the list stays null until setItems is
 * called.
 */
package com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader;

import java.util.List;

public class SimilarBookBean {
    private List<BookDetailsBean> items;

    public List<BookDetailsBean> getItems() {
        return items;
    }

    public void setItems(List<BookDetailsBean> items) {
        this.items = items;
    }
}
