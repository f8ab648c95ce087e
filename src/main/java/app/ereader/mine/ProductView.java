/*
 * Contract for a product list screen: selecting a position, showing one item with a number, the
 * item count, and the empty or error states.
 */
package app.ereader.mine;

import app.mvp.DisposableManager;

import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.ProductData;

public interface ProductView extends DisposableManager {

    void selectProduct(int pos);

    void showProductItem(ProductData.ItemsBean data, int num);

    void showItemCount(int count);

    void showEmptyState();

    void showErrorState(int offset, String String);
}
