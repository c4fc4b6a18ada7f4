/*
 * Checks that the menu's roulette entry opens RouletteListActivity, lists the stub server's
 * roulette games with their ticket costs, and starts RouletteViewActivity when a row is tapped.
 * MainMenuHelper.landingTab starts the list from a plain host activity, and that intent is then
 * taken to build the real screen. The list loads asynchronously, so the test waits for the adapter
 * count before it reads any rows.
 */
package com.zenrovel.sdk.cashbutton.ui.common.roulette

import android.app.Application
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.cashmore.MainMenuHelper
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

/** The menu's roulette entry lists the app's roulette games with their ticket cost; a game opens its wheel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouletteListActivityTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun rouletteMenuListsTheAppsGamesAndOpensOne() {
        // Two games for the same app, with costs 1 and 5; those costs show up after each title in
        // the expected row labels.
        server.addRouletteGame("app-1", "r-1", "Lucky wheel", 1)
        server.addRouletteGame("app-1", "r-2", "Big wheel", 5)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MainMenuHelper.landingTab(host, "roulette")
        val list = Robolectric.buildActivity(RouletteListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)
        // The adapter fills only once the stub's reply arrives, so the rows cannot be read before
        // this.
        until { recycler.adapter?.itemCount == 2 }
        // A RecyclerView creates view holders only during layout, so without measure and layout
        // findViewHolderForAdapterPosition would return null.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        val rows = (0 until 2).map { pos ->
            val row = recycler.findViewHolderForAdapterPosition(pos)!!.itemView
            row.findViewById<TextView>(R.id.avt_cp_lrrl_tv_title).text.toString() + " / " +
                row.findViewById<TextView>(R.id.avt_cp_lrrl_tv_action_amount).text.toString()
        }
        assertEquals(listOf("Lucky wheel / 티켓 1", "Big wheel / 티켓 5"), rows)

        // Tapping the second row, "Big wheel", must start the wheel screen.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(RouletteViewActivity::class.java.name, shadowOf(list).nextStartedActivity.component?.className)
    }
}
