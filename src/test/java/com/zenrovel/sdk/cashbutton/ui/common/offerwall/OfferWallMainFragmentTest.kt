package com.zenrovel.sdk.cashbutton.ui.common.offerwall

import android.app.Application
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.LandingHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.AppLandingType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.OfferWallParcel
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The offerwall landing opens the dashboard's offerwall tab, which lists the server's ads by tab and section. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfferWallMainFragmentTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun offerwallLandingListsTheServersAdsAndARowOpensItsDetail() {
        // The tab row is built for two tabs or more, as the server gives them.
        server.addOfferwallTab("tab-all", "전체", "MIX", "games")
        server.addOfferwallTab("tab-shop", "쇼핑", "ONLY_SECTION", "shopping")
        server.addOfferwall("games", "ad-1", "Puzzle Land", 300, "https://ads.example/puzzle")
        server.addOfferwall("games", "ad-2", "Farm Story", 150, "https://ads.example/farm")
        server.addOfferwall("shopping", "ad-3", "Mall Signup", 90, "https://ads.example/mall")

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LandingHelper.executeLanding(host, AppLandingType.OFFERWALL)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(AvtDashBoardMainActivity::class.java.name, intent.component?.className)
        val dashboard = Robolectric.buildActivity(AvtDashBoardMainActivity::class.java, intent).setup().get()

        val recycler = dashboard.findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)
        until { (recycler?.adapter?.itemCount ?: 0) >= 3 }
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        val titles = (0 until recycler.adapter!!.itemCount).map { pos ->
            recycler.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<TextView>(
                if (pos == 0) R.id.avt_cp_lros_tv_title else R.id.avt_cp_lro_tv_title
            ).text.toString()
        }
        assertEquals(listOf("games(2)", "Puzzle Land", "Farm Story"), titles)

        // A row opens the ad's detail, which shows the ad as the server's impression gives it.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.avt_cp_lro_ly_container).performClick()
        val detailIntent = shadowOf(dashboard).nextStartedActivity
        assertEquals(OfferWallParcel("ad-1", 1, "Puzzle Land", 300), detailIntent.getParcelableExtra<OfferWallParcel>("parcel:offerwall-view"))
        val detail = Robolectric.buildActivity(OfferWallViewActivity::class.java, detailIntent).setup().get()
        until { detail.findViewById<TextView>(R.id.avt_cp_ova_tv_detail_description)?.text?.toString() == "Install Puzzle Land" }
        assertTrue(server.requests().any { it.startsWith("POST /advertising/offerwall/impression") })
    }
}
