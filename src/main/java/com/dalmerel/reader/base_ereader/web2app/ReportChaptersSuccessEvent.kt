package com.dalmerel.reader.base_ereader.web2app

import app.http.ApiClient
import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider
import com.dalmerel.reader.base_ereader.web2app.beans.Web2AppBean

/**
 * 上报章节解锁成功事件
 * 
 * @param bookId 书籍ID
 */
suspend fun reportChaptersSuccessEvent(web2AppBean: Web2AppBean, bookId: String) {
    // 1. 更新客户端IP地址
    Web2AppProvider.updateClientIp(web2AppBean)
    
    // 2. 确保用户ID已获取
    var currentUserId = UserInfoProvider.getUserId()
    // -1 means no user id yet. The fetched id only goes into the externalIds list.
    if (UserInfoProvider.getUserId() == -1) {
        // 用户ID未获取，尝试获取
        currentUserId = Web2AppProvider.fetchUserId()
    }
    
    // 3. 设置事件类型和名称
    web2AppBean.setMetaEventType(Web2AppBean.Web2AppEvent.CHAPTERS_UNLOCK_SUCCESS.getEventType())
    // Every setter uses safe calls, so a null event JSON, user data or custom data leaves those
    // fields unset while the request is still sent.
    web2AppBean.getEventJson()?.setEventName(Web2AppBean.Web2AppEvent.CHAPTERS_UNLOCK_SUCCESS.getEventName())
    // Milliseconds become whole seconds, e.g. 1700000000999 becomes 1700000000.
    web2AppBean.getEventJson()?.setEventTime(System.currentTimeMillis() / 1000) // 转换为秒级 Unix 时间戳
    // 4. 设置事件相关信息
    web2AppBean.getEventJson()?.setActionSource("app")
    web2AppBean.getEventJson()?.setEventId(Web2AppProvider.generateUuid())
    
    // 5. 设置用户数据
    web2AppBean.getEventJson()?.getUserData()?.setExternalIds(
        mutableListOf(currentUserId.toString())
    )
    web2AppBean.getEventJson()?.getUserData()?.setExternalId(UserInfoProvider.getUserId().toString())
    web2AppBean.getEventJson()?.getUserData()?.setEm(UserInfoProvider.getAccount()?.contactEmail ?: "")
    // 设置邮箱
        web2AppBean.getEventJson()?.getUserData()?.setEmails(
            arrayListOf(UserInfoProvider.getAccount()?.contactEmail ?: "")
        )

    // 6. 设置自定义数据
    web2AppBean.getEventJson()?.getCustomData()?.setContentName(Web2AppBean.Web2AppEvent.CHAPTERS_UNLOCK_SUCCESS.getEventName())
    web2AppBean.getEventJson()?.getCustomData()?.setContentCategory("book")
    web2AppBean.getEventJson()?.getCustomData()?.setContentIds(mutableListOf(bookId))
    web2AppBean.getEventJson()?.getCustomData()?.setStatus("finish")

    // 7. 发送请求
    val response = ApiClient.getInstance().apiService.submitWeb2App(web2AppBean).blockingFirst()
    
    // Only a successful response clears the reporting flag and records the book. A failure leaves
    // both unchanged.
    if (response.isSuccess) {
        // 上报成功
        Web2AppProvider.isReporting.set(false)
        
        Web2AppProvider.addUnlockBookId(bookId)
    }
}
