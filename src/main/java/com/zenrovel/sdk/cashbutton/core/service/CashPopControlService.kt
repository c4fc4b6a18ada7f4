package com.zenrovel.sdk.cashbutton.core.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventObserver
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.pop.PopControlService
import com.zenvitec.buzzad.benefit.pop.PopNotificationConfig

internal class CashPopControlService : PopControlService() {

    private var cashPopPendingIntent: PendingIntent? = null
    private var isRegisterObserver = false
    private var popNotificationConfig: PopNotificationConfig? = null

    /**
     * Left empty so the base class creates no channel of its own.
     */
    override fun createNotificationChannelIfNeeded() {
        // do nothing
    }

    /**
     * Keeps the config passed in, but the notification is always built by NotifyHelper rather than
     * from that config.
     */
    override fun buildForegroundNotification(unitId: String, popNotificationConfig: PopNotificationConfig): Notification {
        this@CashPopControlService.popNotificationConfig = popNotificationConfig
        return NotifyHelper.getServiceNotification(context = this@CashPopControlService).build()
    }

    override fun onCreate() {
        LogTracer.i { "$NAME -> onCreate()" }
        // Initializes the benefit SDK before super.onCreate(), which runs base-class setup that
        // may need it; this is skipped when it is already initialized or a config exists.
        if (!BuzzAdBenefit.isInitialized() && !BenefitBehavior.hasConfig) {
            BenefitBehavior.initialize(context = this@CashPopControlService)
        }
        super.onCreate()
        BenefitBehavior.setCashPopTheme()
        // Set after super.onCreate() so isInitialized only turns true once base setup has
        // finished.
        service = this@CashPopControlService
        try {
            // A failure here is logged and leaves the pending intent null; the service keeps
            // running.
            cashPopPendingIntent = getPopPendingIntent(PrefRepository.BuzzBenefit.popUnitID, this@CashPopControlService)
        } catch (exception: Throwable) {
            LogTracer.e {
                "$NAME -> onCreate::exception # $exception #"
            }
        }
    }

    override fun onDestroy() {
        LogTracer.i { "$NAME -> onDestroy" }
        super.onDestroy()
        try {
            // Cleared first so landingCashPop stops reaching a destroyed service even if clearing
            // the observer throws.
            service = null
            clearObserver()
        } catch (exception: Throwable) {
            LogTracer.i {
                "$NAME -> onDestroy::exception # $exception #"
            }
        }
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogTracer.i { "$NAME -> onStartCommand { intent: $intent, flags: $flags, startId: $startId } " }
        super.onStartCommand(intent, flags, startId)
        // A null intent means a sticky restart with nothing to handle, so the service stops and
        // asks not to be restarted again.
        return if (intent == null) {
            LogTracer.i { "$NAME -> onStartCommand { reason: 'intent is null'} " }
            stopSelf()
            START_NOT_STICKY
        } else {
            createObserver()
            START_STICKY
        }
    }

    private fun createObserver() {
        // Registered under NAME on every start command; the flag lets onDestroy know whether
        // clearing is needed.
        FlowerEventObserver.addForeverObserver(tag = NAME, flowerEventListener = eventListener)
        isRegisterObserver = true
        try {
            NotifyHelper.updateServiceNotification(context = this@CashPopControlService)
        } catch (exception: Throwable) {
            LogTracer.e {
                "$NAME-> createObserver::exception # $exception #"
            }
        }
    }

    private fun clearObserver() {
        if (isRegisterObserver) {
            try {
                // The notification is refreshed once more before the listener is removed.
                NotifyHelper.updateServiceNotification(context = this@CashPopControlService)
                FlowerEventObserver.clearForeverObserver(NAME)
            } catch (exception: Throwable) {
                LogTracer.e {
                    "$NAME-> clearObserver -> unregisterReceivers::exception: # $exception #"
                }
            }
        }
    }

    private val eventListener = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                // A total-reward event refreshes the foreground notification so it shows the new
                // amount.
                FlowerAction.ACTION_NAME_CASH_POP_TOTAL_REWARD -> {
                    LogTracer.i { "$NAME -> FlowerAction.ACTION_NAME_CASH_POP_TOTAL_REWARD" }
                    NotifyHelper.updateServiceNotification(context = this@CashPopControlService)
                }

                else -> {}
            }
        }
    }

    companion object {
        internal const val NAME: String = "ZenviTec#CashPopControlService"

        var service: CashPopControlService? = null
            @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE) set
        val isInitialized: Boolean
            get() = service != null

        /**
         * Does nothing when no service instance is live. Only a NullPointerException is caught;
         * any other failure from creating or sending the intent is passed to the caller.
         */
        fun landingCashPop() {
            try {
                service?.let { cashPopService: CashPopControlService ->
                    cashPopService.getPopPendingIntent(
                        PrefRepository.BuzzBenefit.popUnitID,
                        cashPopService
                    )?.let { pendingIntent: PendingIntent ->
                        pendingIntent.send()
                    }
                }
            } catch (exception: NullPointerException) {
                LogTracer.e {
                    "$NAME -> landingCashPop::exception # ${exception.message} #"
                }
            }
        }
    }
}
