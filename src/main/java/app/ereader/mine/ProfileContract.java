/*
 * Presenter contract for the profile screen: fetch the account, upload an avatar for a list
 * position, and save edited profile fields.
 */
package app.ereader.mine;

import android.content.Context;

import java.io.File;

import app.mvp.DisposableManager;

public interface ProfileContract extends DisposableManager {

    void updateProfile(Context context, String avatar, String sex, int position, String s, String email);

    void uploadAvatar(File file, int position);

    void getProfile();
}
