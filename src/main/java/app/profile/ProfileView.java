/*
 * Callbacks through which the profile presenter reports request and payment outcomes.
 */
package app.profile;

import app.mvp.LoadingView;

public interface ProfileView extends LoadingView {

    void reportNotifySettingSuccess();

    void reportGoogleRateSuccess();


    void refreshImage(String path);

    void onGooglePaySuccess(String orderId, String orderToken);

    void onGooglePayCancel();
}
