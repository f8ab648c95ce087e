/*
 * View callbacks for last-read recommendation items and a Boolean result from adding to the
 * bookshelf.
 */
package app.bookdetail;

import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.LastReadRecommend;

import java.util.List;

import app.mvp.LoadingView;

public interface RecommendStatusView extends LoadingView {
    void loadLastReadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> recommend);
    void addSelfSuccess(Boolean addBookshelf);
}
