/*
 * Tests the notification bar permission flow. The More tab's switch starts
 * AvtNotifyPermissionActivity, and that screen's request button either asks for POST_NOTIFICATIONS
 * or sends the user to the app's notification settings. setUp gives WorkManager a fresh setup with
 * one worker thread, turns the bar off and marks the first-run prompt as seen. The stored
 * permission choice and the started or stopped CashNotifyService are what the assertions read.
 * tearDown resets every preference it touched and WorkManager, so later tests start from the same
 * state.
 */
package com.zenrovel.sdk.cashbutton.ui.common.permission

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.service.CashNotifyService
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import com.zenvitec.buzzad.benefit.pop.BuzzAdPopTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.Executors

/** Turning the notification bar on in the More tab without the permission asks for it; a grant turns the bar on and starts its service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AvtNotifyPermissionActivityTest {
    private lateinit var server: PointStubServer
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = startSdkAsGuest()
        // WorkManager can be initialized only once per process, so it is reset before initialize
        // runs again with a single-thread executor.
        BuzzAdPopTest.resetWorkManager()
        WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(Application.getProcessName())
            .setExecutor(Executors.newSingleThreadExecutor()).build())
        // Starting with the bar off makes the switch tap a request to turn it on.
        PrefRepository.Account.allowNotificationBar = false
        // The tab's one-time first-run prompt has been seen.
        PrefRepository.NotificationBar.initialize = true
    }

    @After
    fun tearDown() {
        PrefRepository.NotificationBar.initialize = false
        // A stop puts off the bar's guide for 30 days.
        PrefRepository.NotificationBar.showDateTime = 0L
        PrefRepository.Account.allowNotificationBar = false
        BuzzAdPopTest.resetWorkManager()
        server.close()
    }

    @Test
    fun barSwitchAsksForThePermissionAndAGrantStartsTheService() {
        // The dashboard opens straight on the More tab through MainParcel rather than through a
        // landing.
        val intent = Intent(app, AvtDashBoardMainActivity::class.java)
            .putExtra(MainParcel.NAME, MainParcel.createWithTab(BottomTabMenuType.MORE))
        val dashboard = Robolectric.buildActivity(AvtDashBoardMainActivity::class.java, intent).setup().get()
        until { dashboard.findViewById<View>(R.id.avt_cp_mmf_switch_notify_service) != null }
        // Without the permission, the switch starts the permission screen instead of turning the
        // bar on.
        dashboard.findViewById<View>(R.id.avt_cp_mmf_switch_notify_service).performClick()
        val asked = shadowOf(dashboard).nextStartedActivity
        assertEquals(AvtNotifyPermissionActivity::class.java.name, asked.component?.className)

        val screen = Robolectric.buildActivity(AvtNotifyPermissionActivity::class.java, asked).setup().get()
        // The request button carries its word, below the screen's text.
        val requestButton = screen.findViewById<TextView>(R.id.avtNpaBtRequestNotify)
        assertEquals("허용하기", requestButton.text.toString())
        // The button must sit wholly below the second description, so its top is compared with
        // that view's bottom.
        assertTrue(requestButton.top >= screen.findViewById<View>(R.id.avtNpaTvMainDescription2).bottom)
        requestButton.performClick()
        // Robolectric records the request, which gives the request code and permission list to
        // hand back to the screen.
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // The grant is made on the app shadow before the result arrives, so any permission check
        // after the callback also sees it granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))

        assertTrue(PrefRepository.Account.allowNotificationBar)
        assertTrue(screen.isFinishing)
        // The wait lets the notification service appear among the app's started services after the
        // screen has finished.
        until { shadowOf(app).peekNextStartedService() != null }
        assertEquals(CashNotifyService::class.java.name, shadowOf(app).nextStartedService.component?.className)
    }

    @Test
    fun afterADenialTheRequestGoesToSettingsAndComingBackWithoutItStopsTheService() {
        PrefRepository.Account.allowNotificationBar = true
        // With the rationale flag set after a denial, the request button is expected to open the
        // app's notification settings.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        val host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        // The method returns true when it starts the screen for host, and the recorded intent then
        // builds the screen.
        assertTrue(AvtNotifyPermissionActivity.startCheckBuildSdkVersion(host))
        val controller = Robolectric.buildActivity(AvtNotifyPermissionActivity::class.java, shadowOf(host).nextStartedActivity).setup()

        controller.get().findViewById<View>(R.id.avtNpaBtRequestNotify).performClick()
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(controller.get()).nextStartedActivity.action)
        // Pausing and resuming stands for coming back from settings with the permission still not
        // granted.
        controller.pause().resume()

        assertEquals(false, PrefRepository.Account.allowNotificationBar)
        var stopped: Intent? = null
        // nextStoppedService takes the entry off the shadow's list, so the first non-null result
        // is kept across polls instead of being read again.
        until { stopped = stopped ?: shadowOf(app).nextStoppedService; stopped != null }
        assertEquals(CashNotifyService::class.java.name, stopped!!.component?.className)
    }
}
