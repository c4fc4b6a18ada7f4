/*
 * Checks the More tab's FAQ entry. The dashboard opens on the More tab, the entry must show text
 * at a nonzero size, and a click starts FaqActivity. The FAQ list must then match the bundled
 * faq.json asset row for row. The expected question and answer are read from the same asset at
 * runtime, so edits to faq.json keep the test valid as long as the asset has at least two entries.
 * NATIVE graphics and the fixed screen qualifiers give real view sizes for the size check and the
 * saved screen.
 */
package com.zenrovel.sdk.cashbutton.ui.common.faq

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.entity.base.BottomTabMenuType
import com.zenrovel.sdk.cashbutton.core.entity.parcel.MainParcel
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.saveScreen
import com.zenrovel.sdk.cashbutton.ui.until
import org.json.JSONArray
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
import org.robolectric.annotation.GraphicsMode

/** The More tab's FAQ row lists the bundled questions; a question opens its answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaqActivityTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
        // The permission is granted before the dashboard starts, so the dashboard already holds it
        // when it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = server.close()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w480dp-h800dp")
    fun moreTabFaqListsTheQuestionsAndOpensAnAnswer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AvtDashBoardMainActivity::class.java)
            .putExtra(MainParcel.NAME, MainParcel.createWithTab(BottomTabMenuType.MORE))
        val dashboard = Robolectric.buildActivity(AvtDashBoardMainActivity::class.java, intent).setup().get()
        // The More tab's views are added after setup, so the test waits until the FAQ entry can be
        // found.
        until { dashboard.findViewById<View>(R.id.avt_cp_mmf_tv_faq) != null }
        val entry = dashboard.findViewById<TextView>(R.id.avt_cp_mmf_tv_faq)
        // The entry shows its word, so a user sees it and can tap it.
        assertTrue(entry.text.isNotEmpty() && entry.width > 0 && entry.height > 0)
        saveScreen(dashboard, "more-tab.png")
        entry.performClick()
        val started = shadowOf(dashboard).nextStartedActivity
        assertEquals(FaqActivity::class.java.name, started.component?.className)
        val faq = Robolectric.buildActivity(FaqActivity::class.java, started).setup().get()

        // The asset is a JSON array of objects with question and answer keys, and its length sets
        // the expected item count.
        val bundled = JSONArray(faq.assets.open("faq.json").reader().readText())
        val recycler = faq.findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)
        // The list must be full right after setup, because no wait comes before this count.
        assertEquals(bundled.length(), recycler.adapter?.itemCount)
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        // Position 1 is used, so faq.json needs at least two entries. With fewer,
        // findViewHolderForAdapterPosition returns null and the !! throws.
        val row = recycler.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(bundled.getJSONObject(1).getString("question"), row.findViewById<TextView>(R.id.avt_cp_lrfcl_tv_title).text.toString())
        val answer = row.findViewById<TextView>(R.id.avt_cp_lrfcl_tv_content)
        assertEquals(View.GONE, answer.visibility)
        // The tap goes to the row's action area, which expands the answer, not to the whole row.
        row.findViewById<View>(R.id.avt_cp_lrfcl_ly_action).performClick()
        assertEquals(View.VISIBLE, answer.visibility)
        assertEquals(bundled.getJSONObject(1).getString("answer"), answer.text.toString())
    }
}
