/*
 * Declares the home screen presenter's actions: submitting an email recall and loading pop-ups, ad
 * settings, account data and a return reward.
 */
package app.home;

import app.mvp.DisposableManager;

public interface HomeContract extends DisposableManager {
    //邮件召回任务
    void submitEmailRecall(String userId, String emailRecordId);

    //弹窗权益值
    void loadPopWindows();

    //广告参数
    void loadAdConfig();

    //刷新账户
    void loadAccount();

    //召回看信息
    void loadWelcomeReward();
}
