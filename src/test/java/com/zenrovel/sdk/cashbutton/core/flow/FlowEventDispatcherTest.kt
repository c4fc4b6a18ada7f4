package com.zenrovel.sdk.cashbutton.core.flow

import android.app.Application
import android.os.Looper
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserLogin
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import org.junit.After
import org.junit.Assert.assertEquals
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

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun ticksPollTheServerBalanceEventSyncsCashMarkerFlagsItNewCashBoxSyncs() {
        var token: String? = null
        ApiAccount.putLoginByGuest(response = object : IEnvelopeCallback<ResUserLogin> {
            override fun onSuccess(success: ResUserLogin) { token = success.accessToken }
            override fun onFailure(failure: EnvelopeFailure) = throw AssertionError(failure.toString())
        })
        waitFor("the guest login") { token != null }
        val user = "guest-" + AppConstants.Account.hashKey
        PrefRepository.Account.accessToken = token!!
        PrefRepository.Account.userID = user
        PrefRepository.IsNew.cashBalance = false
        PrefRepository.CashBox.cashBoxSyncTime = 0L
        AppDataStore.CashBox.isAvailable = false
        AppDataStore.CashBox.isFirst = false
        server.setBalance(user, 700)
        server.queueClientEvent(user, FlowerEvent.Type.POLLING_CASH_ON_UPDATE_BALANCE.value, null)
        server.queueClientEvent(user, FlowerEvent.Type.POLLING_MARKER_ON_MARK.value, "{\"type\":\"new\",\"name\":\"offerwallRewardList\"}")

        // What the cash button's layout calls when it is made.
        FlowEventDispatcher.allowDispatcher()
        waitFor("the first tick's balance event") { AppDataStore.Cash.balance == 700 }
        assertEquals(false, PrefRepository.IsNew.cashBalance)
        // The tick also syncs the day's cash box: a new user's box is there.
        waitFor("the cash box sync") { AppDataStore.CashBox.isAvailable }
        assertTrue(AppDataStore.CashBox.isFirst)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        waitFor("the next tick's marker event") { PrefRepository.IsNew.cashBalance }
        assertEquals(2, server.requests().count { it.startsWith("GET /client/event ") })
    }
}
