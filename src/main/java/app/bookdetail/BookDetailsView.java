/*
 * Callback contract for a book details screen on top of LoadingView. It receives details, a
 * catalogue list with a separate total, similar-book recommendations, bookshelf changes flagged by
 * isAdd, an unshelved notice and a batch-unlock button.
 */
package app.bookdetail;

import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.AddBookshelf;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BatchUnlockButton;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CataloguesBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.SimilarBookBean;

import java.util.List;

import app.mvp.LoadingView;

public interface BookDetailsView extends LoadingView {
    void bookDetailData(List<BookDetailsBean> chapter);
    void bookCatalogData(int total, List<CataloguesBean> catalog);
    void setRecommend(SimilarBookBean chapter);

    void bookDetails(BookDetailsBean details);
    void onBookShelfChanged(boolean isAdd, AddBookshelf addBookshelf);
    void onBookUnshelve();
    void showBatchUnlockButton(BatchUnlockButton button);
}
