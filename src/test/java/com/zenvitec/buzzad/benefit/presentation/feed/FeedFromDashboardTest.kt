package com.zenvitec.buzzad.benefit.presentation.feed

import android.app.Application
import android.content.Context
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.common.feed.adapter.FeedCpsCustomAdsAdapter
import com.zenrovel.sdk.cashbutton.ui.common.feed.adapter.FeedCustomAdsAdapter
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenvitec.bi.data.repository.event.local.BIDatabase
import com.zenvitec.buzzad.benefit.BenefitBI
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.BuzzAdBenefitTestSupport
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.DailyRewardBottomSheetActivity
import com.zenvitec.buzzad.benefit.presentation.feed.filter.FeedFilterLayout
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.stub.ZlibStubServer
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.JsonParser
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The cash-button dashboard's feed tab: FeedMainFragment starts the SDK, builds the feed with the
 * cash-button config and hosts its FeedFragment, which lists the unit's ads from the ad server and
 * runs the unit's daily check-in.
 * A tall screen, so that the list lays out every row the server gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "h1200dp", shadows = [FeedFromDashboardTest.PlayServicesAdId::class])
class FeedFromDashboardTest {
    /** The device's Play services advertising id (no Play services under Robolectric). */
    @Implements(AdvertisingIdClient::class)
    class PlayServicesAdId {
        companion object {
            @JvmStatic @Implementation
            fun getAdvertisingIdInfo(context: Context) = AdvertisingIdClient.Info("ifa-device", false)
        }
    }

    private lateinit var points: PointStubServer
    private lateinit var server: ZlibStubServer
    private val context get() = RuntimeEnvironment.getApplication()
    private val booster = ServerUrlSettings.get(ServerDomain.BOOSTER_API)
    private val toastKey = "com.zenvitec.buzzad.benefit.presentation.feed.dailyreward.KEY_TOAST_MESSAGE"

    @Before
    fun setUp() {
        points = PointStubServer().route()
        points.registerApp("app-1", "secret-1")
        CashButtonSetting.onCreate(context, "app-1", "secret-1")
        server = ZlibStubServer()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.baseUrl()))
        BuzzAdBenefitTestSupport.reset()
        PrefRepository.Account.ageVerified = true
    }

    @After
    fun tearDown() {
        BuzzAdBenefitTestSupport.reset()
        ServerUrlSettings.set(ServerDomain.BOOSTER_API, booster)
        server.close()
        points.close()
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View): List<String> = views(view).filterIsInstance<TextView>().map { it.text.toString() }

    /** Each test has its own unit, so nothing the SDK keeps per unit in the process carries over. */
    private fun openFeedTab(unitId: String): AvtDashBoardMainActivity {
        PrefRepository.BuzzBenefit.feedUnitID = unitId
        server.putAd(unitId, JsonParser.parseString("""{"id":1,"title":"Ad One","description":"about one",""" +
            """"reward":5,"revenue_type":"cpc","creative":{"click_url":"${server.baseUrl()}/click/1"}}""").asJsonObject)
        // As at login (FlowLogin), the benefit SDK is started and holds its session before the dashboard opens.
        BenefitBehavior.initialize(context)
        await("no session") { BuzzAdBenefitBase.getInstance().core.authManager.hasSession().takeIf { it } }
        val intent = Intent(context, AvtDashBoardMainActivity::class.java)
            .putExtra(MainParcel.NAME, MainParcel.createWithTab(BottomTabMenuType.FEED))
        return Robolectric.buildActivity(AvtDashBoardMainActivity::class.java, intent).setup().get()
    }

    private fun <T : Any> await(what: String, read: () -> T?): T {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            read()?.let { return it }
            Thread.sleep(20)
        }
        fail(what)
        throw AssertionError()
    }

    private fun feedView(dashboard: AvtDashBoardMainActivity) =
        dashboard.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<FeedFragment>().firstOrNull()?.view

    @Test
    fun feedTabShowsTheUnitsAdsFromTheServer() {
        val dashboard = openFeedTab("feed-1")
        // The cash-button row shows the ad's title and its reward as cash (one reward is four).
        await("the feed shows no ad from the server") {
            feedView(dashboard)?.takeIf { texts(it).containsAll(listOf("Ad One", "20")) }
        }
    }

    @Test
    fun filterChipsLieSideBySideAndATapShowsThatFiltersAds() {
        server.putAd("feed-5", JsonParser.parseString("""{"id":2,"title":"Ad Two","description":"about two",""" +
            """"reward":5,"revenue_type":"cpa","creative":{"click_url":"${server.baseUrl()}/click/2"}}""").asJsonObject)
        val dashboard = openFeedTab("feed-5")
        await("the feed shows no ads") { feedView(dashboard)?.takeIf { texts(it).containsAll(listOf("Ad One", "Ad Two")) } }
        val strip = views(feedView(dashboard)!!).filterIsInstance<FeedFilterLayout>().single()
        val chips = views(strip).filterIsInstance<TextView>()
        // The unit's default tab has five filters; more than one fits the strip, each beside the last.
        assertEquals(listOf("전체", "클릭하기", "참여하기"), chips.take(3).map { it.text.toString() })
        chips.zipWithNext().forEach { (a, b) -> assertTrue(a.right <= b.left) }

        // "참여하기" asks for action ads: the click-only ad leaves the list.
        chips[2].performClick()
        await("the filter did not apply") { feedView(dashboard)?.takeIf { texts(it).contains("Ad Two") && !texts(it).contains("Ad One") } }
    }

    @Test
    fun theUnitsFeedConfigFromTheServerPicksItsAdsAndArticles() {
        // One tab whose filter asks for action (cpa) ads, with articles.
        server.putFeedConfig("feed-6", JsonParser.parseString("""{"tabs":[{"name":"Actions","filters":[{"name":"All",""" +
            """"data":{"ad":{"query_params":{"revenue_types":["cpa"]}},"content":{"enabled":true}}}]}]}""").asJsonObject)
        server.putAd("feed-6", JsonParser.parseString("""{"id":2,"title":"Ad Two","description":"about two",""" +
            """"reward":5,"revenue_type":"cpa","creative":{"click_url":"${server.baseUrl()}/click/2"}}""").asJsonObject)
        server.putArticle("feed-6", JsonParser.parseString("""{"id":"a-1","title":"Article One","category":"news",""" +
            """"creative":{"click_url":"${server.baseUrl()}/article/1"}}""").asJsonObject)
        val dashboard = openFeedTab("feed-6")
        val feed = await("the feed shows no action ad and article") {
            feedView(dashboard)?.takeIf { texts(it).containsAll(listOf("Ad Two", "Article One")) }
        }
        // The click ad (cpc) is not of the tab's types.
        assertFalse("Ad One" in texts(feed))
    }

    @Test
    fun aFilterChipWhoseAdsTheFirstPageLeftOutListsThem() {
        // The first filter asks for install ads; "Taps" for the click ad, which the first page leaves out.
        server.putFeedConfig("feed-7", JsonParser.parseString("""{"tabs":[{"name":"Ads","filters":[{"name":"All picks",""" +
            """"data":{"ad":{"query_params":{"revenue_types":["cpi"]}}}},{"name":"Taps",""" +
            """"data":{"ad":{"query_params":{"revenue_types":["cpc"]}}}}]}]}""").asJsonObject)
        server.putAd("feed-7", JsonParser.parseString("""{"id":2,"title":"Ad Two","description":"about two",""" +
            """"reward":5,"revenue_type":"cpi","creative":{"click_url":"${server.baseUrl()}/click/2"}}""").asJsonObject)
        val dashboard = openFeedTab("feed-7")
        val feed = await("the feed shows no install ad") { feedView(dashboard)?.takeIf { "Ad Two" in texts(it) } }
        // The chip asks for the next page with the feed's cursor: the click ad comes, not the error view.
        views(feed).filterIsInstance<TextView>().single { it.text.toString() == "Taps" }.performClick()
        await("the filter shows no click ad") { feedView(dashboard)?.takeIf { "Ad One" in texts(it) && "Ad Two" !in texts(it) } }
    }

    @Test
    fun theBottomSheetAndFullScreenFeedsStillTrackTheirSessionAfterATurn() {
        BenefitBehavior.initialize(context)
        val database = BIDatabase.createInstance(context, BenefitBI.INSTANCE_NAME)
        for ((activity, extra, unitId) in listOf<Triple<Class<out Activity>, String, String>>(
            Triple(FeedBottomSheetActivity::class.java, FeedBottomSheetActivity.EXTRA_FEED_CONFIG, "9009"),
            Triple(FeedFullscreenActivity::class.java, FeedFullscreenActivity.EXTRA_FEED_CONFIG, "9010"))) {
            val feed = Robolectric.buildActivity(activity, Intent(context, activity).putExtra(extra, FeedConfig.Builder(unitId).build())).setup()
            shadowOf(Looper.getMainLooper()).idle()
            // The feed sends its session as it goes: once at the turn, and once when the turned feed closes.
            feed.recreate().destroy()
            await("the turned feed $unitId sent no session") {
                database.eventDao().getEvents(0, 100).subscribeOn(Schedulers.io()).blockingGet()
                    .filter { it.unitId == unitId.toLong() && it.type == "feed" && it.name == "session" }.takeIf { it.size == 2 }
            }
        }
        database.close()
    }

    private fun openCheckInSheet(unitId: String): Pair<AvtDashBoardMainActivity, Intent> {
        ServerUrlSettings.set(ServerDomain.BOOSTER_API, ServerUrl(server.baseUrl()))
        server.putConfig(context.packageName, unitId, "buzzad_feed_daily_reward_enabled", "true")
        server.putDailyReward(unitId, 10)
        val dashboard = openFeedTab(unitId)
        // Not checked in today: the feed opens the check-in sheet by itself, without a result yet.
        val opened = await("no check-in sheet") { shadowOf(dashboard).nextStartedActivity }
        assertEquals(DailyRewardBottomSheetActivity::class.java.name, opened.component?.className)
        assertNull(opened.getStringExtra(toastKey))
        return dashboard to opened
    }

    @Test
    fun theCheckInSheetTheFeedOpensChecksInFromItsCta() {
        val (_, opened) = openCheckInSheet("feed-3")
        val sheet = Robolectric.buildActivity(DailyRewardBottomSheetActivity::class.java, opened).setup().get()
        assertEquals("Check in for 10 points", sheet.findViewById<TextView>(R.id.description).text.toString())
        sheet.findViewById<View>(R.id.ctaButton).performClick()
        await("no check-in result") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Checked in: 10 points, day 1" } }
        assertEquals(1, server.getAttendances("feed-3", BuzzAdBenefit.getUserProfile()!!.userId).size)
    }

    @Test
    fun aTurnedCheckInSheetClosesInsteadOfCrashing() {
        val (_, opened) = openCheckInSheet("feed-8")
        val sheet = Robolectric.buildActivity(DailyRewardBottomSheetActivity::class.java, opened).setup()
        assertTrue(sheet.recreate().get().isFinishing)
    }

    @Test
    fun dailyCheckInOpensItsSheetAndTheCtaChecksInOnTheServer() {
        val (dashboard, _) = openCheckInSheet("feed-2")
        val sheet = DailyRewardBottomSheetActivity::class.java.name

        // The CTA card checks in; the sheet opens again with the server's result.
        val cta = await("no CTA") { feedView(dashboard)?.findViewById<View>(R.id.dailyRewardCtaButtonView) }
        cta.performClick()
        val result = await("no result sheet") { shadowOf(dashboard).nextStartedActivity }
        assertEquals(sheet, result.component?.className)
        assertEquals("Checked in: 10 points, day 1", result.getStringExtra(toastKey))
        assertEquals(1, server.getAttendances("feed-2", BuzzAdBenefit.getUserProfile()!!.userId).size)

        // The result sheet shows the check-in's detail page, with a stamp a day and a divider between.
        val detail = Robolectric.buildActivity(DailyRewardBottomSheetActivity::class.java, result).setup().get()
        assertEquals("6 days left", detail.findViewById<TextView>(R.id.tooltipMessage).text.toString())
        assertEquals(ZlibStubServer.DAILY_REWARD_DAYS * 2 - 1, detail.findViewById<ViewGroup>(R.id.stampListLayout).childCount)
        assertEquals("Checked in: 10 points, day 1", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCashButtonAdRowReboundToAnotherAdNoLongerHearsTheFirst() {
        val parent = FrameLayout(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        for (adapter in listOf(FeedCustomAdsAdapter(), FeedCpsCustomAdsAdapter())) {
            val first = NativeAd("feed-9", Ad().apply { id = 1; title = "Ad One"; reward = 5 })
            val second = NativeAd("feed-9", Ad().apply { id = 2; title = "Ad Two"; reward = 5 })
            val row = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(row, first)
            adapter.onBindViewHolder(row, second)
            // The first ad's reward comes in after its row was scrolled on to the second ad.
            first.onRewarded(RewardResult.SUCCESS)
            assertEquals(View.VISIBLE, row.itemView.findViewById<View>(com.zenrovel.sdk.cashbutton.R.id.avt_cp_cbnl_ly_reward).visibility)
        }
    }

    @Test
    fun aFeedAdRowReboundToAnotherAdKeepsItsCtaWhenTheFirstIsClicked() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val parent = FrameLayout(activity).also { activity.setContentView(it) }
        val adapter = AdsAdapter<AdsAdapter.NativeAdViewHolder>()
        // Both ads were seen already, so the shown row reports no impression.
        val first = NativeAd("feed-9", Ad().apply { id = 1; callToAction = "Install"; reward = 5 }).apply { markAsImpressed() }
        val second = NativeAd("feed-9", Ad().apply { id = 2; callToAction = "Sign up"; reward = 5 }).apply { markAsImpressed() }
        val row = adapter.onCreateViewHolder(parent, 0).also { parent.addView(it.itemView) }
        adapter.onBindViewHolder(row, first)
        adapter.onBindViewHolder(row, second)
        shadowOf(Looper.getMainLooper()).idle()
        // The first ad is clicked where it shows next, after this row was scrolled on to the second ad.
        first.onClicked()
        assertEquals("Sign up", row.itemView.findViewById<TextView>(R.id.textCta).text.toString())
    }
}
