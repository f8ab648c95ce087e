/*
 * Turns a list of discover page columns into a multi-type list. setColumnData wraps each column in
 * a multi item keyed by its layout type, and the base adapter picks the layout registered for that
 * type. convert then routes each row to bindColumnView, which hands the column to the custom view
 * inside that layout. The banner view is attached separately as the list header, so it stays above
 * every column row.
 */
package app.discover;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalmerel.reader.R;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverColumnMultiItem;
import com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.DiscoverIndexClassifyTagView;
import com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.DiscoverIndexDefaultView;
import com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.DiscoverIndexSectionHotView;
import com.dalmerel.reader.page_ereader.discover_ereader.widget_ereader.DiscoverIndexSectionSpecialView;

import java.util.ArrayList;
import java.util.List;

public class DiscoverColumnAdapter extends BaseMultiItemQuickAdapter {

    public DiscoverColumnAdapter() {
        super(null);
        // Item types are the columns' layout types
        addItemType(1, R.layout.ereader_item_discover_section_hot_multi);
        addItemType(3, R.layout.ereader_item_discover_section_special_multi);
        addItemType(4, R.layout.ereader_item_discover_index_multi);
        addItemType(5, R.layout.ereader_item_discover_classify_tag_multi);
    }

    /**
     * Builds one multi item per column, copying five fields into a new ColumnDetails. An empty
     * list yields no rows; a null list throws before anything is handed to setNewData. The capacity of 3
     * is only the starting size.
     */
    public void setColumnData(List<DiscoverModel.Items> columns) {
        List<DiscoverColumnMultiItem> multiItems = new ArrayList<>(3);
        for (DiscoverModel.Items column : columns) {
            int itemType = column.getLayoutType();
            DiscoverModel.Items details = new DiscoverModel.Items();
            details.setName(column.getName());
            details.setPlaceCode(column.getPlaceCode());
            details.setColumnType(column.getColumnType());
            details.setLayoutType(column.getLayoutType());
            details.setHomepageCode(column.getHomepageCode());
            // The item type drives the choice of layout, and the column copy is what
            // bindColumnView later reads back through getColumnDetails.
            DiscoverColumnMultiItem multiItem = new DiscoverColumnMultiItem(itemType, 1, details);
            multiItems.add(multiItem);
        }
        // setNewData replaces the previous rows, so each call shows exactly the columns given.
        setNewData(multiItems);
    }

    public void bindColumnView(BaseViewHolder holder, DiscoverColumnMultiItem multiItem) {
        DiscoverModel.Items columnDetails;
        // Each case looks up the custom view by its id inside the inflated layout and passes it
        // the column copy. An item type outside these four cases binds nothing.
        switch (multiItem.getItemType()) {
            case 1:
                DiscoverIndexSectionHotView sectionHotView = holder.getView(R.id.discover_section_hot_multi);
                columnDetails = multiItem.getColumnDetails();
                sectionHotView.setData(columnDetails);
                break;
            case 3:
                DiscoverIndexSectionSpecialView specialView = holder.getView(R.id.discover_section_special_multi);
                columnDetails = multiItem.getColumnDetails();
                specialView.setData(columnDetails);
                break;
            case 4:
                DiscoverIndexDefaultView defaultView = holder.getView(R.id.discover_index_default_multi);
                columnDetails = multiItem.getColumnDetails();
                defaultView.setData(columnDetails);
                break;
            case 5:
                DiscoverIndexClassifyTagView classifyTagView = holder.getView(R.id.discover_classify_tag_multi);
                columnDetails = multiItem.getColumnDetails();
                classifyTagView.setData(columnDetails);
                break;
        }
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The base adapter is raw, so items arrive as Object. The items set by setColumnData are
        // DiscoverColumnMultiItem, which is what this cast expects.
        bindColumnView(helper, (DiscoverColumnMultiItem) item);
    }

    /**
     * The banner row sits above the columns, as the list's header.
     */
    public void setBannerView(View bannerView) {
        setHeaderView(bannerView);
    }
}
