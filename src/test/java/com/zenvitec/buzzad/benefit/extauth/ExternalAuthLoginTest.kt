/*
 * Walks the external-account login flow end to end. Launching the login view starts a dummy
 * activity, which lists the stub's one provider as a button and opens that provider's page. When
 * the activity resumes, it stores the link and reports true to the caller. The test then checks
 * the provider ticker on native ads and the revocation check. The base domain is the
 * BzCoreStubServer itself, so init and the auth calls all reach one stub.
 */
package com.zenvitec.buzzad.benefit.extauth

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import com.zenvitec.buzzad.benefit.BuzzAdBenefit
import com.zenvitec.buzzad.benefit.BuzzAdBenefitConfig
import com.zenvitec.buzzad.benefit.BuzzAdBenefitTestSupport
import com.zenvitec.buzzad.benefit.extauth.presentation.ExternalAuthViewManager
import com.zenvitec.buzzad.benefit.extauth.presentation.view.ExternalAuthDummyActivity
import com.zenvitec.buzzad.benefit.extauth.provider.ExternalAuthProviderTickerManagerFactory
import com.zenvitec.lib.endpoint.ServerDomain
import com.zenvitec.lib.endpoint.ServerUrl
import com.zenvitec.lib.endpoint.ServerUrlSettings
import com.zenvitec.stub.BzCoreStubServer
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExternalAuthLoginTest {
    private lateinit var server: BzCoreStubServer

    @Before
    fun setUp() {
        server = BzCoreStubServer()
        ServerUrlSettings.set(ServerDomain.BASE, ServerUrl(server.url("")))
        BuzzAdBenefitTestSupport.reset()
    }

    @After
    fun tearDown() {
        BuzzAdBenefitTestSupport.reset()
        server.close()
    }

    /**
     * Polls for up to 10 s while running main-looper tasks, then asserts once, so a timeout fails
     * on the condition's final value.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun loginLinksTheAccountShowsTheTickerAndARevokedLinkLogsOut() {
        val app = RuntimeEnvironment.getApplication()
        BuzzAdBenefit.init(app, BuzzAdBenefitConfig.Builder(app).build())
        val manager = ExternalAuthViewManager(app, "unit-1")
        assertFalse(manager.isLoggedIn())

        var closed: Single<Boolean>? = null
        // The callback receives a Single that later emits whether the login completed.
        manager.launchLoginView { closed = it }
        // Robolectric only records started activities, so the test builds the activity from the
        // captured intent.
        val launched = shadowOf(app).nextStartedActivity
        assertEquals(ExternalAuthDummyActivity::class.java.name, launched.component!!.className)
        val controller = Robolectric.buildActivity(ExternalAuthDummyActivity::class.java, launched).setup()
        val activity = controller.get()

        // The one provider the server lists shows as a login button; it opens the provider's page.
        waitFor { activity.findViewById<View?>(R.id.loginButton) != null }
        activity.findViewById<View>(R.id.loginButton).performClick()
        val page = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page.action)
        URL(page.data.toString()).readBytes() // the user logs in on the provider's page

        // Back in the app, the linked account is stored and the waiting caller hears "logged in".
        controller.pause().resume()
        val result = closed!!.test()
        waitFor { result.valueCount() == 1 }
        result.assertValue(true)
        assertTrue(activity.isFinishing)
        assertTrue(manager.isLoggedIn())

        // Native ads carry the linked provider's ticker for the first three clicks only.
        val ticker = ExternalAuthProviderTickerManagerFactory().getProviderTickerManager(app)
        assertTrue(ticker.shouldShowTickerMessage())
        repeat(2) { ticker.onClicked() }
        assertTrue(ticker.shouldShowTickerMessage())
        ticker.onClicked()
        assertFalse(ticker.shouldShowTickerMessage())

        // While the provider still grants the link the account stays; once revoked it is dropped.
        manager.executeAccountRevocationCheck()
        // There is no callback to wait on, so a fixed pause lets the check finish before the
        // account is confirmed still linked.
        Thread.sleep(300)
        assertTrue(manager.isLoggedIn())
        // Once the stub revokes the link, the next check logs out asynchronously, so the test
        // polls for the change.
        server.revoke()
        manager.executeAccountRevocationCheck()
        waitFor { !manager.isLoggedIn() }
    }
}
