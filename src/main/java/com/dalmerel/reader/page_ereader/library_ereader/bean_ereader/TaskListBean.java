/*
 * Groups the task lists for a task screen: daily tasks and newbie tasks, each a list of
 * ReadTaskBean, plus a nullable flag for showing an ad award. The getters and setters store and
 * return the lists exactly as given, with no copying and no default for null.
 */
package com.dalmerel.reader.page_ereader.library_ereader.bean_ereader;

import com.dalmerel.reader.page_ereader.novel_ereader.bean_ereader.ReadTaskBean;

import java.util.List;

public class TaskListBean {
    private List<ReadTaskBean> dailyTasks;
    private List<ReadTaskBean> newbieTasks;
    private Boolean showAdAward;

    public List<ReadTaskBean> getDailyTasks() {
        return dailyTasks;
    }

    public List<ReadTaskBean> getNewbieTasks() {
        return newbieTasks;
    }

    public Boolean getShowAdAward() {
        return showAdAward;
    }

    public void setDailyTasks(List<ReadTaskBean> dailyTasks) {
        this.dailyTasks = dailyTasks;
    }

    public void setNewbieTasks(List<ReadTaskBean> newbieTasks) {
        this.newbieTasks = newbieTasks;
    }

    public void setShowAdAward(Boolean showAdAward) {
        this.showAdAward = showAdAward;
    }
}
