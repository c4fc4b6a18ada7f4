/*
 * Gathers cash-button state and actions behind one class: getters read CashButtonSetting,
 * AppConstants or PrefRepository each time they are accessed, and methods write
 * PrefRepository.CashScreen flags or forward to CashButtonSetting, CashButtonBehavior,
 * AppDataStore, NotifyHelper or BenefitBehavior. Creating an instance runs
 * PrefRepository.makeInstance with the stored context. makeBenefitUserId asks BenefitBehavior for
 * a profile with a null second argument and returns its userId only when the profile exists and
 * isAvailable is true; otherwise it returns null.
 */
package com.zenrovel.sdk.cashbutton.core.proxy

import android.app.Activity
import android.content.Context
import androidx.core.app.NotificationCompat
import com.zenrovel.sdk.cashbutton.CashButtonBehavior
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.SingletonContextHolder

class CashScreenProxy private constructor(private val context: Context) {
    /**
     * The holder is given the private constructor reference, so code outside this class can get
     * instances only through the companion.
     */
    companion object : SingletonContextHolder<CashScreenProxy>(::CashScreenProxy)

    /**
     * Runs when the instance is created, before any member here can read PrefRepository.CashScreen
     * or PrefRepository.Account.
     */
    init {
        PrefRepository.makeInstance(context = context)
    }

    // Access
    val isCashButton: Boolean get() = CashButtonSetting.isCashButton
    val isCashButtonInitialized: Boolean get() = CashButtonSetting.isInitialized
    fun requestPermitAccess(activity: Activity, callback: (isPermitAccess: Boolean) -> Unit) {
        CashButtonBehavior.Access.requestPermitAccess(activity, callback)
    }

    // cash
    val allowCashUse: Boolean get() = CashButtonSetting.allowCashUse
    fun coinSynchronization(callback: (coin: Int) -> Unit = {}) {
        AppDataStore.Coin.synchronization(callback = callback)
    }

    // cash button
    fun updateUseCustomCashButton(allow: Boolean) {
        CashButtonSetting.updateUseCustomCashButton(use = allow)
    }

    // screen
    val screenAllow: Boolean get() = PrefRepository.CashScreen.isOn
    /**
     * Writes straight to preferences, and screenAllow reads the same key back, so the new value
     * shows on the next read.
     */
    fun updateScreenAllow(allow: Boolean) {
        PrefRepository.CashScreen.isOn = allow
    }

    /**
     * This getter and updateAllowScreenTipShow read and write the same
     * PrefRepository.CashScreen.isTipShow value.
     */
    val allowScreenTipShow: Boolean get() = PrefRepository.CashScreen.isTipShow
    fun updateAllowScreenTipShow(allow: Boolean) {
        PrefRepository.CashScreen.isTipShow = allow
    }

    /**
     * Read-only here; nothing in this class sets the unit ID.
     */
    val screenUnitId: String get() = PrefRepository.CashScreen.unitID

    // notification
    val allowNotificationBar: Boolean get() = PrefRepository.Account.allowNotificationBar
    fun checkAllowNotificationToScreen(activity: Activity, callback: (allow: Boolean) -> Unit) {
        NotifyHelper.checkAllowNotificationToScreen(activity, callback = callback)
    }

    /**
     * The parameter shadows the stored context, so the caller's context is the one passed on.
     */
    fun updateServiceNotification(context: Context) {
        NotifyHelper.updateServiceNotification(context)
    }


    // button inform
    val buttonAppId: String get() = CashButtonSetting.appID
    /**
     * The user ID comes from AppConstants.Account, while the app ID above comes from
     * CashButtonSetting.
     */
    val buttonUserId: String get() = AppConstants.Account.userID

    // Channeling
    val hasChannelingProfile: Boolean get() = CashButtonSetting.channelingUserProfile != null

    // Zenvitec
    fun makeBenefitUserId(): String? =
        BenefitBehavior.makeBenefitProfile(context, null)
            ?.let { if (it.isAvailable) it.userId else null }

    fun getRewardExchangeCash(reward: Int): Int =
        BenefitBehavior.getRewardExchangeCash(reward)

    fun getRewardExchangeCashToString(reward: Int): String =
        BenefitBehavior.getRewardExchangeCashToString(reward)

    /**
     * Hands back the builder without building or posting it.
     */
    fun getServiceNotification(context: Context): NotificationCompat.Builder =
        NotifyHelper.getServiceNotification(context)
}
