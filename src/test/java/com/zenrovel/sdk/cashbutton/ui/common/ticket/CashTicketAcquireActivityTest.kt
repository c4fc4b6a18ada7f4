/*
 * Collects a touch ticket end to end. setUp gives the stub server a ticket rule and syncs matching
 * settings with 2 tickets per 3600-second period. The roulette list's touch-ticket button then
 * opens CashTicketAcquireActivity, whose ad flags come from the stub. Ten taps on the ticket piece
 * make the stub grant one ticket, after which both the local count and the button drop
 * accordingly. Many of these values sit in process-wide AppDataStore and AppConstants fields, so
 * tearDown puts each one back.
 */
package com.zenrovel.sdk.cashbutton.ui.common.ticket

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.settings.CashTicketSetting
import com.zenrovel.sdk.cashbutton.core.widget.TicketAcquireButtonView
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.cashmore.MainMenuHelper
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
import java.time.Duration

/**
 * The roulette list's touch-ticket button opens the ticket screen, which takes the ads that go with a touch ticket from
 * the server; ten taps make a ticket that the server gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashTicketAcquireActivityTest {
    private lateinit var server: PointStubServer

    /**
     * Pushes the JSON to the stub and waits for AppDataStore's synchronization callback, so the
     * settings are in place before any screen reads them.
     */
    private fun syncSettings(json: String) {
        server.setSettings(json)
        var synced = false
        AppDataStore.AppSettings.synchronization { synced = true }
        until { synced }
    }

    /** Lets the screens' delays and animations run. */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Before
    fun setUp() {
        server = startSdkAsGuest()
        // The 3600-second period and the limit of 2 match the synced settings below, and the limit
        // of 2 is the count the button is expected to show.
        server.setTicketRule(1, 3600, 2)
        syncSettings("{\"ticket\":{\"use\":true,\"cash\":{\"period\":3600,\"limitCount\":2,\"position\":0.5,\"interval\":5}}}")
    }

    @After
    fun tearDown() {
        // Settings, counters and ad flags here outlive the activities, so each one is restored for
        // the next test.
        AppConstants.Setting.App.cashTicket = CashTicketSetting(period = 0, limitCount = 0, position = 0.5f, interval = 1)
        AppDataStore.TicketCondition.receivableCount = 0
        AppDataStore.Ticket.quantity = 0
        AppDataStore.TouchTicket.showPopAD = true
        AppDataStore.TouchTicket.showInterstitial = true
        server.close()
    }

    @Test
    fun tenTapsOnTheTicketPiecesEarnATicket() {
        val user = "guest-" + AppConstants.Account.hashKey
        // The false and true here come back as showPopAD and showInterstitial once the ticket
        // screen opens.
        server.setTicketAds(1, false, true)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MainMenuHelper.landingTab(host, "roulette")
        val list = Robolectric.buildActivity(RouletteListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val button = list.findViewById<TicketAcquireButtonView>(R.id.avt_cp_rla_button_cash_ticket_acquire)
        // The button reaches 2, the period's limit, only once the ticket condition has been loaded
        // from the stub.
        until { button.ticketCount == 2 }

        // Lets the list's pending delays run before the button is tapped.
        advance(1000)
        button.findViewById<android.view.View>(R.id.avtCpCtablLyContent).performClick()
        val screen = Robolectric.buildActivity(CashTicketAcquireActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val piece = screen.findViewById<android.view.View>(R.id.avt_cp_ctaa_ly_cash_ticket_acquire)
        // The piece appears after an animation, so the looper is advanced on every poll.
        until { advance(100); piece.isShown }
        assertEquals(false to true, AppDataStore.TouchTicket.showPopAD to AppDataStore.TouchTicket.showInterstitial)

        // The looper is advanced 100 ms before each of the ten taps, so every tap lands after the
        // previous one's work has run.
        repeat(10) {
            advance(100)
            screen.findViewById<android.view.View>(R.id.avt_cp_ctaa_iv_cash_ticket_piece).performClick()
        }
        // The ticket counts only when both the stub and the local store agree on 1.
        until { server.tickets(user) == 1 && AppDataStore.Ticket.quantity == 1 }
        advance(1000)
        assertEquals(screen.getString(R.string.zenrovel_string_cash_ticket_acquire_collect_complete),
            screen.findViewById<TextView>(R.id.avt_cp_ctaa_tv_cash_ticket_acquire_tips).text.toString())
        // One of the period's 2 tickets has been taken, so the button now shows 1.
        until { button.ticketCount == 1 }
        assertEquals(list.getString(R.string.zenrovel_string_cash_my_ticket_quantity, "1"),
            list.findViewById<TextView>(R.id.avt_cp_rla_tv_cash_ticket_quantity).text.toString())
    }
}
