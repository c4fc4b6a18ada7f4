/*
 * Checks that the use-cash tab builds one grid entry for each spending option the synced settings
 * turn on, in order, and that the transfer entry starts BankingMainActivity. setUp syncs settings
 * with pick and transfer on. tearDown syncs them back to button-only, because the synced settings
 * outlive the test. MainMenuHelper.landingTab with "cashUse" starts the dashboard from a plain
 * host.
 */
package com.zenrovel.sdk.cashbutton.ui.common.use

import android.app.Application
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.cashmore.MainMenuHelper
import com.zenrovel.sdk.cashbutton.ui.common.banking.BankingMainActivity
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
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

/** The use-cash tab offers the ways to spend cash that the app's settings turn on, each opening its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UseCashMainFragmentTest {
    private lateinit var server: PointStubServer

    /**
     * Pushes the JSON to the stub and waits for AppDataStore's synchronization callback before
     * returning.
     */
    private fun syncSettings(json: String) {
        server.setSettings(json)
        var synced = false
        AppDataStore.AppSettings.synchronization { synced = true }
        until { synced }
    }

    @Before
    fun setUp() {
        server = startSdkAsGuest()
        syncSettings("{\"appInfo\":{\"sdkType\":\"button\",\"usePick\":true,\"useTransfer\":true}}")
    }

    @After
    fun tearDown() {
        // Puts the settings back to the button-only app info, so pick and transfer are off for the
        // next test.
        syncSettings("{\"appInfo\":{\"sdkType\":\"button\"}}")
        server.close()
    }

    @Test
    fun useTabShowsTheSettingsMenusAndTransferOpensBanking() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MainMenuHelper.landingTab(host, "cashUse")
        val dashboard = Robolectric.buildActivity(AvtDashBoardMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        var grid: ViewGroup? = null
        // The grid is looked up again on every poll because the tab's view is created after setup,
        // and it counts only once it has children.
        until { grid = dashboard.findViewById(R.id.avt_cp_ucmf_ly_grid); (grid?.childCount ?: 0) > 0 }
        val titles = (0 until grid!!.childCount).map { grid!!.getChildAt(it).findViewById<TextView>(R.id.avt_cp_lrucm_tv_title).text.toString() }
        // Pick comes before transfer, so index 1 below is the transfer entry.
        assertEquals(listOf(dashboard.getString(R.string.zenrovel_string_use_cash_pick_menu_title), dashboard.getString(R.string.zenrovel_string_use_cash_transfer_menu_title)), titles)

        grid!!.getChildAt(1).performClick()
        assertEquals(BankingMainActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component?.className)
    }
}
