/*
 * Reports a chapters-unlocked-by-ad event for one book, filling the bean the same way as the
 * book-read report. It skips the report entirely when no positive user ID can be found. After a
 * successful submit it clears the provider's isReporting flag and records the book ID as
 * ad-unlocked.
 */
package com.dalmerel.reader.base_ereader.web2app

import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse
import com.dalmerel.reader.base_ereader.web2app.beans.Web2AppBean
import app.http.ApiClient

internal suspend fun reportChaptersAdSuccessEvent(web2AppBean: Web2AppBean, bookId: String) {
    val provider = Web2AppProvider
    provider.updateClientIp(web2AppBean)
    var uniqueUserId = UserInfoProvider.getUserId()
    // A stored ID of 0 or less triggers a fetch. A fetched ID of 0 or less ends the call
    // without reporting.
    if (uniqueUserId <= 0) {
        uniqueUserId = provider.responseUserId()
    }
    if (uniqueUserId <= 0) {
        return
    }
    // The bean's event type and event name come from this entry.
    val event = Web2AppBean.Web2AppEvent.CHAPTERS_AD_UNLOCK_SUCCESS
    web2AppBean.metaEventType = event.eventType
    web2AppBean.eventJson?.eventName = event.eventName
    web2AppBean.eventJson?.eventTime = System.currentTimeMillis() / 1000
    web2AppBean.eventJson?.actionSource = "app"
    web2AppBean.eventJson?.eventId = provider.generateUuid()
    web2AppBean.eventJson?.userData?.externalIds = mutableListOf(uniqueUserId.toString())
    // This reads the stored ID again, so a fetched ID appears only in externalIds.
    web2AppBean.eventJson?.userData?.externalId = UserInfoProvider.getUserId().toString()
    web2AppBean.eventJson?.userData?.em = UserInfoProvider.getAccount()?.contactEmail ?: ""
    web2AppBean.eventJson?.userData?.emails = arrayListOf(UserInfoProvider.getAccount()?.contactEmail ?: "")
    // contentName comes from CHAPTERS_UNLOCK_SUCCESS, not from event.
    web2AppBean.eventJson?.customData?.contentName = Web2AppBean.Web2AppEvent.CHAPTERS_UNLOCK_SUCCESS.eventName
    web2AppBean.eventJson?.customData?.contentCategory = "book"
    web2AppBean.eventJson?.customData?.contentIds = mutableListOf(bookId)
    web2AppBean.eventJson?.customData?.status = "finish"
    val response = ApiClient.getInstance().apiService.submitWeb2App(web2AppBean).blockingFirst() as HttpResponse<*>
    if (response.isSuccess) {
        // isReporting is set to false only here; a failed submit or an early return leaves it
        // unchanged.
        provider.isReporting.set(false)
        provider.addAdUnlockBookId(bookId)
    }
}
