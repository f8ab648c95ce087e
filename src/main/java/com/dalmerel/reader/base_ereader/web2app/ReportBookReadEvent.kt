package com.dalmerel.reader.base_ereader.web2app

import com.blankj.utilcode.util.Utils
import com.dalmerel.reader.R
import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse
import com.dalmerel.reader.base_ereader.web2app.beans.Web2AppBean
import app.analytics2.AnalyticsTracker
import app.http.ApiClient

internal suspend fun reportBookReadEvent(web2AppBean: Web2AppBean, bookId: String) {
    val provider = Web2AppProvider
    provider.invokeUpdateClientIp(web2AppBean)
    var uniqueUserId = UserInfoProvider.getUserId()
    // Only -1 triggers the fetch. externalIds takes the fetched ID, but externalId always takes
    // the stored one, so they can differ: stored -1 and fetched 42 give ["42"] and "-1".
    if (UserInfoProvider.getUserId() == -1) {
        uniqueUserId = provider.invokeFetchUserId()
    }
    val event = Web2AppBean.Web2AppEvent.BOOK_READ
    web2AppBean.metaEventType = event.eventType
    web2AppBean.eventJson?.eventName = event.eventName
    // Epoch seconds, not milliseconds.
    web2AppBean.eventJson?.eventTime = System.currentTimeMillis() / 1000
    web2AppBean.eventJson?.actionSource = "app"
    web2AppBean.eventJson?.eventId = provider.invokeGenerateUuid()
    web2AppBean.eventJson?.userData?.externalIds = listOf(uniqueUserId.toString())
    web2AppBean.eventJson?.userData?.externalId = UserInfoProvider.getUserId().toString()
    // A missing account or email is sent as an empty string, never null.
    web2AppBean.eventJson?.userData?.em = UserInfoProvider.getAccount()?.contactEmail ?: ""
    web2AppBean.eventJson?.userData?.emails = arrayListOf(UserInfoProvider.getAccount()?.contactEmail ?: "")
    web2AppBean.eventJson?.customData?.contentName = event.eventName
    web2AppBean.eventJson?.customData?.contentCategory = "book"
    web2AppBean.eventJson?.customData?.contentIds = listOf(bookId)
    web2AppBean.eventJson?.customData?.status = "finish"
    val response = ApiClient.getInstance().apiService.submitWeb2App(web2AppBean).blockingFirst() as HttpResponse<*>
    // The book ID is recorded and tracked only after the server accepts the event.
    if (response.isSuccess) {
        AnalyticsTracker.trackEvent(Utils.getApp().getString(R.string.ereader_web_read_now))
        provider.invokeAddReadBookId(bookId)
    }
}
