/*
 * Shows LinearBannerView in an activity after serving settings that name an in-app SSP placement
 * and a house banner id, then checks which of the two the view displays. bannerWith is the shared
 * step: it serves the settings, waits for the sync callback and sets a new banner as the content
 * view, so each call replaces the banner before it. The single test first fills the SSP frame,
 * then serves settings without an SSP placement to reach the house page, and calls that page's
 * JavaScript bridge by hand.
 */
package com.zenrovel.sdk.cashbutton.core.widget.adboard

import com.zenrovel.sdk.cashbutton.ui.until
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.common.invite.InviteFriendMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The in-app linear banner: the SSP banner from the settings' placement fills it; with none the
 * house banner page shows, and its page's click (the "Android" JS bridge) lands in the SDK's screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinearBannerViewTest {
    private lateinit var server: PointStubServer
    /**
     * Lazy, so the activity is created on first use, after setUp has started the SDK, and both
     * banners in the test share it.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    @Before
    fun setUp() {
        server = PointStubServer().route()
        server.registerApp("app-1", "secret-1")
        CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-1", "secret-1")
        // Age verification stays on for the whole test and is turned off again in tearDown,
        // because the preference outlives the test.
        PrefRepository.Account.ageVerified = true
    }

    @After
    fun tearDown() {
        PrefRepository.Account.ageVerified = false
        server.close()
    }

    /** Syncs the app settings with this in-app SSP placement, then shows a banner as a screen's layout does. */
    private fun bannerWith(sspPlacement: String): LinearBannerView {
        server.setSettings(
            "{\"advertise\":{\"network\":{\"igaworks\":{\"appKey\":\"iga-key\"}},\"placement\":{" +
                "\"inApp\":{\"linearSSP100\":\"$sspPlacement\"},\"houseBanner\":{\"linear100\":\"house-100\"}}}}"
        )
        var synced = false
        AppDataStore.AppSettings.synchronization { synced = true }
        until("the settings") { synced }
        return LinearBannerView(activity).also { activity.setContentView(it) }
    }

    @Test
    fun sspBannerFillsElseTheHouseBannerShowsAndItsPageClickLands() {
        val filled = bannerWith("inapp-ssp-100")
        val frame = filled.findViewById<android.view.ViewGroup>(R.id.avt_cp_cbll_linear_banner_frame)
        // Waits until a child view has been added to the frame and the frame is visible, since
        // both happen after the ad loads.
        until("the SSP banner") { frame.childCount > 0 && frame.visibility == View.VISIBLE }
        assertEquals(View.GONE, filled.findViewById<View>(R.id.avt_cp_cbrl_house_banner).visibility)

        val house = bannerWith("")
        val page = shadowOf(house.findViewById<WebView>(R.id.avt_cp_cbhl_house_banner))
        until("the house banner page") { page.lastLoadedUrl != null }
        // The house page is loaded with the settings' linear100 id, house-100, as its id query
        // parameter.
        assertEquals("https://banner.example?id=house-100", page.lastLoadedUrl)
        until("the house banner") { house.findViewById<View>(R.id.avt_cp_cbrl_house_banner).visibility == View.VISIBLE }
        assertEquals(View.GONE, house.findViewById<View>(R.id.avt_cp_cbll_linear_banner_frame).visibility)

        // The page's script calls Android.onClick("invite:") off the main thread.
        (page.getJavascriptInterface("Android") as HouseBannerView.WebAppInterface).onClick("invite:")
        // Idling runs whatever the bridge call posted to the main thread before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The invite: target opens the invite screen, started from the banner's own activity.
        assertEquals(InviteFriendMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
