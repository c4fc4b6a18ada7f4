/*
 * Runs a login-gated polling loop on the main looper that repeatedly fetches client events,
 * synchronizes the boxes and refreshes balances. allowDispatcher sets allowed and calls start,
 * which launches a two-minute CountDownTimer ticking every minute, but only when allowed and
 * logged in. onFinish schedules a randomly delayed coin sync and posts restartRunnable one
 * interval later, so start runs again and the cycle repeats. stop clears isRunning, drops a
 * pending restart and cancels the timer. requestNotifyAction is a separate, throttled one-shot
 * sync that is refused while the loop is running, and isTicking keeps the single timer from being
 * started twice.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiClient
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import org.joda.time.DateTime
import kotlin.random.Random

object FlowEventDispatcher {

    private const val NAME = "FlowEventDispatcher"

    /**
     * Within this object it is only ever set to true, by allowDispatcher; start does nothing until
     * it is true.
     */
    internal var allowed = false
    /**
     * Set by the first start that passes its checks and cleared only by stop; onFinish leaves it
     * true, and requestNotifyAction returns early while it is set.
     */
    private var isRunning = false
    /**
     * Guards countDownTimer against a second start; cleared by onFinish and by stop.
     */
    internal var isTicking = false

    private const val millisInFuture: Long = 1000L * 60L * 2L // 120,000 ms (2 min)
    private const val countDownInterval: Long = 1000L * 60L   // 60,000 ms (1 min)
    /**
     * Minimum gap between two completed requestNotifyAction passes, measured against the stored
     * syncTimeNotifyService timestamp.
     */
    private const val millisInFutureForNotifyService: Long = 58_000L // 58,000 ms (58 sec)

    /**
     * Each cycle spans 120,000 ms with ticks 60,000 ms apart, so only a couple of onTick polls
     * happen before onFinish.
     */
    private val countDownTimer = object : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            LogTracer.i { FinishLogMessage() }
            isTicking = false

            // When the user is logged in, onFinish queues a delayed coin sync and a restart 60,000
            // ms later. When logged out nothing is posted, so the loop stays stopped until start
            // is called again, although isRunning remains true.
            if (AppConstants.Account.isLogin) {
                requestCoinBalance()
                leakHandler.postDelayed(restartRunnable, countDownInterval)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            LogTracer.i { TickLogMessage() }
            // only for logged-in users: poll client events and synchronize the boxes
            if (AppConstants.Account.isLogin) {
                // Each tick polls client events and triggers the dispatcher sync of the cash, pop,
                // attendance and ticket-condition boxes, without the availability checks used in
                // requestNotifyAction.
                requestClientEvent()
                AppDataStore.CashBox.synchronizationFromDispatcher()
                AppDataStore.PopPopBox.synchronizationFromDispatcher()
                AppDataStore.AttendanceBox.synchronizationFromDispatcher()
                AppDataStore.TicketCondition.synchronizationFromDispatcher()
            }
        }
    }

    /**
     * A main-looper handler used only for posted runnables; handleMessage does nothing because no
     * messages are sent to it here.
     */
    private val leakHandler = MainThreadHandler()

    /**
     * Kept as a single instance so stop can remove it with removeCallbacks.
     */
    private val restartRunnable = Runnable { start() }

    /**
     * The sync result is discarded through CashSyncCallback.
     */
    internal fun requestCashBalance() = AppDataStore.Cash.synchronization(CashSyncCallback)

    private fun requestClientEvent() {
        if (AppConstants.Account.isLogin) {
            ApiClient.getEvent(ClientEventCallback())
        }
    }

    private fun requestCoinBalance() {
        // random delay between 1-60 sec
        val delayMillis = (1..60).random(Random) * 1000L
        leakHandler.postDelayed(
            {
                AppDataStore.Coin.synchronization()
            }, delayMillis
        )
    }

    /**
     * Assigns only when the value changes; the early return has no other effect.
     */
    private fun setAllowed(value: Boolean) {
        if (allowed == value) {
            return
        }
        allowed = value
    }

    /**
     * Only the NEW marker type has any effect. It logs, sets the cash-balance new flag for the
     * offerwall reward list or news pick list names, and tells Flower the menu marks changed; any
     * other type, including null, is ignored.
     */
    internal fun updateMark(markType: String?, markName: String?) {
        if (markType == FlowerEvent.MarkerType.NEW.value) {
            LogTracer.i { MarkUpdateLogMessage(markType = markType, markName = markName)() }
            if (markName == FlowerEvent.MarkerName.OFFERWALL_REWARD_LIST.value || markName == FlowerEvent.MarkerName.NEWS_PICK_LIST.value) {
                PrefRepository.IsNew.cashBalance = true
            }
            Flower.menuOnMarkUpdate()
        }
    }

    fun allowDispatcher() {
        LogTracer.i { AllowDispatcherLogMessage() }
        setAllowed(true)
        start()
    }

    fun isRunning(): Boolean = isRunning

    /**
     * The checks run in order: logged in, loop not running, and at least 58,000 ms since the last
     * completed pass. For example, a last pass at 100,000 and now 150,000 gives 50,000, so the
     * call returns without syncing.
     */
    fun requestNotifyAction() {
        LogTracer.i { NotifyStartLogMessage() }
        if (!AppConstants.Account.isLogin) {
            LogTracer.i { LoginFalseLogMessage() }
            return
        }
        if (isRunning) {
            LogTracer.i { NotifyRunningLogMessage() }
            return
        }

        val currentTime = DateTime.now().millis
        val syncTime = currentTime - PrefRepository.Platform.syncTimeNotifyService

        if (syncTime < millisInFutureForNotifyService) {
            LogTracer.i { SyncTimeLogMessage(syncTime)() }
            return
        }

        requestCoinBalance()
        // Each enabled box is synchronized only when it is not already available.
        if (AppConstants.Setting.CashBox.useCashBox) {
            with(AppDataStore.CashBox) {
                if (!this.isAvailable) {
                    LogTracer.i { CashBoxSyncLogMessage() }
                    this.synchronizationFromDispatcher()
                }
            }
        }
        if (AppConstants.Setting.PopPopBox.usePopPopBox) {
            with(AppDataStore.PopPopBox) {
                if (!this.isAvailable) {
                    LogTracer.i { PopPopBoxSyncLogMessage() }
                    this.synchronizationFromDispatcher()
                }
            }
        }
        if (AppConstants.Setting.AttendanceBox.useAttendanceBox) {
            with(AppDataStore.AttendanceBox) {
                if (!this.isAvailable) {
                    LogTracer.i { AttendanceBoxSyncLogMessage() }
                    this.synchronizationFromDispatcher()
                }
            }
        }

        // The ticket sync runs when either the cash or the rv receivable count is below its
        // configured limit; both comparisons lead to the same TicketCondition sync.
        val isCashTicketLimit = AppDataStore.TicketCondition.receivableCount < AppConstants.Setting.App.cashTicket.limitCount
        val isRvTicketLimit = AppDataStore.RvTicketCondition.receivableCount < AppConstants.Setting.App.rvTicket.limitCount
        if (isCashTicketLimit || isRvTicketLimit) {
            AppDataStore.TicketCondition.synchronizationFromDispatcher()
        }

        // The timestamp is stored only after every request has been issued, so an early return
        // leaves it unchanged and the next call can try again at once.
        PrefRepository.Platform.syncTimeNotifyService = currentTime
        LogTracer.i { SyncTrueLogMessage() }
    }

    /**
     * Calling start while the timer is already ticking only sets isRunning again and logs, so a
     * cycle is never restarted midway. When not allowed or logged out, isRunning keeps its
     * previous value.
     */
    fun start() {
        if (allowed && AppConstants.Account.isLogin) {
            isRunning = true
            if (!isTicking) {
                isTicking = true
                countDownTimer.start()
                LogTracer.i { TimerStartLogMessage() }
            }
        }
        LogTracer.i { TimerStateLogMessage() }
    }

    /**
     * Only restartRunnable is removed here; a coin sync already posted by requestCoinBalance can
     * still run after stop.
     */
    fun stop() {
        isRunning = false
        leakHandler.removeCallbacks(restartRunnable)
        if (isTicking) {
            isTicking = false
            countDownTimer.cancel()
            LogTracer.i { TimerStopLogMessage() }
        }
    }

    //region Internal Class
    private class MainThreadHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Do Nothing
        }
    }
    //endregion

}
