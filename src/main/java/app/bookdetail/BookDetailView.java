/*
 * Declares the callbacks a book detail screen receives, extending LoadingView. They cover shelf
 * addition, bonus and pass-card unlocks, payment cancel and success, book details, ad strategy,
 * rewards, auto-unlock switching, chapter unlocks and an adapter refresh. Chapter content arrives
 * as a ChapterCache through three separate callbacks: initial load, loading more and rebuild.
 */
package app.bookdetail;

import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.WnAdStrategyConfigVO;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.AddBookshelf;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.PassCard;

import app.mvp.LoadingView;

import reader.text.ChapterCache;

public interface BookDetailView extends LoadingView {
    void addToLibrarySuccess(AddBookshelf addBookshelf);

    void isUseBonusUnlock(Boolean useBonus);

    void onFreePassCard(PassCard passCard);

    void onGooglePayCancel();

    void onGooglePaySuccess(String result);

    void onLoadBookDetailSuccess(BookDetailsBean bookDetailsBean);

    void onLoadInitialSuccess(ChapterCache chapterCache);

    void onLoadMoreSuccess(ChapterCache chapterCache);

    void onRebuildSuccess(ChapterCache chapterCache);

    void onRefreshAdapter();

    void queryAdStrategyConfig(int code, WnAdStrategyConfigVO strategyConfig, Boolean enabled, int extra);

    void queryLastIsReward();

    void receiveRewardSuccess(String reward, int amount);

    void switchAutoUnlockSuccess();

    void unlockSuccess(int chapterIndex);
}
