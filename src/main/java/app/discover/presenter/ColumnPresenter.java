/*
 * Builds a discover column page in two stages. loadColumns fetches the header with banners and the
 * column list. onHeaderLoaded shows these and starts one loadSection request per column, all held
 * in sectionRequests. columns doubles as a countdown of pending sections: each success or failure
 * removes one entry, and when none remain the view's hideLoading is called. A header failure, a
 * non-zero code or an empty column list shows the empty view instead.
 */
package app.discover.presenter;

import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.LibraryData;
import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiClient;
import app.mvp.BasePresenter;
import app.rx2.AppSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import api.ResponseTransformer;

/**
 * 栏目数据加载分为两步
 * 第一步 获取栏目的header数据
 * 第二步 获取栏目的基本数据
 */
public class ColumnPresenter extends BasePresenter<ColumnView> implements ColumnListLoader {
    public List<DiscoverModel.Items> columns;
    public int columnId = -1;
    /**
     * Groups the per-column requests so that a new loadColumns can cancel unfinished sections
     * without touching the header subscription; the constructor adds it to disposables.
     */
    private final CompositeDisposable sectionRequests = new CompositeDisposable();

    public ColumnPresenter(ColumnView columnView, int columnId) {
        super(columnView);
        columns = new ArrayList<>(1);
        this.columnId = columnId;
        disposables.add(sectionRequests);
    }

    public final void onHeaderError(Throwable throwable) {
        view.showEmptyView2();
    }

    @Override
    public void loadColumns() {
        // Cancelling pending sections and emptying columns first keeps replies from an earlier
        // load from counting down the new one.
        sectionRequests.clear();
        columns.clear();
        // 第一步 获取栏目的header数据
        Disposable disposable = ApiClient
                .getInstance()
                .getApiService()
                .fetchDiscoverColumns(String.valueOf(columnId))
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(this::onHeaderLoaded, this::onHeaderError);
        disposables.add(disposable);
    }

    /**
     * Second step, run once per column. This subscription is added to sectionRequests, which
     * disposables holds.
     */
    public final void loadSection(final DiscoverModel.Items bean) {
        // 第二步 获取栏目的基本数据
        Disposable disposable = ApiClient.getInstance()
                .getApiService()
                .fetchColumnDetails(bean.getHomepageCode(), bean.getPlaceCode())
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(this::onSectionLoaded, this::onSectionError);
        sectionRequests.add(disposable);
    }

    public final void onSectionLoaded(HttpResponse<DiscoverModel.Items> response) {
        // A non-zero code skips the view update but still counts the section as done.
        if (response.getCode() == 0) {
            DiscoverModel.Items details = response.getData();
            view.showColumnDetails(details);
        }
        // Removes the first entry, not this section's, because only the count matters. With three
        // columns, the first two replies leave entries and return; the third empties the list and
        // loading is hidden.
        columns.remove(0);
        if (columns.size() > 0) {
            return;
        }
        view.hideLoading();
    }

    public final void onHeaderLoaded(HttpResponse<DiscoverModel> response) {
        if (response.getCode() == 0) {
            view.hideLoadingDialog();
            DiscoverModel discoverColumnBean = response.getData();
            List<LibraryData.BannerBean> bannerBeans = discoverColumnBean.getBanners();
            view.showBanners(bannerBeans);
            view.showColumns(discoverColumnBean.getColumnList());
            // Sections are requested only when there is at least one column. A missing or empty
            // list shows the empty view.
            if (discoverColumnBean.getColumnList() != null && discoverColumnBean.getColumnList().size() > 0) {
                // The countdown is filled before any section request starts, so it holds every
                // column when the first reply arrives.
                columns = discoverColumnBean.getColumnList();
                for (DiscoverModel.Items b : discoverColumnBean.getColumnList()) {
                    loadSection(b);
                }
            } else {
                view.showEmptyView2();
            }
        } else {
            view.showEmptyView2();
        }
    }

    public final void onSectionError(Throwable throwable) {
        // Failed sections count down too, so a failure still lets the last reply hide loading.
        columns.remove(0);
        if (columns.size() > 0) {
            return;
        }
        view.hideLoading();
    }
}
