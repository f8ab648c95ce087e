package app.home;

import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import app.mvp.LoadingView;

public interface HomeView extends LoadingView {
    /**
     * Receives a pop bean's items, and its checked exceptions reach HomePresenter.showPopWindow.
     */
    void setPopWindow(List popWindow) throws MalformedURLException, NoSuchAlgorithmException;

    void showWelcomeBack(int maxValue);
}
