/*
 * Opens the cash-more screen the way a host app does and works through its dialogs, checking both
 * what each dialog shows and the preference or intent its buttons leave behind. setUp starts the
 * SDK as a guest, serves settings with an ending SSP placement, waits for the sync and sets up
 * WorkManager again for the cash button's workers. tearDown restores the advertise settings
 * captured at construction, along with every preference and store flag a test may have set. play
 * is the wait loop, and openCashMore follows the start intent into a new activity.
 */
package com.zenrovel.sdk.cashbutton.core.widget.dialog

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.work.Configuration
import androidx.work.WorkManager
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.service.CashNotifyService
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.cashmore.CashMoreMainActivity
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import android.view.ViewGroup
import org.joda.time.DateTime
import java.time.Duration
import java.util.concurrent.Executors

/**
 * The dialogs of the cash-more screen and its cash button: back shows the exit dialog with its ad, whose
 * buttons keep or close the screen; the cash box guide and the notify guide (on opening the dashboard)
 * turn the notification bar on; the pop-pop box's permission dialog and guide ask for the overlay permission.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashMoreDialogsTest {
    private lateinit var server: PointStubServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Property initializers run when the test instance is built, before setUp serves new settings,
     * so tearDown can put the original network and placement back.
     */
    private val network = AppConstants.Setting.Advertise.network
    private val placement = AppConstants.Setting.Advertise.placement
    /**
     * The stored bar-initialize flag as it was before the test, restored in tearDown.
     */
    private var barInitialized = false

    @Before
    fun setUp() {
        server = startSdkAsGuest()
        barInitialized = PrefRepository.NotificationBar.initialize
        server.setSettings("{\"advertise\":{\"network\":{\"igaworks\":{\"appKey\":\"iga-key\"}}," +
            "\"placement\":{\"inApp\":{\"endingSSP\":\"ending-popup\"}}},\"mission\":{\"attendance\":\"\"}}")
        var synced = false
        AppDataStore.AppSettings.synchronization { synced = true }
        play { synced }
        // The cash button starts its workers as it is built (the host's WorkManager set up as in ServiceStartTest).
        BuzzAdPopTest.resetWorkManager()
        WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(Application.getProcessName())
            .setExecutor(Executors.newSingleThreadExecutor()).build())
    }

    @After
    fun tearDown() {
        AppConstants.Setting.Advertise.updateSettings(network, placement)
        PrefRepository.Account.allowNotificationBar = false
        PrefRepository.NotificationBar.initialize = barInitialized
        PrefRepository.NotificationBar.showFirstGuidePopup = false
        PrefRepository.NotificationBar.showDateTime = 0L
        PrefRepository.DashBoard.firstShowDay = ""
        CashButtonSetting.updateLoginVerified(false)
        PrefRepository.Account.allowCashPopNotificationBar = false
        PrefRepository.PopPopBox.usePopPopBox = false
        PrefRepository.BuzzBenefit.popUnitID = ""
        PrefRepository.Account.ageVerified = false
        AppDataStore.CashBox.isAvailable = false
        AppDataStore.PopPopBox.isAvailable = false
        AppDataStore.AttendanceBox.isAvailable = false
        AppDataStore.Cash.updateValue(0)
        BuzzAdPopTest.resetWorkManager()
        server.close()
    }

    private fun play(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // idleFor moves the looper clock forward 100 ms each pass, so delayed posts fire as
            // well as the ones already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        // condition is checked once more at the end, so a timeout fails with the server's request
        // log in its message.
        assertTrue("timed out: " + server.requests(), condition())
    }

    /** The cash-more screen as the host opens it, once its menu has loaded and its cash button is in. */
    private fun openCashMore(): ActivityController<CashMoreMainActivity> {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // start only sends the intent from the host. The next line builds the screen from that
        // recorded intent, because Robolectric starts no activity by itself.
        CashMoreMainActivity.start(host)
        val controller = Robolectric.buildActivity(CashMoreMainActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        // setup can return before the menu has loaded, so the wait lasts until the cash button
        // layout is set.
        play { controller.get().cashButtonLayout != null }
        return controller
    }

    @Test
    fun backShowsTheExitDialogWhoseCancelKeepsTheScreenAndFinishClosesIt() {
        val cashMore = openCashMore().get()

        // onBackPressed is called directly, the way a back key press would reach it.
        @Suppress("DEPRECATION")
        cashMore.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is FinishPopupDialog && dialog.isShowing)
        dialog.findViewById<View>(R.id.avtCmPfdTvCancel).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(cashMore.isFinishing)

        @Suppress("DEPRECATION")
        cashMore.onBackPressed()
        // The same dialog object is showing again, so back re-shows it rather than building a new
        // one.
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.avtCmPfdTvFinish).performClick()
        assertFalse(dialog.isShowing)
        // isFinishing only means that finish() was called; the activity has not been destroyed
        // yet.
        assertTrue(cashMore.isFinishing)
    }

    @Test
    fun cashBoxGuideSwitchTurnsTheNotificationBarOn() {
        // A user who has turned the bar off before.
        PrefRepository.NotificationBar.initialize = true
        PrefRepository.Account.allowNotificationBar = false
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val cashMore = openCashMore().get()

        cashMore.findViewById<View>(R.id.avt_cp_base_cashBoxButton).performClick()
        val guide = ShadowDialog.getLatestDialog()
        assertTrue(guide is CashBoxGuidePopupDialog && guide.isShowing)
        val switch = guide.findViewById<CompoundButton>(R.id.avt_cp_cbgup_switch_notify_service)
        // The switch starts unchecked because the stored bar flag is off.
        assertFalse(switch.isChecked)
        // Setting isChecked fires the switch's change listener just as a tap would.
        switch.isChecked = true
        assertTrue(PrefRepository.Account.allowNotificationBar)
        val started = ArrayList<String?>()
        // Each pass drains every started service into started, since other services may start
        // first. The wait ends once the notify service is among them.
        play { started.addAll(generateSequence { shadowOf(app).nextStartedService?.component?.className }); CashNotifyService::class.java.name in started }

        guide.findViewById<View>(R.id.avt_cp_ccbgp_iv_close).performClick()
        assertFalse(guide.isShowing)
    }

    @Test
    fun dashboardOpenedThreeDaysAfterTheFirstShowsTheNotifyGuideWhoseButtonTurnsTheBarOn() {
        // A signed-in guest without the bar, who first opened the dashboard four days ago.
        CashButtonSetting.updateLoginVerified(true)
        PrefRepository.Account.providerType = UserProviderType.GUEST
        PrefRepository.NotificationBar.initialize = true
        PrefRepository.Account.allowNotificationBar = false
        // Four days before now, which is past the three days the test name requires.
        PrefRepository.DashBoard.firstShowDay = DateTime().minusDays(4).toString()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val layout = openCashMore().get().cashButtonLayout!!

        // The first child of the floating button is the view whose click opens the dashboard.
        layout.findViewById<ViewGroup>(R.id.avt_ly_floating_button).getChildAt(0).performClick()
        // play waits here because the guide may not yet be the latest dialog right after the
        // click.
        play { ShadowDialog.getLatestDialog() is NotifyGuidePopupDialog }
        val guide = ShadowDialog.getLatestDialog()
        assertTrue(guide.isShowing)
        guide.findViewById<View>(R.id.avt_cp_cpng_tv_notify_on).performClick()
        assertFalse(guide.isShowing)
        assertTrue(PrefRepository.Account.allowNotificationBar)
        // Shown once: the next opening of the dashboard asks no more.
        assertTrue(PrefRepository.NotificationBar.showFirstGuidePopup)
        val started = ArrayList<String?>()
        play { started.addAll(generateSequence { shadowOf(app).nextStartedService?.component?.className }); CashNotifyService::class.java.name in started }
    }

    @Test
    fun popPopBoxWithCashPopOnButNoOverlayPermissionAsksForItAndOpensTheSetting() {
        // The screen is opened before the preferences change, so the box button reads the new
        // values when it is clicked.
        val cashMore = openCashMore().get()
        // The pop-pop box is in use and the user turned the CashPop on, but the overlay permission is gone.
        PrefRepository.PopPopBox.usePopPopBox = true
        PrefRepository.BuzzBenefit.popUnitID = "pop-unit"
        PrefRepository.Account.allowCashPopNotificationBar = true
        // With overlays refused, the click shows the permission dialog.
        ShadowSettings.setCanDrawOverlays(false)

        cashMore.findViewById<View>(R.id.avt_cp_base_poppopBoxButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is CashPopPermissionDialog && dialog.isShowing)
        dialog.findViewById<View>(R.id.avt_cp_cpcpp_tv_popup_launch_setting).performClick()
        // The settings button starts the system overlay-permission screen from the cash-more
        // activity.
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(cashMore).nextStartedActivity.action)
    }

    @Test
    fun popPopBoxGuideSwitchWithoutOverlayPermissionAsksForItAndStaysOff() {
        val cashMore = openCashMore().get()
        // An age-verified user with the bar on and the CashPop off, whose app has no overlay permission.
        PrefRepository.PopPopBox.usePopPopBox = true
        PrefRepository.BuzzBenefit.popUnitID = "pop-unit"
        PrefRepository.Account.ageVerified = true
        PrefRepository.Account.allowNotificationBar = true
        ShadowSettings.setCanDrawOverlays(false)

        cashMore.findViewById<View>(R.id.avt_cp_base_poppopBoxButton).performClick()
        val guide = ShadowDialog.getLatestDialog()
        assertTrue(guide is PopPopBoxGuidePopupDialog && guide.isShowing)
        val switch = guide.findViewById<CompoundButton>(R.id.avt_cp_cpbgpd_switch_cashpop_service)
        switch.isChecked = true
        // While the permission is missing, the switch goes back off straight away.
        assertFalse("no CashPop without the permission", switch.isChecked)
        val ask = ShadowDialog.getLatestDialog()
        // The request for the permission is a MessageDialog, now the latest dialog, shown over the
        // guide.
        assertTrue(ask is MessageDialog && ask.isShowing)
        ask.findViewById<View>(R.id.avt_cp_cmdl_button_positive).performClick()
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(cashMore).nextStartedActivity.action)
        // The stored CashPop flag stays off even after the settings screen has been opened.
        assertFalse(PrefRepository.Account.allowCashPopNotificationBar)
    }
}
