package com.dalmerel.reader.base_ereader.web2app

import app.http.ApiClient
import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse
import com.dalmerel.reader.base_ereader.web2app.beans.Web2AppBean

/**
 * 处理注册事件（COMPLETE_REGISTRATION）的上报
 */
class RegisterEventReporter(private val web2AppBean: Web2AppBean) {



    suspend fun report() {
        Web2AppProvider.updateClientIp(web2AppBean)

        //如果没有,则需要从后台获取userId,有则获取本地
        var userId: Int = UserInfoProvider.getUserId()
        // -1 means no local user id, so ask the server; a failed fetch also returns -1 and skips
        // the report.
        if (userId == -1) {
            userId = Web2AppProvider.fetchUserId()
        }

        // 有用户ID才进行处理
        if (userId > -1) {
            // If eventJson is null, the event-field writes below are skipped silently, but the
            // request is still sent.
            web2AppBean.metaEventType = Web2AppBean.Web2AppEvent.COMPLETE_REGISTRATION.eventType
            web2AppBean.eventJson?.eventName = Web2AppBean.Web2AppEvent.COMPLETE_REGISTRATION.eventName
            // Epoch seconds, e.g. 1700000000123 ms becomes 1700000000.
            web2AppBean.eventJson?.eventTime = System.currentTimeMillis() / 1000
            web2AppBean.eventJson?.actionSource = "app"
            web2AppBean.eventJson?.eventId =Web2AppProvider.generateUuid()
            web2AppBean.eventJson?.userData?.externalIds = mutableListOf(userId.toString())
            web2AppBean.eventJson?.userData?.externalId = userId.toString()
            web2AppBean.eventJson?.userData?.em= UserInfoProvider.getAccount()?.email ?: ""
            // With no account, emails holds one empty string rather than being empty.
            web2AppBean.eventJson?.userData?.emails= arrayListOf(UserInfoProvider.getAccount()?.email ?: "")
            web2AppBean.eventJson?.customData?.contentName= "register"
            web2AppBean.eventJson?.customData?.contentCategory= "user"
            web2AppBean.eventJson?.customData?.contentIds= mutableListOf(userId.toString())
            web2AppBean.eventJson?.customData?.status= "finish"
            // Errors from blockingFirst() are not caught here and reach the caller.
            val response = ApiClient.getInstance().apiService.submitWeb2App(web2AppBean).blockingFirst() as HttpResponse<*>
            if (response.isSuccess) {
                Web2AppProvider.setLeadSingleReported()
            }
        }
    }
}
