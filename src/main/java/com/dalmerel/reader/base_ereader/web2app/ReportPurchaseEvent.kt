package com.dalmerel.reader.base_ereader.web2app

import app.http.ApiClient
import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider
import com.dalmerel.reader.base_ereader.web2app.beans.Web2AppBean

/**
 * 上报购买事件
 * @param web2AppBean Web2App事件信息
 * @param typeName 商品类型名称
 * @param productId 商品ID
 * @param price 金额
 * @param orderId 订单ID
 */
fun reportPurchaseEvent(
    web2AppBean: Web2AppBean,
    typeName: String,
    productId: String,
    price: String,
    orderId: String
) {
        // 1. 更新客户端IP地址
        Web2AppProvider.updateClientIp(web2AppBean)
        
        // 2. 设置事件类型和名称
        web2AppBean.setMetaEventType(Web2AppBean.Web2AppEvent.PURCHASE.getEventType())
        web2AppBean.getEventJson()?.setEventName(Web2AppBean.Web2AppEvent.PURCHASE.getEventName())
        // Milliseconds become whole seconds, e.g. 1700000000999 becomes 1700000000.
        web2AppBean.getEventJson()?.setEventTime(System.currentTimeMillis() / 1000L) // 转换为秒级 Unix 时间戳
    web2AppBean.getEventJson()?.setEventId(Web2AppProvider.generateUuid())
        // 3. 设置动作来源
        web2AppBean.getEventJson()?.setActionSource("app")
        
        // 不需要获取的用户ID
        web2AppBean.getEventJson()?.getUserData()?.setExternalIds(
            mutableListOf(UserInfoProvider.getUserId().toString())
        )
        // No fetch happens here, so if the id is still -1, the string "-1" is sent.
        web2AppBean.getEventJson()?.getUserData()?.setExternalId(UserInfoProvider.getUserId().toString())
        // A missing account or email becomes an empty string, so emails then holds one empty
        // entry.
        web2AppBean.getEventJson()?.getUserData()?.setEm(UserInfoProvider.getAccount()?.email ?: "")
        // 设置邮箱
        web2AppBean.getEventJson()?.getUserData()?.setEmails(
            arrayListOf(UserInfoProvider.getAccount()?.email ?: "")
        )
        
        // 6. 设置自定义数据
        web2AppBean.getEventJson()?.getCustomData()?.setContentName(typeName)
        // contentIds carries the product id, not a book id, though the category is "book".
        web2AppBean.getEventJson()?.getCustomData()?.setContentIds(mutableListOf(productId))
        web2AppBean.getEventJson()?.getCustomData()?.setContentType("product")
        web2AppBean.getEventJson()?.getCustomData()?.setCurrency("USD")
        // The price string is passed through unparsed and always labelled USD.
        web2AppBean.getEventJson()?.getCustomData()?.setValue(price)
        web2AppBean.getEventJson()?.getCustomData()?.setContentCategory("book")
        web2AppBean.getEventJson()?.getCustomData()?.setOrderId(orderId)
        // A count of 1 matches the single-entry contents list set below.
        web2AppBean.getEventJson()?.getCustomData()?.setNumItems(1)
        web2AppBean.getEventJson()?.getCustomData()?.setStatus("finish")
        web2AppBean.getEventJson()?.getCustomData()?.setContents(mutableListOf(
            Web2AppBean.ContentsItem(
                1,
                "book",
                price,
                productId
            )
        ))

        
        // 8. 发送请求
        ApiClient.getInstance().apiService.submitWeb2App(web2AppBean).blockingFirst()
        
}
