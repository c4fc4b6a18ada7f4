/*
 * Drives the point-server client against a routed PointStubServer through three calls:
 * ApiAccount's guest login, the Cash store's balance sync and the AppSettings sync. await turns
 * each callback API into a plain return value by idling the main looper until the callback fires,
 * and guestLogin and cashSync are built on it. The tests check what the server logs per request
 * (method, path, host, app id, api version). They also check that a 401 clears loginVerified and
 * raises one unauthorized event, that a maintenance answer sets inspection and the next normal
 * answer clears it, and that settings fields are applied only when sent. tearDown resets the api
 * environment, the observers and the server, all of which are process-wide.
 */
package com.zenrovel.sdk.cashbutton.core

import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.entity.network.response.account.ResUserLogin
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventListener
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventObserver
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeFailure
import com.zenrovel.sdk.cashbutton.core.network.IEnvelopeCallback
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.repository.remote.ApiAccount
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

/** The point-server client (Envelope/EnvelopeTask through the Api objects) and the stores it fills. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PointServerApiTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = PointStubServer().route()
        server.registerApp("app-1", "secret-1")
        // The host app's start: keys are stored and the preferences made.
        CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-1", "secret-1")
        // The store keeps its balance in memory for the process; start each test from zero.
        AppDataStore.Cash.updateValue(0)
        // Stored tokens and balances from earlier tests are wiped after onCreate, so every login
        // here starts fresh.
        PrefRepository.getInstance().clearAccounts()
    }

    @After
    fun tearDown() {
        // The api environment is process-wide; if partner stayed set, later tests would call the
        // partner host.
        CashButtonSetting.updateApiEnvironment(null)
        FlowerEventObserver.clearAllForeverObserver()
        server.close()
    }

    /**
     * start receives a setter, and the loop drains the main looper every 10 ms until the setter
     * has run or 15 s have passed. NONE is the not-yet marker, compared by identity, so a callback
     * that delivers null or Unit still counts as an answer. The cast is unchecked, so a wrong T
     * fails only where the caller uses the result.
     */
    private fun <T> await(start: ((T) -> Unit) -> Unit): T {
        var result: Any? = NONE
        start { result = it }
        val deadline = System.currentTimeMillis() + 15_000
        while (result === NONE && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        check(result !== NONE) { "no answer" }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * Returns either ResUserLogin or EnvelopeFailure, and each caller casts to the outcome it
     * expects.
     */
    private fun guestLogin(): Any? = await { done ->
        ApiAccount.putLoginByGuest(response = object : IEnvelopeCallback<ResUserLogin> {
            override fun onSuccess(success: ResUserLogin) = done(success)
            override fun onFailure(failure: EnvelopeFailure) = done(failure)
        })
    }

    /**
     * Packs the synchronization callback's two values into a pair of Int and Boolean. In these
     * tests the Int is the balance and the Boolean turns true on a maintenance answer.
     */
    private fun cashSync(): Pair<Int, Boolean> = await { done -> AppDataStore.Cash.synchronization { b, i -> done(b to i) } }

    @Test
    fun guestLoginThenCashSyncStoresTheBalance() {
        val login = guestLogin() as ResUserLogin
        // FlowLogin keeps the token the guest login hands out.
        PrefRepository.Account.accessToken = login.accessToken
        // The balance is set under "guest-" plus the device hash key, the id the server gave this
        // guest.
        server.setBalance("guest-" + AppConstants.Account.hashKey, 1200)

        assertEquals(1200 to false, cashSync())
        // The synced balance lands both in the in-memory store and in the stored account.
        assertEquals(1200, AppDataStore.Cash.balance)
        assertEquals(1200, PrefRepository.Account.cash)
        // Basic auth with the app's keys, then bearer; the app id and api version ride along.
        assertEquals(
            listOf("PUT /user/login api.point-service.example app-1 1.0.0", "GET /cash/balance api.point-service.example app-1 1.0.0"),
            server.requests()
        )
    }

    @Test
    fun wrongSecretIsUnauthenticatedAndRaisesOneUnauthorizedEvent() {
        // Re-registering replaces the secret the server accepts, so the client's secret-1 now
        // fails.
        server.registerApp("app-1", "another-secret")
        val events = ArrayList<FlowerAction>()
        FlowerEventObserver.addForeverObserver("test", object : FlowerEventListener {
            override fun onAction(action: FlowerAction, extras: Bundle) { events.add(action) }
        })
        // Set to true so that the assertion below proves the failure turned it off.
        CashButtonSetting.updateLoginVerified(true)

        val failure = guestLogin() as EnvelopeFailure
        // A second failing login inside the window. Its result is ignored; only the event count
        // matters.
        guestLogin()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(com.zenrovel.sdk.cashbutton.core.network.Envelope.FailureType.UNAUTHENTICATED, failure.failureType)
        // The server's own message is passed through unchanged in serverMessage.
        assertEquals("인증 정보가 올바르지 않습니다.", failure.serverMessage)
        assertFalse(CashButtonSetting.loginVerified)
        // Repeats inside the 60 s window are dropped.
        assertEquals(listOf(FlowerAction.ACTION_NAME_UNAUTHORIZED), events.filter { it == FlowerAction.ACTION_NAME_UNAUTHORIZED })
        // Moves the main looper's clock past the 60 s window, so that anything delayed by it runs
        // here and not during a later test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
    }

    @Test
    fun maintenanceAnswerSetsInspectionUntilTheServerAnswersAgain() {
        PrefRepository.Account.accessToken = (guestLogin() as ResUserLogin).accessToken
        server.setMaintenance(true)

        // Under maintenance the sync reports a balance of 0 with true, and inspection carries the
        // server's message.
        assertEquals(0 to true, cashSync())
        assertTrue(CashButtonSetting.inspecting)
        assertEquals("점검 중입니다.", CashButtonSetting.inspectionSetting?.message)

        server.setMaintenance(false)
        // The next normal answer reports false and clears inspection.
        assertEquals(0 to false, cashSync())
        assertFalse(CashButtonSetting.inspecting)
    }

    @Test
    fun settingsSyncAppliesAppInfoAndExchangeOnlyWhenSent() {
        // A partner's api name picks its own host.
        CashButtonSetting.updateApiEnvironment("partner")
        // usePick is sent as a flag, while exchange is sent as an object holding currencyName.
        // useExchange is read as true from the object's presence.
        server.setSettings("{\"appInfo\":{\"sdkType\":\"button\",\"usePick\":true,\"exchange\":{\"currencyName\":\"하트\"}}}")
        await<Unit> { done -> AppDataStore.AppSettings.synchronization { done(Unit) } }
        assertTrue(AppConstants.Setting.AppInfo.usePick)
        assertTrue(AppConstants.Setting.AppInfo.useExchange)
        assertEquals("하트", AppConstants.Setting.AppInfo.currencyName)
        // requests()[0] is this settings call, so its host shows that the partner api name chose
        // the host.
        assertEquals("GET /app/settings partner.point-service.example app-1 1.0.0", server.requests()[0])

        // With usePick and exchange left out, both flags drop to false instead of keeping the
        // earlier true.
        server.setSettings("{\"appInfo\":{\"sdkType\":\"button\"}}")
        await<Unit> { done -> AppDataStore.AppSettings.synchronization { done(Unit) } }
        assertFalse(AppConstants.Setting.AppInfo.usePick)
        assertFalse(AppConstants.Setting.AppInfo.useExchange)
    }

    private companion object {
        /**
         * A value that no callback can deliver, used by await to tell that no answer has arrived
         * yet.
         */
        val NONE = Any()
    }
}
