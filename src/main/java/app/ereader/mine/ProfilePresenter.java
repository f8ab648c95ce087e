/*
 * Drives the profile screen by turning view requests into API calls and routing each result back
 * to a ProfileView. Every request goes through the shared ApiClient service and the AppSchedulers
 * transformer, and its subscription is added to the inherited disposables. Fetching and uploading
 * also pass through ResponseTransformer, so their handlers receive an AccountBean or a
 * FilePathBean. Saving receives the raw HttpResponse and checks its code itself. When the
 * lifecycle owner is created, the presenter calls onVisible.
 */
package app.ereader.mine;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import api.ResponseTransformer;
import app.http.ApiClient;
import app.mvp.BasePresenter;
import app.rx2.AppSchedulers;
import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.LogHelper;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.widgets_ereader.DialogTopUpView;
import com.dalmerel.reader.page_ereader.h5_ereader.bean_ereader.FilePathBean;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountBean;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfilePresenter extends BasePresenter implements ProfileContract {
    public ProfilePresenter(ProfileView view) {
        super(view);
    }

    @Override
    public void getProfile() {
        Disposable TaskDisposable = ApiClient.getInstance().getApiService()
                .fetchAccount()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(res -> handleProfile(res), throwable -> handleUpdateError(throwable));
        disposables.add(TaskDisposable);
    }

    public final void handleProfile(AccountBean res) {
        ((ProfileView) view).setProfile(res);
    }

    public final void handleUpdateResponse(Context context, HttpResponse result) {
        // Code 0 counts as success: the view gets setUpdate and then the localized saved message.
        // Any other code shows the server's own message text instead.
        if (result.getCode() == 0) {
            ((ProfileView) view).setUpdate();
            ((ProfileView) view).showMessage(context.getString(R.string.ereader_save_successfully));
        } else {
            ((ProfileView) view).showMessage(result.getMsg());
        }
    }

    /**
     * Serves as the error handler for getProfile. It replaces the screen with the network-error
     * empty view rather than a toast, passing "1" as the second argument.
     */
    public final void handleUpdateError(Throwable throwable) {
        ((ProfileView) view).showEmptyErrorView(Utils.getApp().getString(R.string.ereader_txt_net_is_error), "1");
    }


    @Override
    public void updateProfile(Context context, String avatar, String nickName, int sex, String year, String email) {
        // Arguments map to JSON keys by position: the second string is sent as nickname, the int
        // third argument as gender and the fourth string as birthday.
        JsonObject params = new JsonObject();
        params.addProperty("avatar", avatar);
        params.addProperty("nickname", nickName);
        params.addProperty("gender", sex);
        params.addProperty("birthday", year);
        params.addProperty("email", email);
        Disposable TaskDisposable = ApiClient.getInstance().getApiService()
                .updateSettingsJson(params)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe((res) -> handleUpdateResponse(context, res), throwable -> handleProfileError(throwable));
        disposables.add(TaskDisposable);
    }

    /**
     * Serves as the error handler for updateProfile, showing the exception's own message instead
     * of the generic network text.
     */
    public final void handleProfileError(Throwable throwable) {
        ((ProfileView) view).showMessage(throwable.getMessage());
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        onVisible();
    }


    /**
     * Hands the server-side full path to the view together with the local file and list position
     * captured when the upload started.
     */
    public final void handleUploadResponse(File file, int position, FilePathBean result) {
        ((ProfileView) view).setModifyImage(result.getFullPath(), file, position);
    }

    @Override
    public void uploadAvatar(File file, int position) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        //创建MultipartBody.Part，后台接口对应的参数是image，并且携带了file文件名
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        Disposable TaskDisposable = ApiClient.getInstance().getApiService()
                .uploadImage(body)
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe((res) -> handleUploadResponse(file, position, res), (throwable) -> {
                    // An upload failure closes the loading dialog, logs the cause and shows a
                    // toast. The view itself gets no callback, so the position is not reported
                    // back.
                    DialogTopUpView.getInstance().hideLoadingDialog();
                    LogHelper.logInfo("throwable::" + throwable.getMessage());
                    UiUtils.showToastRes(R.string.ereader_txt_upload_pic_error);
                });
        disposables.add(TaskDisposable);
    }
}
