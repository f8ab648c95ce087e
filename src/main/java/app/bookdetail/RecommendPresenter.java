/*
 * Presenter contract that loads recommendations for a book id given as a string.
 */
package app.bookdetail;

import app.mvp.DisposableManager;

public interface RecommendPresenter extends DisposableManager {
    void loadRecommend(String bookId);
}
