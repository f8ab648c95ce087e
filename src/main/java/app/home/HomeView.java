/*
 * Screen callbacks driven by the home presenter, added to LoadingView: one receives the pop-up
 * item list and one receives the welcome-back value.
 */
package app.home;

import com.dalmerel.reader.page_ereader.main_ereader.datasource_ereader.PopBean;

import java.net.MalformedURLException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import app.mvp.LoadingView;

public interface HomeView extends LoadingView {
    void setPopWindow(List<PopBean.ItemsBean> popWindow) throws MalformedURLException, NoSuchAlgorithmException;

    void showWelcomeBack(int maxValue);
}
