/*
 * Callbacks for the bookshelf presenter: last-read recommendation items and the AddBookshelf data
 * from a successful add.
 */
package app.bookdetail;

import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.LastReadRecommend;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.AddBookshelf;

import java.util.List;

import app.mvp.LoadingView;

public interface BookShelfView extends LoadingView {
    void loadLastReadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> recommend);
    void addSelfSuccess(AddBookshelf addBookshelf);
}
