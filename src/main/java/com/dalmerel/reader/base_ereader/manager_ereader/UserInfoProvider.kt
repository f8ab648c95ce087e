/*
 * Keeps the current account in a LiveData backed by JSON stored under "user_account", and answers
 * user id, recharge state and user tag from that account or from preferences. updateAccountInfo
 * fetches the account on IO and stores it through SpUtils, then posts AccountEvent.
 * delayUpdateAccountInfo waits first.
 */
package com.dalmerel.reader.base_ereader.manager_ereader

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.drake.net.utils.scopeNet
import com.drake.net.utils.scope
import com.dalmerel.reader.base_ereader.utils_ereader.SpUtils
import com.dalmerel.reader.page_ereader.mine_ereader.bean_ereader.AccountBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

import app.analytics2.AnalyticsTracker
import app.http.ApiClient
import event.AccountEvent
import org.greenrobot.eventbus.EventBus

object UserInfoProvider {

    /**
     * Stays null until a posted account is delivered, so reads fall back to storage.
     */
    private val accountLiveData = MutableLiveData<AccountBean>()

    /**
     * Get account information (supporting observation)
     */
    fun getAccountLiveData(): MutableLiveData<AccountBean> = accountLiveData

    /**
     * Get account information (from memory, else from local storage)
     */
    fun getAccount(): AccountBean? {
        // While memory is empty, the stored JSON is parsed again on every call.
        accountLiveData.value?.let { return it }
        val json = SPUtils.getInstance().getString("user_account","")
        if(!json.isBlank()){
            return GsonUtils.fromJson(json, AccountBean::class.java)
        }else{
            return null
        }
    }

    /**
     * Save account information
     */
    fun saveAccount(accountBean: AccountBean) {
        // Storage is written before posting, so an immediate getAccount reads it from storage.
        SPUtils.getInstance().put("user_account", GsonUtils.toJson(accountBean))
        accountLiveData.postValue(accountBean)
        // This is called on every save, not only the first.
        AnalyticsTracker.trackFirstOpen()
    }

    /**
     * Get user ID (from the account, else from local storage)
     */
    fun getUserId(): Int {
        // With no account and no stored "user_id", this returns -1.
        return getAccount()?.userId ?:
            SPUtils.getInstance().getInt("user_id",-1)
    }

    /**
     * Determine whether a payment has been made
     */
    fun hasRecharged(): Boolean {
        // A missing account or a null flag counts as false.
        return getAccount()?.isHadRecharge == true
    }

    /**
     * Initiate a network request to update account information
     */
    fun updateAccountInfo(onSuccess: (() -> Unit)? = null) {
        scopeNet(Dispatchers.IO) {
            // blockingFirst waits on the IO coroutine; without success nothing is saved, no event
            // is posted and onSuccess is skipped.
            val httpResponse = ApiClient.getInstance().apiService.fetchAccount().blockingFirst()
            if(httpResponse.isSuccess){
                // This goes through SpUtils.saveAccount, not this object's saveAccount.
                SpUtils.saveAccount(httpResponse.data)
                EventBus.getDefault().post(AccountEvent())
                onSuccess?.invoke()
            }
        }
    }

    fun delayUpdateAccountInfo(delayTime:Long, onSuccess: (() -> Unit)?) {
        scope {
            // Waits delayTime milliseconds, then starts the update's own network scope.
            delay(delayTime)
            updateAccountInfo(onSuccess)
        }
    }


    fun getUserTag(): String {
        // A missing tag reads as "0", also after clearUserTag.
        return SPUtils.getInstance().getInt("user_tag", 0).toString()
    }

    fun setUserTag(value:Int) {
        SPUtils.getInstance().put("user_tag",value)
    }

    fun clearUserTag() {
        SPUtils.getInstance().remove("user_tag")
    }
}
