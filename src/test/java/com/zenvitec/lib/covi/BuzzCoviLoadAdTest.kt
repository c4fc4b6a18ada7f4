/*
 * Runs BuzzCovi.loadAd end to end against a ZlibStubServer, with the config and VAST URLs set on
 * VastLoader, then loads the stored ad into a player view. The server records each request path,
 * so a test can check that the config call, the VAST call and the passback call happened, and in
 * that order. A loaded ad is kept in VastAdInMemoryRepository under the key passed to loadAd, and
 * loadView later finds it there.
 */
package com.zenvitec.lib.covi

import android.os.Looper
import android.view.View
import com.zenvitec.lib.covi.internal.covi.repository.VastAdInMemoryRepository
import com.zenvitec.stub.ZlibStubServer
import java.util.concurrent.atomic.AtomicReference
import kr.co.dorlaro.coviad.VastLoader
import kr.co.dorlaro.coviad.view.CoviAdPlayerView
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

/**
 * BuzzCovi.loadAd as the app calls it: config.ad, then vast.ad, then the passback, from the stand-in
 * server that the Covi URL settings point at. The parser's InLine branch has its tag names blanked
 * in the first commit, so the document that loads is the E000 answer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuzzCoviLoadAdTest {
    private lateinit var server: ZlibStubServer
    private val loaded = "<Error><Code>E000</Code><Message>ok</Message></Error>"

    @Before
    fun setUp() {
        server = ZlibStubServer()
        // These are static properties and are set before any load; tearDown does not reset them.
        VastLoader.prodConfigUrl = server.baseUrl() + "/vast-cfg/config.ad"
        VastLoader.prodVastUrl = server.baseUrl() + "/vast/vast.ad"
    }

    @After
    fun tearDown() = server.close()

    /**
     * Waits up to 5 seconds while draining the main looper. It returns the listener's value, or
     * "no answer", which fails the is-checks that follow.
     */
    private fun await(result: AtomicReference<Any>): Any {
        val deadline = System.currentTimeMillis() + 5_000
        while (result.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result.get() ?: "no answer"
    }

    /**
     * The key is "key-" plus the placement code, so P-1 gives key-P-1, the key the repository
     * checks use.
     */
    private fun loadAd(pcode: String): Any {
        val result = AtomicReference<Any>()
        BuzzCovi().loadAd("key-$pcode", BuzzCoviConfig(BuzzCoviConfig.AutoPlay.ENABLED, pcode, "news"),
            BuzzCoviProfile("ad-1", BuzzCoviProfile.Gender.FEMALE, 31), object : BuzzCovi.BuzzCoviAdLoadListener {
                override fun onLoaded(videoAd: BuzzCoviVideoAd) = result.set(videoAd)
                override fun onError(videoAdError: BuzzCoviVideoAdError) = result.set(videoAdError)
            })
        return await(result)
    }

    /**
     * The query is cut off so that the paths can be compared in order; vastRequests keeps each
     * full request.
     */
    private fun paths() = server.vastRequests.map { it.substringBefore("?") }

    @Test
    fun noFillFallsBackToThePassbackWhoseAdThePlayerShows() {
        // With true, the server sends P-1 on to the passback; with false (P-2 below), the first
        // answer is the ad.
        server.putVastAd("P-1", true, loaded)

        assertTrue(loadAd("P-1") is BuzzCoviVideoAd)
        assertEquals(listOf("/vast-cfg/config.ad", "/vast/vast.ad", "/vast/passback.ad"), paths())
        // Index 1 is the vast.ad call. Its query carries the config's placement and category and
        // the profile's age, ad id and gender, which is sent as F.
        val vastQuery = server.vastRequests[1]
        for (param in listOf("type=prod", "pcode=P-1", "category=news", "age=31", "gender=F", "adid=ad-1")) {
            assertTrue(vastQuery, vastQuery.contains(param))
        }
        // A passback ad is kept under the key, marked inactive.
        assertFalse(VastAdInMemoryRepository.load("key-P-1").blockingGet().isActive)

        val view = AtomicReference<Any>()
        // loadView finds the ad by the key that loadAd stored it under, even though the passback
        // ad is marked inactive.
        BuzzCovi().loadView(RuntimeEnvironment.getApplication(), "key-P-1", BuzzCoviConfig.AutoPlay.ENABLED,
            object : BuzzCovi.BuzzCoviViewLoadListener {
                override fun onLoaded(videoView: View, videoController: BuzzCoviVideoController) = view.set(videoView)
                override fun onError(videoAdError: BuzzCoviVideoViewError) = view.set(videoAdError)
            }, object : BuzzCoviVideoAdEventListener {
                override fun onError() {}
                override fun onLanding() {}
                override fun onPause() {}
                override fun onReplay() {}
                override fun onResume() {}
                override fun onVideoEnded() {}
                override fun onVideoStarted(wasVideoEnded: Boolean) {}
            }, object : BuzzCoviWifiStateChecker {
                override fun getCurrentWifiState() = true
            })
        assertTrue(await(view) is CoviAdPlayerView)
    }

    @Test
    fun firstHandAdNeedsNoPassbackAndAnUnknownPlacementIsNoFill() {
        server.putVastAd("P-2", false, loaded)
        assertTrue(loadAd("P-2") is BuzzCoviVideoAd)
        assertEquals(listOf("/vast-cfg/config.ad", "/vast/vast.ad"), paths())
        assertTrue(VastAdInMemoryRepository.load("key-P-2").blockingGet().isActive)

        // The config is not found: the default VAST URL is asked, and there is no passback.
        val error = loadAd("P-404")
        assertEquals(error.toString(), BuzzCoviVideoAdError.ErrorType.NOFILL, (error as BuzzCoviVideoAdError).type)
        // drop(2) skips the two requests made earlier in this test for P-2.
        assertEquals(listOf("/vast-cfg/config.ad", "/vast/vast.ad"), paths().drop(2))
    }
}
