/*
 * Tests the banner through the public BuzzBanner entry point. setUp registers the app on
 * CashBlockStubServer, clears the session singleton and initialises BuzzBanner. Each test then
 * registers the placement's ad units before show() builds a BuzzBannerView. Outcome records loaded
 * or failed and sets done on either one, which ends show()'s wait. The helpers then walk the view
 * tree to reach the BannerAdView and the SSP banner it hosts.
 */
package com.zenrovel.cashblock.unit.adcash

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.zenrovel.cashblock.business.data.usecase.block.session.SessionUseCase
import com.zenrovel.cashblock.domain.model.user.entity.AgeVerifiedType
import com.zenrovel.cashblock.stub.CashBlockStubServer
import com.zenrovel.cashblock.unit.adcash.view.BannerAdView
import com.zenvitec.buzzbanner.AdError
import com.zenvitec.buzzbanner.BuzzBanner
import com.zenvitec.buzzbanner.BuzzBannerConfig
import com.zenvitec.buzzbanner.BuzzBannerView
import com.zenvitec.buzzbanner.BuzzBannerViewListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The AdCash banner as the buzzbanner library drives it: BuzzBanner.init, then a BuzzBannerView. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerAdLoaderTest {
    private lateinit var server: CashBlockStubServer
    private lateinit var app: Application

    private class Outcome : BuzzBannerViewListener {
        var loaded = false
        var failure: AdError? = null
        var done = false
        override fun onLoaded() { loaded = true; done = true }
        override fun onFailed(adError: AdError) { failure = adError; done = true }
        override fun onClicked() {}
    }

    /**
     * onResume starts the load. The loop drains the main looper with 10 ms sleeps until a callback
     * arrives or 10 000 ms pass, and the test fails if none arrived.
     */
    private fun show(placementId: String): Pair<BuzzBannerView, Outcome> {
        val view = BuzzBannerView(app)
        val outcome = Outcome()
        view.setBuzzBannerViewListener(outcome)
        view.setBuzzBannerConfig(BuzzBannerConfig.Builder().placementId(placementId).bannerSize(BuzzBanner.BannerSize.W320XH100).build())
        view.onResume()
        val deadline = System.currentTimeMillis() + 10_000
        while (!outcome.done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer", outcome.done)
        return view to outcome
    }

    /**
     * The test expects BannerAdView to be the first child of the BuzzBannerView's first child.
     */
    private fun bannerAdView(view: BuzzBannerView): BannerAdView = (view.getChildAt(0) as ViewGroup).getChildAt(0) as BannerAdView

    private fun shownBanner(view: BuzzBannerView): AdPopcornSSPBannerAd =
        bannerAdView(view).findViewById<ViewGroup>(R.id.adcash_banner_container)!!.getChildAt(0) as AdPopcornSSPBannerAd

    @Before
    fun setUp() {
        server = CashBlockStubServer().route()
        server.registerApp("app-2", "secret-2")
        app = RuntimeEnvironment.getApplication()
        SessionUseCase.instance(app).sessionClear()
        BuzzBanner().init(app, "app-2", "secret-2")
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun bannerLoadsFromThePlacementsAdUnit() {
        // registerAdUnit takes the placement and a key, then one type, network and id triple per
        // waterfall entry.
        server.registerAdUnit("P-B", "key-1", "banner", "adpopcorn", "B-1")
        val (view, outcome) = show("P-B")
        // Any failure message becomes the assert message, so an unexpected failure explains
        // itself.
        assertTrue(outcome.failure?.errorMessage ?: "", outcome.loaded)
        val adView = bannerAdView(view)
        assertEquals(View.VISIBLE, adView.visibility)
        val banner = shownBanner(view)
        assertEquals("B-1", banner.placementId)
        // The banner's tag names the network that served it.
        assertEquals("ADPOPCORN", banner.tag)
    }

    @Test
    fun aFailedEntryFallsThroughToTheNextAndAnEmptyWaterfallIsNoAd() {
        // The native entry has no layout to draw into without the AD+ module, so it fails first.
        server.registerAdUnit("P-N", "key-1", "native", "adpopcorn", "N-1", "banner", "adpopcorn", "B-2")
        val (view, outcome) = show("P-N")
        assertTrue(outcome.failure?.errorMessage ?: "", outcome.loaded)
        assertEquals("B-2", shownBanner(view).placementId)

        // The banner entry has an empty id, so both entries fail and the waterfall ends empty.
        server.registerAdUnit("P-E", "key-1", "native", "adpopcorn", "N-1", "banner", "adpopcorn", "")
        val (empty, failed) = show("P-E")
        assertFalse(failed.loaded)
        assertTrue(failed.failure!!.isNoAdError())
        // With no ad, the banner view is hidden.
        assertEquals(View.GONE, bannerAdView(empty).visibility)
    }

    @Test
    fun unknownPlacementAndUnverifiedAgeFail() {
        val (_, missing) = show("P-404")
        // An unregistered placement fails with the server's message.
        assertEquals("광고 단위가 없습니다.", missing.failure!!.errorMessage)

        server.registerAdUnit("P-B", "key-1", "banner", "adpopcorn", "B-1")
        // Unverified age makes P-B fail, even though P-B loads in the first test.
        SessionUseCase.instance(app).updateAgeVerified(AgeVerifiedType.UNVERIFIED)
        val (_, unverified) = show("P-B")
        assertEquals(AdErrorUnit.NEED_AGE_VERIFICATION.message, unverified.failure!!.errorMessage)
    }
}
