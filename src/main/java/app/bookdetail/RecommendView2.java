package app.bookdetail;

import java.util.List;

import app.mvp.LoadingView;

public interface RecommendView2 extends LoadingView {
    void loadRecommendSuccess(List recommend);
}
