/*
 * Turns Pop on only when it is off and tracks one ENABLE event for that change, so calling execute
 * again does not track it twice. It then starts a feed preload and shows Pop only from the preload
 * listener, so showPop runs once the preload reports success or error, never directly inside
 * execute.
 */
package com.zenvitec.buzzad.benefit.pop.application

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.optin.BuzzAdPopOptInManager
import com.zenvitec.buzzad.benefit.presentation.feed.FeedHandler
import com.zenvitec.lib.BuzzLog

/**
 * Run after the user opted in to Pop: turns Pop on, preloads the feed and then shows Pop, whether
 * the preload worked or not, because the user asked for it.
 */
class PreloadAndShowPopUseCase(
    private val feedHandler: FeedHandler,
    private val showPopUseCase: ShowPopUseCase,
    private val popEventTracker: PopEventTracker,
    private val optInManager: BuzzAdPopOptInManager,
) {
    fun execute() {
        if (!optInManager.isPopEnabled()) {
            optInManager.enablePop()
            popEventTracker.trackEvent(PopEventTracker.EventType.ENABLE, PopEventTracker.EventName.POP)
        }
        feedHandler.preload(object : FeedHandler.FeedPreloadListener {
            override fun onPreloaded() {
                showPopUseCase.showPop()
            }

            // An error is only logged at debug level and does not stop showPop.
            override fun onError(adError: AdError) {
                BuzzLog.d(TAG, "Pop preloading has an error: $adError")
                showPopUseCase.showPop()
            }
        })
    }

    companion object {
        private const val TAG = "PreloadAndShowPopUseCase"
    }
}
