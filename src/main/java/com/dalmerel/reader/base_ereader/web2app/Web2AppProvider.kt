package com.dalmerel.reader.base_ereader.web2app

import android.net.Uri
import android.text.TextUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.Utils
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scope
import com.dalmerel.reader.R
import com.dalmerel.reader.base_ereader.manager_ereader.RequestThrottler
import com.dalmerel.reader.base_ereader.manager_ereader.UserInfoProvider
import com.dalmerel.reader.base_ereader.utils_ereader.ClipboardUtils
import com.dalmerel.reader.base_ereader.utils_ereader.StringDecoder
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils
import com.dalmerel.reader.base_ereader.web2app.beans.Web2AppBean
import app.deeplink.DeepLinkRouter
import app.http.ApiClient
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Web2App 事件上报统一提供者
 */
object Web2AppProvider {

    // 防重标识
    private val isReporting = AtomicBoolean(false)

    /**
     * 解析剪切板的web2app链接
     */
    fun handleClipboardInvite(): Boolean {
        try {
            val clip = ClipboardUtils.getText()
            if (clip.isNullOrEmpty()) return false
            val text = clip.toString()

            val link = text.let { t ->
                val key = "AES_KEY_16_BYTES".toByteArray(Charsets.UTF_8)
                val iv = "5873087691895047".toByteArray(Charsets.UTF_8)
                val decryptStringAES = EncryptUtils.decryptHexStringAES(
                    t, key, "AES/CBC/PKCS5Padding", iv
                )
                val decode = StringDecoder.decode(decryptStringAES)
                decode
            }
            val data = GsonUtils.fromJson(link, Web2AppBean::class.java) ?: return false
            data.eventJson ?: return false
            data.sourceType = 0
            if (getWeb2AppBean() == null) {
                dispatchWeb2AppBean(data)
                ClipboardUtils.clearText()
                return true
            }
            val bookId = parseBookIdFromLink(data.link)
            if (bookId.isNullOrBlank()) return false
            // 防重
            if (getBookIds().contains(bookId)) return true
            if (isReadBookReported(bookId)) return true
            if (isUnlockBookReported(bookId)) return true
            RequestThrottler.throttleRequest(data.link, true)
            ClipboardUtils.clearText()
            return true
        } catch (_: Exception) {
        }
        return false
    }

    /**
     * 生成32位uuid
     */
    fun generateUuid(): String {
        val template = "xxxxxxxx-xxxx-4xxx-xxxx-xxxxxxxxxxxx"
        val timestamp = System.currentTimeMillis().toString()
        return template.mapIndexed { index, char ->
            if (char.toString() == "x") {
                //取当前时间戳每一位
                if (index <= timestamp.length - 1) {
                    "abcdefghijklmnopqrstuvwxyz0123456789"[timestamp[index].toString()
                        .toInt()]
                } else "abcdefghijklmnopqrstuvwxyz0123456789".random()
            } else char
        }.joinToString("")

    }

    /**
     * 保存用户入库事件的data
     */
    fun dispatchWeb2AppBean(bean: Web2AppBean, _checkClipBoard: Boolean = true) {
        if (_checkClipBoard) {
            RequestThrottler.throttleRequest(bean.link, true)
        }
        SPUtils.getInstance().put("web2App", GsonUtils.toJson(bean))
        if (bean.userTag == 1) {
            UserInfoProvider.setUserTag(1)
        }
        // if logged in
        val uToken = SpUtils.getString(
            Utils.getApp(), "user_token", ""
        )
        if (uToken.isNotBlank()) {
            reportRegisterEvent()
        }
        val uri = Uri.parse(bean.link)
        val scheme = uri.scheme

        if (Utils.getApp().getString(R.string.ereader_scheme_bag_host) == scheme ||
            DeepLinkRouter.SCHEME == scheme
        ) {
            val params = DeepLinkRouter.getParamMap(uri, uri.queryParameterNames)
            when (uri.lastPathSegment) {
                "goToNative" -> {
                    val page = params["page"]
                    if (page != null) {
                        val bookId = params["bookId"]
                        bookId?.let { Web2AppProvider.addBookId(it) }
                    }
                }

                "readBook" -> {
                    val bookId = params["bookId"]
                    bookId?.let { Web2AppProvider.addBookId(it) }
                }
            }
        }
    }

    /**
     * register事件上报
     */
    fun reportRegisterEvent() {
        if (!isLeadSingleReported()) {
            getWeb2AppBean()?.let { data ->
                val registerEvent = registerEventTask(data)
                scope(
                    Dispatchers.IO,
                    registerEvent
                ).catch { onRegisterEventError(this, it) }
            }
        }
    }

    private fun onRegisterEventError(scope: AndroidScope, it: Throwable) {
        // 上报失败时忽略
    }

    fun getWeb2AppBean(): Web2AppBean? {
        val link = SPUtils.getInstance().getString("web2App", "")
        if (TextUtils.isEmpty(link)) {
            return null
        }
        return GsonUtils.fromJson(link, Web2AppBean::class.java)
    }

    /**
     * 充值事件上报
     */
    fun reportPurchaseEvent(
        productId: String,
        price: String,
        orderId: String,
        typeName: String
    ) {
        getWeb2AppBean()?.let { data ->
            val purchaseTask = purchaseEventTask(
                data,
                typeName,
                productId,
                price,
                orderId
            )
            scope(
                Dispatchers.IO,
                purchaseTask
            ).catch { onPurchaseEventError(this, it) }
        }
    }

    private fun onPurchaseEventError(scope: AndroidScope, throwable: Throwable) {
        // 上报失败时忽略
    }

    /**
     * 添加已解锁书籍到SP缓存
     */
    fun addUnlockBookId(bookId: String) {
        val keyBookIds = "reportUnlockBookIds"
        val list = SPUtils.getInstance().getStringSet(keyBookIds, mutableSetOf())
        val mutableList = mutableSetOf<String>()
        mutableList += list
        mutableList += bookId
        SPUtils.getInstance().put(keyBookIds, mutableList)
    }

    /**
     * 添加已阅读书籍到SP缓存
     */
    fun addReadBookId(bookId: String) {
        val keyBookIds = "reportReadBookIds"
        val list = SPUtils.getInstance().getStringSet(keyBookIds, mutableSetOf())
        val mutableList = mutableSetOf<String>()
        mutableList += list
        mutableList += bookId
        SPUtils.getInstance().put(keyBookIds, mutableList)
    }

    /**
     * 添加广告解锁章节的书籍到SP缓存
     */
    private fun addAdUnlockBookId(bookId: String) {
        val keyBookIds = "reportAdUnlockBookIds"
        val list = SPUtils.getInstance().getStringSet(keyBookIds, mutableSetOf())
        val mutableList = mutableSetOf<String>()
        mutableList += list
        mutableList += bookId
        SPUtils.getInstance().put(keyBookIds, mutableList)
    }

    /**
     * 添加书籍到SP缓存
     */
    fun addBookId(bookId: String) {
        val keyBookIds = "reportBookIds"
        val list = SPUtils.getInstance().getStringSet(keyBookIds, mutableSetOf())
        val mutableList = mutableSetOf<String>()
        mutableList += list
        mutableList += bookId
        SPUtils.getInstance().put(keyBookIds, mutableList)
    }

    /**
     * 是否已阅读书籍的事件触发
     */
    fun isReadBookReported(bookId: String): Boolean {
        val keyBookIds = "reportReadBookIds"
        val list = SPUtils.getInstance().getStringSet(keyBookIds, mutableSetOf())
        return list.contains(bookId)
    }

    /**
     * 是否已解锁书籍的事件触发
     */
    fun isUnlockBookReported(bookId: String): Boolean {
        val keyBookIds = "reportUnlockBookIds"
        val list = SPUtils.getInstance().getStringSet(keyBookIds, mutableSetOf())
        return list.contains(bookId)
    }

    /**
     * 是否已广告解锁书籍的事件触发
     */
    private fun isAdUnlockBookReported(bookId: String): Boolean {
        val keyBookIds = "reportAdUnlockBookIds"
        val list = SPUtils.getInstance().getStringSet(keyBookIds, mutableSetOf())
        return list.contains(bookId)
    }

    /**
     * 获取SP中存储的书籍列表
     */
    fun getBookIds(): Set<String> {
        val keyBookIds = "reportBookIds"
        val list = SPUtils.getInstance().getStringSet(keyBookIds, mutableSetOf())
        return list
    }

    /**
     * 保存成功入库事件标识
     */
    fun setLeadSingleReported() {
        val keyLeadSingle = "leadSingleReport"
        SPUtils.getInstance().put(keyLeadSingle, true)
    }

    /**
     * 获取是否成功入库事件上报标识
     */
    fun isLeadSingleReported(): Boolean {
        val keyLeadSingle = "leadSingleReport"
        return SPUtils.getInstance().getBoolean(keyLeadSingle, false)
    }

    /**
     * 客户端初始化事件上报
     * 1.剪切板web2app链接
     * 2.客户端初始化事件上报
     */
    fun init() {
        if (handleClipboardInvite() || isLeadSingleReported()) return
        scope(Dispatchers.IO, initTask())
            .catch { onInitError(this, it) }
    }

    private fun onInitError(scope: AndroidScope, throwable: Throwable) {
        // 上报失败时忽略
    }

    /**
     * 更新客户端IP地址
     */
    fun updateClientIp(data: Web2AppBean) {
        if (data.ipType != 0) {
            val clientIp = ApiClient.getInstance().getApiService().fetchSessionToken()
                .blockingFirst().data
            data.let {
                if (clientIp != null) {
                    data.eventJson?.userData?.clientIpAddress = clientIp
                    data.ipType = 0

                    SPUtils.getInstance().put("web2App", GsonUtils.toJson(data))
                }
            }
        }
    }

    /**
     * 更新最新的跟踪信息
     */
    fun updateEventTracking(
        bookId: String,
        eventSourceUrl: String?,
        fbc: String?,
        fbp: String?,
        adid: String?
    ) {
        getWeb2AppBean()?.let {
            if (eventSourceUrl != null) {
                it.eventJson?.eventSourceUrl = eventSourceUrl
            }
            if (fbc != null) {
                it.eventJson?.userData?.fbc = fbc
            }
            if (fbp != null) {
                it.eventJson?.userData?.fbp = fbp
            }
            if (adid != null) {
                it.adid = adid
            }
            SPUtils.getInstance().put("web2App", GsonUtils.toJson(it))
            Web2AppProvider.addBookId(bookId)
        }
    }

    /**
     * 格式转化
     */
    fun formatDecimal(): String {
        val df = DecimalFormat(".00")
        val seconds = ScreenUtils.getScreenDensity()
        return df.format(seconds)
    }

    /**
     * 上报阅读章节事件
     */
    fun reportChaptersSuccessEvent(bookId: String) {
        val bookIdList = getBookIds()
        if (bookIdList.isEmpty()) return
        if (!bookIdList.contains(bookId)) {
            return
        }
        if (isUnlockBookReported(bookId)) {
            return
        }
        if (isReporting.get()) return
        isReporting.set(true)

        getWeb2AppBean()?.let { data ->
            scope(
                Dispatchers.IO, chaptersSuccessEventTask(data, bookId)
            ).catch { onChaptersSuccessError(this, it) }
        }

    }

    private fun onChaptersSuccessError(scope: AndroidScope, throwable: Throwable) {
        isReporting.set(false)
    }


    /**
     * 上报广告解锁章节事件
     */
    fun reportChaptersAdSuccessEvent(bookId: String) {
        val bookIdList = getBookIds()
        if (bookIdList.isEmpty()) return
        if (!bookIdList.contains(bookId)) {
            return
        }
        if (isAdUnlockBookReported(bookId)) {
            return
        }
        if (isReporting.get()) return
        isReporting.set(true)

        getWeb2AppBean()?.let { data ->
            scope(
                Dispatchers.IO, chaptersAdSuccessEventTask(data, bookId)
            ).catch { onChaptersAdSuccessError(this, it) }
        }
    }

    private fun onChaptersAdSuccessError(scope: AndroidScope, throwable: Throwable) {
        isReporting.set(false)
    }


    /**
     * 上报阅读书籍事件
     */
    fun reportBookReadEvent(bookId: String) {
        val bookIdList = getBookIds()
        if (bookIdList.isEmpty()) return
        if (!bookIdList.contains(bookId)) {
            return
        }
        if (isReadBookReported(bookId)) {
            return
        }
        getWeb2AppBean()?.let { data ->
            scope(
                Dispatchers.IO,
                readBookEventTask(data, bookId)
            )
        }
    }

    suspend fun responseUserId(): Any {
        return withContext(Dispatchers.IO, responseUserIdTask())
    }

    /**
     * 解析link链接
     */
    fun parseBookIdFromLink(link: String): String? {
        val uri = Uri.parse(link)
        val scheme = uri.scheme
        if (Utils.getApp().resources.getString(R.string.ereader_scheme_bag_host) == scheme ||
            DeepLinkRouter.SCHEME == scheme
        ) {
            //参数
            val params = DeepLinkRouter.getParamMap(uri, uri.queryParameterNames)
            when (uri.lastPathSegment) {
                "goToNative" -> {
                    val page = params["page"]
                    if (page == null) return null
                    val bookId = params["bookId"]
                    return bookId
                }

                "readBook" -> {
                    val bookId = params["bookId"]
                    return bookId
                }

                else -> return null
            }
        }
        return null
    }

    fun encryptToLowerHex(
        readBookBody: String
    ): String {
        val key = "AES_KEY_16_BYTES".toByteArray(Charsets.UTF_8)
        val iv = "5873087691895047".toByteArray(Charsets.UTF_8)
        return EncryptUtils.encryptAES2HexString(
            readBookBody.toByteArray(Charsets.UTF_8),
            key, "AES/CBC/PKCS5Padding", iv
        ).lowercase()
    }
}
