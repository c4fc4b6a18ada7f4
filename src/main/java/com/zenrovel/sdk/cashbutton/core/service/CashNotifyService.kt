/*
 * Runs a foreground notification service that keeps a persistent notification alive and reacts to
 * both system and SDK broadcasts. Each start command does three things in order: it re-attaches
 * the event observer, re-registers the broadcast receiver, and calls startForeground. Screen-on
 * time ticks ask FlowEventDispatcher for a notify action, and the observed events come back as a
 * debounced notification refresh. Landing broadcasts leave a short-lived pending landing string,
 * which a later landing-check broadcast forwards and consumes. The companion starts or stops the
 * service indirectly, through one-time WorkManager jobs.
 */
package com.zenrovel.sdk.cashbutton.core.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.common.LandingHelper
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.flow.FlowEventDispatcher
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerBroadcast
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventObserver
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.worker.ServiceStartWorkerManager
import com.zenrovel.sdk.cashbutton.core.worker.ServiceStopWorkerManager
import com.zenrovel.sdk.cashbutton.support.PlatformExtension.isScreenOn
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

class CashNotifyService : Service() {
    /**
     * Tracks the screen state from the SCREEN_ON and SCREEN_OFF broadcasts. It starts false, so
     * the first time tick asks the platform for the real state.
     */
    private var isScreenOn: Boolean = false
    /**
     * Guards unregisterReceiver so that it is only attempted after a registration pass has run.
     */
    private var isRegisterReceiver: Boolean = false
    private var appLandingFlag: String = ""
        set(value) {
            // Earlier timers are never cancelled. If a landing is set at 0 s and another at 3 s,
            // the first timer clears the second one at 5 s, about 2 s early. The clearing
            // assignment of "" posts no new timer.
            field = value
            // a pending landing is dropped again after 5 seconds
            if (value.isNotEmpty()) {
                Handler(Looper.getMainLooper()).postDelayed({
                    appLandingFlag = ""
                }, 1000 * 5)
            }
        }
    /**
     * Routes observed actions. A forbidden action drops foreground state, an unauthorized action
     * also stops the dispatcher and clears accounts, and every other action schedules a debounced
     * notification refresh.
     */
    private val eventListener: FlowerEventListener = object : FlowerEventListener {
        override fun onAction(action: FlowerAction, extras: Bundle) {
            when (action) {
                FlowerAction.ACTION_NAME_FORBIDDEN -> {
                    LogTracer.i { "CashNotifyService -> FlowerAction.ACTION_NAME_FORBIDDEN" }
                    requestClearService()
                }
                FlowerAction.ACTION_NAME_UNAUTHORIZED -> {
                    LogTracer.i { "CashNotifyService -> FlowerAction.ACTION_NAME_UNAUTHORIZED" }
                    requestUnauthorized()
                }
                else -> {
                    requestUpdateHandler()
                }
            }
        }
    }
    /**
     * Bound to the main looper, so the refresh runs on the main thread.
     */
    private val onExecuteHandler = Handler(Looper.getMainLooper())
    private val onExecuteRunnable = Runnable {
        LogTracer.i { "CashNotifyService -> onExecuteRunnable" }
        updateNotification()
    }
    /**
     * First gates on SDK initialization and login, and only then dispatches on the intent action.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context ?: return
            context.run {
                // Runs before any branch can reach requestUnauthorized, which reads
                // PrefRepository.getInstance().
                PrefRepository.makeInstance(this)
                LogTracer.i {
                    """
                CashNotifyService -> onReceive {
                    isInitialized: ${CashButtonSetting.isInitialized},
                    isLogin: ${AppConstants.Account.isLogin},
                    action: ${intent?.action},
                }
                """.trimIndent()
                }
                if (!CashButtonSetting.isInitialized) {
                    requestClearService()
                    // The labelled return leaves onReceive itself, not just the run block, so no
                    // action branch below executes.
                    return@onReceive
                }
                if (!AppConstants.Account.isLogin) {
                    requestUnauthorized()
                    return@onReceive
                }
            }
            intent?.run {
                when (action) {
                    Intent.ACTION_TIME_TICK -> {
                        if (isScreenOn) {
                            FlowEventDispatcher.requestNotifyAction()
                        } else {
                            // Covers the case where the receiver was registered while the screen
                            // was already on and no SCREEN_ON broadcast ever arrived.
                            if (context.isScreenOn()) {
                                isScreenOn = true
                                FlowEventDispatcher.requestNotifyAction()
                            }
                        }
                    }
                    Intent.ACTION_SCREEN_ON -> {
                        isScreenOn = true
                    }
                    Intent.ACTION_SCREEN_OFF -> {
                        isScreenOn = false
                    }
                    FlowerBroadcast.ACTION_NAME_REQUEST_LANDING_CHECK -> {
                        // A landing is forwarded at most once. Clearing it right after forwarding
                        // stops a second check from landing again.
                        if (appLandingFlag.isNotEmpty()) {
                            LogTracer.i { "CashNotifyService -> onReceive { action: ${intent.action}, landing: $appLandingFlag }" }
                            FlowerBroadcast.landingFromNotification(appLandingFlag)
                            appLandingFlag = ""
                        }
                    }
                    FlowerBroadcast.ACTION_NAME_TICKET_LANDING,
                    FlowerBroadcast.ACTION_NAME_CASH_POP_LANDING,
                    FlowerBroadcast.ACTION_NAME_CASH_BOX_LANDING,
                    FlowerBroadcast.ACTION_NAME_DASH_BOARD_LANDING -> {
                        // LandingHelper resolves the action and hands back a landing string.
                        // Storing it opens the five-second window during which a landing check can
                        // consume it.
                        LandingHelper.landingFromService(context, intent.action) { landing ->
                            appLandingFlag = landing
                            LogTracer.i { "CashNotifyService -> onReceive { action: ${intent.action}, landing: $appLandingFlag }" }
                        }
                    }
                }
            }
        }
    }

    private fun registerNotification() {
        LogTracer.i { "CashNotifyService -> registerNotification" }
        try {
            // Any throwable from building the notification or entering the foreground is logged
            // and swallowed, so the service keeps running without foreground state.
            startForeground(
                NotifyHelper.serviceNotifyID, NotifyHelper.getServiceNotification(context = this).build()
            )
        } catch (e: Throwable) {
            LogTracer.e { "CashNotifyService -> registerNotification -> exception: ${e.message}" }
        }
    }

    private fun registerObserver() {
        try {
            // Clearing before adding keeps repeated start commands from stacking listeners. Each
            // step has its own try, so a failed clear still lets the add run.
            FlowerEventObserver.clearForeverObserver(context = this)
            LogTracer.i { "CashNotifyService -> registerObserver::FlowerEventObserver.clearForeverObserver #Success" }
        } catch (e: Throwable) {
            LogTracer.e { "CashNotifyService -> registerObserver::FlowerEventObserver.clearForeverObserver #Exception: $e" }
        }
        try {
            FlowerEventObserver.addForeverObserver(context = this, eventListener = eventListener)
            LogTracer.i { "CashNotifyService -> registerObserver::FlowerEventObserver.addForeverObserver #Success" }
        } catch (e: Throwable) {
            LogTracer.e { "CashNotifyService -> registerObserver::FlowerEventObserver.addForeverObserver #Exception: $e" }
        }
    }

    private fun registerReceivers() {
        // Unregistering first lets every start command re-register without duplicate registrations
        // of the same receiver.
        if (isRegisterReceiver) {
            try {
                unregisterReceiver(actionReceiver)
                isRegisterReceiver = false
                LogTracer.i { "CashNotifyService -> registerReceivers::unregisterReceiver #Success" }
            } catch (e: Throwable) {
                LogTracer.e { "CashNotifyService -> registerReceivers::unregisterReceiver #Exception: $e" }
            }
        }
        try {
            IntentFilter().run {
                addAction(Intent.ACTION_TIME_TICK)
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(FlowerBroadcast.ACTION_NAME_REQUEST_LANDING_CHECK)
                addAction(FlowerBroadcast.ACTION_NAME_CASH_POP_LANDING)
                addAction(FlowerBroadcast.ACTION_NAME_TICKET_LANDING)
                addAction(FlowerBroadcast.ACTION_NAME_DASH_BOARD_LANDING)
                addAction(FlowerBroadcast.ACTION_NAME_CASH_BOX_LANDING)
                registerReceiver(actionReceiver, this)
                LogTracer.i { "CashNotifyService -> registerReceivers #Success" }
            }
        } catch (e: Throwable) {
            LogTracer.e { "CashNotifyService -> registerReceivers #Exception: $e" }
        }
        // Set after the try block, so it becomes true even when registerReceiver threw.
        isRegisterReceiver = true
    }

    private fun requestClearService() {
        LogTracer.i { "CashNotifyService -> clearService" }
        try {
            // On API 26 and above only the foreground state and its notification are removed, and
            // the service itself stays alive. Below that, the service is stopped outright.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                stopForeground(true)
            } else {
                stopSelf()
            }
        } catch (e: Throwable) {
            LogTracer.e { "CashNotifyService -> clearService -> exception: $e" }
        }
    }

    private fun requestUnauthorized() {
        LogTracer.i { "CashNotifyService -> requestUnauthorized" }
        // The three steps share one try block, so an exception in an earlier step skips the later
        // ones, for example the account clearing.
        try {
            requestClearService()
            FlowEventDispatcher.stop()
            PrefRepository.getInstance().clearAccounts()
        } catch (e: Throwable) {
            LogTracer.e { "CashNotifyService -> requestUnauthorized -> exception: ${e.message}" }
        }
    }

    private fun requestUpdateHandler() {
        onExecuteHandler.apply {
            // Debounces refreshes. Events at 0 ms and 1000 ms yield a single refresh at 2500 ms,
            // because each event cancels the pending one and waits another 1500 ms.
            removeCallbacks(onExecuteRunnable)
            postDelayed(onExecuteRunnable, 100 * 15)
            LogTracer.i { "CashNotifyService -> onExecuteHandler -> postDelayed" }
        }
    }

    private fun unRegisterObserver() {
        FlowerEventObserver.clearForeverObserver(context = this)
    }

    private fun unregisterReceivers() {
        LogTracer.i { "CashNotifyService -> unregisterReceivers" }
        // If unregistering throws, the flag stays true and the cash pop landing is triggered
        // instead.
        if (isRegisterReceiver) {
            try {
                unregisterReceiver(actionReceiver)
                isRegisterReceiver = false
            } catch (e: Throwable) {
                LogTracer.e { "CashNotifyService -> unregisterReceivers -> exception: ${e.message}" }
                CashPopControlService.landingCashPop()
            }
        }
    }

    /**
     * NotifyHelper rebuilds the service notification. The refresh is reached only through the
     * debounced runnable.
     */
    private fun updateNotification() {
        LogTracer.i { "CashNotifyService -> updateNotification" }
        NotifyHelper.updateServiceNotification(context = this)
    }

    override fun onBind(intent: Intent?): IBinder? {
        LogTracer.i { "CashNotifyService -> onBind" }
        return null
    }

    /**
     * startForeground is attempted here and again on every onStartCommand, so foreground state is
     * re-asserted on each start.
     */
    override fun onCreate() {
        LogTracer.i { "CashNotifyService -> onCreate" }
        super.onCreate()
        try {
            registerNotification()
        } catch (e: Throwable) {
            LogTracer.e { "CashNotifyService -> onCreate -> exception: $e" }
        }
    }

    /**
     * Removes the receiver before the observer, and neither step stops a refresh already posted to
     * onExecuteHandler.
     */
    override fun onDestroy() {
        LogTracer.i { "CashNotifyService -> onDestroy" }
        unregisterReceivers()
        unRegisterObserver()
        super.onDestroy()
    }

    override fun onRebind(intent: Intent?) {
        LogTracer.i { "CashNotifyService -> onRebind" }
        super.onRebind(intent)
    }

    /**
     * START_STICKY lets the system recreate the service after it is killed, redelivering
     * onStartCommand with a null intent. The intent is not read here, so that case runs the same
     * setup.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        LogTracer.i { "CashNotifyService -> onStartCommand" }
        registerObserver()
        registerReceivers()
        registerNotification()
        return START_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        LogTracer.i { "CashNotifyService -> onUnbind" }
        return super.onUnbind(intent)
    }

    companion object {
        const val NAME = "CashNotifyService"

        /**
         * A null context makes the call a no-op. A true flag enqueues the start worker. A false
         * flag enqueues the stop worker and records the guide show date through NotifyHelper. Both
         * workers run asynchronously under WorkManager.
         */
        private fun requestNotifyService(context: Context?, useNotifyService: Boolean) {
            context ?: return
            if (useNotifyService) {
                val build = OneTimeWorkRequest.Builder(ServiceStartWorkerManager::class.java).addTag("ServiceWorkerManager").build()
                WorkManager.getInstance(context).also {
                    it.enqueue(build)
                }
            } else {
                val build = OneTimeWorkRequest.Builder(ServiceStopWorkerManager::class.java).addTag("ServiceStopWorkerManager").build()
                WorkManager.getInstance(context).also {
                    it.enqueue(build)
                }
                NotifyHelper.setGuideShowDate(context)
            }
        }

        /**
         * Public entry points. Both go through WorkManager instead of calling startService or
         * stopService directly.
         */
        fun start(context: Context?) = requestNotifyService(context, true)
        fun stop(context: Context?) = requestNotifyService(context, false)
    }
}
