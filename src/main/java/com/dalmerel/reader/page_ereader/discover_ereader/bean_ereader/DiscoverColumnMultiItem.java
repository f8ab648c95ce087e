/*
 * Immutable holder for one discover column: its view type, its span and its data, all fixed at
 * construction.
 */
package com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One column row of the discover list; itemType is the column's layout type.
 */
public class DiscoverColumnMultiItem implements MultiItemEntity {
    private final int itemType;
    private final int span;
    private final DiscoverModel.Items columnDetails;

    public DiscoverColumnMultiItem(int itemType, int span, DiscoverModel.Items columnDetails) {
        this.itemType = itemType;
        this.span = span;
        this.columnDetails = columnDetails;
    }

    /**
     * MultiItemEntity adapters read this value to choose the row layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public DiscoverModel.Items getColumnDetails() {
        return columnDetails;
    }
}
