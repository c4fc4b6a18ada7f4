/*
 * Opens the dashboard on its More tab, taps the terms row and checks the list of terms and the
 * first entry's page. The intent's MainParcel picks the tab. The started intents are handed from
 * dashboard to list to view activity through the shadows' nextStartedActivity. The list is read
 * right after setup with no wait, so it is filled without a server reply.
 */
package com.zenrovel.sdk.cashbutton.ui.common.terms

import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The More tab's terms row lists the bundled terms; the service terms open as the app's embedded page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TermsListActivityTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
        // The notification permission is granted on the shadow application before the dashboard is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun moreTabTermsListsTheTermsAndOpensTheAppsServiceTerms() {
        // MainParcel.createWithTab(MORE) makes the dashboard open on the tab that holds the terms
        // row.
        val intent = Intent(RuntimeEnvironment.getApplication(), AvtDashBoardMainActivity::class.java)
            .putExtra(MainParcel.NAME, MainParcel.createWithTab(BottomTabMenuType.MORE))
        val dashboard = Robolectric.buildActivity(AvtDashBoardMainActivity::class.java, intent).setup().get()
        // The More tab's view is created after setup, so the test polls until the row exists.
        until { dashboard.findViewById<View>(R.id.avt_cp_mmf_tv_terms) != null }
        dashboard.findViewById<View>(R.id.avt_cp_mmf_tv_terms).performClick()
        val list = Robolectric.buildActivity(TermsListActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()

        val recycler = list.findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        // Every row is read, so an extra or missing term would change the list and fail the check.
        val titles = (0 until recycler.adapter!!.itemCount).map {
            recycler.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.avt_cp_lrtcl_tv_title).text.toString()
        }
        assertEquals(listOf("서비스 이용약관", "개인정보 처리방침"), titles)

        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val view = Robolectric.buildActivity(TermsViewActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        // The service terms URL carries the stub app's appID, app-1, and type=embeded, spelled as
        // the app sends it.
        assertEquals(
            "https://cdn.example/cash-button/terms/cashbutton?type=embeded&appID=app-1&version=3",
            shadowOf(view.findViewById<WebView>(R.id.avt_cp_tva_wv_view)).lastLoadedUrl
        )
    }
}
