/*
 * Wraps a single discover-page column (DiscoverModel.Items) as one ViewBean.
 */
package com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader;

import com.dalmerel.reader.base_ereader.beans_ereader.ViewBean;

public class SearchHotV2Bean implements ViewBean {

    private DiscoverModel.Items items;

    public DiscoverModel.Items getItems() {
        return items;
    }

    public void setItems(DiscoverModel.Items items) {
        this.items = items;
    }

}
