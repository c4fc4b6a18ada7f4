/*
 * Tests CashScreenProxy.checkAllowNotificationToScreen. While the notification bar is not allowed,
 * it shows a MessageDialog with the screen-service message, stores the user's answer and reports
 * it to the callback. Once the bar is allowed, it answers true straight away without a dialog. The
 * ask helper drives one full round: call, dialog, button press, answer.
 */
package com.zenrovel.sdk.cashbutton.core

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.proxy.CashScreenProxy
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.dialog.MessageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The host's proxy asks the user to allow the notification bar with the SDK's message dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CashScreenProxyDialogTest {

    /**
     * Returns the callback's answer, or null if the callback never ran. The looper is idled after
     * the call and again after the click, because showing and closing the dialog go through posted
     * tasks.
     */
    private fun ask(proxy: CashScreenProxy, activity: Activity, button: Int): Boolean? {
        var answer: Boolean? = null
        proxy.checkAllowNotificationToScreen(activity) { answer = it }
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the latest dialog is not the SDK's MessageDialog.
        val dialog = ShadowDialog.getLatestDialog() as MessageDialog
        assertTrue(dialog.isShowing)
        assertEquals(
            activity.getString(R.string.zenrovel_string_screen_service_trun_on_message),
            dialog.findViewById<TextView>(R.id.avt_cp_cmdl_tv_message).text.toString()
        )
        dialog.findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        return answer
    }

    @Test
    fun notificationBarQuestionStoresTheAnswerAndIsNotAskedOnceAllowed() {
        val app = RuntimeEnvironment.getApplication()
        CashButtonSetting.onCreate(app, "app-1", "secret-1")
        val proxy = CashScreenProxy.instance(app)
        // Starting with the bar not allowed makes the first call show the dialog.
        PrefRepository.Account.allowNotificationBar = false
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        assertEquals(false, ask(proxy, activity, R.id.avt_cp_cmdl_button_negative))
        // A negative answer stores false, so the next call asks again.
        assertFalse(proxy.allowNotificationBar)

        assertEquals(true, ask(proxy, activity, R.id.avt_cp_cmdl_button_positive))
        assertTrue(proxy.allowNotificationBar)

        // Allowed already: answered at once, no dialog.
        val shown = ShadowDialog.getLatestDialog()
        var answer: Boolean? = null
        proxy.checkAllowNotificationToScreen(activity) { answer = it }
        // No idling is needed here: the answer is set before checkAllowNotificationToScreen
        // returns.
        assertEquals(true, answer)
        assertSame(shown, ShadowDialog.getLatestDialog())
    }
}
