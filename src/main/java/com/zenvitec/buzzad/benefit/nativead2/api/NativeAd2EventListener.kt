/*
 * Callback contract for NativeAd2 events, each receiving the ad, with onRewarded also receiving
 * its RewardResult.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

interface NativeAd2EventListener {
    fun onImpressed(nativeAd2: NativeAd2)

    fun onClicked(nativeAd2: NativeAd2)

    fun onParticipated(nativeAd2: NativeAd2)

    fun onRewarded(nativeAd2: NativeAd2, rewardResult: RewardResult)

    fun onRewardRequested(nativeAd2: NativeAd2)
}
