/*
 * Contract for showing VIP info, which needs an Activity, plus loading and error states carrying a
 * code and message.
 */
package app.ereader.mine;

import android.app.Activity;

import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.VIPInfoListModel;

import app.mvp.DisposableManager;

public interface VipView extends DisposableManager {

    void showVipInfo(Activity activity,VIPInfoListModel vipInfoListModel);

    void showVipLoading();

    void showVipError(int i, String msg);
}
