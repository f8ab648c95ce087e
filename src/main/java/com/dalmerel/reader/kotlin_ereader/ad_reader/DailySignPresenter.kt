/*
 * Drives a sign-in and task-award screen by sending requests through the ApiClient service and
 * handing each result to the SignTaskView. Every override starts one request, applies the
 * AppSchedulers transformer and adds the subscription to the inherited disposables. Handlers that
 * use ResponseTransformer receive the unwrapped payload, while the others read code and msg from
 * the raw response themselves. Handlers chain into one another: onClickSign reloads the task list,
 * showEmpty reloads the account and onRefresh reloads the ad frequency, so one call can fan out
 * into several further requests. Beyond what BasePresenter holds, no state is kept, and results go
 * straight to the view.
 */
package com.dalmerel.reader.kotlin_ereader.ad_reader

import api.ResponseTransformer
import app.http.ApiClient
import app.mvp.BasePresenter
import app.rx2.AppSchedulers
import com.google.gson.JsonObject
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.AdFrequencyBean
import com.dalmerel.reader.page_ereader.library_ereader.bean_ereader.TaskListBean
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountBean

/**
 * Implements the FullFragmentView callbacks as network actions and renders their results on the
 * SignTaskView passed to the constructor.
 */
class DailySignPresenter(view: SignTaskView) : BasePresenter<SignTaskView>(view), FullFragmentView {


    /**
     * Sends taskId as a JSON body to fetchReadAwardsByJson. A non-empty result refreshes the ad
     * frequency and account and then shows the awards. An empty result falls back to reloading the
     * task list instead.
     */
    override fun updateRange(index: Int, taskId: Int) {
        val entity = JsonObject()
        entity.addProperty("taskId",taskId )
        // The error handler only prints the stack trace, so the view is not told when the request
        // fails.
        disposables.add(
            ApiClient.getInstance()
                .apiService
                .fetchReadAwardsByJson(entity)
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe({ time ->
                    if (time.isNotEmpty()) {
                        onRefresh()
                        showEmpty()
                        // Passes false here, whereas showError and dismissDialog pass true for
                        // their award lists.
                        view.showTasks(  time,false)
                    } else {
                        onClickSign()
                    }
                }) { throwable: Throwable -> throwable.printStackTrace() }
        )
    }

    /**
     * Loads the daily sign data and passes it unchanged to showDailySignInfo.
     */
    override fun showLoading() {
        disposables.add(
            ApiClient.getInstance().apiService.fetchDailySignTasks()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe({ data ->
                    view.showDailySignInfo(data)
                }) { throwable: Throwable -> throwable.printStackTrace() }
        )
    }

    /**
     * Ignores the content of the feedback response and reloads the task list whenever a value is
     * emitted.
     */
    override fun hideLoading() {
        disposables.add(
            ApiClient.getInstance().apiService.fetchFeedbackReport()
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe { data -> onClickSign() }
        )
    }

    /**
     * A code of 0 is treated as success. The payload is cast to AccountBean and saved through
     * SpUtils before the view is told signing finished. Any other code shows the server message
     * instead.
     */
    override fun showEmpty() {
        disposables.add(
            ApiClient.getInstance().apiService.fetchAccount()
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe { data ->
                    if (data.code == 0) {
                        SpUtils.saveAccount(data.data as AccountBean)
                        view.onSignFinished()
                    } else {
                        view.showMessage(data.msg)
                    }
            }
        )
    }

    /**
     * Notifies the server and then reloads the task list on success.
     */
    override fun refreshList() {

        disposables.add(ApiClient.getInstance()
                .apiService
                .notifyServer()
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe(
                        { onClickSign() }
                ) { throwable: Throwable -> throwable.printStackTrace() }
        )

    }

    /**
     * Works like updateRange but calls fetchTaskAwards. An empty result does nothing here, and
     * there is no fallback and no ad-frequency refresh.
     */
    override fun updateProgress(index: Int, taskId: Int) {
        val entity = JsonObject()
        entity.addProperty("taskId",taskId )
        disposables.add(
                ApiClient.getInstance()
                        .apiService
                        .fetchTaskAwards(entity)
                        .compose(AppSchedulers.getInstance().asTransformer())
                        .compose(ResponseTransformer.createTransformer())
                        .subscribe { time ->
                            if (time.isNotEmpty()) {
                                showEmpty()
                                view.showTasks(  time,false)
                            }

                        }
        )
    }

    /**
     * Fetches the day's sign data and shows its awardList with the flag true. An empty list leaves
     * the view unchanged, and the account is reloaded only when there are awards.
     */
    override fun showError() {

        disposables.add(
                ApiClient.getInstance()
                        .apiService
                        .fetchDaySign()
                        .compose(AppSchedulers.getInstance().asTransformer())
                        .compose(ResponseTransformer.createTransformer())
                        .subscribe { data ->
                           if(data.awardList.isNotEmpty()){
                               showEmpty()
                               view.showTasks(  data.awardList,true)
                           }

                        }
        )
    }

    /**
     * Reloads the ad frequency for the view. updateRange, dismissDialog and onLoadMore call it
     * after their own requests succeed.
     */
    override fun onRefresh() {
        disposables.add(ApiClient.getInstance()
                .apiService.fetchAdFrequency().compose(
                        AppSchedulers.getInstance().asTransformer()
                )
                .compose(
                        ResponseTransformer.createTransformer()
                )
                .subscribe { bean: AdFrequencyBean ->
                    view.showAdFrequency(bean)
                }
        )
    }


    /**
     * Once the bookshelf entry request succeeds, the view is told the rating succeeded and the
     * task list is reloaded.
     */
    override fun onLoadComplete() {
        disposables.add(ApiClient.getInstance()
                .apiService.fetchBookshelfEntry()
                .compose(
                        AppSchedulers.getInstance().asTransformer()
                )
                .compose(
                        ResponseTransformer.createTransformer()
                )
                .subscribe(
                        {
                            view.reportGoogleRateSuccess()
                            onClickSign()
                        }
                ) { throwable: Throwable -> throwable.printStackTrace() }
        )
    }

    /**
     * A code of 0 triggers three separate requests. They run independently, so their results may
     * reach the view in any order. Any other code shows the server message.
     */
    override fun onLoadMore() {
        disposables.add(
                ApiClient.getInstance().apiService.fetchRawData()
                        .compose(AppSchedulers.getInstance().asTransformer())
                        .subscribe { data -> if (data.code == 0) {
                            onRefresh()
                            onClickSign()
                            updateProgress(1,22)
                        } else {
                            view.showMessage(data.msg)
                        }}
        )
    }

    /**
     * Fetches the JSON config, ignores its content and reloads the task list.
     */
    override fun showNetworkError() {
        disposables.add(
            ApiClient.getInstance().apiService.fetchJsonConfig()
                .compose(AppSchedulers.getInstance().asTransformer())
                .subscribe { data -> onClickSign()  }
        )

    }

    /**
     * Reloads the task list, which most other handlers finish by calling. A code of 0 casts the
     * payload to TaskListBean for showTaskList, and any other code shows the server message.
     */
    override fun onClickSign() {

        disposables.add(ApiClient.getInstance()
                .apiService.fetchTaskList().compose(
                        AppSchedulers.getInstance().asTransformer()
                )
                .subscribe({ bean: HttpResponse<*> ->
                    if (bean.code == 0) {
                        val bean1 = bean.data as TaskListBean
                        view.showTaskList(bean1)
                    } else {
                        view.showMessage(bean.msg)
                    }
                }) { throwable: Throwable -> throwable.printStackTrace() }
        )
    }

    /**
     * Fetches the awards for all reads without a taskId. A non-empty result refreshes the ad
     * frequency and account, then shows the awards with the flag true.
     */
    override fun dismissDialog() {
        disposables.add(ApiClient.getInstance()
                .apiService
                .fetchAllReadAwards()
                .compose(AppSchedulers.getInstance().asTransformer())
                .compose(ResponseTransformer.createTransformer())
                .subscribe { time ->
                    if (time.isNotEmpty()) {
                        onRefresh()
                        showEmpty()
                        view.showTasks(time,true)
                    }

                }
        )

    }

}
