/*
 * Walks the attendance mission through AttendanceMissionHelper.action. After a guest login, the
 * synced settings name the mission attend-1, and the server gets two steps: day 1 worth 10 and day
 * 3 worth 30. The first action attends and shows the popup, whose rows are forced into layout by
 * rows() so that their alpha and buttons can be read. Claiming the first step's reward raises cash
 * to 10. Closing the popup runs the done callback once, and a second action the same day ends
 * without a popup. setUp and tearDown reset the stored popup state and cash, which persist across
 * tests.
 */
package com.zenrovel.sdk.cashbutton.core.common

import com.zenrovel.sdk.cashbutton.ui.loginAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import android.app.Activity
import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.CashButtonSetting
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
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

/**
 * The attendance mission behind the cash button: a tap attends today and shows the steps; a done
 * step's reward is taken into cash; a second attendance the same day is refused and the popup rests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttendanceMissionHelperTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = PointStubServer().route()
        server.registerApp("app-1", "secret-1")
        CashButtonSetting.onCreate(RuntimeEnvironment.getApplication(), "app-1", "secret-1")
        PrefRepository.getInstance().clearAccounts()
        PrefRepository.PopupAttendanceMission.isCompleted = false
        PrefRepository.PopupAttendanceMission.showDay = ""
        AppDataStore.Cash.updateValue(0)
    }

    @After
    fun tearDown() {
        PrefRepository.PopupAttendanceMission.showDay = ""
        server.close()
    }

    /**
     * A RecyclerView makes no child views until it is measured and laid out. An exact 1080x1920
     * pass creates the visible rows so they can be read.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun attendingShowsTheStepsADoneStepPaysAndASecondAttendanceTheSameDayIsRefused() {
        loginAsGuest()
        PrefRepository.Account.providerType = UserProviderType.GUEST
        server.setSettings("{\"mission\":{\"attendance\":\"attend-1\"}}")
        var synced = false
        AppDataStore.AppSettings.synchronization { synced = true }
        until("the settings") { synced }
        // One attendance reaches day 1 only, so the first step is done and the day-3 step is not.
        server.addAttendanceStep("attend-1", 1, 10)
        server.addAttendanceStep("attend-1", 3, 30)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // What the cash button does on a tap while the mission is open.
        var done = 0
        AttendanceMissionHelper.action(activity) { done++ }
        until("the mission popup") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.avt_cp_capdl_rcv_event_list)
        val steps = rows(list)
        assertEquals(2, steps.size)
        // The reached step is drawn at full alpha and the unreached one at 0.3.
        assertEquals(1f, steps[0].alpha)
        assertEquals(0.3f, steps[1].alpha)

        steps[0].findViewById<View>(R.id.avt_cp_lra_button_action).performClick()
        // Cash rises from the 0 set in setUp to exactly the first step's reward of 10.
        until("the reward in cash") { AppDataStore.Cash.balance == 10 }
        // The list is laid out again after the claim, and the claimed step's button is now
        // disabled.
        assertFalse(rows(list)[0].findViewById<View>(R.id.avt_cp_lra_button_action).isEnabled)

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.avt_cp_capdl_iv_close).performClick()
        // Closing the popup is what ran the done callback.
        assertEquals(1, done)
        // Clears the stored day again, so the second action goes on to attend and meets the
        // same-day refusal.
        PrefRepository.PopupAttendanceMission.showDay = ""
        AttendanceMissionHelper.action(activity) { done++ }
        until("the refusal") { done == 2 }
        // The refused attendance leaves the helper without a popup.
        assertFalse(AttendanceMissionHelper.hasPopup)
    }
}
