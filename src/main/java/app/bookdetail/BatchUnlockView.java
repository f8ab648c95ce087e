package app.bookdetail;

import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.UnlockConsume;

import java.util.List;

import app.mvp.LoadingView;

/**
 * The batch unlock screen: the unlock options from the chosen chapter on, and the outcome.
 */
public interface BatchUnlockView extends LoadingView {
    void showBatchUnlockList(List<UnlockConsume> consumes);

    void batchUnlockSuccess();
}
