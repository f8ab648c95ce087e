/*
 * View callback that receives the last-read recommendation items from LastReadRecommendPresenter.
 */
package app.bookdetail;

import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.LastReadRecommend;

import java.util.List;

import app.mvp.LoadingView;

public interface RecommendView2 extends LoadingView {
    void loadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> recommend);
}
