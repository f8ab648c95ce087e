package app.bookdetail;

import java.util.List;

import app.mvp.LoadingView;

public interface RecommendStatusView extends LoadingView {
    void loadLastReadRecommendSuccess(List recommend);
    void addSelfSuccess(Boolean addBookshelf);
}
