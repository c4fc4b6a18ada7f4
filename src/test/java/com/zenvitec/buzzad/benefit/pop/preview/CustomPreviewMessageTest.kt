/*
 * Checks CustomPreviewMessageRepositoryImpl end to end. A stub server stands in for the BASE
 * domain, so fetchConfig goes through PopModule's HTTP client and Retrofit to the stub. The result
 * comes back on the main looper through OnFetchedListener, and saveConfig then writes it to the
 * local config source. isValidPeriodAndTime checks the limits against a given time. The impression
 * and click counters live in the state source, which shares one PreferenceStore with the config
 * source.
 */
package com.zenvitec.buzzad.benefit.pop.preview

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonParser
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitModule
import com.zenvitec.buzzad.benefit.pop.di.PopModule
import com.zenvitec.buzzad.benefit.pop.preview.data.repository.CustomPreviewMessageRepositoryImpl
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageConfigLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.local.CustomPreviewMessageStateLocalDataSource
import com.zenvitec.buzzad.benefit.pop.preview.data.source.remote.CustomPreviewMessageConfigRemoteDataSource
import com.zenvitec.buzzad.benefit.pop.preview.domain.CustomPreviewMessageRepository
import com.zenvitec.buzzad.benefit.pop.preview.domain.model.CustomPreviewMessageConfig
import com.zenvitec.buzzad.benefit.pop.util.PopRemoteConfig
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.stub.ZlibStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

/**
 * The custom preview message config is fetched from the server, kept on the device, and limited by
 * its period, hours and counters.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomPreviewMessageTest {
    private lateinit var server: ZlibStubServer
    private lateinit var dataStore: PreferenceStore
    private lateinit var repository: CustomPreviewMessageRepositoryImpl

    @Before
    fun setUp() {
        server = ZlibStubServer()
        // Points the BASE domain at the stub so that fetches reach it.
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.baseUrl()))
        // The client the Pop component is given: PopModule's, on the SDK's main Retrofit.
        val httpClient = PopModule().provideCustomPreviewMessageHttpClient(
            BuzzAdBenefitModule.provideRetrofit(RuntimeEnvironment.getApplication())
        )
        // The state and config sources share this store, so a second state source over it, made
        // later in the test, sees the repository's counters.
        dataStore = PreferenceStore(RuntimeEnvironment.getApplication(), "preview-test")
        repository = CustomPreviewMessageRepositoryImpl(
            CustomPreviewMessageConfigRemoteDataSource(httpClient),
            CustomPreviewMessageStateLocalDataSource(dataStore),
            CustomPreviewMessageConfigLocalDataSource(dataStore),
            PopRemoteConfig.getInstance(),
        )
    }

    @After
    fun tearDown() {
        server.close()
    }

    /**
     * Runs fetchConfig and waits for its listener: slot 0 gets the config and slot 1 records
     * whether the listener ran. The listener is called on the main thread, so the loop sleeps 10
     * ms and drains the main looper until the listener has run or 5 seconds pass. On a timeout
     * slot 1 stays false, which the callers' assertions catch.
     */
    private fun fetch(unitId: String): Array<Any?> {
        val result = arrayOf<Any?>(null, false)
        repository.fetchConfig(unitId, object : CustomPreviewMessageRepository.OnFetchedListener {
            override fun onSuccess(customPreviewMessageConfig: CustomPreviewMessageConfig?) {
                result[0] = customPreviewMessageConfig
                result[1] = true
            }
        })
        val deadline = System.currentTimeMillis() + 5000
        while (result[1] == false && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result
    }

    @Test
    fun fetchedConfigIsSavedAndAMissingOneRemovesIt() {
        server.putPreviewMessage("unit-1", JsonParser.parseString(
            """{"message":"Hello","icon_url":"http://127.0.0.1/icon.png","landing_url":"https://example.org/a","daily_impression_cap":2}"""
        ).asJsonObject)

        val fetched = fetch("unit-1")
        assertEquals(true, fetched[1])
        // The getters below read what saveConfig stored from the fetched value.
        repository.saveConfig(fetched[0] as CustomPreviewMessageConfig?)
        assertEquals("Hello", repository.getMessage())
        assertEquals("https://example.org/a", repository.getLandingUrl())
        // daily_impression_cap arrives as 2 and reads back as a Long.
        assertEquals(2L, repository.getCustomPreviewMessageConfig()?.dailyImpressionCap)
        // Just updated: no new fetch is due (and the feature is off until the remote config says so).
        assertFalse(repository.shouldUpdate())

        // The server has nothing for this unit: the reply is not 2xx and the stored config is removed.
        val missing = fetch("unit-2")
        // The listener still runs for the missing unit, so the wait ends without a timeout.
        assertEquals(true, missing[1])
        repository.saveConfig(missing[0] as CustomPreviewMessageConfig?)
        assertNull(repository.getMessage())
    }

    @Test
    fun periodHoursAndDailyCountersLimitTheMessage() {
        val noon = Calendar.getInstance().apply { set(2025, 0, 15, 12, 0, 0) }.timeInMillis
        // The period is noon plus or minus one second, and the hours run from 9 to 18.
        val config = CustomPreviewMessageConfig(message = "Hi", startAt = noon - 1000, endAt = noon + 1000, startHour = 9, endHour = 18)
        assertTrue(repository.isValidPeriodAndTime(noon, config))
        // noon + 1000 equals endAt and is rejected, so the period's end is exclusive.
        assertFalse(repository.isValidPeriodAndTime(noon + 1000, config))
        // Noon's hour, 12, is before a start hour of 13.
        assertFalse(repository.isValidPeriodAndTime(noon, config.copy(startHour = 13)))

        // Each call raises both a daily and a total counter.
        repository.increaseImpressionCount()
        repository.increaseClickCount()
        val state = CustomPreviewMessageStateLocalDataSource(dataStore)
        assertEquals(1L, state.loadDailyImpressionCount())
        assertEquals(1L, state.loadTotalClickCount())

        // A new day resets the daily counters only.
        state.saveLastFrequencyCappingUpdatedTime(noon - 2 * 24 * 60 * 60 * 1000L)
        repository.resetFrequencyCappingCountIfNeeded()
        assertEquals(0L, state.loadDailyImpressionCount())
        assertEquals(0L, state.loadDailyClickCount())
        // The total impression count keeps the 1 from above.
        assertEquals(1L, state.loadTotalImpressionCount())
    }
}
