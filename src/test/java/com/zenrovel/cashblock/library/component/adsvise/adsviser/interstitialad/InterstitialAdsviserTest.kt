/*
 * Exercises the InterstitialAdsviser waterfall: the InterstitialProperty entries are tried in
 * order, the first one that loads is handed to the callback as a loader, and show() on that loader
 * opens the ad. Events records every callback as a string, so each test asserts both which
 * callbacks fired and in what order. run() builds an adsviser on one shared activity and idles the
 * main looper once, which is all the loads need here. Video entries also carry an interval, which
 * the tests measure on Robolectric's looper clock.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.zenrovel.cashblock.library.component.adsvise.R
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.InterstitialUnit.INTERSTITIAL
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.InterstitialUnit.INTERSTITIAL_BOX
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.InterstitialUnit.INTERSTITIAL_NATIVE
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.InterstitialUnit.INTERSTITIAL_VIDEO
import com.zenrovel.cashblock.library.component.adsvise.adsviser.interstitialad.loader.InterstitialLoaderBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The interstitial waterfall as its owner drives it: requestAD, then show() on the loader it hands back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterstitialAdsviserTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Keeps the loader passed to onLoaded, because show() must be called on that loader, not on
     * the adsviser.
     */
    private class Events : InterstitialCallback {
        val log = mutableListOf<String>()
        var loader: InterstitialLoaderBase? = null
        override fun onLoaded(loader: InterstitialLoaderBase, unitType: InterstitialUnit, networkUnit: AdsviserNetworkUnit) {
            this.loader = loader
            log += "loaded $unitType $networkUnit"
        }
        override fun onFailed(error: AdsviserError) { log += "failed ${error.code}" }
        override fun onOpened() { log += "opened" }
        override fun onComplete(isComplete: Boolean) { log += "complete $isComplete" }
        override fun onClicked() { log += "clicked" }
        override fun onNeedAgeVerification() { log += "need age" }
    }

    /**
     * verified feeds the ageVerifier lambda; false makes the waterfall stop before any load.
     */
    private fun run(vararg properties: InterstitialProperty, verified: Boolean = true): Pair<InterstitialAdsviser, Events> {
        val events = Events()
        val adsviser = InterstitialAdsviser(
            ownerActivity = activity, placementAppKey = "key-1", properties = properties.toList(),
            ageVerifier = { verified }, callback = events
        )
        adsviser.requestAD()
        shadowOf(Looper.getMainLooper()).idle()
        return adsviser to events
    }

    /**
     * Advances the main looper's clock by the duration and runs anything scheduled within it, so
     * interval checks see time pass.
     */
    private fun pass(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    @Test
    fun failedEntriesFallThroughInOrderAndTheLoadedBoxShowsInTheDialog() {
        val (adsviser, events) = run(
            InterstitialProperty(INTERSTITIAL, ""),           // the SSP refuses an empty placement
            InterstitialProperty(INTERSTITIAL_NATIVE, "N-1"), // no AD+ module: no layout to draw into
            InterstitialProperty(INTERSTITIAL_BOX, "B-1"),
            InterstitialProperty(INTERSTITIAL, "I-2"),
        )
        // Only the third entry loads: the first two fail for the reasons given beside them, and
        // the fourth is never reached.
        assertEquals(listOf("loaded INTERSTITIAL_BOX ADPOPCORN"), events.log)
        assertEquals(1, adsviser.loaderQueues.size)

        var shown: Boolean? = null
        events.loader!!.show { shown = it }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, shown)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val box = dialog.findViewById<ViewGroup>(R.id.interstitial_box_content)!!
        // The box dialog holds the SSP banner for B-1, matching the entry that loaded.
        assertEquals("B-1", (box.getChildAt(0) as AdPopcornSSPBannerAd).placementId)

        dialog.findViewById<View>(R.id.adsvise_container_close)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Closing the dialog adds opened and a completed result to the log, after the load.
        assertEquals(listOf("loaded INTERSTITIAL_BOX ADPOPCORN", "opened", "complete true"), events.log)
    }

    @Test
    fun aVideoWithinItsIntervalIsSkippedAndAnEmptyWaterfallFailsOnce() {
        // With no earlier play the video loads, and showing it starts its 60-second interval.
        val (_, played) = run(InterstitialProperty(INTERSTITIAL_VIDEO, "V-1", videoInterval = 60))
        played.loader!!.show { }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded INTERSTITIAL_VIDEO ADPOPCORN", "opened", "complete true"), played.log)

        pass(Duration.ofSeconds(30))
        // Only 30 s have passed, which is under the 60 s interval, so the video entry is skipped
        // and I-1 loads.
        val (_, next) = run(InterstitialProperty(INTERSTITIAL_VIDEO, "V-1", videoInterval = 60), InterstitialProperty(INTERSTITIAL, "I-1"))
        assertEquals(listOf("loaded INTERSTITIAL ADPOPCORN"), next.log)

        // The skipped video fails at once; the ended waterfall reports once, and no timeout adds a second report.
        val (_, empty) = run(InterstitialProperty(INTERSTITIAL_VIDEO, "V-1", videoInterval = 60))
        // This wait brings the total to 61 s since the first show and outlasts any load timeout,
        // so a second failure report would show up in the log.
        pass(Duration.ofSeconds(31))
        assertEquals(listOf("failed ${AdsviserErrorUnit.NOT_EXISTS_QUEUE}"), empty.log)

        // 61 s after the video opened, it loads again.

        val (_, again) = run(InterstitialProperty(INTERSTITIAL_VIDEO, "V-1", videoInterval = 60))
        assertEquals(listOf("loaded INTERSTITIAL_VIDEO ADPOPCORN"), again.log)
    }

    @Test
    fun anUnverifiedAgeStopsTheWaterfallBeforeAnyLoad() {
        val (adsviser, events) = run(InterstitialProperty(INTERSTITIAL, "I-1"), verified = false)
        // The only callback is the age request; no load or failure follows.
        assertEquals(listOf("need age"), events.log)
        assertEquals(1, adsviser.loaderQueues.size)
    }
}
