/*
 * Drives prize spending end to end against a stub server. setUp starts a guest, marks the account
 * as linked, sets the server balance to 1000 and waits until the SDK's local cash store has
 * synchronized to that value. openPrize lands on a menu tab, waits for the single prize, opens it
 * by click or by a real touch, and waits for the prize page to be ready. press clicks a button and
 * advances the main looper's clock until the expected result layout shows. Each test checks the
 * stub's recorded entries and the local balance; tearDown clears the account and resets the shared
 * cash store.
 */
package com.zenrovel.sdk.cashbutton.ui.common.pick

import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.entity.base.UserProviderType
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.cashmore.MainMenuHelper
import com.zenrovel.sdk.cashbutton.ui.common.purchase.PurchaseMainActivity
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.failedListRetries
import com.zenrovel.sdk.cashbutton.ui.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * A signed-up user spends cash on a prize: a draw entry from the pick list, a purchase from the purchase list; a purchase the
 * balance cannot pay stays off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickViewActivityTest {
    private lateinit var server: PointStubServer
    /**
     * The SDK's stored user id, read after the guest start, so server seeding and entry checks use
     * the same id.
     */
    private lateinit var user: String

    @Before
    fun setUp() {
        server = startSdkAsGuest()
        user = PrefRepository.Account.userID
        // a guest is asked to sign up first; a linked account enters
        PrefRepository.Account.providerType = UserProviderType.DIRECT
        // Spends are measured against the local balance, so the test waits for the synchronization
        // callback and for the local value to read 1000 before any prize opens.
        server.setBalance(user, 1000)
        var synced = false
        AppDataStore.Cash.synchronization { _, _ -> synced = true }
        until { synced && AppDataStore.Cash.balance == 1000 }
    }

    @After
    fun tearDown() {
        server.close()
        PrefRepository.getInstance().clearAccounts()
        // AppDataStore is shared across tests, so its balance is set back to 0 instead of keeping
        // the last spent value.
        AppDataStore.Cash.updateValue(0)
        AppConstants.Setting.App.hasCommentPopup = false
    }

    /**
     * Opens the list from the menu's tab and taps its only prize: on its tap target, or by touch, as a finger at the middle of
     * the row. The prize's page is ready once the server's item is bound: only the ready views show.
     */
    private fun openPrize(
        tab: String, list: Class<out AppCompatActivity>, byTouch: Boolean = false,
        ready: (PickViewActivity) -> Boolean = { it.findViewById<View>(R.id.avt_cp_pva_button_pick).isEnabled },
    ): PickViewActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MainMenuHelper.landingTab(host, tab)
        val main = Robolectric.buildActivity(list, shadowOf(host).nextStartedActivity).setup().get()
        val recycler = main.findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)
        until { recycler.adapter?.itemCount == 1 }
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        val row = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        if (byTouch) {
            // DOWN then UP at the row's centre make a tap that the RecyclerView routes to the row.
            // A view posts its click on UP, so the main looper is idled to run it.
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                recycler.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.left + row.width / 2f, row.top + row.height / 2f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        } else {
            row.findViewById<View>(R.id.avt_cp_lrpcl_wrap_content).performClick()
        }
        // visible() also attaches the page's window, which setup alone does not do.
        val view = Robolectric.buildActivity(PickViewActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        until { view.findViewById<View>(R.id.avt_cp_pva_ly_win).visibility == View.GONE && ready(view) }
        return view
    }

    private fun press(view: PickViewActivity, id: Int, shownAfter: Int) {
        view.findViewById<View>(id).performClick()
        until {
            // Each poll moves the main looper's clock 500 ms, so delayed posts can run before the
            // layout is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            view.findViewById<View>(shownAfter).visibility == View.VISIBLE
        }
    }

    @Test
    fun aDrawEntrySpendsCashAndTheSpinStopsOnTheServersResult() {
        server.addPickItem("app-1", "cafe", "p-1", "Cafe Example", "Americano", 300, 0)
        // With 2 set for p-1, the first entry is expected to lose and the second to win.
        server.setPickWinningEntry("p-1", 2)
        val view = openPrize("pick", PickMainActivity::class.java)

        // Worked: the losing entry costs 300, so 1000 drops to 700; the winning one takes another
        // 300, leaving 400.
        press(view, R.id.avt_cp_pva_button_pick, R.id.avt_cp_pva_ly_boom)
        assertEquals(listOf("$user p-1 lost"), server.pickEntries())
        assertEquals(700, AppDataStore.Cash.balance)

        press(view, R.id.avt_cp_pva_button_pick, R.id.avt_cp_pva_ly_win)
        assertEquals(listOf("$user p-1 lost", "$user p-1 won"), server.pickEntries())
        assertEquals(400, AppDataStore.Cash.balance)
        assertEquals(view.getString(R.string.zenrovel_string_i_won), view.findViewById<TextView>(R.id.avt_cp_pva_tv_win_result_text).text.toString())
    }

    @Test
    fun aPurchaseSpendsTheCashAndTheRetryStaysOffOnceTheBalanceIsShort() {
        // 600 from 1000 leaves 400, below the price, so the retry is expected to be off after one
        // purchase.
        server.addPurchaseItem("app-1", "store", "b-1", "Store Example", "Chocolate", 600)
        val view = openPrize("purchase", PurchaseMainActivity::class.java)

        press(view, R.id.avt_cp_pva_button_pick, R.id.avt_cp_pva_ly_win)
        assertEquals(listOf("$user b-1 won"), server.pickEntries())
        assertEquals(400, AppDataStore.Cash.balance)
        assertEquals(view.getString(R.string.zenrovel_string_i_purchase), view.findViewById<TextView>(R.id.avt_cp_pva_tv_win_result_text).text.toString())
        assertFalse(view.findViewById<View>(R.id.avt_cp_pva_button_retry).isEnabled)
    }

    @Test
    fun aFailedPurchaseListShowsItsRetryWhichLoadsThePrizes() {
        server.addPurchaseItem("app-1", "store", "b-1", "Store Example", "Chocolate", 600)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MainMenuHelper.landingTab(host, "purchase")
        failedListRetries("/itempick/pickitems") { Robolectric.buildActivity(PurchaseMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get() }
    }

    @Test
    fun aPurchaseTheBalanceCannotPayShowsItsPriceOnAButtonThatStaysOff() {
        // 1100 exceeds the 1000 balance set in setUp.
        server.addPurchaseItem("app-1", "store", "b-2", "Store Example", "Cake", 1100)
        // The button names the price and stays off.
        val view = openPrize("purchase", PurchaseMainActivity::class.java, byTouch = true) {
            it.findViewById<TextView>(R.id.avt_cp_pva_button_pick).text.toString() == it.getString(R.string.zenrovel_string_button_purchase_confirm).format(1100)
        }
        val buy = view.findViewById<View>(R.id.avt_cp_pva_button_pick)
        assertFalse(buy.isEnabled)
        // performClick calls a click listener even on a disabled view, so this also checks that
        // nothing is spent if the click gets through. Two idle seconds give any request time to
        // reach the stub.
        buy.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(listOf<String>(), server.pickEntries())
        assertEquals(1000, AppDataStore.Cash.balance)
    }
}
