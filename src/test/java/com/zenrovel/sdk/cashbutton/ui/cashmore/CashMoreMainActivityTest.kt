/*
 * Opens CashMoreMainActivity from a host activity after startSdkAsGuest and checks what it builds
 * from the main menu that PointStubServer serves. The first test turns on six header tabs and one
 * off and waits for six tab views. It then clicks each tab and reduces the started intent to a
 * class name plus bottom tab, in tab order. The second test serves one tab and a cashUse section
 * with two entries. It checks the entry titles and that each fits on one line under native
 * graphics, then follows the second entry to its screen.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore

import android.app.Application
import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.cashmore.menu.MainMenuTabItem
import com.zenrovel.sdk.cashbutton.ui.common.exchange.ExchangeMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.invite.InviteFriendMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.naverpay.NaverPayMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.roulette.RouletteListActivity
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The cash-more screen shows the header tabs the server's main menu turns on, and each lands on its screen; below them the
 * menu's sections list their entries, and an entry lands on its screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashMoreMainActivityTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
    }

    @After
    fun tearDown() = server.close()

    /**
     * Names a landing by the started class's simple name, adding ":" and the tab when the intent
     * carries a MainParcel under that key; intents without one give the class name alone.
     */
    private fun Intent.landing(): String {
        val tab = getParcelableExtra<MainParcel>("parcel:bottom-tab-type")?.bottomTabMenuType
        return component!!.shortClassName.substringAfterLast('.') + (tab?.let { ":$it" } ?: "")
    }

    @Test
    fun menuTabsFromTheServerLandOnTheirScreens() {
        listOf("offerwall", "cashUse", "exchange", "roulette", "invite", "inventory").forEach { server.addMainMenuTab(it, true) }
        // news is served turned off, so only the six tabs above should appear.
        server.addMainMenuTab("news", false)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CashMoreMainActivity.start(host)
        // start only records an intent on the host; the screen is built from that intent here.
        val cashMore = Robolectric.buildActivity(CashMoreMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val tabs = cashMore.findViewById<LinearLayout>(R.id.avtCmMfLyTabItems)
        // The tabs are added after the menu arrives, so the test waits for all six.
        until { tabs.childCount == 6 }

        // Each click starts one activity; nextStartedActivity takes it off the queue, so the next
        // read gets the next click's intent.
        val landings = (0 until tabs.childCount).map { i ->
            val tab = tabs.getChildAt(i) as MainMenuTabItem
            tab.performClick()
            tab.itemType.value + "->" + shadowOf(cashMore).nextStartedActivity.landing()
        }
        assertEquals(
            listOf(
                "offerwall->" + AvtDashBoardMainActivity::class.java.simpleName + ":" + BottomTabMenuType.OFFERWALL,
                // The menu's CashUse entry shares the tab's name and comes first: the dashboard's use tab.
                "cashUse->" + AvtDashBoardMainActivity::class.java.simpleName + ":" + BottomTabMenuType.USE,
                "exchange->" + ExchangeMainActivity::class.java.simpleName,
                "roulette->" + RouletteListActivity::class.java.simpleName,
                "invite->" + InviteFriendMainActivity::class.java.simpleName,
                "inventory->" + AvtDashBoardMainActivity::class.java.simpleName + ":" + BottomTabMenuType.INVENTORY,
            ),
            landings
        )
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theCashUseSectionListsItsEntriesOnOneLineEachAndNaverPayLandsOnItsScreen() {
        server.addMainMenuTab("roulette", true)
        // With only roulette as a tab, the header row holds one item while the cashUse section
        // fills the scroll view.
        server.addMainMenuItem("cashUse", true, "pick:Pick:0", "naverpay:네이버페이로 받기:0")

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CashMoreMainActivity.start(host)
        val cashMore = Robolectric.buildActivity(CashMoreMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val sections = cashMore.findViewById<ViewGroup>(R.id.avtCmmFScrollView)
        // One section view for the one menu item served.
        until { sections.childCount == 1 }
        assertEquals(1, cashMore.findViewById<LinearLayout>(R.id.avtCmMfLyTabItems).childCount)
        val entries = sections.findViewById<LinearLayout>(R.id.avtCmWucLyListItemContainer)
        val titles = (0 until entries.childCount).map { entries.getChildAt(it).findViewById<TextView>(R.id.avtCmMmItemTvTitle) }
        assertEquals(listOf("Pick", "네이버페이로 받기"), titles.map { it.text.toString() })
        // lineCount stays 0 until layout has run, hence the wait before comparing.
        until("the entries laid out") { titles.all { it.lineCount > 0 } }
        assertEquals(listOf(1, 1), titles.map { it.lineCount })

        // Index 1 is the second entry, listed as served.
        entries.getChildAt(1).performClick()
        assertEquals(NaverPayMainActivity::class.java.name, shadowOf(cashMore).nextStartedActivity.component?.className)
    }
}
