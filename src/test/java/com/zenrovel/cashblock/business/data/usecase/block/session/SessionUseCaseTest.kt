/*
 * Drives SessionUseCase login end to end against CashBlockStubServer. setUp points the data layer
 * at the dev environment through application meta-data and starts DataBehaviorStartUp the way the
 * OS would. It then clears the session singleton and stores the app id and secret, so every test
 * starts logged out. check() calls checkSession and turns its success or failure callback into a
 * pair, while awaitEvents waits for logged events to reach the server. The tests cover a full
 * login, a wrong secret, missing input and a maintenance answer.
 */
package com.zenrovel.cashblock.business.data.usecase.block.session

import android.app.Application
import android.content.pm.ProviderInfo
import android.os.Bundle
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.zenrovel.cashblock.business.data.behavior.basement.BehaviorEnvironmentType
import com.zenrovel.cashblock.business.data.behavior.basement.DataBehaviorStartUp
import com.zenrovel.cashblock.business.data.behavior.basement.Settings
import com.zenrovel.cashblock.business.data.usecase.block.R
import com.zenrovel.cashblock.business.data.usecase.block.remote.BlockRemoteSetting
import com.zenrovel.cashblock.domain.model.user.entity.UserGender
import com.zenrovel.cashblock.domain.model.user.entity.UserProfile
import com.zenrovel.cashblock.domain.support.utility.InspectionUtility
import com.zenrovel.cashblock.stub.CashBlockStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionUseCaseTest {
    private lateinit var server: CashBlockStubServer
    private lateinit var app: Application
    private lateinit var session: SessionUseCase

    @Before
    fun setUp() {
        server = CashBlockStubServer().route()
        server.registerApp("app-1", "secret-1")
        app = RuntimeEnvironment.getApplication()
        // The host picks the API server with the environment meta-data, which the provider reads.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        info.metaData = (info.metaData ?: Bundle()).apply { putString("cashblock.environment", "dev") }
        // Installed as the OS installs the host's own providers: attached to the Application.
        DataBehaviorStartUp().attachInfo(app, ProviderInfo().apply { authority = "com.drameren.imiapp.cashblock.data-behavior-startup" })
        session = SessionUseCase.instance(app)
        // SessionUseCase.instance hands back one shared object across tests, so the stored login
        // and token are cleared before the app id and secret are set again.
        session.sessionClear()
        session.updateBlock("app-1", "secret-1")
    }

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * The pair is true with an empty message on success, or false with the failure message. The
     * loop drains the main looper with 10 ms sleeps until a callback fires or 10 000 ms pass.
     */
    private fun check(): Pair<Boolean, String> {
        var result: Pair<Boolean, String>? = null
        session.checkSession(object : IBlockLoginAction {
            override fun onSuccess() { result = true to "" }
            override fun onFailure(message: String) { result = false to message }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result ?: error("checkSession never answered")
    }

    /**
     * Polls the server's event list rather than a callback, because startSession gives the test
     * nothing to wait on. It returns whatever arrived by the deadline, so callers check the count
     * themselves.
     */
    private fun awaitEvents(count: Int): List<CashBlockStubServer.Event> {
        val deadline = System.currentTimeMillis() + 10_000
        while (server.events().size < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return server.events()
    }

    @Test
    fun loginKeepsTokenSyncsSettingsAndLogsSessionStart() {
        // Confirms the provider read the dev meta-data before the session talks to any server.
        assertEquals(BehaviorEnvironmentType.DEV, Settings.property.environmentType)
        session.updateProfile(UserProfile(userId = "user-7", birthYear = 1990, gender = UserGender.FEMALE))

        assertEquals(true to "", check())
        assertTrue(session.isLogin())
        // The test expects the login answer to store an SDK user id derived from the profile's
        // user id.
        assertEquals("sdk-user-7", session.blockConfig.blockSdkUserId)
        assertTrue(BlockRemoteSetting.instance(app).version > 0)

        // A second check reuses the stored token: only the settings are fetched again.
        val logins = server.requests().count { it == "PUT /user/login/cashBlock" }
        assertEquals(true to "", check())
        // An unchanged count proves the login endpoint was skipped on the second check.
        assertEquals(logins, server.requests().count { it == "PUT /user/login/cashBlock" })

        session.startSession()
        // single() also fails if startSession logged more than one event.
        val event = awaitEvents(1).single()
        assertEquals("block:session:start", event.eventKey)
        assertEquals("user-7", event.userId)
        // The event reached the host chosen by the dev environment set in setUp.
        assertEquals("api-dev.reward.zenrovel.com", event.host)
    }

    @Test
    fun wrongSecretFailsWithServerMessageAndStoresNothing() {
        session.updateBlock("app-1", "wrong")
        session.updateProfile(UserProfile(userId = "user-8", birthYear = 1985, gender = UserGender.MALE))

        val (ok, message) = check()
        assertFalse(ok)
        // The failure message comes from the server's answer, not from a local string resource.
        assertEquals("인증 정보가 올바르지 않습니다.", message)
        assertFalse(session.isLogin())
    }

    @Test
    fun missingProfileOrConfigFailsBeforeAnyCall() {
        // An empty app id and secret fail with the generic session error string from resources.
        session.updateBlock("", "")
        assertEquals(false to app.getString(R.string.acb_block_session_message_error), check())

        session.updateBlock("app-1", "secret-1")
        session.updateProfile(UserProfile(userId = "", birthYear = 0, gender = UserGender.MALE))
        assertEquals(false to app.getString(R.string.acb_block_session_message_profile_not_set), check())
        // Both failures happen before any request, so the server's request log stays empty.
        assertTrue(server.requests().isEmpty())
    }

    @Test
    fun maintenanceAnswerStoresTheInspectionWindow() {
        // Every request now gets a 503 maintenance answer.
        server.setMaintenance(503)
        session.updateProfile(UserProfile(userId = "user-9", birthYear = 2000, gender = UserGender.MALE))

        val (ok, message) = check()
        assertFalse(ok)
        assertEquals("점검 중입니다.", message)
        val inspection = InspectionUtility.inspection
        assertNotNull(inspection)
        assertEquals("점검 중입니다.", inspection!!.message)
        // The test expects the stored window to end two hours, by hour of day, after it starts.
        assertEquals(2, inspection.endDateTime!!.hourOfDay().get() - inspection.startDateTime!!.hourOfDay().get())
    }
}
