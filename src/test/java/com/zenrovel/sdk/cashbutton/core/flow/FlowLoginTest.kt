/*
 * Drives a guest's access request against a stub point server and checks what the SDK leaves
 * behind. setUp points the base endpoint at the local zlib stub, starts the SDK, and then resets
 * every process-wide switch the flow reads: stored accounts, snooze, channeling profile, login
 * type, verification, the permit flag and event polling. That way only the seeded token decides
 * the path. The test requests access and pumps the main looper until the callback reports.
 * tearDown advances the looper clock and undoes the shared state before closing both servers.
 */
package com.zenrovel.sdk.cashbutton.core.flow

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.zenrovel.sdk.cashbutton.CashButtonBehavior
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.LoginType
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenvitec.buzzad.benefit.BuzzAdBenefitTestSupport
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.stub.ZlibStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The SDK's access check: a stored token the server no longer knows is dropped and the user logs in again as a guest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FlowLoginTest {
    private lateinit var server: PointStubServer
    private lateinit var zlib: ZlibStubServer

    @Before
    fun setUp() {
        server = PointStubServer().route()
        server.registerApp("app-1", "secret-1")
        zlib = ZlibStubServer()
        // Set before onCreate below, so the base domain already resolves to the local zlib stub
        // when the SDK starts.
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(zlib.baseUrl()))
        BuzzAdBenefitTestSupport.reset()
        // The same app id and secret that were registered on the point stub two lines up.
        CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-1", "secret-1")
        PrefRepository.getInstance().clearAccounts()
        // The preferences outlive a test, so a snooze expiry left by another test class in this
        // process is cleared here.
        PrefRepository.Snooze.snoozeExpireDate = 0L
        CashButtonSetting.updateChannelingProfile(null)
        CashButtonSetting.loginType = LoginType.NONE
        CashButtonSetting.updateLoginVerified(false)
        CashButtonSetting.updateIsPermitAccess(false)
        // No polling left on from an earlier cash button in this process.
        FlowEventDispatcher.stop()
        FlowEventDispatcher.allowed = false
    }

    @After
    fun tearDown() {
        // The refused token raised the SDK's unauthorized event; let its 60 s window close, as time would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // Resets the stored sdkType, which the served settings name, so it does not carry into
        // later tests.
        PrefRepository.AppInfo.sdkType = ""
        PrefRepository.getInstance().clearAccounts()
        CashButtonSetting.updateLoginVerified(false)
        CashButtonSetting.updateIsPermitAccess(false)
        // Drops the observers registered forever during the flow, so they do not outlive this
        // test.
        FlowerEventObserver.clearAllForeverObserver()
        BuzzAdBenefitTestSupport.reset()
        zlib.close()
        server.close()
    }

    @Test
    fun aRefusedStoredTokenIsClearedAndTheGuestLogsInAgain() {
        server.setSettings("{\"appInfo\":{\"sdkType\":\"button\"}}")
        // Seeds the logged-in account the refused-token path starts from.
        PrefRepository.Account.userID = "old-user"
        PrefRepository.Account.accessToken = "expired-token"
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val results = ArrayList<Boolean>()

        CashButtonBehavior.Access.requestPermitAccess(activity) { results.add(it) }
        // The bound is 20 s of wall time. The requests run on other threads, so each pass idles
        // the main looper for posted callbacks and sleeps to let those threads make progress.
        val end = System.currentTimeMillis() + 20_000
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // Exactly one callback, granting access; a second call or a false result fails here.
        assertEquals(listOf(true), results)
        assertTrue(CashButtonSetting.loginVerified)
        assertNotEquals("expired-token", PrefRepository.Account.accessToken)
        // The new guest id is the SDK's hash key behind the guest- prefix: a key of k gives
        // guest-k.
        assertEquals("guest-" + AppConstants.Account.hashKey, PrefRepository.Account.userID)
        // Keeps only method and path from each recorded request: "GET /user/token x=1" becomes
        // "GET /user/token".
        val calls = server.requests().map { it.split(" ").take(2).joinToString(" ") }
        assertTrue(calls.toString(), calls.containsAll(listOf("GET /user/token", "PUT /user/login", "GET /user/me")))
        // indexOf finds the first occurrence of each call, so the first token check must come
        // before the first login.
        assertTrue(calls.indexOf("GET /user/token") < calls.indexOf("PUT /user/login"))
    }
}
