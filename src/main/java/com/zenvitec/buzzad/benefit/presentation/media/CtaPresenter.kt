/*
 * Takes any CtaView and drives it through its three render calls, so one presenter serves every
 * cta implementation.
 */
package com.zenvitec.buzzad.benefit.presentation.media

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

/** Puts a native ad's state into a cta view: participated, reward available, or plain. */
class CtaPresenter(private val ctaView: CtaView) {
    fun bind(nativeAd: NativeAd) {
        val callToAction = nativeAd.ad.callToAction.orEmpty()
        // Participated is tested first; otherwise an available reward of 3 renders as available,
        // and 0 renders as plain.
        when {
            nativeAd.isParticipated -> ctaView.renderViewParticipatedState(callToAction)
            nativeAd.availableReward > 0 -> ctaView.renderViewRewardAvailableState(callToAction, nativeAd.availableReward)
            else -> ctaView.renderViewRewardNotAvailableState(callToAction)
        }
    }
}
