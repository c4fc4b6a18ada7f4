/*
 * Earns a roulette ticket by a reward video, up to the period's limit. setUp gives the stub server
 * a ticket rule of 1 per 3600 seconds and syncs settings naming the video placement, then marks
 * the account age verified. The test takes the one ticket through RvTicketAcquireActivity and
 * checks that the button then shows none and starts nothing. tearDown resets the age flag, the
 * video ticket setting and the counters, since they are shared across tests.
 */
package com.zenrovel.sdk.cashbutton.ui.common.ticket

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.settings.RvTicketSetting
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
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

/** The roulette list's video-ticket button: a watched reward video earns a ticket, up to the period's limit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RvTicketAcquireActivityTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
        // The limit of 1 matches cashVideo's limitCount in the settings, so a single video uses up
        // the period.
        server.setTicketRule(2, 3600, 1)
        server.setSettings("{\"ticket\":{\"use\":true,\"cashVideo\":{\"period\":3600,\"limitCount\":1}}," +
            "\"advertise\":{\"network\":{\"igaworks\":{\"appKey\":\"iga-key\",\"hashKey\":\"h\"}}," +
            "\"placement\":{\"rvTicket\":{\"interstitialOpenVideo\":\"rv-open-video\"}}}}")
        // Waits for AppDataStore's synchronization callback, so the video settings are in place
        // before the list is built.
        var synced = false
        AppDataStore.AppSettings.synchronization { synced = true }
        until { synced }
        // Set after the sync and reset in tearDown.
        PrefRepository.Account.ageVerified = true
    }

    @After
    fun tearDown() {
        PrefRepository.Account.ageVerified = false
        AppConstants.Setting.App.rvTicket = RvTicketSetting(period = 0, limitCount = 0)
        AppDataStore.RvTicketCondition.receivableCount = 0
        AppDataStore.Ticket.quantity = 0
        server.close()
    }

    @Test
    fun aWatchedVideoEarnsATicketUntilTheLimit() {
        val user = "guest-" + AppConstants.Account.hashKey
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MainMenuHelper.landingTab(host, "roulette")
        val list = Robolectric.buildActivity(RouletteListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val button = list.findViewById<TicketAcquireButtonView>(R.id.avt_cp_rla_button_cash_ticket_rv_acquire)
        // The button shows 1 once the video ticket condition has been loaded.
        until { button.ticketCount == 1 }

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button.findViewById<View>(R.id.avtCpCtablLyContent).performClick()
        // Building the activity is enough here: the test then only waits for the stub to grant the
        // ticket.
        Robolectric.buildActivity(RvTicketAcquireActivity::class.java, shadowOf(list).nextStartedActivity).setup()
        until { server.tickets(user) == 1 && AppDataStore.Ticket.quantity == 1 }
        // the period's one video ticket is taken: the button has none left and a tap opens nothing
        until { button.ticketCount == 0 }
        // Lets the button's pending delays run before the second tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        button.findViewById<View>(R.id.avtCpCtablLyContent).performClick()
        // With no ticket left, the tap starts no activity, so the queue stays empty.
        assertEquals(null, shadowOf(list).nextStartedActivity)
    }
}
