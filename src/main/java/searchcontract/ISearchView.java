package searchcontract;

import com.dalmerel.reader.page_ereader.discover_ereader.bean_ereader.DiscoverModel;
import com.dalmerel.reader.page_ereader.search_ereader.bean_ereader.SearchBookBean;
import com.dalmerel.reader.page_ereader.search_ereader.bean_ereader.SearchHintBean;

import java.util.List;

import app.mvp.LoadingView;

/**
 * The search screen. lastPage tells that no more results follow.
 */
public interface ISearchView extends LoadingView {

    /**
     * Called once the presenter is created, to hook the input and lists to it.
     */
    void onBindEventObservable();

    void onSearchRecommendSuccess(List<DiscoverModel.Items.InnerItems> hotTags, List<DiscoverModel.Items.InnerItems> hotBooks);

    void onSearchHintSuccess(List<SearchHintBean> hints);

    void onSearchBookSuccess(List<SearchBookBean> books, boolean lastPage);

    void onLoadMoreSearchBookSuccess(List<SearchBookBean> books, boolean lastPage);

    void onFeedbackSuccess();
}
