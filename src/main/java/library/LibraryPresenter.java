/*
 * Drives the library tab: loadData fires the shelf request and the daily sign-in request side by
 * side on the io scheduler, and each result comes back on the main thread to a handler that checks
 * the view is still attached before calling it. Resume, refresh and retry all run the same load.
 * deleteBooks wraps the chosen shelf ids into one RemoveBean request, and every subscription joins
 * the shared disposables.
 */
package library;

import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignTaskInfo;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryData;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.RemoveBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.ereader.mine.DataContract;
import app.http.ApiClient;
import app.mvp.BasePresenter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the shelf each time the tab is shown (and on pull-to-refresh or retry) together with the
 * daily sign-in state, and removes the selected books.
 */
public class LibraryPresenter extends BasePresenter<LibraryView> implements DataContract {

    public LibraryPresenter(LibraryView view) {
        super(view);
    }

    @Override
    public void onResume() {
        loadData();
    }

    @Override
    public void loadData() {
        // The two requests are independent: neither waits for the other, and their results can
        // arrive in either order.
        disposables.add(ApiClient.getInstance().getApiService().fetchLibraryData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLibraryLoaded, this::onLoadError));
        disposables.add(ApiClient.getInstance().getApiService().fetchDailySignTasks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDailySignLoaded, throwable -> {
                    // The sign-in state only decorates the tab; the shelf shows without it.
                }));
    }

    @Override
    public void refreshData() {
        loadData();
    }

    public final void onLibraryLoaded(HttpResponse<LibraryData> response) {
        if (view == null) {
            return;
        }
        // A response that is not a success, or that succeeds with null data, gets the same network
        // error page as a thrown error, with the same second argument "1".
        if (response.isSuccess() && response.getData() != null) {
            view.showLibraryData(response.getData());
        } else {
            view.showEmptyErrorView(Utils.getApp().getString(R.string.ereader_txt_net_is_error), "1");
        }
    }

    public final void onDailySignLoaded(HttpResponse<DailySignTaskInfo> response) {
        // A failed or empty sign-in answer is dropped without a message, like the empty error
        // handler in loadData.
        if (view != null && response.isSuccess() && response.getData() != null) {
            view.onDailySignInfo(response.getData());
        }
    }

    public final void onLoadError(Throwable throwable) {
        if (view != null) {
            view.showEmptyErrorView(Utils.getApp().getString(R.string.ereader_txt_net_is_error), "1");
        }
    }

    /**
     * libraryIds are the shelf entries to remove.
     */
    public void deleteBooks(Collection<Integer> libraryIds) {
        // An empty collection still sends a request, with an empty delVOs list; each id becomes
        // one DelVOsBean carrying only libraryId.
        List<RemoveBean.DelVOsBean> delVOs = new ArrayList<>();
        for (Integer libraryId : libraryIds) {
            RemoveBean.DelVOsBean delVO = new RemoveBean.DelVOsBean();
            delVO.setLibraryId(libraryId);
            delVOs.add(delVO);
        }
        RemoveBean request = new RemoveBean();
        request.setDelVOs(delVOs);
        disposables.add(ApiClient.getInstance().getApiService().deleteBooks(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteResponse, throwable -> {
                    if (view != null) {
                        // A thrown error shows the throwable's own message, while a server refusal
                        // shows its msg in onDeleteResponse.
                        view.showMessage(throwable.getMessage());
                    }
                }));
    }

    public final void onDeleteResponse(HttpResponse response) {
        if (view == null) {
            return;
        }
        if (response.isSuccess()) {
            // Only a success reaches onDeleteSuccess; the presenter does not reload the shelf
            // itself.
            view.onDeleteSuccess();
        } else {
            view.showMessage(response.getMsg());
        }
    }
}
