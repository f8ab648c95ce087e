/*
 * Counts reading time on the main thread with a self-rescheduling one-second ticker, keeping a
 * running total saved in shared preferences and a per-session count. Every 20 ticks, if a page
 * record and a book are set, it posts the book id, chapter, percent and session seconds. A
 * successful reply saves the total, restarts the session unless counting was paused, then requests
 * read state. A successful state reply fires analytics milestones by total time. Callers drive it
 * through beginRead or updateRecord and bindLifecycle, and counting stops 180 seconds after the
 * latest beginRead.
 */
package app.readtask;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonObject;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.BookDetailsBean;

import java.util.concurrent.TimeUnit;

import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsTracker;
import app.analytics2.FacebookAnalytics;
import io.reactivex.disposables.Disposable;
import app.http.ApiClient;
import app.rx.RxHelper;
import app.rx2.AppSchedulers;
import io.reactivex.Observable;
import reader.text.PageItem;

public class MembershipPresenter {
    private final String totalTimeKey = "read_total_time";
    private final String tag = "ReadTaskTools";

    private MembershipPresenter() {}

    private abstract static class SingletonHolder {
        private static final MembershipPresenter instance = new MembershipPresenter();

        static MembershipPresenter getInstance() {
            return instance;
        }
    }

    public static MembershipPresenter getInstance() {
        return SingletonHolder.getInstance(); // 静态内部类单例
    }

    /**
     * Loaded once when the singleton is built; startTimer reloads it so counting resumes from the
     * value saveTotalTime last stored.
     */
    private int totalSeconds = SpUtils.getIntPref(totalTimeKey, 0);
    private int sessionSeconds = 0;

    public BookDetailsBean book = null;
    private PageItem record = null;
    private Handler handler = new Handler(Looper.getMainLooper());

    private void startTimer() {
        paused = false;
        // Resetting the session makes the next report's readTime count from zero again.
        sessionSeconds = 0;
        totalSeconds = SpUtils.getIntPref(totalTimeKey, 0);
        // Removing before posting keeps a single ticker chain alive; two chains would add two
        // seconds per real second.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    private final Runnable ticker = new Runnable() {
        @Override public void run() {
            totalSeconds++;
            sessionSeconds++;

            // Reports every 20 ticks, but only once a page record exists. A successful report
            // restarts the timer unless it is paused, so each report normally carries about 20 seconds of readTime.
            if (sessionSeconds % 20 == 0) {
                if (record != null) {
                    reportProgress();
                }
            }

            // The ticker reschedules itself, so only removeCallbacks on the handler ends the
            // chain.
            handler.postDelayed(this, 1000);
        }
    };


    /**
     * 开始阅读：启动计时，180秒后停止计时
     * */
    public void beginRead(PageItem pageItem) {
        try {
            disposeRequest();

            // Null or status 1 stops counting but keeps the previous record, so the ticker
            // restarted on resume may still report.
            if (pageItem == null || pageItem.getStatus() == 1) {
                handler.removeCallbacks(ticker);
                paused = true;
                return;
            }

            record = pageItem;

            // 再启动 ticker
            handler.removeCallbacks(ticker);
            handler.post(ticker);
            paused = false;
            // disposeRequest above cancels any earlier timer, so each call restarts the window:
            // beginRead at 0 s and again at 100 s stops counting at 280 s.
            subscription = Observable.timer(180L, TimeUnit.SECONDS)
                    .compose(RxHelper.getTransformer())
                    .subscribe(this::onTimeout,
                            throwable -> {
                            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private boolean paused = false;

    /**
     * 更新当前页
     */
    public void updateRecord(PageItem pageItem) {
        // Forcing paused here guarantees beginRead runs, and beginRead then stops the ticker for
        // this page.
        if(pageItem == null || pageItem.getStatus() == 1) {
            paused = true;
        }
        // A paused presenter, or one that has no page yet, begins here. While counting, the stored
        // record is left unchanged.
        if(paused || record == null){
            beginRead(pageItem);
        }
    }

    public void bindLifecycle(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {

            @Override
            public void onResume(LifecycleOwner owner) {
                // Restarts counting even if no record was set yet; the ticker then counts but
                // never reports until a record exists.
                MembershipPresenter.this.startTimer();
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                MembershipPresenter.this.saveTotalTime();
            }

            @Override
            public void onCreate(LifecycleOwner owner) {
                MembershipPresenter.this.requestReadState();
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                MembershipPresenter.this.book = null;
            }
        });
   }

    private void saveTotalTime() {
        // Marking paused before storing lets onReportResponse tell a running timer from one
        // stopped by pause or timeout.
        paused = true;
        handler.removeCallbacks(ticker);
        SpUtils.putPref(totalTimeKey, totalSeconds);
    }

    // 计时结束后停止累计阅读时长
    private void onTimeout(Long id) {
        handler.removeCallbacks(ticker);
        paused = true;
    }

    /**
     * 上报阅读进度请求
     * */
    private void reportProgress() {
        if (book == null) {
            return;
        }

        int bookId = book.getBookId();
        // The chapter comes from the book, not the page record; the record only gates whether a
        // report is sent.
        int chapterId = book.getProgress();
        double percent = book.getPercent();
        // Session seconds since the last startTimer; if a report at 20 s fails, counting continues
        // and the next report carries 40.
        int readTime = sessionSeconds;

        JsonObject body = new JsonObject();
        body.addProperty("bookId", bookId);
        body.addProperty("chapter", chapterId);
        body.addProperty("percent", percent);
        body.addProperty("readTime", readTime);

        ApiClient.getInstance().getApiService().submitJsonPayload(body)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(this::onReportResponse,
                        throwable -> throwable.printStackTrace());
    }

    /** 上报阅读进度回调*/
    private void onReportResponse(HttpResponse re) {
        if ( re.getCode() == 0 || re.getCode() == 200) {
            // Read before saveTotalTime sets paused, so a timer stopped by onTimeout or onPause
            // stays stopped after the reply.
            boolean wasPaused = paused;
            saveTotalTime();
            if (!wasPaused) {
                startTimer();
            }
            requestReadState();
        }
    }

    private void checkMilestones() {
        // Independent checks, so a total of 2000 seconds fires both the 10- and 30-minute events,
        // and they fire again on every successful state reply.
        if (totalSeconds >= 600) { // 10*60=600
            AnalyticsTracker.trackEvent(AnalyticsEvents.readingMinute10);
            FacebookAnalytics.getInstance().logEvent("View Content:"); // 观看内容
        }
        if (totalSeconds >= 1800) { // 30*60=1800
            AnalyticsTracker.trackEvent(AnalyticsEvents.readingMinute30);
            FacebookAnalytics.getInstance().logEvent("starttrial"); // 开启试用
        }
        if (totalSeconds >= 3600) { // 60*60=3600
            AnalyticsTracker.trackEvent(AnalyticsEvents.readingMinute60);
            FacebookAnalytics.getInstance().logEvent("Tutorial completion"); // 完成教程
        }
        if (totalSeconds >= 7200) { // 120*60=7200
            AnalyticsTracker.trackEvent(AnalyticsEvents.readingMinute120);
            FacebookAnalytics.getInstance().logEvent("donate"); // 捐赠
        }
    }

    /** 阅读状态请求回调*/
    private void onProgressResponse(HttpResponse re) {
        // Codes 0 and 200 both count as success, matching onReportResponse.
        if ( re.getCode() == 0 || re.getCode() == 200) {
            checkMilestones();
        }
    }

    private void disposeRequest() {
        try {
            // Clearing in finally leaves the field null even when dispose throws, so beginRead
            // always starts a fresh timer.
            if (subscription != null) {
                subscription.dispose();
            }
        } catch (Exception e) {
        } finally {
            subscription = null;
        }
    }

    private Disposable subscription = null;

    private void requestReadState() {
        // The subscription is not stored, so disposeRequest cannot cancel this request.
        ApiClient.getInstance().getApiService().fetchStatusObject()
                .compose(AppSchedulers.getInstance().<HttpResponse>asTransformer())
                .subscribe(this::onProgressResponse,
                        throwable -> throwable.printStackTrace());

    }
}
