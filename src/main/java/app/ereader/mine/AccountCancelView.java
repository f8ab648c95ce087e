/*
 * Callbacks a screen implements for account cancellation: showing the user's info, then learning
 * whether account deletion succeeded or failed.
 */
package app.ereader.mine;

import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountCancellationInfo;

import app.mvp.LoadingView;

public interface AccountCancelView extends LoadingView {


    void showUserInfo(AccountCancellationInfo accountCancellationInfo);


    void deleteAccountSuccess();


    void deleteAccountFail();

}
