/*
 * Checks how the SDK starts and stops its notification-bar and CashPop services under Robolectric,
 * with WorkManager running real work on one background thread. Each test sets stored preferences
 * and then triggers either a public CashButtonConfig call or a BOOT_COMPLETED broadcast. It then
 * polls with await, which idles the main looper until the expected service intent, dialog or view
 * shows up. setUp resets the shared SDK and WorkManager state before initializing them again.
 * tearDown restores the preferences that outlive a test.
 */
package com.zenrovel.sdk.cashbutton.core.service

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.zenrovel.sdk.cashbutton.CashButtonConfig
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.ICashButtonSnoozeCallback
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitTestSupport
import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTest
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.stub.ZlibStubServer
import io.eldavik.hover.IconView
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
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.time.Duration
import java.util.concurrent.Executors

/**
 * The SDK's services as it starts them: the notification-bar switch through the WorkManager start/stop
 * workers (the switch, a snooze, the snooze popup), and a reboot (BOOT_COMPLETED to the manifest's BootReceiver) bringing back the bar and the CashPop.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServiceStartTest {
    private lateinit var app: Application
    private lateinit var zlib: ZlibStubServer

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        zlib = ZlibStubServer()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(zlib.baseUrl()))
        BuzzAdBenefitTestSupport.reset()
        // Runs before initialize, which throws when WorkManager is already initialized in the
        // process.
        BuzzAdPopTest.resetWorkManager()
        // This process runs the work (Robolectric names the process apart from the application info's).
        WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(Application.getProcessName())
            .setExecutor(Executors.newSingleThreadExecutor()).build())
        CashButtonSetting.onCreate(app, "app-1", "secret-1")
        PrefRepository.getInstance().clearAccounts()
        // Newer Android versions need this runtime permission before notifications are posted, so
        // the bar's service gets it up front.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        // Clears the static reference to the CashPop service, so a service started by the boot
        // test does not carry into the next test.
        CashPopControlService.service = null
        PrefRepository.Snooze.snoozeExpireDate = 0L
        // Back to the stored defaults (the preferences outlive the test): pop box off, benefit on.
        PrefRepository.PopPopBox.usePopPopBox = false
        PrefRepository.BuzzBenefit.popUnitID = ""
        PrefRepository.BuzzBenefit.use = true
        BuzzAdPopTest.resetWorkManager()
        BuzzAdBenefitTestSupport.reset()
        zlib.close()
    }

    /**
     * Polls get until it returns non-null, idling the main looper and sleeping 10 ms between
     * tries, and fails with the label after 10 s of wall time. It returns the value, so a caller
     * can wait for a service intent or a dialog and then use it.
     */
    private fun <T> await(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            get()?.let { return it }
            // The check comes after get, so a value that is ready right at the deadline still
            // counts.
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun notificationBarSwitchStartsAndStopsTheServiceThroughTheWorkers() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // Starting the bar goes through a worker on the executor thread, so the started service
        // only shows up after await has pumped and waited.
        CashButtonConfig.setAllowNotificationBar(activity, true)
        val started = await("the start worker") { shadowOf(app).nextStartedService }
        assertEquals(CashNotifyService::class.java.name, started.component!!.className)
        assertTrue(PrefRepository.Account.allowNotificationBar)

        // nextStoppedService takes the recorded stop off Robolectric's queue, so the same intent
        // is never read twice.
        CashButtonConfig.setAllowNotificationBar(activity, false)
        val stopped = await("the stop worker") { shadowOf(app).nextStoppedService }
        assertEquals(CashNotifyService::class.java.name, stopped.component!!.className)
    }

    @Test
    fun snoozeStopsTheBarAndABootDuringTheSnoozeStartsNothing() {
        PrefRepository.Account.userID = "user-1"
        PrefRepository.Account.accessToken = "token-1"
        PrefRepository.Account.allowNotificationBar = true

        // Snoozing also stops the bar's service and clears the stored allow flag, as the asserts
        // below check.
        CashButtonConfig.setCashButtonSnoozeOn(1)
        val stopped = await("the stop worker") { shadowOf(app).nextStoppedService }
        assertEquals(CashNotifyService::class.java.name, stopped.component!!.className)
        assertFalse(PrefRepository.Account.allowNotificationBar)

        // Even with the bar allowed again, the snoozed button keeps the receiver from starting anything.
        PrefRepository.Account.allowNotificationBar = true
        // Robolectric delivers the broadcast to the manifest's receiver, and idle runs the
        // receiver on the main looper.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing was enqueued under the workers' tag and the benefit SDK was not initialized, so
        // neither the bar nor the CashPop can start.
        assertEquals(emptyList<Any>(), WorkManager.getInstance(app).getWorkInfosByTag("ServiceWorkerManager").get())
        assertFalse(BuzzAdBenefit.isInitialized())
    }

    @Test
    fun snoozePopupReadsThePeriodFromTheServerAndItsSwitchSnoozesForThatManyWeeks() {
        // This test has its own point stub, closed in finally, because the popup reads the snooze
        // period from the served settings.
        val server = PointStubServer().route()
        try {
            server.registerApp("app-1", "secret-1")
            server.setSettings("{\"snooze\":{\"period\":2}}")
            // Clearing the stored period means that the 2 asserted below can only have come from
            // the server.
            PrefRepository.Snooze.period = 0L
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            val results = ArrayList<String>()

            CashButtonConfig.showCashButtonSnoozePopup(activity, object : ICashButtonSnoozeCallback {
                override fun onSuccess() { results.add("success") }
                override fun onFailure() { results.add("failure") }
            })
            // takeIf waits until the dialog is actually showing, not merely created.
            val dialog = await("the snooze popup") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
            assertEquals(2L, PrefRepository.Snooze.period)
            // The description holds the period as a number set off by spaces, so a period of 2
            // must appear as " 2 ".
            assertTrue(dialog.findViewById<TextView>(R.id.avt_cp_alcsspd_tv_description).text.contains(" 2 "))
            val switch = dialog.findViewById<CompoundButton>(R.id.avt_cp_alcsspd_cash_button_switch)
            assertTrue(switch.isChecked)

            switch.isChecked = false
            // The time remaining divided by one week in milliseconds: an expiry 14 days away gives
            // 14 / 7 = 2.0. The 0.01 tolerance, about 100 minutes, absorbs the time between the
            // switch and this read.
            val weeks = (PrefRepository.Snooze.snoozeExpireDate - System.currentTimeMillis()) / Duration.ofDays(7).toMillis().toDouble()
            assertEquals(2.0, weeks, 0.01)
            assertFalse(CashButtonSetting.cashButtonStatus)
            // Closing the popup reports once; the list shows that only onSuccess was called.
            dialog.findViewById<View>(R.id.avt_cp_alcsspd_close).performClick()
            assertEquals(listOf("success"), results)
        } finally {
            server.close()
        }
    }

    @Test
    fun bootRestartsTheNotificationBarAndTheCashPopWithItsIconAndNotification() {
        // A logged-in user who had the bar and the CashPop on before the reboot.
        PrefRepository.Account.userID = "user-1"
        PrefRepository.Account.accessToken = "token-1"
        PrefRepository.Account.allowNotificationBar = true
        PrefRepository.Account.allowCashPopNotificationBar = true
        PrefRepository.Account.ageVerified = true
        PrefRepository.BuzzBenefit.use = true
        PrefRepository.BuzzBenefit.popUnitID = "pop-unit"
        PrefRepository.PopPopBox.usePopPopBox = true
        // Robolectric reports the overlay permission as granted, which drawing the CashPop icon
        // over other apps needs.
        ShadowSettings.setCanDrawOverlays(true)

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val started = HashMap<String, Intent>()
        await("both services") {
            // Each pass drains every started service recorded so far. Keying by class name keeps
            // one intent per service, so the wait ends once two different services have started.
            generateSequence { shadowOf(app).nextStartedService }.forEach { started[it.component!!.className] = it }
            started.takeIf { it.size >= 2 }
        }
        assertEquals(setOf(CashNotifyService::class.java.name, CashPopControlService::class.java.name), started.keys)
        assertTrue(BuzzAdBenefit.isInitialized())

        // The OS runs the pop service it was asked for and lists it as running: the SDK's notification, then the icon.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(
            listOf(ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, CashPopControlService::class.java) })
        )
        // Robolectric does not run started services on its own. The pop service is built from the
        // intent the boot started and taken through create and startCommand with flags 0 and
        // startId 1.
        val pop = Robolectric.buildService(CashPopControlService::class.java, started[CashPopControlService::class.java.name])
            .create().startCommand(0, 1).get()
        // Going into the foreground used the SDK's service notification id.
        assertEquals(NotifyHelper.serviceNotifyID, shadowOf(pop).lastForegroundNotificationId)
        // The window manager shadow lists the views added as windows, which is where the CashPop
        // icon appears.
        val windows = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        // isShown is true only when the icon and all its parents are visible and attached.
        await("the CashPop icon") { windows.views.filterIsInstance<IconView>().firstOrNull { it.isShown } }
        assertTrue(CashPopControlService.isInitialized)
        assertTrue(PrefRepository.Account.allowCashPopNotificationBar)
    }
}
