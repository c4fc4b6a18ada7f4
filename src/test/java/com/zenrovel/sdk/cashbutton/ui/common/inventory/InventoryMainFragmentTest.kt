/*
 * Checks the voucher inventory end to end against a stub server started as a guest. Vouchers are
 * seeded, the inventory landing fires from a bare host activity, and the dashboard it starts is
 * built from the captured intent. The test polls the list until the server's rows are bound and
 * lays the RecyclerView out to read its view holders. It then taps the first row and follows the
 * detail intent into the voucher page. A second test opens the voucher page directly and gives its
 * barcode method an empty pin.
 */
package com.zenrovel.sdk.cashbutton.ui.common.inventory

import android.app.Application
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.common.LandingHelper
import com.zenrovel.sdk.cashbutton.core.entity.base.AppLandingType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.InventoryDetailParcel
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDateTime

/**
 * The inventory landing opens the dashboard's inventory tab: usable vouchers first, then used ones under their header.
 * A voucher opened shows its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InventoryMainFragmentTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun inventoryLandingListsTheUsersVouchersAndOpensOne() {
        val user = "guest-" + AppConstants.Account.hashKey
        val nextMonth = LocalDateTime.now().plusMonths(1)
        // Both vouchers expire a month out, so expiry does not separate them; the expected order
        // puts s-2 above the header row and s-1 below it.
        server.giveVoucher(user, "s-1", "Coffee", "Cafe Example", 2, nextMonth)
        server.giveVoucher(user, "s-2", "Ice cream", "Store Example", 0, nextMonth)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LandingHelper.executeLanding(host, AppLandingType.INVENTORY)
        val dashboard = Robolectric.buildActivity(AvtDashBoardMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        var found: RecyclerView? = null
        // The list is looked up again on each poll, since it may not be in the dashboard's view
        // tree right after setup; three rows means two vouchers plus the header.
        until { found = dashboard.findViewById(R.id.avt_cp_crwvl_innerList); found?.adapter?.itemCount == 3 }
        val recycler = found!!
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        // Voucher rows and the header row use different layouts, so each row is read through
        // whichever name view it contains.
        val rows = (0 until 3).map { pos ->
            val row = recycler.findViewHolderForAdapterPosition(pos)!!.itemView
            (row.findViewById<TextView>(R.id.avt_cp_lri_tv_name) ?: row.findViewById(R.id.avt_cp_lrisl_tv_name)).text.toString()
        }
        assertEquals(listOf("Ice cream", "사용완료 및 만료된 상품", "Coffee"), rows)
        assertEquals("Store Example", recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.avt_cp_lri_tv_shop).text.toString())

        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(dashboard).nextStartedActivity
        assertEquals(InventoryViewActivity::class.java.name, detail.component?.className)
        // The parcel is found by type across all extras, not by key; single fails if none or more
        // than one is present.
        assertEquals("s-2", detail.extras!!.keySet().map { detail.extras!!.get(it) }.filterIsInstance<InventoryDetailParcel>().single().storeID)

        // The voucher's page shows it as the server holds it, its barcode still covered.
        val voucher = Robolectric.buildActivity(InventoryViewActivity::class.java, detail).setup().get()
        // The title appears once the page has loaded the voucher from the server, so the test
        // polls for it before checking the cover text.
        until { voucher.findViewById<TextView>(R.id.avt_cp_iva_tv_title).text.toString() == "Ice cream" }
        assertEquals(voucher.getString(R.string.zenrovel_string_inventory_barcode_cover), voucher.findViewById<TextView>(R.id.avt_cp_iva_tv_barcode_cover).text.toString())
    }

    @Test
    fun aBarcodeWithoutAPinStaysBlankInsteadOfClosingTheApp() {
        server.giveVoucher("guest-" + AppConstants.Account.hashKey, "s-1", "Coffee", "Cafe Example", 1, LocalDateTime.now().plusMonths(1))
        // The intent is built by hand with the extra key the voucher page reads, which skips the
        // list.
        val intent = Intent(RuntimeEnvironment.getApplication(), InventoryViewActivity::class.java)
            .putExtra("parcel:inventory-view", InventoryDetailParcel("s-1", "Coffee", 0))
        val voucher = Robolectric.buildActivity(InventoryViewActivity::class.java, intent).setup().get()
        until { voucher.findViewById<TextView>(R.id.avt_cp_iva_tv_title).text.toString() == "Coffee" }
        val barcode = voucher.findViewById<ImageView>(R.id.avt_cp_iva_iv_barcode_big_open)
        // An empty pin must return without throwing, since any exception fails the test, and must
        // leave the image without a drawable.
        voucher.createBarCode("", barcode)
        assertNull(barcode.drawable)
    }
}
