/*
 * Checks that once the server reports maintenance, starting the cash button opens
 * InspectionActivity. That screen must show the message and period, hide the link, ignore back and
 * close on its close button. setUp marks the user as permitted and verified and resets the start
 * guard. tearDown undoes each of those flags and the inspecting status, because CashButtonSetting
 * state and the guard field are static and would carry into the next test.
 */
package com.zenrovel.sdk.cashbutton.ui.common.inspection

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenrovel.sdk.cashbutton.CashButtonBehavior
import com.zenrovel.sdk.cashbutton.CashButtonConfig
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Once the point server answers 503, starting the cash button opens the maintenance screen with the server's window. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InspectionActivityTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
        // Signed in, as the SDK's start leaves a user it let in.
        CashButtonSetting.updateIsPermitAccess(true)
        CashButtonSetting.updateLoginVerified(true)
        resetStartGuard()
    }

    /** The start's double-tap guard keeps the clock reading of the last start; each test's clock starts over. */
    private fun resetStartGuard() =
        CashButtonBehavior.Launcher::class.java.getDeclaredField("startLastExecutionTime").apply { isAccessible = true }.setLong(null, 0L)

    @After
    fun tearDown() {
        // The inspecting status is cleared, because it outlives the test inside CashButtonSetting.
        CashButtonSetting.updateInspectingStatus(false, null)
        CashButtonSetting.updateIsPermitAccess(false)
        CashButtonSetting.updateLoginVerified(false)
        resetStartGuard()
        server.close()
    }

    @Test
    fun maintenanceAnswerMakesTheStartOpenTheInspectionScreen() {
        server.setMaintenance(true)
        var answered = false
        // A cash sync runs first so the SDK meets the server's maintenance answer before the
        // start. The test waits only for the callback and ignores its arguments.
        AppDataStore.Cash.synchronization { _, _ -> answered = true }
        until { answered }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Past the start's double-tap guard (the clock starts near zero).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        CashButtonConfig.start(host)
        // The start may run background work before it launches the screen. Peeking waits without
        // taking the Intent, which nextStartedActivity then reads.
        until { shadowOf(host).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(InspectionActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("점검 중입니다.", screen.findViewById<TextView>(R.id.avt_cp_ia_tv_message).text.toString())
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.avt_cp_ia_tv_period).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.avt_cp_ia_button_link).visibility)

        // Back does not leave; the close button does.
        screen.onBackPressed()
        // onBackPressed leaves the activity running, so the close button is the only way out.
        assertFalse(screen.isFinishing)
        screen.findViewById<View>(R.id.avt_cp_ia_button_close).performClick()
        assertTrue(screen.isFinishing)
    }
}
