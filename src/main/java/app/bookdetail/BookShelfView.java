package app.bookdetail;

import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.AddBookshelf;

import java.util.List;

import app.mvp.LoadingView;

public interface BookShelfView extends LoadingView {
    void loadLastReadRecommendSuccess(List recommend);
    void addSelfSuccess(AddBookshelf addBookshelf);
}
