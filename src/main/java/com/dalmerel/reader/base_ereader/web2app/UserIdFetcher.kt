/*
 * Fetches the account from the server, caches it via UserInfoProvider.saveAccount on success, and
 * returns its userId.
 */
package com.dalmerel.reader.base_ereader.web2app

import app.http.ApiClient
import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountBean

// 辅助类：处理用户ID获取
class UserIdFetcher {
    suspend fun fetchUserId(): Int {
        // Both an unsuccessful response and any exception give -1, which RegisterEventReporter
        // treats as no user.
        return try {
            val response =
                ApiClient.getInstance().apiService.fetchAccount().blockingFirst() as HttpResponse<*>
            if (response.isSuccess) {
                // If data is not an AccountBean, the cast throws, and the catch turns that into
                // -1.
                UserInfoProvider.saveAccount(response.data as AccountBean)
                (response.data as AccountBean).userId
            } else {
                -1
            }
        } catch (e: Exception) {
            -1
        }
    }
}
