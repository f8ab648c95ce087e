/*
 * Callback contract for a screen that shows reading-award tasks, daily sign-in info, a task list
 * and ad frequency, on top of the LoadingView methods. Each show method receives the data to
 * render, while onSignFinished and reportGoogleRateSuccess take no arguments.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader;

import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.AdFrequencyBean;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.DailySignTaskInfo;
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.TaskListBean;
import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadTaskBean;

import java.util.List;

import app.mvp.LoadingView;

public interface SignTaskView extends LoadingView {

    void showTasks(List<ReadTaskBean.ReadAward> tasks, boolean refreshing);

    void showDailySignInfo(DailySignTaskInfo info);

    void showTaskList(TaskListBean tasks);

    void showAdFrequency(AdFrequencyBean frequency);

    void onSignFinished();

    void reportGoogleRateSuccess();
}
