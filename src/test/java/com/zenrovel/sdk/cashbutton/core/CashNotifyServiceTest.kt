/*
 * Tests CashNotifyService, started by Robolectric as the OS would start it, and the notification
 * it posts when it goes foreground. That notification's RemoteViews are inflated into a
 * FrameLayout, so its texts can be read and its click targets pressed. The first test checks the
 * title and cash, then posts ACTION_NAME_FORBIDDEN through FlowerEventObserver and expects the
 * foreground to stop and the notification to go. The second test presses the ticket counter and
 * runs LandingBridgeActivity with the intent that click starts. It then checks the host's landing
 * callback and the start of the host's launcher. tearDown clears the statics both tests set.
 */
package com.zenrovel.sdk.cashbutton.core

import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.zenrovel.sdk.cashbutton.CashButtonConfig
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.ICashButtonLandingCallback
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.NotifyHelper
import com.zenrovel.sdk.cashbutton.core.flow.FlowerAction
import com.zenrovel.sdk.cashbutton.core.flow.FlowerEventObserver
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.service.CashNotifyService
import com.zenrovel.sdk.cashbutton.ui.common.landing.LandingBridgeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The notification-bar service: a foreground notification with the counters, dropped when the server forbids the user; its counters land in the host app. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashNotifyServiceTest {

    @After
    fun tearDown() {
        // Left on, the inspection status would add the inspection text to titles in later tests.
        CashButtonSetting.updateInspectingStatus(false, null)
        CashButtonSetting.updateLandingCallback(null)
        // Observers added during a test would otherwise still receive posts made by later tests.
        FlowerEventObserver.clearAllForeverObserver()
    }

    private fun text(view: android.view.View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun foregroundNotificationShowsNameAndCashAndEndsOnForbidden() {
        val app = RuntimeEnvironment.getApplication()
        // The SDK is set up before the service starts, because the notification reads the app name
        // and cash from SDK state.
        CashButtonSetting.onCreate(app, "app-1", "secret-1")
        PrefRepository.AppInfo.name = "Imi"
        // 1200 must appear with a grouping separator, as "1,200".
        AppDataStore.Cash.updateValue(1200)
        CashButtonSetting.updateInspectingStatus(true, null)

        // Started as the OS starts it once the start worker asked for it.
        val service = Robolectric.buildService(CashNotifyService::class.java).create().startCommand(0, 1).get()
        val shadow = shadowOf(service)
        assertEquals(NotifyHelper.serviceNotifyID, shadow.lastForegroundNotificationId)
        @Suppress("DEPRECATION")
        val view = shadow.lastForegroundNotification.contentView.apply(app, FrameLayout(app))
        // While the server is under inspection the title says so.
        assertEquals("Imi" + app.getString(R.string.zenrovel_string_notify_view_inspect_text), text(view, R.id.notify_name))
        assertTrue(text(view, R.id.notify_cash_balance), text(view, R.id.notify_cash_balance).contains("1,200"))

        assertFalse(shadow.isForegroundStopped)
        FlowerEventObserver.postValue(FlowerAction.ACTION_NAME_FORBIDDEN)
        // postValue delivers through the main looper, and idle runs that delivery before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadow.isForegroundStopped)
        assertTrue(shadow.notificationShouldRemoved)
    }

    @Test
    fun tappingTheTicketCounterLandsInTheHostAppWithItsLandingCode() {
        val app = RuntimeEnvironment.getApplication()
        CashButtonSetting.onCreate(app, "app-1", "secret-1")
        val landings = ArrayList<String>()
        CashButtonConfig.cashButtonLandingCallback = object : ICashButtonLandingCallback {
            override fun onLanding(landingCode: String) { landings.add(landingCode) }
        }
        val service = Robolectric.buildService(CashNotifyService::class.java).create().startCommand(0, 1).get()
        @Suppress("DEPRECATION")
        val view = shadowOf(service).lastForegroundNotification.contentView.apply(app, FrameLayout(app))

        view.findViewById<android.view.View>(R.id.notify_ly_cash_ticket_container).performClick()
        // The click starts the bridge activity from the application context, so the intent is read
        // from the application's shadow.
        val bridge = shadowOf(app).nextStartedActivity
        assertEquals(LandingBridgeActivity::class.java.name, bridge.component?.className)
        // Only create is needed: creating the bridge with that intent is what delivers the landing
        // code.
        Robolectric.buildActivity(LandingBridgeActivity::class.java, bridge).create()

        // The ticket counter's landing code reaches the host's callback once.
        assertEquals(listOf("Zenrovel.Notify.Action.Ticket"), landings)
        // The host app's launcher opens on top.
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component, shadowOf(app).nextStartedActivity.component)
    }
}
