/*
 * Fetches the genre tags: onStart shows the loading dialog and then calls loadTags. On success,
 * the view receives the wrapper's items and the error view is hidden; on failure, the network
 * error string is shown. The subscription goes into the inherited disposables collection instead
 * of a field. The view is cast to GenresListView in each callback, which the constructor's
 * parameter type guarantees.
 */
package discover.presenter;

import api.ResponseTransformer;
import app.http.ApiClient;
import app.mvp.BasePresenter;
import app.rx2.AppSchedulers;
import io.reactivex.disposables.Disposable;

import com.blankj.utilcode.util.Utils;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.beans_ereader.CommonBeanWrapper;
import com.dalmerel.reader.page_ereader.genres_ereader.bean_ereader.GenresTagBean;

public class GenresListPresenter extends BasePresenter implements GenresView {


    public GenresListPresenter(GenresListView view) {
        super(view);
    }

    @Override
    public void onStart() {
        ((GenresListView) view).showLoadingDialog();
        loadTags();
    }

    @Override
    public void loadTags() {
        Disposable task = ApiClient.getInstance().getApiService()
                .fetchGenresTags()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(this::onGenresLoaded, this::onLoadError);
        // Each call to loadTags adds another subscription to the same collection.
        disposables.add(task);
    }

    public final void onGenresLoaded(CommonBeanWrapper<GenresTagBean> beanWrapper) {
        ((GenresListView) view).showGenres(beanWrapper.items);
        ((GenresListView) view).hideEmptyErrorView();
    }

    public final void onLoadError(Throwable throwable) {
        ((GenresListView) view).showEmptyErrorView(Utils.getApp().getString(R.string.ereader_txt_net_is_error), "1");
    }
}
