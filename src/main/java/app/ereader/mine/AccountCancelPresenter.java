/*
 * Loads account-cancellation info and sends an account reset request through the shared API
 * client, reporting results to an AccountCancelView. showLoading fetches the info and hands it to
 * handleUserInfo. hideLoading sends the reset and routes the outcome to handleDeleteSuccess or
 * handleDeleteError. Both subscriptions go into the inherited disposables container.
 */
package app.ereader.mine;

import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountCancellationInfo;

import app.mvp.BasePresenter;
import app.http.ApiClient;
import io.reactivex.disposables.Disposable;
import app.rx2.AppSchedulers;
import mine.LoadingView;

public class AccountCancelPresenter extends BasePresenter implements LoadingView {
    public AccountCancelPresenter(AccountCancelView view) {
        super(view);
    }

    @Override public void showLoading() {
        // If the info fetch fails, the error handler does nothing, so the view is not told.
        Disposable disposable = ApiClient.getInstance().getApiService().fetchCancellationInfo()
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(
                        this::handleUserInfo,
                        throwable -> {
                        }
                );
        disposables.add(disposable);
    }

    public final void handleUserInfo(HttpResponse resp) {
        // The info is shown only when the code is 0; any other code leaves the view unchanged.
        if (resp.getCode() != 0) {
            return;
        }
        ((AccountCancelView) view).showUserInfo((AccountCancellationInfo) resp.getData());
    }

    @Override public void hideLoading() {
        Disposable disposable = ApiClient.getInstance().getApiService().resetState()
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(
                        this::handleDeleteSuccess,
                        this::handleDeleteError
                );
        disposables.add(disposable);
    }

    public final void handleDeleteSuccess(HttpResponse stringHttpResponse) {
        // A non-zero code is reported to the view as a failure.
        if (stringHttpResponse.getCode() != 0) {
            ((AccountCancelView) view).deleteAccountFail();
            return;
        }
        ((AccountCancelView) view).deleteAccountSuccess();
    }
    /**
     * A thrown error, such as a network failure, is reported the same way as a non-zero response
     * code.
     */
    public final void handleDeleteError(Throwable throwable) {
        ((AccountCancelView) view).deleteAccountFail();
    }
}
