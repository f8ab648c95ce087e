package com.dalmerel.reader.base_ereader.web2app

import com.blankj.utilcode.util.DeviceUtils
import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider
import com.dalmerel.reader.base_ereader.network_ereader.response_ereader.HttpResponse
import com.dalmerel.reader.base_ereader.web2app.beans.Web2AppBean
import com.dalmerel.reader.base_ereader.web2app.beans.Web2AppUuid
import app.http.ApiClient
import java.util.Locale

internal suspend fun initWeb2App() {
    val provider = Web2AppProvider
    // Blocks until the account-info call returns. On failure nothing is reported, and on success
    // its data is read as the client IP string.
    val ipResponse = ApiClient.getInstance().apiService.fetchSessionToken().blockingFirst() as HttpResponse<*>
    if (!ipResponse.isSuccess) {
        return
    }
    val deviceModel = DeviceUtils.getModel()
    val devicePixelRadio = provider.invokeFormatDecimal()
    val ip = ipResponse.data as String
    val language = Locale.getDefault().language.uppercase(Locale.getDefault())
    val osVersion = "Android ${DeviceUtils.getSDKVersionName()}"
    // Two device fingerprints are sent: one with the device model and one without it
    val fullUuid = "deviceModel=$deviceModel&devicePixelRadio=$devicePixelRadio&ip=$ip&language=$language&osVersion=$osVersion"
    val partialUuid = "devicePixelRadio=$devicePixelRadio&ip=$ip&language=$language&osVersion=$osVersion"
    // The list keeps this order: the full fingerprint first, then the one without the device
    // model.
    val encryptedFullUuid = provider.invokeEncryptToLowerHex(fullUuid)
    val encryptedPartialUuid = provider.invokeEncryptToLowerHex(partialUuid)
    var uniqueUserId = UserInfoProvider.getUserId()
    // -1 means no stored user ID, so the provider is asked. If it still gives -1, the request
    // carries null.
    if (uniqueUserId == -1) {
        uniqueUserId = provider.invokeFetchUserId()
    }
    val request = Web2AppUuid(
        listOf(encryptedFullUuid, encryptedPartialUuid),
        if (uniqueUserId == -1) null else uniqueUserId
    )
    val uuidResponse = ApiClient.getInstance().apiService.fetchWeb2App(request).blockingFirst() as HttpResponse<*>
    if (uuidResponse.isSuccess) {
        val web2AppBean = uuidResponse?.data as Web2AppBean
        // Only beans with an eventJson are passed on, marked with sourceType 1.
        if (web2AppBean.eventJson != null) {
            web2AppBean.sourceType = 1
            provider.sendWeb2AppBean(web2AppBean)
        }
    }
}
