/*
 * Opens each reward box screen from its real entry point and plays it through to the reward
 * against PointStubServer. Setup signs in a guest with a balance of 500, serves settings that give
 * every box an open placement and a popup placement, waits for the sync and marks the account
 * age-verified. tearDown puts back the tip flag and ad settings it found and clears box
 * availability and cash. Each test seeds its box and waits for that box's sync. It then reaches
 * the screen through the notification landing, the cash-pop bar or the attendance popup, and
 * passes the screen's view ids to open. Finally it checks the balance and the boxes left on the
 * server.
 */
package com.zenrovel.sdk.cashbutton.ui.common

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.LandingHelper
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.flow.FlowerBroadcast
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.core.widget.dialog.AttendanceBoxPopupDialog
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.common.attendancebox.AttendanceBoxViewActivity
import com.zenrovel.sdk.cashbutton.ui.common.cashbox.CashBoxViewActivity
import com.zenrovel.sdk.cashbutton.ui.common.poppopbox.PopPopBoxViewActivity
import com.zenrovel.sdk.cashbutton.ui.common.poppopbox.cashpop.CashPopBottomUtilityLayoutHandler
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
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
import java.time.Duration

/**
 * The reward boxes, each opened the way the SDK opens it: the box fills behind the loading animation and
 * the opening ad, taps raise it, the pop-up ad covers it at eight taps until its close button takes, and
 * the tenth tap opens it: the server spends the box and pays its cash, and the screen shows the reward.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RewardBoxViewTest {
    private lateinit var server: PointStubServer
    private lateinit var user: String
    /**
     * Saved so that tearDown can put back the ad settings that the served ones replace.
     */
    private val network = AppConstants.Setting.Advertise.network
    private val placement = AppConstants.Setting.Advertise.placement
    /**
     * The tip flag read in setup and restored in tearDown, since opening the attendance box turns
     * it off.
     */
    private var guideTips = true

    @Before
    fun setUp() {
        server = startSdkAsGuest()
        user = PrefRepository.Account.userID
        guideTips = PrefRepository.Tips.showAttendanceBoxDailyGuideTips
        server.setBalance(user, 500)
        // The same two placements serve all three boxes.
        val ads = "{\"interstitialOpenSSP\":\"box-open\",\"popupSSP\":\"box-popup\"}"
        server.setSettings("{\"advertise\":{\"network\":{\"igaworks\":{\"appKey\":\"iga-key\"}}," +
            "\"placement\":{\"cashBox\":$ads,\"poppopBox\":$ads,\"attendanceBox\":$ads}}}")
        var synced = false
        AppDataStore.AppSettings.synchronization { synced = true }
        until { synced }
        PrefRepository.Account.ageVerified = true
    }

    @After
    fun tearDown() {
        PrefRepository.Account.ageVerified = false
        PrefRepository.Tips.showAttendanceBoxDailyGuideTips = guideTips
        AppConstants.Setting.Advertise.updateSettings(network, placement)
        AppDataStore.CashBox.isAvailable = false
        AppDataStore.PopPopBox.isAvailable = false
        AppDataStore.AttendanceBox.isAvailable = false
        AppDataStore.Cash.updateValue(0)
        server.close()
    }

    /** Runs the main looper with the clock moving, so animations and ad delays play out. */
    private fun play(condition: () -> Boolean) {
        // Each pass moves the paused clock on by 100 ms and runs whatever falls due. It gives up
        // after 15 s of real time, and the assertion then fails.
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    private fun tap(box: View) {
        // A down and then an up at (1, 1) inside the box, both at event time 0, make one tap.
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        box.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    /** Waits for the box to take taps, fills it past the pop-up ad, and waits for the reward title. */
    private fun open(screen: Activity, ids: IntArray, openDescription: Int, completedTitle: Int, rewardText: String) {
        // Destructures the five ids in order: box, popup container, popup close, description text,
        // title text. Callers must pass them in that order.
        val (box, popup, popupClose, description, title) = ids.map { screen.findViewById<View>(it) }
        // The box takes taps once its description shows the open text, which comes after loading
        // and the opening ad.
        play { (description as TextView).text.toString() == screen.getString(openDescription) }
        repeat(9) { tap(box) }
        assertEquals(View.VISIBLE, popup.visibility)
        popupClose.performClick()
        assertEquals("the ad closes only after its delay", View.VISIBLE, popup.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)) // the boxes' close delay when the settings give none
        popupClose.performClick()
        assertEquals(View.GONE, popup.visibility)
        // With nine taps before the popup and two after it, the box gets past the tenth tap, which
        // opens it.
        repeat(2) { tap(box) }
        // completedTitle is a format string that takes the reward text after inAppPointName.
        val shown = String.format(screen.getString(completedTitle), rewardText.inAppPointName)
        // Waits for both the reward title and a balance above the starting 500.
        play { (title as TextView).text.toString() == shown && AppDataStore.Cash.balance > 500 }
    }

    @Test
    fun cashBoxFromItsNotificationLandingIsSpentAndPaid() {
        server.setBoxReward("cashbox", 100)
        var synced = false
        AppDataStore.CashBox.synchronization { synced = true }
        until { synced }
        val app = RuntimeEnvironment.getApplication()
        // The landing starts the box screen from the application, and the screen is built here
        // from that recorded intent.
        LandingHelper.landingFromService(app, FlowerBroadcast.ACTION_NAME_CASH_BOX_LANDING)
        val screen = Robolectric.buildActivity(CashBoxViewActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        open(screen, intArrayOf(R.id.avt_cp_cbaa_iv_cash_box, R.id.avt_cp_cbaa_ly_popup_ads_container, R.id.avt_cp_cbaa_iv_popup_ads_close,
            R.id.avt_cp_cbaa_tv_cash_box_tips_descript, R.id.avt_cp_cbaa_tv_cash_box_tips_title),
            R.string.zenrovel_string_cash_box_open_description, R.string.zenrovel_string_cash_box_open_completed_title, "100캐시")
        // The starting 500 plus the 100 reward.
        assertEquals(600, AppDataStore.Cash.balance)
        // No cash box is left for the user on the server: the box was spent.
        assertEquals(0, server.boxCount("cashbox", user))
        // Waits for the store to mark the box unavailable before checking the screen's end state.
        play { !AppDataStore.CashBox.isAvailable }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.avt_cp_cbaa_bt_open_app).visibility)
        val close = screen.findViewById<View>(R.id.avt_cp_cbaa_iv_page_close)
        // Size is checked rather than visibility alone, because a zero-size close cannot be seen
        // or tapped.
        assertTrue("the close shows", close.width > 0 && close.height > 0)
        close.performClick()
        play { screen.isFinishing }
    }

    @Test
    fun popPopBoxFromTheCashPopButtonIsSpentAndPaid() {
        server.setBoxReward("poppopbox", 30)
        server.giveBoxes("poppopbox", user, 1)
        var synced = false
        AppDataStore.PopPopBox.synchronization { synced = true }
        until { synced }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val feed = FrameLayout(host).also { host.setContentView(it) }
        // The bar is built on a plain host, so its box count and click can be driven directly.
        val bar = CashPopBottomUtilityLayoutHandler(host).onCreateView(feed).also { feed.addView(it) }
        val quantity = bar.findViewById<TextView>(R.id.avt_cp_cpbticl_pop_pop_box_quantity)
        // The one box given above.
        assertEquals("1", quantity.text.toString())
        bar.findViewById<View>(R.id.avt_ccbul_cashpop_bottom_utility_poppop_box_view).performClick()
        val screen = Robolectric.buildActivity(PopPopBoxViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        open(screen, intArrayOf(R.id.avt_cp_pbaa_iv_poppop_box, R.id.avt_cp_pbaa_ly_popup_ads_container, R.id.avt_cp_pbaa_iv_popup_ads_close,
            R.id.avt_cp_pbaa_tv_poppop_box_tips_descript, R.id.avt_cp_pbaa_tv_poppop_box_tips_title),
            R.string.zenrovel_string_poppop_box_open_description, R.string.zenrovel_string_poppop_box_open_completed_title, "30캐시")
        // The starting 500 plus the 30 reward.
        assertEquals(530, AppDataStore.Cash.balance)
        assertEquals(0, server.boxCount("poppopbox", user))
        // The bar's count drops to 0 once the spent box syncs back.
        play { quantity.text.toString() == "0" }
    }

    @Test
    fun attendanceBoxFromItsPopupIsSpentAndPaid() {
        server.setBoxReward("attendanceBox", 10)
        // Two boxes are given, so one stays after opening.
        server.giveBoxes("attendanceBox", user, 2)
        var synced = false
        AppDataStore.AttendanceBox.synchronization { synced = true }
        until { synced }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val popup = AttendanceBoxPopupDialog().also { it.show(host.supportFragmentManager, null) }
        // Runs the pending fragment transaction, so the dialog exists before its button is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        popup.dialog!!.findViewById<View>(R.id.avt_cp_cabpdl_attendance_box_exe_button).performClick()
        val screen = Robolectric.buildActivity(AttendanceBoxViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        open(screen, intArrayOf(R.id.avt_cp_abaa_iv_attendance_box, R.id.avt_cp_abaa_ly_popup_ads_container, R.id.avt_cp_abaa_iv_popup_ads_close,
            R.id.avt_cp_abaa_tv_attendance_box_tips_descript, R.id.avt_cp_abaa_tv_attendance_box_tips_title),
            R.string.zenrovel_string_attendance_box_open_description, R.string.zenrovel_string_attendance_box_open_completed_title, "10캐시")
        // The starting 500 plus the 10 reward; one of the two boxes remains.
        assertEquals(510, AppDataStore.Cash.balance)
        assertEquals(1, server.boxCount("attendanceBox", user))
        assertEquals(false, PrefRepository.Tips.showAttendanceBoxDailyGuideTips)
    }
}
