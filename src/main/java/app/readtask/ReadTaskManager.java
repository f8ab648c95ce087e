/*
 * Tracks today's reading time against server-defined reading tasks and reports progress.
 * reloadTasks fetches the tasks, onTasksLoaded sorts them into lists, and loadStatistic fetches
 * today's read time before telling the listener the first pending task is ready. startTimer then
 * drives onTick once a second, which counts seconds and reports progress toward the next
 * threshold. Past the last threshold, scheduleTaskCheck marks a reached pending task done, and
 * claimReward reports progress and then submits that task; any failure clears its done flag again.
 * All fields are shared mutable state of the singleton.
 */
package app.readtask;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.dalmerel.reader.R;
import com.dalmerel.reader.base_ereader.beans_ereader.CommonBeanWrapper;
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse;
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.CataloguesBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadStatisticBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadTaskBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.http.ApiClient;

import app.analytics2.EventReporter;

import io.reactivex.disposables.Disposable;

import reader.text.PageItem;

import app.rx2.AppSchedulers;

import api.ResponseTransformer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import db.CataloguesDbManager;

public class ReadTaskManager {

    public static final ReadTaskManager INSTANCE = new ReadTaskManager();
    /**
     * Supplies chapter and percent to claimReward; checkTaskCompletion does nothing while it is
     * null.
     */
    public PageItem readingSession;

    public static ReadTaskManager getInstance() {
        return INSTANCE;
    }

    public interface ReadTaskListener {
        void onTaskReady(long delayMs, ReadTaskBean task);
        void onTaskProgress(long readTime, ReadTaskBean currentTask, int previousNeedTime);
        void onAllTasksDone();
    }

    public ReadTaskListener listener;
    /**
     * Zero means no book, and markChapterRead and reportReadProgress return early on it.
     */
    public int bookId = 0;
    public ReadStatisticBean statistic;
    /**
     * Only tasks of type 2 that were not done when loaded; onStatisticLoaded announces index 0.
     */
    public final List<ReadTaskBean> pendingTasks = new ArrayList<>(1);
    /**
     * Every loaded task in server order; onTick reads their need times as successive thresholds in
     * this order.
     */
    public final List<ReadTaskBean> allTasks = new ArrayList<>(1);
    public Disposable timer;
    /**
     * Seconds counted by onTick that are not yet added to statistic's today time; stopAndReport
     * and claimReward fold them in and reset this to zero.
     */
    public int pendingReadTime = 0;
    public int currentTaskIndex = -1;
    public boolean allTasksDone = false;

    public void setListener(ReadTaskListener listenerParam) {
        this.listener = listenerParam;
    }

    public void setReadingSession(PageItem pageItem) {
        if (pageItem != null) {
            this.readingSession = pageItem;
            this.bookId = pageItem.getBookId();
        } else {
            this.readingSession = null;
            this.bookId = 0;
        }
    }

    public void startTimer() {
        // Disposing first keeps repeated starts from running two intervals at once.
        cancelTimer();
        timer = io.reactivex.Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTick);
    }

    public void cancelTimer() {
        if (timer != null && !timer.isDisposed()) {
            timer.dispose();
        }
    }

    public void stopAndReport(int chapterIdParam, double percentParam) {
        cancelTimer();
        // Captured before the reset so the report below still carries the seconds just added.
        int timeSpent = pendingReadTime;
        if (statistic != null) {
            statistic.setTodayReadTime(statistic.getTodayReadTime() + timeSpent);
        }
        pendingReadTime = 0;
        // No task is passed, so handleReportResponse submits nothing after this report.
        reportReadProgress(chapterIdParam, percentParam, timeSpent, null);
        markChapterRead(chapterIdParam);
    }

    public void claimReward(ReadTaskBean task) {
        int timeSpent = pendingReadTime;
        if (statistic != null) {
            statistic.setTodayReadTime(statistic.getTodayReadTime() + timeSpent);
        }
        pendingReadTime = 0;
        // Integer division: a need time of 90 seconds is logged as 1 minute.
        int mins = task.getNeedTime() / 60;
        EventReporter.logValue("EarnBonus_Click", Utils.getApp().getString(R.string.ereader_read_time_min, mins));
        // Without a session the seconds are still added to statistic but are never sent.
        if (readingSession != null) {
            reportProgress(readingSession.getChapter(), readingSession.getPercent(), timeSpent, task);
        }
    }

    public void reportProgress(int chapterIdParam, double percentParam, int timeSpent, ReadTaskBean task) {
        reportReadProgress(chapterIdParam, percentParam, timeSpent, task);
        markChapterRead(chapterIdParam);
    }

    public void clearListener() {
        this.listener = null;
    }

    public void reloadTasks() {
        pendingTasks.clear();
        this.statistic = null;
        this.pendingReadTime = 0;
        // Reports and chapter marks are skipped until setReadingSession sets a book again.
        this.bookId = 0;
        ApiClient.getInstance().getApiService().fetchReadTasks()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(this::onTasksLoaded, Throwable::printStackTrace);
    }

    public final void onTasksLoaded(CommonBeanWrapper<ReadTaskBean> wrapper) {
        // A null response returns before allTasks is cleared, so the previous task list stays.
        if (wrapper == null || wrapper.items == null) return;
        pendingTasks.clear();
        allTasks.clear();
        for (ReadTaskBean t : wrapper.items) {
            allTasks.add(t);
            if (!t.isDone() && t.getTaskType() == 2) {
                pendingTasks.add(t);
            }
        }
        if (pendingTasks.size() > 0) {
            allTasksDone = false;
            // Today's statistic is fetched only when at least one task is still pending.
            loadStatistic();
        } else {
            allTasksDone = true;
            if (listener != null) listener.onAllTasksDone();
        }
    }

    public final void loadStatistic() {
        ApiClient.getInstance().getApiService().fetchReadStatistics()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe(this::onStatisticLoaded, Throwable::printStackTrace);
    }

    public final void onStatisticLoaded(ReadStatisticBean bean) {
        this.statistic = bean;
        // Relies on pendingTasks being non-empty, which onTasksLoaded checks before calling
        // loadStatistic.
        ReadTaskBean first = pendingTasks.get(0);
        if (listener != null) listener.onTaskReady(0L, first);
    }

    // Called once per second: counts reading time and reports progress toward the next task threshold.
    public final void onTick(Long seconds) {
        if (allTasksDone) {
            cancelTimer();
            if (listener != null) listener.onAllTasksDone();
            return;
        }
        // Without a statistic the total cannot be computed, so the timer stops until it is
        // restarted.
        if (statistic == null || allTasks.isEmpty()) {
            cancelTimer();
            return;
        }
        pendingReadTime += 1;
        // Example: 100 seconds recorded today plus 5 pending gives 105; with need times 60, 300
        // and 600 the loop below picks index 1.
        int totalTime = statistic.getTodayReadTime() + pendingReadTime;
        currentTaskIndex = -1;
        for (int i = 0; i < allTasks.size(); i++) {
            if (totalTime <= allTasks.get(i).getNeedTime()) {
                currentTaskIndex = i;
                break;
            }
        }
        // Once the total exceeds every need time, the last task becomes current.
        if (currentTaskIndex == -1) currentTaskIndex = allTasks.size() - 1;
        // Past the last threshold; allTasksDone is not set here, so each later tick takes this
        // branch again.
        if (totalTime > allTasks.get(currentTaskIndex).getNeedTime() &&
                currentTaskIndex + 1 >= allTasks.size()) {
            if (listener != null) listener.onAllTasksDone();
            if (pendingTasks.size() > 0) scheduleTaskCheck();
            return;
        }
        // Need time of the task just before the current one
        int previousTime = 0;
        if (currentTaskIndex > 0) {
            for (int j = 0; j < currentTaskIndex; j++) {
                previousTime = allTasks.get(j).getNeedTime();
            }
        }
        if (listener != null) {
            listener.onTaskProgress(totalTime, allTasks.get(currentTaskIndex), previousTime);
        }
    }

    public final void checkTaskCompletion() {
        // Needs unreported seconds and a session, because claimReward reads chapter and percent
        // from the session.
        if (pendingReadTime <= 0 || readingSession == null) return;
        ReadTaskBean completed = findCompletedTask(pendingReadTime);
        if (completed != null) {
            // Set before claiming so later checks skip this task; the report callbacks clear it
            // again on failure.
            completed.setDone(true);
            claimReward(completed);
        }
    }

    // Returns the first unfinished pending task whose required time has been reached.
    public final ReadTaskBean findCompletedTask(int timeSpent) {
        if (statistic == null) return null;
        for (ReadTaskBean task : pendingTasks) {
            // Example: 250 seconds today plus 60 pending reaches a 300-second task.
            if (!task.isDone() && statistic.getTodayReadTime() + timeSpent >= task.getNeedTime()) {
                int mins = task.getNeedTime() / 60;
                EventReporter.logValue("EarnBonus_Click", "Read " + mins + " mins_task");
                return task;
            }
        }
        return null;
    }

    public void scheduleTaskCheck() {
        // Runs the check on the main thread, the same thread as onTick.
        io.reactivex.Completable.fromAction(this::checkTaskCompletion)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public final void markChapterRead(int chapterId) {
        if (bookId == 0) return;
        // Stores the chapter as checked in the local catalogue table; the saved item is ignored.
        CataloguesBean cat = new CataloguesBean();
        cat.setBookId(bookId);
        cat.setChapter(chapterId);
        cat.setChecked(true);
        CataloguesDbManager.getInstance().saveCatalogue(cat)
                .subscribe((item) -> {}, Throwable::printStackTrace);
    }

    public final void reportReadProgress(int chapterId, double percent, int timeSpent, ReadTaskBean task) {
        if (bookId == 0) return;
        JsonObject body = new JsonObject();
        body.addProperty("bookId", bookId);
        body.addProperty("chapter", chapterId);
        body.addProperty("percent", percent);
        body.addProperty("readTime", timeSpent);
        ApiClient.getInstance().getApiService().submitJsonPayload(body)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(response -> handleReportResponse(task, response),
                        throwable -> {
                    throwable.printStackTrace();
                    // Clearing done lets a later check find and claim this task again.
                    if (task != null) task.setDone(false);
                });
    }

    public final void handleReportResponse(ReadTaskBean task, HttpResponse response) {
        // Codes 0 and 200 both count as success.
        if (response.getCode() != 0 && response.getCode() != 200) {
            if (task != null) task.setDone(false);
            return;
        }
        // A task is passed only by claimReward, so only a claimed task is submitted after the
        // report.
        if (task != null) submitTask(task);
    }

    public final void submitTask(ReadTaskBean task) {
        // Guest status comes from a stored preference and defaults to false.
        boolean isGuest = SpUtils.getBooleanPref("is_visitor_login", false);
        JsonObject body = new JsonObject();
        body.addProperty("isGuest", isGuest);
        // Sends the task's read type, not the task type used when filtering.
        body.addProperty("taskType", task.getReadType());
        ApiClient.getInstance().getApiService().sendJsonRequest(body)
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(response -> {
                    // A non-success code clears done so the task can be claimed again.
                    if (response.getCode() != 0 && response.getCode() != 200) {
                        task.setDone(false);
                    }
                }, throwable -> {
                    task.setDone(false);
                    throwable.printStackTrace();
                });
    }
}
