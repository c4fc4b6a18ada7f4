/*
 * Checks FlowEventDispatcher, the timer that polls /client/event. The first test queues two events
 * for a guest: a balance update, and a new marker for offerwallRewardList. allowDispatcher starts
 * the timer, and the first tick applies the balance of 700 and syncs the cash box. Advancing the
 * main looper by 60 s brings the second tick and the marker, with exactly two event requests in
 * all. The second test stops the timer in the gap between runs and checks that it stays stopped.
 * setUp and tearDown stop the timer, clear allowed and the observers, and reset stored flags,
 * since all of these live for the whole process.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import com.zenrovel.sdk.cashbutton.ui.loginAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import android.app.Application
import android.os.Looper
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The polling timer the cash button starts: each minute's tick asks /client/event and acts on the event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlowEventDispatcherTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = PointStubServer().route()
        server.registerApp("app-1", "secret-1")
        CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-1", "secret-1")
        PrefRepository.getInstance().clearAccounts()
        AppDataStore.Cash.updateValue(0)
        // A timer left ticking by an earlier cash button in this process would keep start() from starting it.
        FlowEventDispatcher.stop()
    }

    @After
    fun tearDown() {
        FlowEventDispatcher.stop()
        FlowEventDispatcher.allowed = false
        FlowerEventObserver.clearAllForeverObserver()
        server.close()
    }

    @Test
    fun ticksPollTheServerBalanceEventSyncsCashMarkerFlagsItNewCashBoxSyncs() {
        val user = loginAsGuest()
        // Resets the flags the ticks are meant to set, so each assertion below can pass only
        // through the ticks.
        PrefRepository.IsNew.cashBalance = false
        PrefRepository.CashBox.cashBoxSyncTime = 0L
        AppDataStore.CashBox.isAvailable = false
        AppDataStore.CashBox.isFirst = false
        server.setBalance(user, 700)
        // Events are handed out one per request in queue order, so the balance event arrives on
        // the first tick and the marker on the second.
        server.queueClientEvent(user, FlowerEvent.Type.POLLING_CASH_ON_UPDATE_BALANCE.value, null)
        server.queueClientEvent(user, FlowerEvent.Type.POLLING_MARKER_ON_MARK.value, "{\"type\":\"new\",\"name\":\"offerwallRewardList\"}")

        // What the cash button's layout calls when it is made.
        FlowEventDispatcher.allowDispatcher()
        until("the first tick's balance event") { AppDataStore.Cash.balance == 700 }
        // The balance event alone does not set the new-cash marker.
        assertEquals(false, PrefRepository.IsNew.cashBalance)
        // The tick also syncs the day's cash box: a new user's box is there.
        until("the cash box sync") { AppDataStore.CashBox.isAvailable }
        assertTrue(AppDataStore.CashBox.isFirst)

        // Sixty seconds of main-looper time is one tick interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        until("the next tick's marker event") { PrefRepository.IsNew.cashBalance }
        // One event request per tick, two in all.
        assertEquals(2, server.requests().count { it.startsWith("GET /client/event ") })
    }

    @Test
    fun aStopInTheMinuteBeforeTheNextRunKeepsTheTimerStopped() {
        loginAsGuest()
        FlowEventDispatcher.allowDispatcher()
        // The two-minute run ends; the next one is due a minute later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        FlowEventDispatcher.stop()
        // Carries the clock past the moment the next run was due; the stop made in the gap must
        // not be undone by it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertFalse(FlowEventDispatcher.isRunning())
    }
}
