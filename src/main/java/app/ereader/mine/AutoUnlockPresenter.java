/*
 * Loads a paged list of auto-unlock settings and switches auto unlock on or off for a chapter,
 * reporting results to an AutoUnlockListView. Network calls go through ApiClient with shared
 * schedulers, and each subscription is kept in one CompositeDisposable. pageIndex is the running
 * count of items received, so each request continues where the last one ended; showError resets it
 * to restart from the top.
 */
package app.ereader.mine;

import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.beans_ereader.CommonBeanWrapper;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Set;

import api.ResponseTransformer;
import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsTracker;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.http.ApiClient;
import app.rx2.AppSchedulers;

public class AutoUnlockPresenter implements ReaderPageView {
    public AutoUnlockListView view;

    public CompositeDisposable dataSource ;

    /**
     * Offset of the next page, advanced by the number of items each response returns; zero means
     * the next result replaces the list.
     */
    public int pageIndex = 0;

    public int pageSize = 30;

    public AutoUnlockPresenter(AutoUnlockListView view) {
        this.view = view;
        dataSource=new CompositeDisposable();
    }

    @Override
    public void showContent() {
        requestPage();
    }


    public void requestPage() {
        // The subscription is added to dataSource; a failure shows the empty/error view instead of
        // touching the list.
        Disposable subscribe = ApiClient.getInstance().getApiService().fetchAutoUnlockConfigs(pageIndex, pageSize)
                .compose(ResponseTransformer.createTransformer())
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(this::handleLoadSuccess, this::showEmptyError);
        dataSource.add(subscribe);

    }

    public final void handleLoadSuccess(CommonBeanWrapper commonBeanWrapper) {

        // Whether more pages exist is judged from a full page: with pageSize 30, a first response
        // of 30 items refreshes the list with hasMore true and moves pageIndex to 30; a following
        // response of 12 appends with hasMore false and leaves pageIndex at 42.
        if (pageIndex == 0) {
            //刷新

            view.onRefreshSuccess(commonBeanWrapper.items, commonBeanWrapper.items.size() >= pageSize);

        } else {


            view.onLoadMoreSuccess(commonBeanWrapper.items, commonBeanWrapper.items.size() >= pageSize);
        }


        pageIndex += commonBeanWrapper.items.size();
    }


    @Override
    public void updateProgress(int i, int chapterId, int autoUnlock) {
        view.showLoadingDialog();

        // The list position i is carried through to the result handler so the view can update that
        // one row; failures show the error text as a message.
        Disposable subscribe = ApiClient.getInstance().getApiService().updateBookSwitch(chapterId, autoUnlock).compose(AppSchedulers.getInstance().asTransformer()).subscribe(response -> handleAutoUnlockResult(autoUnlock, chapterId, i, response), this::showErrorMessage);
        dataSource.add(subscribe);

    }

    public final void handleAutoUnlockResult(int autoUnlock, int chapterId, int i, HttpResponse response) {
        // The analytics event fires for any turn-on request, before the response code is checked.
        if (autoUnlock == 1) {
            AnalyticsTracker.trackEvent(AnalyticsEvents.autoUnlockChapter);
        }
        view.hideEmptyErrorView();

        if (response.getCode() == 0 || response.getCode() == 200) {
            // On success this stores whether auto unlock is on and, only when it was turned off,
            // records the chapter as manually unlocked.
            SpUtils.putPref("is_auto_unlock_" + chapterId, autoUnlock == 1);

            // The chapter id is stored as a string in the persisted set, and the whole set is
            // written back.
            Set<String> user_manual_unlock = MMKV.defaultMMKV().getStringSet("user_manual_unlock", new HashSet<>());
            if (autoUnlock != 1 && user_manual_unlock != null) {
                user_manual_unlock.add(String.valueOf(chapterId));
                MMKV.defaultMMKV().putStringSet("user_manual_unlock", user_manual_unlock);

            }

            if (autoUnlock != 1) {
                view.showMessage(R.string.ereader_auto_unlock_turn_off);
            }


            view.onSwitchAutoUnlockSuccess(i);
        } else {
            // Any other code shows the server's message together with that code.
            view.showMessage(response.getMsg(), response.getCode());
        }
    }

    public final void showEmptyError(Throwable error) {
        view.showEmptyErrorView("", "1");
    }

    public final void showErrorMessage(Throwable error) {
        view.hideEmptyErrorView();
        view.showMessage(error.getMessage());
    }

    @Override
    public void showError() {
        pageIndex = 0;
        requestPage();
    }
}
