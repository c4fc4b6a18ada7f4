/*
 * Tests each reward CPC banner class by constructing it directly with a RewardCPCSetting and a
 * listener that logs its callbacks as strings, then comparing the whole log. setUp registers an
 * app on a PointStubServer and starts CashButtonSetting with it. It then clears stored accounts,
 * zeroes cash, logs in as a guest and sets an adid, so every banner request is made as a signed-in
 * guest. Pages are WebViews read back through their shadows. Clicks go through the WebViewClient
 * and are checked by the browser intent they start and by the cash balance.
 */
package com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc

import com.zenrovel.sdk.cashbutton.ui.loginAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.settings.RewardCPCSetting
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.adboard.rewardcpc.common.RewardCpcListener
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import org.joda.time.DateTime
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
 * The reward CPC banner's server sources, as RewardCpcBannerView makes them from the settings' order. Its own
 * campaign ("apiDoYouAd"): the page script loads with today's date, the page reports through the "CpcAceEnter2"
 * JS bridge, and a click on its link opens the browser and pays the cash. The house banner ("house") shows with
 * no reward; an outside banner ("apiExternal") shows its reward, and a click on its link opens the browser and pays it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CpcApiDoYouAdViewTest {
    private lateinit var server: PointStubServer
    /**
     * JUnit creates a new test instance for each test, so this log starts empty every time.
     */
    private val events = ArrayList<String>()
    /** What RewardCpcBannerView hands its banners. */
    private val listener = object : RewardCpcListener {
        override fun onSuccess(bannerView: BannerView) { events.add("success") }
        override fun requestNextCpc() { events.add("next") }
        override fun setSize(width: Int, height: Int) { events.add("size $width x $height") }
        override fun setRewardText(reward: Int) { events.add("reward $reward") }
        override fun showBannerPointText(visible: Boolean) {}
        override fun setShow(show: Boolean) { events.add("show $show") }
        // Always reports not shown, whatever setShow was told.
        override fun isShow(): Boolean = false
    }

    @Before
    fun setUp() {
        server = PointStubServer().route()
        server.registerApp("app-1", "secret-1")
        CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-1", "secret-1")
        // Accounts are cleared before loginAsGuest, so the stored session belongs to the new
        // guest.
        PrefRepository.getInstance().clearAccounts()
        // Cash starts at 0, so the click helper's wait for a balance equal to the reward counts
        // only this test's payout.
        AppDataStore.Cash.updateValue(0)
        loginAsGuest()
        PrefRepository.Account.adid = "adid-1"
    }

    @After
    fun tearDown() {
        // AppDataStore and PrefRepository outlive the test instance, so they are reset here as
        // well as in setUp.
        AppDataStore.Cash.updateValue(0)
        PrefRepository.getInstance().clearAccounts()
        server.close()
    }

    @Test
    fun campaignPageLoadsReportsThroughTheBridgeAndAClickPaysTheReward() {
        // The page holds the $TIME$ placeholder (escaped for Kotlin as \$) and a reward of 50. The
        // assertion below expects the placeholder to be replaced by today's date in yyyyMMdd form.
        server.addInternalCpc("aceenter2_cpc", "cpc-7", "<script>var day='\$TIME\$';</script>", 50)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // As RewardCpcBannerView makes its banners from the settings' order ("apiDoYouAd").
        val banner = CpcApiDoYouAdView(activity, RewardCPCSetting(key = "apiDoYouAd", use = true, rewardAble = true), listener)
        banner.init()
        activity.setContentView(banner)
        banner.requestAD()
        until("the campaign page") { banner.childCount > 0 }
        val page = banner.getChildAt(0) as WebView
        assertEquals("<script>var day='${DateTime.now().toString("yyyyMMdd")}';</script>", shadowOf(page).lastLoadDataWithBaseURL.data)

        // The page's script reports that the ad showed.
        (shadowOf(page).getJavascriptInterface("CpcAceEnter2") as CpcApiDoYouAdView.AceEnterJavaScriptInterface).result("success", null)
        shadowOf(Looper.getMainLooper()).idle()
        // No onPageFinished is sent in this test. The bridge's success report alone brings size,
        // show, reward and success, in that order.
        assertEquals(listOf("size 320 x 50", "show true", "reward 50", "success"), events)

        clickOpensTheBrowserAndPays(activity, page, "https://ad.example/landing", 50)
    }

    /** A click on the page's link opens it in the browser and pays the ad's reward in cash. */
    private fun clickOpensTheBrowserAndPays(activity: Activity, page: WebView, url: String, cash: Int) {
        @Suppress("DEPRECATION")
        shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, url)
        val browser = shadowOf(activity).nextStartedActivity
        // Compares action and data URL together as one pair, so a mismatch shows both values.
        assertEquals(Intent.ACTION_VIEW to url, browser.action to browser.dataString)
        // Cash was zeroed in setUp, so the balance equals the reward only once this click has been
        // paid.
        until("the click's reward in cash") { AppDataStore.Cash.balance == cash }
    }

    /** Starts the banner in an activity and returns its page once loaded. */
    private fun load(activity: Activity, banner: BannerView): WebView {
        banner.init()
        activity.setContentView(banner)
        banner.requestAD()
        until("the banner page") { banner.childCount > 0 }
        val page = banner.getChildAt(0) as WebView
        // Robolectric's WebView does not run page loads, so the page-finished callback is sent by
        // hand for banners that report on it.
        shadowOf(page).webViewClient.onPageFinished(page, null)
        return page
    }

    @Test
    fun theHouseBannerShowsWithoutAReward() {
        server.setHouseBanner("<p>house</p>", 320, 100)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = load(activity, CpcHouseView(activity, RewardCPCSetting(key = "house", use = true, rewardAble = false), listener))
        assertEquals("<p>house</p>", shadowOf(page).lastLoadDataWithBaseURL.data)
        // With rewardAble false, the log has show false and no reward entry. The size matches the
        // 320 × 100 given to the server.
        assertEquals(listOf("size 320 x 100", "show false", "success"), events)
    }

    @Test
    fun aFailingImageLeavesTheBannerUp() {
        server.setHouseBanner("<img src='https://cdn.example/pic.png'>", 320, 100)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = load(activity, CpcHouseView(activity, RewardCPCSetting(key = "house", use = true, rewardAble = false), listener))
        // This request is for a subresource (isForMainFrame is false), and both error callbacks
        // receive null details. The log must stay exactly as it was after the load, with no hide
        // or next entry.
        val image = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("https://cdn.example/pic.png")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        shadowOf(page).webViewClient.onReceivedError(page, image, null)
        shadowOf(page).webViewClient.onReceivedHttpError(page, image, null)
        assertEquals(listOf("size 320 x 100", "show false", "success"), events)
    }

    @Test
    fun anOutsideBannersClickOpensTheBrowserAndPaysItsReward() {
        server.addExternalBanner("ext-1", "<a href='https://ad.example/ext'>ad</a>", 20)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val page = load(activity, CpcExternalApiView(activity, RewardCPCSetting(key = "apiExternal", use = true, rewardAble = true), listener))
        // The reward of 20 registered on the server appears as reward 20 and is also the cash paid
        // after the click.
        assertEquals(listOf("size 320 x 50", "show true", "reward 20", "success"), events)

        clickOpensTheBrowserAndPays(activity, page, "https://ad.example/ext", 20)
    }
}
