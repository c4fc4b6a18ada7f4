/*
 * Checks the interstitial queue that ADQueueFactory builds for CASH_BOX_OPEN. Settings synced from
 * the routed server supply an ad network key and two cash-box placements, the video one empty. The
 * callback records each event as a string and shows a loader as soon as it loads, so a verified
 * user sees load, open and complete in that order. The same queue type is then requested for an
 * unverified user and must fail at once. tearDown resets the stored age flag, which outlives the
 * test.
 */
package com.zenrovel.sdk.cashbutton.core.advertise

import com.zenrovel.sdk.cashbutton.ui.until
import android.app.Activity
import android.app.Application
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.advertise.queue.ADQueueFactory
import com.zenrovel.sdk.cashbutton.core.advertise.queue.IADQueueCallback
import com.zenrovel.sdk.cashbutton.core.advertise.queue.loader.ADLoaderBase
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The box screens' interstitial queue: placements from the app settings, tried in order until one shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ADQueueTest {
    private lateinit var server: PointStubServer
    private val events = ArrayList<String>()
    /**
     * Events are kept in arrival order. The show call inside onLoaded is what leads to the opened
     * and complete events.
     */
    private val callback = object : IADQueueCallback {
        override fun onLoaded(loader: ADLoaderBase) {
            events.add("loaded ${loader.loaderType}")
            loader.show()
        }
        override fun onOpened() { events.add("opened") }
        override fun onComplete(success: Boolean) { events.add("complete $success") }
        override fun onFailed(errorCode: Int) { events.add("failed $errorCode") }
    }

    @Before
    fun setUp() {
        server = PointStubServer().route()
        server.registerApp("app-1", "secret-1")
        CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-1", "secret-1")
    }

    @After
    fun tearDown() {
        PrefRepository.Account.ageVerified = false
        server.close()
    }

    @Test
    fun cashBoxOpenSkipsTheEmptyVideoPlacementShowsTheInterstitialAndAnUnverifiedUserGetsNone() {
        // The empty interstitialOpenVideo value leaves only the SSP placement able to load.
        server.setSettings(
            "{\"advertise\":{\"network\":{\"igaworks\":{\"appKey\":\"iga-key\",\"hashKey\":\"h\"}}," +
                "\"placement\":{\"cashBox\":{\"interstitialOpenVideo\":\"\",\"interstitialOpenSSP\":\"box-open-ssp\"}}}}"
        )
        var synced = false
        AppDataStore.AppSettings.synchronization { synced = true }
        until("the settings") { synced }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        PrefRepository.Account.ageVerified = true
        // With the age verified, the queue skips the empty video placement and loads the SSP one
        // as an INTERSTITIAL loader.
        ADQueueFactory.createADQueue(activity, ADQueueFactory.ADQueueType.CASH_BOX_OPEN, callback).requestAD()
        until("the interstitial to close") { events.any { it.startsWith("complete") } }
        assertEquals(listOf("loaded INTERSTITIAL", "opened", "complete true"), events)

        events.clear()
        PrefRepository.Account.ageVerified = false
        ADQueueFactory.createADQueue(activity, ADQueueFactory.ADQueueType.CASH_BOX_OPEN, callback).requestAD()
        // There is no wait here: the unverified user's failure, with code 0, is already recorded
        // when requestAD returns.
        assertEquals(listOf("failed 0"), events)
    }
}
