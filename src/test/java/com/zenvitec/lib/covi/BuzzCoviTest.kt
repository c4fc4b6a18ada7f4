/*
 * Checks the view side of BuzzCovi. loadView reads a VastAd saved by key in
 * VastAdInMemoryRepository and returns a CoviAdPlayerView with a controller. The controller's
 * playback follows visibility, the auto-play mode and the wifi checker's answer. Every listener
 * callback is appended to the shared events list, so one assertion checks the order of playback
 * events. Ads are saved straight into the repository, so no server is involved.
 */
package com.zenvitec.lib.covi

import android.os.Looper
import android.view.View
import com.zenvitec.lib.covi.internal.covi.repository.VastAdInMemoryRepository
import kr.co.dorlaro.coviad.view.CoviAdPlayerView
import kr.co.dorlaro.coviad.vast.model.VastAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuzzCoviTest {
    /**
     * Shared by both listeners below; load errors also land here, prefixed with "load-error:".
     */
    private val events = mutableListOf<String>()
    private val eventListener = object : BuzzCoviVideoAdEventListener {
        override fun onError() { events += "error" }
        override fun onLanding() { events += "landing" }
        override fun onPause() { events += "pause" }
        override fun onReplay() { events += "replay" }
        override fun onResume() { events += "resume" }
        override fun onVideoEnded() { events += "ended" }
        override fun onVideoStarted(wasVideoEnded: Boolean) { events += "started:$wasVideoEnded" }
    }

    private fun loadView(key: String, autoPlay: BuzzCoviConfig.AutoPlay, wifi: Boolean): Pair<View?, BuzzCoviVideoController?> {
        var view: View? = null
        var controller: BuzzCoviVideoController? = null
        BuzzCovi().loadView(RuntimeEnvironment.getApplication(), key, autoPlay, object : BuzzCovi.BuzzCoviViewLoadListener {
            override fun onLoaded(videoView: View, videoController: BuzzCoviVideoController) {
                view = videoView
                controller = videoController
            }

            override fun onError(videoAdError: BuzzCoviVideoViewError) {
                events += "load-error:${videoAdError.message}"
            }
        }, eventListener, object : BuzzCoviWifiStateChecker {
            override fun getCurrentWifiState() = wifi
        })
        // One drain of the main looper delivers the load callback before the pair is read; if
        // onLoaded never fires, both values stay null.
        shadowOf(Looper.getMainLooper()).idle()
        return view to controller
    }

    @Test
    fun loadedViewPlaysOnlyWhileVisibleAndFollowsAutoPlay() {
        VastAdInMemoryRepository.save("ad-1", VastAd().apply { nativeItem.title = "Ad title" }).blockingAwait()

        // With wifi reported as on, ON_WIFI lets playback start as soon as the view becomes
        // visible.
        val (view, controller) = loadView("ad-1", BuzzCoviConfig.AutoPlay.ON_WIFI, wifi = true)
        assertTrue(view is CoviAdPlayerView)
        assertNotNull(controller)
        // Ready but hidden: nothing plays.
        assertFalse(controller!!.isPlaying())

        controller.onVisibilityChanged(true)
        assertTrue(controller.isPlaying())
        controller.onVisibilityChanged(false)
        assertFalse(controller.isPlaying())
        // Playing when hidden, so it resumes when shown again.
        controller.onVisibilityChanged(true)
        // Shown, hidden, then shown again gives one start with wasVideoEnded false, then a pause
        // and a resume, not a second start.
        assertEquals(listOf("started:false", "pause", "resume"), events)
    }

    @Test
    fun onWifiDoesNotStartWithoutWifiAndUnknownKeyFails() {
        VastAdInMemoryRepository.save("ad-2", VastAd()).blockingAwait()

        val (_, controller) = loadView("ad-2", BuzzCoviConfig.AutoPlay.ON_WIFI, wifi = false)
        controller!!.onVisibilityChanged(true)
        // Without wifi, ON_WIFI keeps the player stopped even while visible.
        assertFalse(controller.isPlaying())

        val (view, missing) = loadView("no-such-ad", BuzzCoviConfig.AutoPlay.ENABLED, wifi = true)
        // An unknown key calls onError instead of onLoaded, so the view and the controller both
        // stay null.
        assertEquals(null, view)
        assertEquals(null, missing)
        assertTrue(events.last().startsWith("load-error:"))
    }
}
