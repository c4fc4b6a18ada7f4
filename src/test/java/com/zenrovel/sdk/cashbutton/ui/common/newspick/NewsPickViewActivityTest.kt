/*
 * Covers the news tab against a guest stub server. setUp flips the account and feature switches
 * the news flow runs under. Because these settings outlive one test, tearDown puts each back and
 * empties the list of rewarded articles. The main test lands on the news tab, taps the first
 * article and follows the started intent into the article screen. It then advances the main
 * looper's clock and scrolls the web view to reach the reward. The second test hands the news list
 * path and a dashboard builder to failedListRetries.
 */
package com.zenrovel.sdk.cashbutton.ui.common.newspick

import android.app.Application
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppConstants
import com.zenrovel.sdk.cashbutton.core.extension.inAppPointName
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.cashmore.MainMenuHelper
import com.zenrovel.sdk.cashbutton.ui.common.main.AvtDashBoardMainActivity
import com.zenrovel.sdk.cashbutton.ui.startSdkAsGuest
import com.zenrovel.sdk.cashbutton.ui.failedListRetries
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
import java.time.Duration

/** The dashboard's news tab lists the server's articles; reading one for the set time and scrolling it pays the reward once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsPickViewActivityTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
        PrefRepository.Account.ageVerified = true
        PrefRepository.BuzzBenefit.use = false
        AppConstants.Setting.NewsPicks.use = true
    }

    @After
    fun tearDown() {
        AppConstants.Setting.NewsPicks.use = false
        PrefRepository.BuzzBenefit.use = true
        PrefRepository.Account.ageVerified = false
        PrefRepository.NewsPick.rewarded = emptyList()
        server.close()
    }

    @Test
    fun readingAnArticleToTheEndPaysItsCash() {
        val user = "guest-" + AppConstants.Account.hashKey
        // The first value, 5, is the cash one read pays: the test expects a server balance of 5
        // and a message naming 5.
        server.setNewsReward(5, 80)
        server.addNews("n-1", "Rates rise", "Daily Example", "https://news.example/n-1")
        server.addNews("n-2", "Rain tomorrow", "Weather Example", "https://news.example/n-2")

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MainMenuHelper.landingTab(host, "news")
        val dashboard = Robolectric.buildActivity(AvtDashBoardMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        var found: RecyclerView? = null
        // Re-queried on every poll, because the tab's list may not exist right after the
        // dashboard's setup.
        until { found = dashboard.findViewById(R.id.avt_cp_crwvl_innerList); found?.adapter?.itemCount == 2 }
        val recycler = found!!
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        val row = recycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Rates rise", row.findViewById<TextView>(R.id.avt_cp_lrnpl_tv_title).text.toString())
        // The tap goes to the row's wrap_content view, not to the item view.
        row.findViewById<android.view.View>(R.id.avt_cp_lrbpl_wrap_content).performClick()

        val article = Robolectric.buildActivity(NewsPickViewActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val web = article.findViewById<WebView>(R.id.avt_cp_npva_wv_view)
        // lastLoadedUrl is the shadow's record of the WebView's last load; matching n-1's link
        // shows the tapped row's article was opened.
        until { shadowOf(web).lastLoadedUrl == "https://news.example/n-1" }
        // the page settles, the ten-second countdown runs out and fades
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15))
        // The scroll comes after the fifteen idle seconds; the reward is expected only once both
        // have happened.
        web.scrollTo(0, 10)
        // The message view exists only once the bottom sheet is shown, so the test polls for it to
        // be non-null.
        until { article.findViewById<TextView>(R.id.avt_cp_csb_bottom_sheet_message) != null }
        // The expected text goes through the same inAppPointName extension, so the comparison
        // follows whatever that extension yields.
        assertEquals("5캐시 적립되었습니다.".inAppPointName, article.findViewById<TextView>(R.id.avt_cp_csb_bottom_sheet_message).text.toString())
        assertEquals(5, server.balance(user))
        // n-1 appears exactly once; tearDown empties this list for later tests.
        assertEquals(listOf("n-1"), PrefRepository.NewsPick.rewarded)
    }

    @Test
    fun aFailedNewsListShowsItsRetryWhichLoadsTheArticles() {
        server.addNews("n-1", "Rates rise", "Daily Example", "https://news.example/n-1")
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MainMenuHelper.landingTab(host, "news")
        // The dashboard is built inside the lambda, so failedListRetries decides when it is
        // created relative to its handling of /news/contents.
        failedListRetries("/news/contents") { Robolectric.buildActivity(AvtDashBoardMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get() }
    }
}
