/*
 * Declares the requests a book detail presenter must start, plus the disposal contract from
 * DisposableManager; ids are strings except for batch unlock and catalogue pages, which take int.
 */
package app.bookdetail;

import app.mvp.DisposableManager;

public interface BookDetailPresenterApi extends DisposableManager {
    void addToBookshelf(String bookId);

    void loadBatchUnlock(int bookId);

    void loadBookDetail(String bookId);

    void loadBookInfo(String bookId);

    void loadCatalogPage(int bookId);

    void loadChapters(String bookId);

    void loadSimilarBooks(String bookId);

    void removeFromBookshelf(String bookId);
}
