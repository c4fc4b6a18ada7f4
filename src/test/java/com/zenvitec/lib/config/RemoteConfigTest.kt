/*
 * Checks RemoteConfig against a ZlibStubServer: update fetches the configs stored for one app and
 * unit, and typed getters read them with defaults. A failed update keeps the earlier values. setUp
 * points ServerDomain.BASE at the server and clears ConfigMetadataMemorySource, so in each test
 * the first update is required and reaches the server. The server records request headers, which
 * lets the test count requests and check the app id and token.
 */
package com.zenvitec.lib.config

import org.robolectric.RuntimeEnvironment
import com.zenvitec.lib.config.data.ConfigMetadataMemorySource
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.lib.header.HeaderBuilder
import com.zenvitec.stub.ZlibStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteConfigTest {
    private lateinit var server: ZlibStubServer
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = ZlibStubServer()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.baseUrl()))
        ConfigMetadataMemorySource.clear()
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun updateFetchesTheUnitsConfigsAndTypedGettersReadThem() {
        server.putConfig("app-1", "unit-7", "interval", "30")
        server.putConfig("app-1", "unit-7", "enabled", "true")
        server.putConfig("app-1", "unit-7", "ratio", "not-a-number")
        // Same key under another unit; reading 30 rather than 99 below shows that the unit id
        // selects the configs.
        server.putConfig("app-1", "other", "interval", "99")
        val remoteConfig = RemoteConfig(context, ConfigParams.Builder("app-1").unitId("unit-7").authToken("tok").build())

        assertTrue(remoteConfig.isUpdateRequired())
        remoteConfig.update().blockingAwait()

        assertEquals(30L, remoteConfig.getLong("interval", 0))
        assertTrue(remoteConfig.getBoolean("enabled", false))
        assertEquals("fallback", remoteConfig.getString("missing", "fallback"))
        // An unparsable number falls back to the default.
        assertEquals(1.5, remoteConfig.getDouble("ratio", 1.5), 0.0)
        assertFalse(remoteConfig.isUpdateRequired())
        // A second update within six hours does not ask the server again.
        remoteConfig.update().blockingAwait()
        assertEquals(1, server.requestHeaders.size)

        val headers = server.requestHeaders[0]
        assertEquals(listOf("app-1"), headers[HeaderBuilder.HEADER_APP_ID])
        // The token is sent with a "Token " prefix in the authorization header.
        assertEquals(listOf("Token tok"), headers[HeaderBuilder.HEADER_AUTHORIZATION])
    }

    @Test
    fun failedUpdateKeepsStoredValuesAndStaysRequired() {
        server.putConfig("app-2", "0", "interval", "10")
        // With no unitId set, the update reads the configs stored under unit "0".
        val remoteConfig = RemoteConfig(context, ConfigParams.Builder("app-2").build())
        remoteConfig.update().blockingAwait()
        // Clearing the metadata makes the next update required again, so it reaches the failing
        // server instead of being skipped.
        ConfigMetadataMemorySource.clear()

        server.putConfig("app-2", "0", "interval", "20")
        server.setFailConfigs(true)
        // blockingGet on the returned Completable hands back the error as a value instead of
        // throwing it.
        val error = remoteConfig.update().blockingGet()

        assertNotNull(error)
        assertTrue(remoteConfig.isUpdateRequired())
        // The stored 10 survives, because the 20 on the failing server never arrives.
        assertEquals(10L, remoteConfig.getLong("interval", 0))
    }
}
