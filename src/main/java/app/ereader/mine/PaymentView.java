/*
 * View callbacks for purchasing: the Google Pay result with its token and order ID, or a cancel,
 * plus an order ID, membership product choices and product data.
 */
package app.ereader.mine;

import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.ProductData;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.VIPInfoListModel;

import java.util.List;

import app.mvp.LoadingView;

public interface PaymentView extends LoadingView {

    void onGooglePaySuccess(String purchaseToken, String orderId);

    void onGooglePayCancel();

    void onOrderId(String orderId);
   void setMembershipProduct(List<VIPInfoListModel> lis);

   void setProductData(ProductData productData);
}
