/*
 * Exercises the offerwall tab against ads and tabs set up on the stub server. openOfferwallTab
 * goes through the offerwall landing and builds the dashboard it starts. The main test follows one
 * ad from the list to its detail screen, through taking part, installing its package and
 * validating, until the reward reaches the server balance. The other tests cover a single tab, and
 * a group change that fills the stored list of outside offerwalls. tearDown clears the accounts,
 * because the group, age and profile set here would otherwise carry into later tests.
 */
package com.zenrovel.sdk.cashbutton.ui.common.offerwall

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.LandingHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.AppLandingType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.OfferWallParcel
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import com.zenvitec.buzzad.benefit.presentation.feed.FeedFromDashboardTest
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

/**
 * The offerwall landing opens the dashboard's offerwall tab, which lists the server's ads by tab and section; an install
 * ad taken part in and installed is reported converted and pays its reward. A user whose level group changed gets the
 * app's outside offerwalls.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [FeedFromDashboardTest.PlayServicesAdId::class])
class OfferWallMainFragmentTest {
    private lateinit var server: PointStubServer

    /**
     * Checking the started class first makes a wrong landing fail here rather than later on a
     * missing view.
     */
    private fun openOfferwallTab(): AvtDashBoardMainActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LandingHelper.executeLanding(host, AppLandingType.OFFERWALL)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(AvtDashBoardMainActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(AvtDashBoardMainActivity::class.java, intent).setup().get()
    }

    @Before
    fun setUp() {
        server = startSdkAsGuest()
    }

    @After
    fun tearDown() {
        PrefRepository.getInstance().clearAccounts()
        server.close()
    }

    @Test
    fun offerwallLandingListsTheServersAdsAndARowOpensItsDetailWhereTheInstalledAdPays() {
        // The tab row is built for two tabs or more, as the server gives them.
        server.addOfferwallTab("tab-all", "전체", "MIX", "games")
        // Only the first tab's list is checked below, so only the games section's two ads appear
        // and ad-3 does not.
        server.addOfferwallTab("tab-shop", "쇼핑", "ONLY_SECTION", "shopping")
        server.addOfferwall("games", "ad-1", "Puzzle Land", 300, "https://ads.example/puzzle")
        server.addOfferwall("games", "ad-2", "Farm Story", 150, "https://ads.example/farm")
        server.addOfferwall("shopping", "ad-3", "Mall Signup", 90, "https://ads.example/mall")
        // Only ad-1 gets a package name, which the install check later looks for.
        server.setOfferwallPackage("ad-1", "com.example.puzzle")

        val dashboard = openOfferwallTab()

        // The tab pages exist once the tabs are in and the pager is laid out, as on a device.
        val decor = dashboard.window.decorView
        var recycler: RecyclerView? = null
        // Measuring and laying out run on every poll, because the pager creates its pages only at
        // layout and the tabs arrive later from the server.
        until {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 1080, 1920)
            recycler = dashboard.findViewById(R.id.avt_cp_crwvl_innerList)
            (recycler?.adapter?.itemCount ?: 0) >= 3
        }
        val list = recycler!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Position 0 is the section header, with its own title view; every other position is an ad
        // row. For example, "games(2)" is the section name followed by its two ads.
        val titles = (0 until list.adapter!!.itemCount).map { pos ->
            list.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<TextView>(
                if (pos == 0) R.id.avt_cp_lros_tv_title else R.id.avt_cp_lro_tv_title
            ).text.toString()
        }
        assertEquals(listOf("games(2)", "Puzzle Land", "Farm Story"), titles)

        // A row opens the ad's detail, which shows the ad as the server's impression gives it.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.avt_cp_lro_ly_container).performClick()
        val detailIntent = shadowOf(dashboard).nextStartedActivity
        // The parcel handed to the detail screen names the tapped ad, its title and its reward of
        // 300.
        assertEquals(OfferWallParcel("ad-1", 1, "Puzzle Land", 300), detailIntent.getParcelableExtra<OfferWallParcel>("parcel:offerwall-view"))
        val controller = Robolectric.buildActivity(OfferWallViewActivity::class.java, detailIntent).setup()
        val detail = controller.get()
        until { detail.findViewById<TextView>(R.id.avt_cp_ova_tv_detail_description)?.text?.toString() == "Install Puzzle Land" }
        // The request log confirms that the detail screen posted the ad's impression to the
        // server.
        assertTrue(server.requests().any { it.startsWith("POST /advertising/offerwall/impression") })

        // Taking part (age known) reports the device's advertising id, then opens the ad's landing page.
        PrefRepository.Account.ageVerified = true
        detail.findViewById<View>(R.id.avt_cp_ova_button_confirm).performClick()
        // Confirm first reports the advertising id and then starts the landing page, so the wait
        // covers both steps.
        until { shadowOf(detail).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_VIEW to "https://ads.example/puzzle", shadowOf(detail).nextStartedActivity.let { it.action to it.dataString })
        val user = "guest-" + AppConstants.Account.hashKey
        // The server must now hold the device's advertising id for this user.
        assertEquals("ifa-device", server.deviceAdid(user))
        // Back with the app installed: the check reports the conversion, which pays the reward.
        shadowOf(detail.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.puzzle" })
        // Pausing and resuming stands for the user coming back to the screen, which runs the
        // install check and shows the badge.
        controller.pause().resume()
        until { detail.findViewById<View>(R.id.avt_cp_ova_iv_badge).isShown }
        detail.findViewById<View>(R.id.avt_cp_ova_button_validate).performClick()
        // The reward equals ad-1's 300 and lands in the stub server's balance for this user.
        until { server.balance(user) == 300 }
    }

    @Test
    fun aSingleTabListsItsAds() {
        server.addOfferwallTab("tab-all", "전체", "MIX", "games")
        server.addOfferwall("games", "ad-1", "Puzzle Land", 300, "https://ads.example/puzzle")

        val dashboard = openOfferwallTab()
        val decor = dashboard.window.decorView
        // With one tab the list still has the section header plus the single ad, so the wait asks
        // for two items; the label names what is being waited for.
        until("the one tab's list") {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 1080, 1920)
            (dashboard.findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)?.adapter?.itemCount ?: 0) >= 2
        }
    }

    @Test
    fun aUserWhoseGroupChangedGetsTheAppsOutsideOfferwalls() {
        server.addOfferwallTab("tab-all", "전체", "MIX", "games")
        server.addOfferwall("games", "ad-1", "Puzzle Land", 300, "https://ads.example/puzzle")
        server.addExternalOfferwall("app-1", "Outside wall", "https://walls.example/1")
        // The group changes on the server, and getProfile syncs the profile before the dashboard
        // opens, so the change is already known.
        server.setUserGroup("guest-" + AppConstants.Account.hashKey, "gold")
        var synced = false
        AppDataStore.Account.getProfile { _, _ -> synced = true }
        until { synced }

        val dashboard = openOfferwallTab()
        // The outside offerwalls are stored as a JSON list of name and url, and the external
        // offerwall button is shown from it.
        until { PrefRepository.OfferWall.outList == """[{"name":"Outside wall","url":"https://walls.example/1"}]""" }
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.avt_cp_omf_button_open_external_offerwall).visibility)
    }
}
