package app.discover.presenter;

import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;

import java.util.List;

import app.mvp.LoadingView;

public interface ColumnView extends LoadingView {

    /**
     * Shown when the header fails or when there are no columns.
     */
    void showEmptyView2();

    void showColumnDetails(DiscoverModel.Items details);

    void hideLoading();

    /**
     * 展示banner
     */
    void showBanners(List bannerBeans);

    /**
     * 展示分类
     */
    void showColumns(List<DiscoverModel.Items> columns);
}
