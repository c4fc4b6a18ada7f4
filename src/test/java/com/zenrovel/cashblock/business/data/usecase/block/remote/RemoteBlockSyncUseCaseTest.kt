/*
 * Checks remote block settings sync against CashBlockStubServer: each sync() runs
 * RemoteBlockSyncUseCase.synchronization with the session's block config and waits for its Boolean
 * callback. setUp must register the app on the server and store the same id and secret in the
 * SessionUseCase singleton before any sync, because the config that is passed in is read from
 * there. The test then reads the BlockRemoteSetting singleton cache to see what a successful sync
 * writes and what a failed one leaves.
 */
package com.zenrovel.cashblock.business.data.usecase.block.remote

import android.app.Application
import android.os.Looper
import com.zenrovel.cashblock.business.data.usecase.block.session.SessionUseCase
import com.zenrovel.cashblock.stub.CashBlockStubServer
import com.google.gson.JsonObject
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteBlockSyncUseCaseTest {
    private lateinit var server: CashBlockStubServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        server = CashBlockStubServer().route()
        server.registerApp("app-5", "secret-5")
        app = RuntimeEnvironment.getApplication()
        SessionUseCase.instance(app).updateBlock("app-5", "secret-5")
    }

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * Blocks until the callback answers. The loop drains the main looper so posted callbacks can
     * run and sleeps 10 ms between passes. It gives up after 10 000 ms, and then the still-null
     * result makes error throw.
     */
    private fun sync(): Boolean {
        var result: Boolean? = null
        RemoteBlockSyncUseCase.instance(app).synchronization(SessionUseCase.instance(app).blockConfig) { result = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result ?: error("no answer")
    }

    private fun named(key: String, name: String) = JsonObject().apply { addProperty(key, name) }

    @Test
    fun newerSettingsAreFetchedAndCachedAndAFailureKeepsThem() {
        server.putSetting("app-5", "appInfo", named("appName", "Cash app"))
        server.putSetting("app-5", "roulette", named("name", "Lucky wheel"))
        assertTrue(sync())
        val cache = BlockRemoteSetting.instance(app)
        assertEquals("Cash app", cache.blockRemoteSetting.appInfoSetting.appName)
        assertEquals("Lucky wheel", cache.blockRemoteSetting.rouletteSetting.name)
        // Kept so the second sync can be shown to raise the cache version, not just replace the
        // name.
        val version = cache.version

        server.putSetting("app-5", "roulette", named("name", "Golden wheel"))
        assertTrue(sync())
        assertEquals("Golden wheel", cache.blockRemoteSetting.rouletteSetting.name)
        assertTrue(cache.version > version)

        // From here the server answers 503, so sync reports false, and the next assert shows that
        // the roulette name from the last success stays in the cache.
        server.setMaintenance(503)
        assertFalse(sync())
        assertEquals("Golden wheel", cache.blockRemoteSetting.rouletteSetting.name)
    }
}
