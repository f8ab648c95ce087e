/*
 * Drives the batch-unlock part of the book detail screen, running each server call on
 * AppSchedulers and adding its Disposable to the inherited disposables. hideChapterList loads the
 * product, setChapterTitle submits feedback, setChapterProgress loads the chapters that can be
 * unlocked, and setChapterLocked toggles per-book auto-unlock. showChapterRange starts a batch
 * unlock. Its encrypted reply goes to handleBatchUnlockResponse, which decrypts and parses it,
 * lowers the cached coin balance, posts the unlocked range on EventBus, queues downloads and
 * notifies the view.
 */
package app.bookdetail;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.cache_ereader.BookCacheManager;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.AesEcbUtils;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.base_ereader.web2app.Web2AppProvider;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookProductBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ZipUrlBean;

import java.util.List;

import api.ResponseTransformer;
import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsTracker;
import app.http.ApiClient;
import app.mvp.BasePresenter;
import app.rx2.AppSchedulers;
import io.reactivex.disposables.Disposable;
import event.BookUnlockEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * 类描述: 书籍详情
 */
public class BatchUnlockPresenter extends BasePresenter<BatchUnlockView> implements ChapterListView {
    /**
     * Stays null until a hideChapterList request succeeds and setProductBean stores its result.
     */
    public BookProductBean productBean;
    public BatchUnlockPresenter( BatchUnlockView view) {
        super(view);
    }
    public final void setProductBean(BookProductBean bean) {
        this.productBean = bean;
    }

    public final void showBatchUnlockList2(List list) {
        // Clears the empty/error view first, so a list loaded after a failure replaces the error
        // state.
        view.hideEmptyErrorView();
        view.showBatchUnlockList(list);
    }
    public final void showLoadError(Throwable e) {
        view.showEmptyErrorView(Utils.getApp().getString(R.string.ereader_txt_net_is_error),"1");
    }
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
    }
    // 提交反馈
    private void onFeedbackSubmitted(HttpResponse response) {
        view.showMessage(R.string.ereader_feedback_has_been_submitted);
    }
    // 获取书籍商品信息
    @Override
    public void hideChapterList() {
        // Errors are only printed, so productBean keeps its previous value when this request
        // fails.
        Disposable subscription = ApiClient.getInstance().getApiService().fetchBookProduct()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.<BookProductBean>createTransformer())
                .subscribe(this::setProductBean, Throwable::printStackTrace);
        disposables.add(subscription);
    }

    @Override
    public void setChapterTitle(int type, String desc) {
        JsonObject params = new JsonObject();
        params.addProperty("type", type);
        params.addProperty("desc", desc);
        // Without ResponseTransformer the raw HttpResponse reaches onFeedbackSubmitted, which
        // shows the confirmation without checking its code.
        final Disposable subscription = ApiClient.getInstance().getApiService().submitJsonRequest(params)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(this::onFeedbackSubmitted, Throwable::printStackTrace);
        disposables.add(subscription);
    }

    // 获取批量解锁章节列表
    @Override
    public void setChapterProgress(int bookId, int chapterIndex) {
        // Any failure switches the view to its network-error state instead of a list.
        Disposable subscription = ApiClient.getInstance().getApiService().checkCanUnlock(bookId,chapterIndex)
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(it -> showBatchUnlockList2(it), it -> showLoadError(it));
        disposables.add(subscription);
    }

    // 批量解锁章节
    @Override
    public void showChapterRange(int bookId, int unlockStartChapterIndex, int unlockType, int coin) {
        // Every outcome hides this dialog, through either branch of handleBatchUnlockResponse or
        // through onBatchUnlockError. The coin price is not sent and only adjusts the local
        // balance afterwards.
        view.showLoadingDialog();
        JsonObject params = new JsonObject();
        params.addProperty("bookId", bookId);
        params.addProperty("startChapterIndex", unlockStartChapterIndex);
        params.addProperty("unlockType", unlockType);
        Disposable subscription = ApiClient.getInstance().getApiService().requestJsonString(params)
                    .compose(AppSchedulers.getInstance().asTransformer())
                    .compose(ResponseTransformer.<String>createTransformer())
                    .subscribe((resp) -> handleBatchUnlockResponse(coin, bookId, unlockType, resp), this::onBatchUnlockError);
            disposables.add(subscription);
    }

    public final void handleBatchUnlockResponse(int coin, int bookid, int unlocktype, String resp) {
        String chapterAes = resp;
        // The reply must decrypt, with the key stored under config_sign, to a JSON array of
        // ZipUrlBean.
        String decrypt = AesEcbUtils.decrypt(chapterAes, SpUtils.getStringPref("config_sign", ""));
        // An empty result ends the flow after closing the dialog, with no message, event, download
        // or success callback.
        if (TextUtils.isEmpty(decrypt)) {
            view.hideLoadingDialog();
            return;
        }
        List<ZipUrlBean> zipUrlBeans = GsonUtils.fromJson(decrypt, GsonUtils.getListType(ZipUrlBean.class));
        AnalyticsTracker.trackEvent(AnalyticsEvents.batchUnlockDisplay);
        view.hideLoadingDialog();
        // The balance drops only when it covers the price. Balance 50 with coin 30 stores 20.
        // Balance 20 with coin 30 stays 20 and skips the consumption event.
        int myCoin = SpUtils.getIntPref("balance_coin", 0);
        // 余额足够时扣减本地金币
        if (myCoin >= coin) {
            AnalyticsTracker.trackEvent(AnalyticsEvents.firstConsumptionCoins);
            SpUtils.putPref("balance_coin", (myCoin - coin));
        }
        // Requires at least one parsed entry. The event gets the last entry's chapter, then the
        // first's: entries for chapters 5, 6, 7 in that order give 7 then 5.
        EventBus.getDefault().post(new BookUnlockEvent(bookid, zipUrlBeans.get(zipUrlBeans.size() - 1).getChapter(), zipUrlBeans.get(0).getChapter(), unlocktype));
        BookCacheManager.instance.handleTaskInBatch(zipUrlBeans, String.valueOf(bookid), "book_batch_download");
        Web2AppProvider.INSTANCE.reportChaptersSuccessEvent(String.valueOf(bookid));
        view.batchUnlockSuccess();
    }

    public final void onBatchUnlockError(Throwable throwable) {
        view.hideLoadingDialog();
        view.showMessage(throwable.getMessage());
    }

    // 设置自动解锁
    @Override
    public void setChapterLocked(int bookId, boolean isUnlock) {
        // Sends 1 for true and 0 for false. Only reply code 0 or 200 stores the flag under a
        // per-book key (bookId 42 gives is_auto_unlock_42) and posts the change string. Other
        // codes and errors leave the flag unchanged.
        Disposable subscription = ApiClient.getInstance().getApiService().updateBookSwitch(bookId, isUnlock ? 1 : 0)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(resp -> {
                    if (resp.getCode()!= 0 && resp.getCode()!= 200) {
                        return;
                    }
                    SpUtils.putPref("is_auto_unlock_" + bookId, isUnlock);
                    EventBus.getDefault().post("BOOK_AUTO_UNLOCK_CHANGE");
                }, it -> {});
        disposables.add(subscription);
    }
}
