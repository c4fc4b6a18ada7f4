/*
 * Checks that the menu's exchange landing lists only the current app's exchange items, and that
 * tapping one opens the confirmation for that item. startSdkAsGuest supplies a running server and
 * a signed-in guest. Each screen is built from the Intent its predecessor started, as Robolectric
 * recorded it.
 */
package com.zenrovel.sdk.cashbutton.ui.common.exchange

import android.app.Application
import android.view.View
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

/** The menu's exchange entry lists the app's exchange items from the server, and an item opens its confirmation. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExchangeMainActivityTest {
    /**
     * Made in setUp and closed in tearDown, so items added in one test stay out of the next.
     */
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun exchangeMenuListsTheAppsItemsAndOpensTheConfirmation() {
        server.addExchangeItem("app-1", "ex-1", "1,000 points", 1000, 1000)
        server.addExchangeItem("app-1", "ex-2", "5,000 points", 5000, 5000)
        // Two items belong to app-1 and one to other-app. The wait below for exactly two items
        // shows that only app-1's items are listed.
        server.addExchangeItem("other-app", "ex-9", "Not ours", 10, 10)

        // A bare host activity is enough for landingTab to start the exchange screen from, and the
        // started Intent is read back from its shadow.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MainMenuHelper.landingTab(host, "exchange")
        val exchange = Robolectric.buildActivity(ExchangeMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val recycler = exchange.findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)
        until { recycler.adapter?.itemCount == 2 }
        recycler.measure(0, 0)
        // View holders for positions 0 and 1 exist only after measure and layout.
        recycler.layout(0, 0, 1080, 1920)
        val titles = (0 until 2).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.avt_cp_lrbpl_tv_won).text.toString() }
        // The rows must keep the order in which the items were added.
        assertEquals(listOf("1,000 points", "5,000 points"), titles)

        // Clicking the second row's content area must open the confirmation for ex-2, whose title
        // reads 5,000 points.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.avt_cp_lrbpl_wrap_content).performClick()
        val confirmIntent = shadowOf(exchange).nextStartedActivity
        val confirm = Robolectric.buildActivity(ExchangeConfirmActivity::class.java, confirmIntent).setup().get()
        assertEquals("5,000 points", confirm.findViewById<TextView>(R.id.avt_cp_eca_tv_won).text.toString())
    }
}
