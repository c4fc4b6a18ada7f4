/*
 * Drives the dashboard's random reward box end to end against a PointStubServer started as a
 * guest. A reward-box ad is registered on the stub, a RandomRewardPopupView in a bare activity
 * requests and shows it, and a simulated link tap starts RandomRewardViewActivity, whose timed
 * stay earns the reward. The stub server is opened in setUp and closed in tearDown, with the
 * stored accounts cleared just before closing.
 */
package com.zenrovel.sdk.cashbutton.ui.common.randomreward

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.adboard.RandomRewardPopupView
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFromDashboardTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The dashboard's random reward box: the server's ad shows in the popup, a tap on it opens the landing page, and
 * staying there for the ad's seconds pays its reward.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [FeedFromDashboardTest.PlayServicesAdId::class])
class RandomRewardViewActivityTest {
    /**
     * Recreated for each test by setUp, and closed in tearDown after the accounts are cleared.
     */
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
    }

    @After
    fun tearDown() {
        // Stored accounts are cleared before the server closes, so the guest account from this
        // test is gone before the next one starts.
        PrefRepository.getInstance().clearAccounts()
        server.close()
    }

    @Test
    fun theBoxAdOpensItsPageAndTheStayPaysItsReward() {
        // The guest's user id, read before any request, is the key the stub's balance is checked
        // against at the end.
        val user = PrefRepository.Account.userID
        // The account is marked age verified before the popup asks for its ad.
        PrefRepository.Account.ageVerified = true
        // The link in the ad's markup points at the same URL the landing page is later expected to
        // load; the reward of 15 is what the final balance check waits for, and 5 matches the
        // seconds the clock is advanced on the landing page.
        server.addRewardBoxAd("box-1", "<a href='https://ads.example/box'>box</a>", "https://ads.example/box", 15, 5, 180)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // What DashboardContentsView does when the dashboard opens.
        val popup = RandomRewardPopupView(activity)
        activity.setContentView(popup)
        // The popup must be attached and asked for its ad before its advertiseID can change, so
        // the wait below depends on this order.
        popup.request(activity)
        val page = popup.findViewById<WebView>(R.id.avtcb_crr_wb_adview)
        until("the box ad") { popup.advertiseID == "box-1" }
        assertEquals(View.VISIBLE, page.visibility)

        // The deprecated string overload is called directly, as a tap on the ad's link would reach
        // the WebView client.
        @Suppress("DEPRECATION")
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "https://ads.example/box")
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it
        // with nextStartedActivity.
        until("the landing page") { shadowOf(activity).peekNextStartedActivity() != null }
        val landing = Robolectric.buildActivity(RandomRewardViewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("https://ads.example/box", shadowOf(landing.findViewById<WebView>(R.id.avt_cp_rrva_wv_view)).lastLoadedUrl)
        // Advancing the main looper by the ad's 5 seconds lets the stay timer run out; the reward
        // still reaches the stub asynchronously, hence the wait that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        until("the stay's reward") { server.balance(user) == 15 }
    }
}
