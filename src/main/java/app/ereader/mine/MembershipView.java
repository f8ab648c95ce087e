/*
 * Screen contract for memberships: receives VIP products and a Google Play purchase outcome,
 * either success with JSON and order id, or cancellation.
 */
package app.ereader.mine;

import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.VIPInfoListModel;
import java.util.List;

import app.mvp.LoadingView;

public interface MembershipView extends LoadingView {

    void setMembershipProduct(List<VIPInfoListModel> items);

    void onGooglePaySuccess(String json, String orderId);
    void onGooglePayCancel();
}
