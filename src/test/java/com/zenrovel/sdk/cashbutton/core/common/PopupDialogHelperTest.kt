/*
 * Checks PopupDialogHelper against popups served by the routed point server. A guest logs in and
 * two popups are added, one with the onetime type and one with today, both pointing at a small PNG
 * in a temp file. AppPopups.synchronization then fills the store. requestPopups shows the popups
 * one at a time, and each dismissal brings the next, which nextDialog finds as the newest showing
 * dialog that differs from the previous one. After both are dismissed, a second sync must leave
 * nothing queued. tearDown empties popupQueues, which outlive the test.
 */
package com.zenrovel.sdk.cashbutton.core.common

import com.zenrovel.sdk.cashbutton.ui.loginAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.view.View
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Popup notices: synced after login, shown one after another, and a dismissed one stays hidden. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PopupDialogHelperTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = PointStubServer().route()
        server.registerApp("app-1", "secret-1")
        CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-1", "secret-1")
        PrefRepository.getInstance().clearAccounts()
    }

    @After
    fun tearDown() {
        AppDataStore.AppPopups.popupQueues.clear()
        server.close()
    }

    /**
     * Returns only after AppPopups.synchronization has called back.
     */
    private fun sync() {
        var synced = false
        AppDataStore.AppPopups.synchronization { synced = true }
        until("the popup sync") { synced }
    }

    /**
     * Skips the previous dialog even while it is still the latest, so an old popup is never taken
     * for the next one.
     */
    private fun nextDialog(previous: Dialog?): Dialog {
        var dialog: Dialog? = null
        until("a popup") { ShadowDialog.getLatestDialog()?.takeIf { it !== previous && it.isShowing }?.also { dialog = it } != null }
        return dialog!!
    }

    @Test
    fun popupsShowInTurnAndDismissedOnesAreNotQueuedAgain() {
        loginAsGuest()
        // An 8x8 RGB PNG on disk gives both popups a real image path; deleteOnExit removes it when
        // the JVM ends.
        val image = File.createTempFile("popup", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", image)
        server.addPopup("p-once", "Event", image.absolutePath, "onetime")
        server.addPopup("p-today", "Sale", image.absolutePath, "today")
        sync()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // What the cash button's bottom sheet does when it opens.
        PopupDialogHelper.requestPopups(activity)
        val first = nextDialog(null)
        // The onetime popup shows the plain close button.
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.avt_cp_cpdl_ly_popup_notice_button_close).visibility)
        first.findViewById<View>(R.id.avt_cp_cpdl_tv_popup_notice_close).performClick()
        val second = nextDialog(first)
        // The today popup shows the not-today button instead.
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.avt_cp_cpdl_ly_popup_notice_button_today).visibility)
        second.findViewById<View>(R.id.avt_cp_cpdl_tv_popup_notice_today).performClick()
        assertFalse(second.isShowing)

        sync()
        // The second sync runs after both dismissals and queues neither popup.
        assertFalse(PopupDialogHelper.getHasAppPopups())
    }
}
