/*
 * Plays one roulette spin end to end against the stub server. A game with cost 2, one prize and 3
 * tickets for the guest are set up first, then the list opens the wheel screen. The spin then
 * takes the wheel screen from 3 tickets to 1 and the balance from 0 to 100. A second list then
 * shows the win in its winner ticker. The main looper is advanced by hand, because the screen's
 * delays and the spin animation run on it. tearDown resets the process-wide ticket count and
 * comment-popup flag, which outlive the activities.
 */
package com.zenrovel.sdk.cashbutton.ui.common.roulette

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.cashmore.MainMenuHelper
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
import java.time.Duration

/** A wheel opened from the roulette list loads its game and cost; a spin spends the tickets on the server, pays the prize and shows it, and the list's winners name it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouletteViewActivityTest {
    private lateinit var server: PointStubServer

    /** A 1x1 PNG, as the game's wheel picture. */
    private val wheel = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="

    /**
     * Runs main-looper work that is due within the next ms milliseconds, such as posted delays and
     * animation frames.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Before
    fun setUp() {
        server = startSdkAsGuest()
    }

    @After
    fun tearDown() {
        // These stores are process-wide, so they are reset here to keep one test's ticket count
        // and popup flag from reaching the next.
        AppDataStore.Ticket.quantity = 0
        AppConstants.Setting.App.hasCommentPopup = false
        server.close()
    }

    @Test
    fun spinSpendsTheTicketsAndPaysThePrize() {
        // The stub keys tickets and balance by this id, and the same string later appears in the
        // winner line.
        val user = "guest-" + AppConstants.Account.hashKey
        server.addRouletteGame("app-1", "r-1", "Lucky wheel", 2)
        server.setRouletteImage("r-1", wheel)
        // The prize of 100 is the balance the test expects after the spin.
        server.addRoulettePrize("r-1", 1, "Gold prize", 100, 1)
        // With 3 tickets and a cost of 2, exactly one spin is affordable, and 1 ticket is left
        // afterward.
        server.giveTickets(user, 3)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MainMenuHelper.landingTab(host, "roulette")
        val list = Robolectric.buildActivity(RouletteListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)
        until { recycler.adapter?.itemCount == 1 }
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var opened: android.content.Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null result is kept
        // while the row click's start is awaited.
        until { opened = opened ?: shadowOf(list).nextStartedActivity; opened != null }

        val wheelScreen = Robolectric.buildActivity(RouletteViewActivity::class.java, opened).setup().get()
        val play = wheelScreen.findViewById<View>(R.id.avt_cp_rva_ly_roulette_play)
        val count = wheelScreen.findViewById<TextView>(R.id.avt_cp_rva_tv_cash_ticket_count)
        val need = wheelScreen.findViewById<TextView>(R.id.avt_cp_rva_tv_cash_ticket_need_count)
        // The cost label and the ticket count load separately, so the test waits for both before
        // it checks them.
        until { need.text.isNotEmpty() && count.text.toString() == "3" }
        assertEquals(wheelScreen.getString(R.string.zenrovel_string_cash_roulette_ticket_need_count, 2), need.text.toString())
        assertTrue(play.isEnabled)

        val result = wheelScreen.findViewById<View>(R.id.avt_cp_rva_ly_roulette_result_container)
        assertTrue(!result.isShown)
        // Lets the screen's pending delays run before the spin is started.
        advance(1000)
        play.performClick()
        // The looper is advanced inside the wait so the spin animation can finish and reveal the
        // result container.
        until { advance(100); result.isShown }
        assertEquals("Gold prize 당첨", wheelScreen.findViewById<TextView>(R.id.avt_cp_rva_iv_roulette_result_text).text.toString())
        // Cost 2 taken from 3 leaves 1, on screen and on the stub alike, and the 100 prize is paid
        // into the balance, while play ends disabled with 1 ticket left against the cost of 2.
        assertEquals("1", count.text.toString())
        assertEquals(1, server.tickets(user))
        assertEquals(100, server.balance(user))
        assertTrue(!play.isEnabled)

        // the roulette list's winner ticker names the user and the prize
        MainMenuHelper.landingTab(host, "roulette")
        // A fresh list activity loads the winners again, so it now includes this spin.
        val again = Robolectric.buildActivity(RouletteListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val winners = again.findViewById<RecyclerView>(R.id.avt_cp_rla_rcv_winner_list)
        until { winners.adapter?.itemCount == 1 }
        winners.measure(0, 0)
        winners.layout(0, 0, 1080, 1920)
        assertEquals(again.getString(R.string.zenrovel_string_who_won_display, user, "Gold prize"),
            winners.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.avt_cp_lrwdl_tv_title).text.toString())
    }
}
