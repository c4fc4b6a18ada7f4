/*
 * Drives PopupADView in a Robolectric activity against PointStubServer. Setup registers an app,
 * starts the SDK with it, clears stored accounts, marks the account age-verified and zeroes the
 * stored popup view count. The test then logs a guest in, serves settings that name a popup
 * placement and waits for them to sync. It calls requestPopupAds with a rising count until the
 * view turns visible, then checks the banner and the three event logs the server received.
 * tearDown resets the age flag, because PrefRepository values outlive each test.
 */
package com.zenrovel.sdk.cashbutton.core.widget.popup

import com.zenrovel.sdk.cashbutton.ui.loginAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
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

/**
 * The cash button's popup ad: the bottom sheet's calls count up to the interval, the settings' SSP
 * popup placement loads meanwhile, then the ad shows; each step is logged to /log/event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopupADViewTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = PointStubServer().route()
        server.registerApp("app-1", "secret-1")
        CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-1", "secret-1")
        PrefRepository.getInstance().clearAccounts()
        PrefRepository.Account.ageVerified = true
        // Zeroed because stored preferences carry over between tests in the same process.
        PrefRepository.CashButtonAdvertise.popupAdsViewCount = 0
    }

    @After
    fun tearDown() {
        PrefRepository.Account.ageVerified = false
        server.close()
    }

    @Test
    fun countedCallsShowTheLoadedPopupAdAndLogEachStep() {
        val user = loginAsGuest()
        server.setSettings("{\"advertise\":{\"network\":{\"igaworks\":{\"appKey\":\"iga-key\"}},\"placement\":{\"cashButton\":{\"popupSSP\":\"button-popup\"}}}}")
        var synced = false
        // The sync is asynchronous: the callback flips synced, and until pumps the main looper
        // until it has.
        AppDataStore.AppSettings.synchronization { synced = true }
        until("the settings") { synced }

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val popup = PopupADView(activity).also { activity.setContentView(it) }
        // The interval is the setting's plus a random -1..1, so the ad shows within three calls once loaded.
        var calls = 0
        // The cap of four calls (counts 0 to 3) stops a popup that never shows from looping
        // forever; the test then fails on the assertion below.
        while (popup.visibility != View.VISIBLE && calls < 4) {
            popup.requestPopupAds(calls++)
            // Waits for allowShow before the next call, so each count is made against a finished
            // request.
            until("the popup ad request") { popup.allowShow }
        }
        assertEquals(View.VISIBLE, popup.visibility)
        // Exactly one child in the banner container: the loaded ad view.
        assertEquals(1, popup.findViewById<ViewGroup>(R.id.avt_cp_cpavl_ly_popup_banner_content).childCount)
        // Waits for exactly three logs, one per step, each keyed by the guest's user id.
        until("the event logs") { server.eventLogs().size == 3 }
        // Sent on their own connections, so they may arrive in any order.
        assertEquals(setOf("cb_pop_ad_request", "cb_pop_ad_success", "cb_pop_ad_show").map { "$user $it" }.toSet(), server.eventLogs().toSet())
    }
}
