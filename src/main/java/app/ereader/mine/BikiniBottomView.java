/*
 * Loading-capable screen that receives one BikiniBottomBean to display.
 */
package app.ereader.mine;

import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.BikiniBottomBean;

import app.mvp.LoadingView;

public interface BikiniBottomView extends LoadingView {
    void showBikiniBottom(BikiniBottomBean bikiniBottom);
}
