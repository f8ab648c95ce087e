package app.ereader.mine;

import java.util.List;

import app.mvp.LoadingView;

/**
 * Membership screen: product list plus Google Pay success and cancel callbacks.
 */
public interface MembershipView extends LoadingView {

    void setMembershipProduct(List items);

    void onGooglePaySuccess(String json, String orderId);
    void onGooglePayCancel();
}
