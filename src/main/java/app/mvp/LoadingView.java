package app.mvp;

import android.view.View;

import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.widgets_ereader.EmptyErrorView;

/**
 * View side of the MVP pair: messages, the loading state and the empty/error page. Screens hand
 * their EmptyErrorView over getErrorView(); the defaults drive it, and a screen without one only
 * gets the toasts.
 */
public interface LoadingView {

    default EmptyErrorView getErrorView() {
        return null;
    }

    default void showMessage(String msg) {
        UiUtils.showToast(msg);
    }

    default void showMessage(int resId) {
        UiUtils.showToastRes(resId);
    }

    /**
     * code is the server's answer code that came with msg.
     */
    default void showMessage(String msg, int code) {
        UiUtils.showToast(msg);
    }

    default void showLoadingDialog() {
        EmptyErrorView errorView = getErrorView();
        if (errorView == null) return;
        errorView.setVisibility(View.VISIBLE);
        errorView.showEmptyView("", EmptyErrorView.SHOW_LOADING);
    }

    default void hideLoadingDialog() {
        EmptyErrorView errorView = getErrorView();
        if (errorView == null) return;
        errorView.setVisibilityGone();
    }

    /**
     * errorType: "0" empty, "1" error, "2" loading (EmptyErrorView.SHOW_*).
     */
    default void showEmptyErrorView(String errorMsg, String errorType) {
        EmptyErrorView errorView = getErrorView();
        if (errorView == null) return;
        errorView.setVisibility(View.VISIBLE);
        errorView.showEmptyView(errorMsg, errorType);
    }

    default void hideEmptyErrorView() {
        EmptyErrorView errorView = getErrorView();
        if (errorView == null) return;
        errorView.setVisibility(View.GONE);
    }
}
