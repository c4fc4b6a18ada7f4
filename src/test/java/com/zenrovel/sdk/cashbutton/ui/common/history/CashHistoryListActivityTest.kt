/*
 * Runs the cash screens under Robolectric against a stub point server that setUp starts as a guest
 * and tearDown closes. The first test seeds three ledger entries and opens the cash-more screen
 * from a bare host activity. It follows each started intent by hand through the shadow's
 * nextStartedActivity and polls with until while the screens load. The second test skips the
 * server and feeds the history adapter directly, to check one view holder rebound across two rows.
 */
package com.zenrovel.sdk.cashbutton.ui.common.history

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.entity.base.CashHistoryRelationType
import com.zenrovel.sdk.cashbutton.core.entity.base.CashHistoryType
import com.zenrovel.sdk.cashbutton.core.entity.network.response.cash.item.HistoryCashEntity
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.cashmore.CashMoreMainActivity
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDateTime

/** The cash-more header's balance opens the cash history, which lists the server's ledger for the chosen day. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashHistoryListActivityTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun balanceOpensTodaysLedgerWithTheButtonRewardTotal() {
        // The entries are seeded under the guest's id, the user whose ledger the history screen is
        // expected to show.
        val user = "guest-" + AppConstants.Account.hashKey
        val now = LocalDateTime.now()
        server.earn(user, 50, "Attendance", true, now.minusDays(3))
        // Pinning today's two entries to 00:01 and 00:02 keeps them on today's date whenever the
        // test runs, with Offerwall the later one; the list is expected newest first.
        server.earn(user, 30, "Cash button", true, now.withHour(0).withMinute(1))
        // Worked: the expected today total of 30 counts only Cash button, since Attendance lies
        // three days back and Offerwall is seeded with false.
        server.earn(user, 100, "Offerwall", false, now.withHour(0).withMinute(2))

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        CashMoreMainActivity.start(host)
        val cashMore = Robolectric.buildActivity(CashMoreMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val balance = cashMore.findViewById<View>(R.id.avtCmMfLyCash)
        // performClick on a view without a listener starts nothing, and nextStartedActivity would
        // then be null, so the test waits for the listener first.
        until { balance.hasOnClickListeners() }
        balance.performClick()
        val intent = shadowOf(cashMore).nextStartedActivity
        assertEquals(CashHistoryListActivity::class.java.name, intent.component?.className)

        val history = Robolectric.buildActivity(CashHistoryListActivity::class.java, intent).setup().get()
        // Today is open already, so tapping its tab again asks for nothing more.
        history.findViewById<TabLayout>(R.id.avt_cp_chla_tab_layout).getTabAt(0)!!.select()
        val recycler = history.findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)
        // One history request shows the tab reselect added none, and two rows show that request's
        // result reached the adapter.
        until { server.requests().count { it.startsWith("GET /cash/history") } == 1 && recycler.adapter?.itemCount == 2 }
        // Without a measure and layout pass the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition returns null.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        val subjects = (0 until 2).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.cash_history_subject).text.toString() }
        assertEquals(listOf("Offerwall", "Cash button"), subjects)
        assertEquals("30", history.findViewById<TextView>(R.id.avt_cp_chla_tv_today_amount).text.toString())
    }

    @Test
    fun aRowAfterARowWithoutTypeShowsItsBadgeAndItsDate() {
        // Built with no intent extras; the rows come from setItem below, not from the server.
        val history = Robolectric.buildActivity(CashHistoryListActivity::class.java).setup().get()
        val recycler = history.findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)
        val adapter = recycler.adapter as CashHistoryListActivity.CashHistoryListAdapter
        // The first row has type NONE and a null date, the second a normal accumulated entry with
        // a date.
        adapter.setItem(mutableListOf(
            HistoryCashEntity(0, 0, CashHistoryType.NONE, CashHistoryRelationType.NONE, "", "", null),
            HistoryCashEntity(30, 30, CashHistoryType.ACCUMULATE, CashHistoryRelationType.NONE, "Cash button", "", DateTime.now())))
        // One holder takes both rows, as when the list recycles it.
        val holder = adapter.onCreateViewHolder(recycler, 0)
        adapter.onBindViewHolder(holder, 0)
        // If binding the NONE row changed the badge or date visibility, this bind must set both
        // back to visible for the assertions to pass.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.cash_history_badge).visibility)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.cash_history_create_datetime).visibility)
    }
}
