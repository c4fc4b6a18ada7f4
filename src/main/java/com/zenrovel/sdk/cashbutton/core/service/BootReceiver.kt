/*
 * Restores the cash notification state whenever a broadcast arrives, without checking the intent
 * action. The SDK must be initialized, and the cash button, login and stored notification-bar
 * flags must all hold. When they do, it re-checks notification permission, writes the result back
 * into that flag, and starts CashNotifyService only if permission is granted. BenefitBehavior is
 * initialized in both permission cases.
 */
package com.zenrovel.sdk.cashbutton.core.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.e(NAME, " onReceive -> ZenrovelSDK.isInitialized ${CashButtonSetting.isInitialized}")
        // A null context ends the call with nothing done, since every later step needs it.
        context?.let {
            if (CashButtonSetting.isInitialized) {
                if (verifyAppStatus()) {
                    LogTracer.i { "BootReceiver -> onReceive -> verifyAppStatus" }
                    if (NotifyHelper.checkAllowPostNotifyPermission(context = it)) {
                        LogTracer.i { "BootReceiver -> onReceive -> verifyAppStatus -> is allow" }
                        PrefRepository.Account.allowNotificationBar = true
                        CashNotifyService.start(context = it)
                    } else {
                        LogTracer.i { "BootReceiver -> onReceive -> verifyAppStatus -> is not allow" }
                        // Storing false makes verifyAppStatus fail on later broadcasts until the
                        // flag is set true again.
                        PrefRepository.Account.allowNotificationBar = false
                    }
                    LogTracer.i { "BootReceiver -> onReceive -> startService -> ZenviTecBenefitHelper.init(it)" }
                    BenefitBehavior.initialize(context = it)
                }
            }
        }
    }

    private fun verifyAppStatus(): Boolean {
        LogTracer.i {
            """
            BootReceiver -> onReceive -> {
            |   CashButtonConfig.cashButtonStatus: ${CashButtonSetting.cashButtonStatus},
            |   AppConstants.Account.isLogin: ${AppConstants.Account.isLogin},
            |   PrefRepository.Account.allowNotificationBar: ${PrefRepository.Account.allowNotificationBar}
            }
            """.trimIndent()
        }

        // All three must be true. For example, a logged-in user with the cash button on but
        // allowNotificationBar false gets false, and the receiver skips all work.
        return CashButtonSetting.cashButtonStatus && AppConstants.Account.isLogin && PrefRepository.Account.allowNotificationBar
    }

    companion object {
        const val NAME = "BootReceiver"
    }
}
