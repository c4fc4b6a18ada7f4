/*
 * Fires campaign event urls in the background: requestImpression and requestClickBeacon both hand
 * the url to requestEventUrl, which runs RequestEventUrlUseCase on an IO thread. Callers get no
 * result back, and nothing waits for the call to finish.
 */
package com.zenvitec.buzzad.benefit.core.ad

import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestConversionCheckUseCase
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestEventUrlUseCase
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardCheckStatusUseCase
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardEventUseCase
import com.zenvitec.buzzad.benefit.core.ad.domain.usecase.RequestRewardUseCase
import com.zenvitec.buzzad.benefit.core.ad.reward.RewardErrorFactory
import com.zenvitec.lib.BuzzLog
import io.reactivex.schedulers.Schedulers

/**
 * Sends the campaign events of the ads shown (impressions, click beacons). A failed event is
 * logged and dropped: the ad goes on being shown.
 */
class CampaignEventDispatcher(
    private val requestEventUrlUseCase: RequestEventUrlUseCase,
    private val requestRewardUseCase: RequestRewardUseCase,
    private val requestRewardEventUseCase: RequestRewardEventUseCase,
    private val requestConversionCheckUseCase: RequestConversionCheckUseCase,
    private val requestRewardCheckStatusUseCase: RequestRewardCheckStatusUseCase,
    private val rewardErrorFactory: RewardErrorFactory,
) {
    /**
     * Impressions and click beacons take the same path; they differ only in the url the caller
     * passes.
     */
    fun requestImpression(url: String) = requestEventUrl(url)

    fun requestClickBeacon(url: String) = requestEventUrl(url)

    private fun requestEventUrl(url: String) {
        // The Disposable of this subscription is not kept, so a request runs to its end even if
        // the caller is gone.
        requestEventUrlUseCase.execute(url)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { BuzzLog.e(TAG, "Failed to request the event url: $url", it) })
    }

    companion object {
        private const val TAG = "CampaignEventDispatcher"
    }
}
