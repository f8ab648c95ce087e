/*
 * Presenter contract that loads a book catalogue by its numeric id.
 */
package app.bookdetail;

import app.mvp.DisposableManager;

public interface CataloguePresenter extends DisposableManager {
    void loadCatalogue(int bookId);
}
