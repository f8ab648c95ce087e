/*
 * View callback that receives a book's whole catalogue response, alongside LoadingView's states.
 */
package app.bookdetail;

import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailCataloguesBean;

import app.mvp.LoadingView;

public interface CatalogueView extends LoadingView {
    void bookCatalogData(BookDetailCataloguesBean catalog);
}
