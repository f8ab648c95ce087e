/*
 * Callbacks the profile presenter drives: the fetched account, a successful save, and an uploaded
 * avatar's server path with its local file and position.
 */
package app.ereader.mine;

import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountBean;

import java.io.File;

import app.mvp.LoadingView;

public interface ProfileView extends LoadingView {

    void setUpdate();

    void setProfile(AccountBean bean);

    void setModifyImage(String fullPath, File avatar, int mPosition);
}
