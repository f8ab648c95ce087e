/*
 * Fetches a single BikiniBottomBean from the API and passes it to the BikiniBottomView,
 * registering the subscription with the disposables inherited from BasePresenter.
 */
package app.ereader.mine;

import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.BikiniBottomBean;

import api.ResponseTransformer;
import io.reactivex.disposables.Disposable;
import app.http.ApiClient;
import app.mvp.BasePresenter;
import app.mvp.DisposableManager;
import app.rx2.AppSchedulers;

public class BikiniBottomPresenter extends BasePresenter implements DisposableManager {
    public BikiniBottomPresenter(BikiniBottomView view) {
        super(view);
    }

    public void requestBikiniBottom() {
        // Here the scheduler transformer runs before the response transformer, and the error
        // handler is empty, so a failed request leaves the view unchanged.
        Disposable disposable = ApiClient.getInstance().getApiService().fetchBikiniBottom()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(this::handleBikiniBottom, throwable -> {
                });
        disposables.add(disposable);
    }

    public final void handleBikiniBottom(BikiniBottomBean bikiniBottomBean) {
        ((BikiniBottomView) view).showBikiniBottom(bikiniBottomBean);
    }
}
