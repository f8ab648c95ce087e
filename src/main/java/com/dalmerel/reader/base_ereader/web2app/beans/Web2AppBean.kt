/*
 * Plain data holders with no logic: a Web2AppBean wraps an optional EventBean, which holds
 * optional UserData and CustomData, and CustomData carries a list of ContentsItem entries. The
 * enum pairs each event type number with the event name string sent for it.
 */
package com.dalmerel.reader.base_ereader.web2app.beans

/**
 * metaEventType, ipType and sourceType default to -1 and userTag to 0; eventJson has no default,
 * so every caller must pass it, even as null.
 */
data class Web2AppBean(
    var metaEventType: Int = -1,
    val uuidList: MutableList<String> = arrayListOf(),
    var eventJson: EventBean?,
    val link: String = "",
    val pixelId: String = "", //像素id
    var adid: String = "",
    var ipType: Int = -1,
    var sourceType: Int = -1,
    var userTag: Int = 0 // 用户标签
) {

    data class EventBean(
        var eventName: String = "",
        var eventTime: Long = 0,
        var actionSource: String = "app",
        var eventSourceUrl: String = "",
        var eventId: String = "",
        val userData: UserData?,
        val customData: CustomData?
    )

    data class UserData(
        var clientIpAddress: String?,
        var clientUserAgent: String?,

        var externalIds: MutableList<String> = arrayListOf(),
        var externalId: String = "",

        var emails: MutableList<String> = arrayListOf(),
        var em: String = "",
        var fbc: String = "",
        var fbp: String = ""
    )

    data class CustomData(
        var contentCategory: String = "",
        var contentName: String = "",
        var contentIds: MutableList<String> = arrayListOf(),
        var contents: MutableList<ContentsItem> = arrayListOf(),
        var contentType: String?,
        var currency: String?,
        var value: String?,
        var orderId: String?,
        var numItems: Int?,
        var status: String = ""
    )


    /**
     * All four fields are nullable with no defaults, so each must be given at construction.
     */
    data class ContentsItem(
        val quantity: Int?,
        var category: String?,
        var itemPrice: String?,
        var productId: String?
    )

    /**
     * Event names need not match constant names: BOOK_READ reports as "Lead" and
     * CHAPTERS_UNLOCK_SUCCESS as "Schedule".
     */
    enum class Web2AppEvent(val eventType: Int, val eventName: String) {
        COMPLETE_REGISTRATION(eventType = 5, eventName = "CompleteRegistration"), //注册事件
        PURCHASE(eventType = 6, eventName = "Purchase"), //下单事件
        BOOK_READ(eventType = 9, eventName = "Lead"), //书籍阅读事件
        CHAPTERS_UNLOCK_SUCCESS(eventType = 10, eventName = "Schedule"), //章节解锁成功事件
        CHAPTERS_AD_UNLOCK_SUCCESS(
            eventType = 4,
            eventName = "AddToWishlist"
        ), //章节广告解锁成功事件
    }
}
