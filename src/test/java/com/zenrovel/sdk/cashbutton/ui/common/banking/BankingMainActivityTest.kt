package com.zenrovel.sdk.cashbutton.ui.common.banking

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.common.LandingHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.AppLandingType
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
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

/** The banking landing lists the transfer amounts from the server, or says why transfers are closed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BankingMainActivityTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
        server.addBankingProduct("5,000원", 5000, 5500)
        server.addBankingProduct("10,000원", 10000, 11000)
    }

    @After
    fun tearDown() = server.close()

    private fun openBanking(): BankingMainActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LandingHelper.executeLanding(host, AppLandingType.BANKING)
        return Robolectric.buildActivity(BankingMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun bankingLandingListsTheTransferAmounts() {
        val banking = openBanking()
        val recycler = banking.findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)
        until { recycler.adapter?.itemCount == 2 }
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        val names = (0 until 2).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.avt_cp_lrbpl_tv_won).text.toString() }
        assertEquals(listOf("5,000원", "10,000원"), names)
        assertEquals(View.GONE, banking.findViewById<View>(R.id.avt_cp_bma_ly_inspect_popup_container).visibility)
    }

    @Test
    fun bankMaintenanceShowsItsMessageInsteadOfTransfers() {
        server.setBankMaintenance("은행 점검 중")
        val banking = openBanking()
        val popup = banking.findViewById<View>(R.id.avt_cp_bma_ly_inspect_popup_container)
        until { popup.visibility == View.VISIBLE }
        assertEquals("은행 점검 중", banking.findViewById<TextView>(R.id.avt_cp_bma_iv_inspect_text).text.toString())
    }
}
