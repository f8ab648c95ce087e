package searchcontract;

import app.mvp.DisposableManager;

/**
 * type: 0 all, 1 category, 2 tag, 3 book name, 4 book id.
 */
public interface ISearchPresenter extends DisposableManager {
    void loadSearchRecommend();

    void loadSearchHint(String keyword);

    void searchBook(String keyword, int type);

    void loadMoreSearchBook(String keyword, int type);

    void sendFeedback(String content);
}
