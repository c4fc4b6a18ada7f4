package com.zenvitec.buzzad.benefit.presentation.feed

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenvitec.buzzad.benefit.BuzzAdBenefitTestSupport
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.stub.ZlibStubServer
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.JsonParser
import android.content.Context
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The cash-button dashboard's feed tab: FeedMainFragment starts the SDK, builds the feed with the
 * cash-button config and hosts its FeedFragment, which lists the unit's ads from the ad server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [FeedFromDashboardTest.PlayServicesAdId::class])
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

    @Before
    fun setUp() {
        points = PointStubServer().route()
        points.registerApp("app-1", "secret-1")
        CashButtonSetting.onCreate(context, "app-1", "secret-1")
        server = ZlibStubServer()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.baseUrl()))
        BuzzAdBenefitTestSupport.reset()
        PrefRepository.BuzzBenefit.feedUnitID = "feed-1"
        PrefRepository.Account.ageVerified = true
    }

    @After
    fun tearDown() {
        BuzzAdBenefitTestSupport.reset()
        server.close()
        points.close()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun feedTabShowsTheUnitsAdsFromTheServer() {
        server.putAd("feed-1", JsonParser.parseString("""{"id":1,"title":"Ad One","description":"about one",""" +
            """"reward":5,"revenue_type":"cpc","creative":{"click_url":"${server.baseUrl()}/click/1"}}""").asJsonObject)
        val intent = Intent(context, AvtDashBoardMainActivity::class.java)
            .putExtra(MainParcel.NAME, MainParcel.createWithTab(BottomTabMenuType.FEED))
        val dashboard = Robolectric.buildActivity(AvtDashBoardMainActivity::class.java, intent).setup().get()

        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            val feed = dashboard.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().firstOrNull()
            // The cash-button row shows the ad's title and its reward as cash (one reward is four).
            if (feed?.view != null && texts(feed.requireView()).containsAll(listOf("Ad One", "20"))) return
            Thread.sleep(20)
        }
        fail("the feed shows no ad from the server")
    }
}
