/*
 * Checks the notice landing against notices posted on the stub server. LandingHelper starts the
 * list from a bare host, and the list must show the later-posted notice first. Tapping that row
 * starts the view screen, which must show the notice's title and date and leave the server with
 * one read for it.
 */
package com.zenrovel.sdk.cashbutton.ui.common.notice

import android.app.Application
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
import java.time.LocalDateTime

/** The notice landing lists the app's notices, newest first, and a notice opens with its text (and is counted as read). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoticeListActivityTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun noticeLandingListsNoticesAndOpensOne() {
        // n-2 carries the later timestamp, so newest-first order puts "Maintenance" at position 0
        // and "Service open" at position 1.
        server.postNotice("app-1", "n-1", "Service open", "Welcome", LocalDateTime.of(2026, 3, 1, 9, 0))
        server.postNotice("app-1", "n-2", "Maintenance", "Tonight 2-4", LocalDateTime.of(2026, 4, 2, 9, 0))

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LandingHelper.executeLanding(host, AppLandingType.NOTICE)
        val list = Robolectric.buildActivity(NoticeListActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val recycler = list.findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)
        // The wait ends only when both notices are bound to the adapter.
        until { recycler.adapter?.itemCount == 2 }
        // Measuring and laying out the list creates the holders that the title lookups below read.
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        val subjects = (0 until 2).map { recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.avt_cp_lrtcl_tv_title).text.toString() }
        assertEquals(listOf("Maintenance", "Service open"), subjects)

        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val view = Robolectric.buildActivity(NoticeViewActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        until { view.findViewById<TextView>(R.id.avt_cp_nva_tv_title).text.toString() == "Maintenance" }
        // The date is shown as year, month and day joined by dots, without the time of day.
        assertEquals("2026.04.02", view.findViewById<TextView>(R.id.avt_cp_nva_tv_datetime).text.toString())
        // Opening n-2 once gives one read for it; n-1 was never opened.
        assertEquals(1, server.readCount("app-1", "n-2"))
    }
}
