/*
 * Tests the banking landing and the confirm screen against a stub server that setUp seeds with two
 * transfer products. openBanking goes through LandingHelper with BANKING on a plain host, then
 * builds BankingMainActivity from the intent the landing started. RecyclerView rows are laid out
 * by hand before their views are read. The transfer test adds a bank, an open account and a
 * balance, then synchronizes cash first. After that it picks an amount, fills in the bank and
 * account, and confirms the holder dialog. It checks the stub's transfer record, the deposit, the
 * remaining balance and the saved recent account. tearDown zeroes the balance and clears accounts.
 */
package com.zenrovel.sdk.cashbutton.ui.common.banking

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.common.LandingHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.AppLandingType
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.saveScreen
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The banking landing lists the transfer amounts from the server, or says why transfers are closed; an amount
 * opens the confirm screen, which sends it to the account picked there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankingMainActivityTest {
    /**
     * This is the stub server; products, banks, balances and transfers are all set on it and read
     * back from it.
     */
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
        // Each product has a label, an amount and a third value. The third value appears beside
        // the amount in the transfer record at 440.
        server.addBankingProduct("5,000원", 5000, 5500)
        server.addBankingProduct("10,000원", 10000, 11000)
    }

    @After
    fun tearDown() {
        // The balance and the recent accounts the transfer left.
        AppDataStore.Cash.updateValue(0)
        PrefRepository.getInstance().clearAccounts()
        server.close()
    }

    /**
     * The list is not laid out in the test on its own, and findViewHolderForAdapterPosition
     * returns null for rows that are not laid out. Measuring and laying out at 1080 by 1920
     * creates the holders first; the !! fails for a row that still has none.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Starting through the landing helper tests the intent and extras the landing builds, not just
     * the activity.
     */
    private fun openBanking(): BankingMainActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LandingHelper.executeLanding(host, AppLandingType.BANKING)
        return Robolectric.buildActivity(BankingMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun bankingLandingListsTheTransferAmounts() {
        val banking = openBanking()
        val recycler = banking.findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)
        // The count of 2 matches the two products added in setUp.
        until { recycler.adapter?.itemCount == 2 }
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        // Reading the labels in adapter order also checks that the server's order is kept.
        val names = (0 until 2).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.avt_cp_lrbpl_tv_won).text.toString() }
        assertEquals(listOf("5,000원", "10,000원"), names)
        // With no maintenance set, the inspect popup stays gone.
        assertEquals(View.GONE, banking.findViewById<View>(R.id.avt_cp_bma_ly_inspect_popup_container).visibility)
    }

    @Test
    fun bankMaintenanceShowsItsMessageInsteadOfTransfers() {
        // Maintenance is set before the screen opens, so its first load reports it.
        server.setBankMaintenance("은행 점검 중")
        val banking = openBanking()
        val popup = banking.findViewById<View>(R.id.avt_cp_bma_ly_inspect_popup_container)
        until { popup.visibility == View.VISIBLE }
        assertEquals("은행 점검 중", banking.findViewById<TextView>(R.id.avt_cp_bma_iv_inspect_text).text.toString())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAmountIsSentToTheAccountPickedOnTheConfirmScreen() {
        server.addBank("088", "신한")
        server.openBankAccount("088", "110123456789", "홍길동")
        // The balance of 12000 is enough for the chosen product, whose third value is 11000.
        server.setBalance(PrefRepository.Account.userID, 12000)
        var synced = false
        // Synchronizing loads the stub's 12000 into AppDataStore.Cash before the screen reads it.
        // The callback's arguments are not used.
        AppDataStore.Cash.synchronization { _, _ -> synced = true }
        until { synced }
        val banking = openBanking()
        val products = banking.findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)
        until { products.adapter?.itemCount == 2 }
        // Row 1 is the 10,000 product, which matches the 10000 and 11000 in the transfer record.
        products.row(1).findViewById<View>(R.id.avt_cp_lrbpl_wrap_content).performClick()
        val next = shadowOf(banking).nextStartedActivity
        assertEquals(BankingConfirmActivity::class.java.name, next.component?.className)

        val confirm = Robolectric.buildActivity(BankingConfirmActivity::class.java, next).setup().get()
        // The list id is shared by several lists, so the bank list is looked up inside its
        // wrap_list container.
        val banks = confirm.findViewById<View>(R.id.avt_cp_bca_wrap_list).findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)
        // One row is expected, for the single bank added above.
        until { banks.adapter?.itemCount == 1 }
        // Tapping the bank field opens the bank list; row 0 then picks the only bank.
        confirm.findViewById<View>(R.id.avt_cp_bca_ly_input_bank).performClick()
        banks.row(0).performClick()
        confirm.findViewById<View>(R.id.avt_cp_bca_ly_input_account).performClick()
        confirm.findViewById<EditText>(R.id.avt_cp_bca_et_account_number).setText("110123456789")
        confirm.findViewById<View>(R.id.avt_cp_bca_button_next).performClick()
        // The sheet closes a moment after the keypad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The bank and the account number are now shown on the confirm screen, which shows both
        // inputs were accepted.
        assertEquals("110123456789", confirm.findViewById<TextView>(R.id.avt_cp_bca_tv_input_bank_account).text.toString())
        assertEquals("신한", confirm.findViewById<TextView>(R.id.avt_cp_bca_tv_input_bank).text.toString())
        // The capture is taken under the NATIVE graphics mode set on this test.
        saveScreen(confirm, "banking-confirm.png")

        // takeIf returns null when the allow box is hidden, so it is ticked only when shown.
        confirm.findViewById<View>(R.id.avt_cp_bca_cb_allow_check).takeIf { it.isShown }?.performClick()
        confirm.findViewById<View>(R.id.avt_cp_bca_button_transfer).performClick()
        // The holder the bank names is asked to be confirmed; the transfer goes on from there.
        until { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.avt_cp_cpbd_tv_popup_transfer)?.isShown == true }
        // The transfer reaches the stub only after the holder dialog's transfer button is pressed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.avt_cp_cpbd_tv_popup_transfer).performClick()
        until { server.transfers().isNotEmpty() }
        // The record is space-separated: user id, bank code, account number, the amount 10000 and
        // the product's third value 11000.
        assertEquals(listOf(PrefRepository.Account.userID + " 088 110123456789 10000 11000"), server.transfers())
        assertEquals(10000, server.deposited("088", "110123456789"))
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it.
        until { shadowOf(confirm).peekNextStartedActivity() != null }
        assertEquals(BankingCompleteActivity::class.java.name, shadowOf(confirm).nextStartedActivity.component?.className)
        // The balance falls by the third value, not the amount: 12000 minus 11000 leaves 1000.
        assertEquals(1000, AppDataStore.Cash.balance)
        // single() fails unless exactly one recent account was saved, and that entry carries the
        // holder name the bank returned.
        assertEquals("홍길동", PrefRepository.BankTransfer.getRecentlies().single().bankAccountName)
    }

}
