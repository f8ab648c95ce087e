/*
 * Loads data for the read-task screen and pushes it to a ReadTaskView as lifecycle events arrive.
 * onStart fetches the discover banners and shows them as extra items, and each onResume refetches
 * read-task data for the bubble callback. loadTask fetches award details for one task ID.
 * loadAccount refreshes the account, stores it and posts an AccountEvent on the default EventBus.
 * Failures of loadTask, loadAccount and loadTasks are only printed, so the view is not told about
 * them.
 */
package app.ereader.mine;

import api.ResponseTransformer;
import org.greenrobot.eventbus.EventBus;
import event.AccountEvent;
import app.http.ApiClient;
import app.mvp.BasePresenter;
import app.rx2.AppSchedulers;
import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.LogHelper;
import com.dalmerel.reader.base_ereader.utils_ereader.UiUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadTaskBean;

import java.util.List;

public class TaskPresenter extends BasePresenter implements TaskView {


    public TaskPresenter(ReadTaskView view) {
        super(view);
    }


    /**
     * Logs the whole response as JSON at debug level. On code 0 it casts the data to ReadTaskBean;
     * any other code shows the server message.
     */
    private void handleLoginBubbles(HttpResponse response) {
        LogHelper.logDebug(new Gson().toJson(response));
        if (response.getCode() == 0) {
            ReadTaskBean readTaskBean = (ReadTaskBean) response.getData();
            ((ReadTaskView) view).loginBubblesCallback(readTaskBean);
        } else {
            ((ReadTaskView) view).showMessage(response.getMsg());
        }
    }

    /**
     * On code 0 the loading dialog is hidden even when the data is null, but only non-null data is
     * saved and announced. Because saveAccount runs before the post, listeners receive the
     * AccountEvent after SpUtils holds the new account.
     */
    public final void handleAccount(HttpResponse res) {
        if (res.getCode() == 0) {
            ((ReadTaskView) view).hideLoadingDialog();
            if (res.getData() != null) {
                SpUtils.saveAccount((AccountBean) res.getData());
                EventBus.getDefault().post(new AccountEvent());
            }
        } else {
            ((ReadTaskView) view).showEmptyErrorView(Utils.getApp().getString(R.string.ereader_txt_net_is_error), "1");
        }
    }

    @Override
    public void onStart() {
        loadTasks();
    }

    @Override
    public void onResume() {
        // Because this runs on every resume, the bubble data is fetched again each time the screen
        // resumes.
        super.onResume();
        loadLoginBubbles();
    }

    @Override
    public void loadTask(int due) {
        JsonObject params = new JsonObject();
        params.addProperty("taskId", due);
        Disposable TaskDisposable = ApiClient.getInstance().getApiService()
                .fetchTaskAwardDetails(params)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(response -> handleTaskResponse(response), throwable -> {
                    throwable.printStackTrace();
                });
        disposables.add(TaskDisposable);
    }

    /**
     * The data is cast to a raw List for showItems; non-zero codes are dropped without notice.
     */
    public final void handleTaskResponse(HttpResponse response) {
        if (response.getCode() == 0) {
            ((ReadTaskView) view).showItems((List) response.getData());
        }
    }


    @Override
    public void loadLoginBubbles() {
        Disposable TaskDisposable = ApiClient.getInstance().getApiService()
                .fetchReadTask()
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(result -> handleLoginBubbles(result), throwable -> {
                    // Unlike the other loads, a failed read-task fetch tells the user through a
                    // network-check toast.
                    UiUtils.showToastRes(R.string.ereader_app_please_check_network);
                });
        disposables.add(TaskDisposable);
    }

    @Override
    public void loadAccount() {
        Disposable TaskDisposable = ApiClient.getInstance().getApiService()
                .fetchAccount()
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(res -> handleAccount(res), throwable -> {
                    throwable.printStackTrace();
                });
        disposables.add(TaskDisposable);
    }

    public void loadTasks() {
        Disposable TaskDisposable = ApiClient.getInstance().getApiService()
                .fetchDiscoverBanners()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(res -> showTaskList(res), throwable -> {
                    throwable.printStackTrace();
                });
        disposables.add(TaskDisposable);
    }

    public final void showTaskList(List res) {
        ((ReadTaskView) view).showMoreItems(res);
    }
}
