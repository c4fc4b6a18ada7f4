/*
 * Drives BuzzBannerAdLoader at DYNAMIC size against a CashBlockStubServer that has the app's
 * credentials registered, then checks one registered placement and one unregistered one. Before
 * each test, setUp clears any stored session and calls BuzzBanner().init, so every load starts
 * from the same credentials. The load helper turns the listener's callbacks into one value and
 * pumps the Robolectric main looper until that value arrives, so callbacks posted to the main
 * looper are delivered.
 */
package com.zenvitec.buzzbanner

import android.app.Application
import android.os.Looper
import android.view.View
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.zenrovel.cashblock.business.data.usecase.block.session.SessionUseCase
import com.zenrovel.cashblock.stub.CashBlockStubServer
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The feed's dynamic banner (DynamicBuzzBannerAdapter): BuzzBannerAdLoader at DYNAMIC size, then requestAd. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuzzBannerAdLoaderTest {
    private lateinit var server: CashBlockStubServer
    private lateinit var app: Application

    @Before
    fun setUp() {
        server = CashBlockStubServer().route()
        server.registerApp("app-3", "secret-3")
        app = RuntimeEnvironment.getApplication()
        // Clearing the session first keeps a session from an earlier test out of init.
        SessionUseCase.instance(app).sessionClear()
        BuzzBanner().init(app, "app-3", "secret-3")
    }

    @After
    fun tearDown() = server.close()

    private fun load(placementId: String): Any {
        // Holds whichever callback fires first: a Pair of view and size on load, or the AdError on
        // failure.
        val result = AtomicReference<Any>()
        BuzzBannerAdLoader(app, placementId, BuzzBanner.BannerSize.DYNAMIC, object : BuzzBannerAdLoader.BuzzBannerAdLoaderListener {
            override fun onLoaded(adView: View, size: BuzzBanner.BannerSize) = result.set(adView to size)
            override fun onFailed(error: AdError) = result.set(error)
            override fun onClicked() {}
        }).requestAd()
        // Waits at most 10 seconds; on timeout the string "no answer" comes back, and the caller's
        // cast then fails instead of passing silently.
        val deadline = System.currentTimeMillis() + 10_000
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.get() ?: "no answer"
    }

    @Test
    fun dynamicBannerLoadsAtItsSizeAndAnUnknownPlacementFails() {
        server.registerAdUnit("P-D", "key-1", "banner", "adpopcorn", "B-9")
        // P-D maps to the network placement B-9, and the returned banner carries that id rather
        // than P-D.
        val (view, size) = load("P-D") as Pair<*, *>
        assertEquals(BuzzBanner.BannerSize.DYNAMIC, size)
        assertEquals("B-9", (view as AdPopcornSSPBannerAd).placementId)

        // P-404 was never registered, so the loader reports the server's error message through
        // onFailed.
        assertEquals("광고 단위가 없습니다.", (load("P-404") as AdError).errorMessage)
    }
}
