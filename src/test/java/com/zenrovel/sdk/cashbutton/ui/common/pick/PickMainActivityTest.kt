/*
 * Checks the prize list opened by the pick landing against a guest stub server. Two prizes are
 * seeded, the landing fires from a bare host activity, and the list screen is built from the
 * intent it started. The test waits for both rows and lays the list out to read shop, name and
 * amount from each holder. It then taps the second prize and checks the prize page's intent. The
 * second test passes the prize list path to failedListRetries.
 */
package com.zenrovel.sdk.cashbutton.ui.common.pick

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.LandingHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.AppLandingType
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.failedListRetries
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

/** The pick landing lists the app's prizes of every category from the server; a prize opens its page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickMainActivityTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun pickLandingListsThePrizesAndOpensOne() {
        // The two prizes differ in category, cafe and store, and both are expected in the one
        // list.
        server.addPickItem("app-1", "cafe", "p-1", "Cafe Example", "Americano", 100, 12)
        server.addPickItem("app-1", "store", "p-2", "Store Example", "Chocolate", 300, 4)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LandingHelper.executeLanding(host, AppLandingType.PICK)
        val pick = Robolectric.buildActivity(PickMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val recycler = pick.findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)
        // Polls until the server's two prizes are bound, since the list loads after setup returns.
        until { recycler.adapter?.itemCount == 2 }
        // Layout gives the RecyclerView its view holders; without it,
        // findViewHolderForAdapterPosition returns null.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        val rows = (0 until 2).map { pos ->
            val row = recycler.findViewHolderForAdapterPosition(pos)!!.itemView
            // Joins shop, name and amount with spaces, so the first row reads Cafe Example
            // Americano 100.
            row.findViewById<TextView>(R.id.avt_cp_lrpcl_tv_shop).text.toString() + " " +
                row.findViewById<TextView>(R.id.avt_cp_lrpcl_tv_name).text.toString() + " " +
                row.findViewById<TextView>(R.id.avt_cp_lrpcl_tv_amount).text.toString()
        }
        assertEquals(listOf("Cafe Example Americano 100", "Store Example Chocolate 300"), rows)

        // The tap goes to the row's wrap_content view, and the started intent is taken from the
        // list activity's shadow.
        recycler.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.avt_cp_lrpcl_wrap_content).performClick()
        assertEquals(PickViewActivity::class.java.name, shadowOf(pick).nextStartedActivity.component?.className)
    }

    @Test
    fun aFailedPrizeListShowsItsRetryWhichLoadsThePrizes() {
        server.addPickItem("app-1", "cafe", "p-1", "Cafe Example", "Americano", 100, 12)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LandingHelper.executeLanding(host, AppLandingType.PICK)
        failedListRetries("/itempick/pickitems") { Robolectric.buildActivity(PickMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get() }
    }
}
