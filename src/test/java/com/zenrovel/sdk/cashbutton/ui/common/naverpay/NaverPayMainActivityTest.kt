/*
 * Walks the cash-out flow. A balance of 10,000 is set and synced, the menu opens the item list,
 * the single item is chosen and confirmed in a dialog, and the login screen's WebView is driven by
 * hand. Robolectric's WebView loads nothing, so the test fetches the login URL itself with
 * redirects off. It takes the Location header as the callback URL and passes it to the
 * WebViewClient's onPageFinished. The server must then record one transaction, and the balance
 * must fall by the item's price.
 */
package com.zenrovel.sdk.cashbutton.ui.common.naverpay

import android.app.Application
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.AppDataStore
import com.zenrovel.sdk.cashbutton.core.repository.local.PrefRepository
import com.zenrovel.sdk.cashbutton.stub.PointStubServer
import com.zenrovel.sdk.cashbutton.ui.cashmore.MainMenuHelper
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
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** Cash out to Naver Pay: pick an amount, confirm, sign in on the login page; the server takes the cash. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NaverPayMainActivityTest {
    private lateinit var server: PointStubServer

    @Before
    fun setUp() {
        server = startSdkAsGuest()
    }

    @After
    fun tearDown() {
        server.close()
        // The cash value is reset after the server closes, so the 4,500 left here never reaches
        // another test.
        AppDataStore.Cash.updateValue(0)
    }

    @Test
    fun signingInOnTheLoginPageExchangesTheCash() {
        val user = PrefRepository.Account.userID
        server.setBalance(user, 10000)
        // The item is labeled 5,000원 but costs 5500, and the price is what the transaction and the
        // balance use.
        server.addNaverPayItem("app-1", "np-1", "5,000원", 5500, 5000)
        var synced = false
        AppDataStore.Cash.synchronization { _, _ -> synced = true }
        // The sync runs before the menu opens, so the SDK holds the 10,000 balance when the item
        // is chosen.
        until { synced }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        MainMenuHelper.landingTab(host, "naverpay")
        val main = Robolectric.buildActivity(NaverPayMainActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val recycler = main.findViewById<RecyclerView>(R.id.avt_cp_crwvl_innerList)
        until { recycler.adapter?.itemCount == 1 }
        recycler.measure(0, 0)
        recycler.layout(0, 0, 1080, 1920)
        // Clicking the row's content area starts NaverPayConfirmActivity, which is read from the
        // list screen's shadow.
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.avtCpLrbplWrapContent).performClick()

        val confirm = Robolectric.buildActivity(NaverPayConfirmActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The wait makes sure the login URL is filled before the transfer is pressed.
        until { confirm.naverPayTransferEntity.loginUrl.isNotEmpty() }
        confirm.findViewById<View>(R.id.avtCpNpcaButtonTransfer).performClick()
        // The transfer button only opens a dialog, and it is the dialog's transfer entry that
        // starts the login screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.avt_cp_cpbd_tv_popup_transfer).performClick()

        val login = Robolectric.buildActivity(NaverLoginWebBrowserActivity::class.java, shadowOf(confirm).nextStartedActivity).setup().get()
        val webView = login.findViewById<WebView>(R.id.avtCpNlwbaWebView)
        // The WebView loads the login page, which signs the user in and sends it on to the SDK's callback.
        val page = URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection
        // Redirects are not followed, so the Location header can be read as the callback URL
        // instead of being loaded.
        page.instanceFollowRedirects = false
        val callback = page.getHeaderField("Location")
        // Passing the callback URL to onPageFinished is how the login screen learns the sign-in
        // finished.
        shadowOf(webView).webViewClient.onPageFinished(webView, callback)

        // the login screen hands over to the completion screen once the server took the cash
        until { login.isFinishing }
        assertEquals(NaverPayCompleteActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        // Exactly one transaction is recorded as user, item id and price.
        assertEquals(listOf("$user np-1 5500"), server.naverPayTransactions())
        // 10,000 - 5,500 = 4,500 once the balance is fetched again.
        until { AppDataStore.Cash.balance == 4500 }
    }
}
