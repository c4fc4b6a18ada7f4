/*
 * A NativeAdView tagged as NATIVE2 that tells its NativeAd2ViewEventListener when the current ad
 * is finished, so the next one can load. readyForLoadNextAd holds the rules for finished. It runs
 * when the window regains focus and, through a listener attached in setNativeAd, when
 * participation happens while focused.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import android.content.Context
import android.util.AttributeSet

import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.nativead.domain.NativeType
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2ViewEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

class NativeAd2View @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : NativeAdView(context, attributeSet, defStyleAttr) {

    /**
     * While null, every signal to load the next ad is dropped.
     */
    internal var nativeAd2ViewEventListener: NativeAd2ViewEventListener? = null

    init {
        setNativeType(NativeType.NATIVE2)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        if (hasWindowFocus) {
            // Regaining focus re-checks the current ad, catching events that arrived while the
            // view was unfocused.
            nativeAd?.let { readyForLoadNextAd(it) }
        }
    }

    fun readyForLoadNextAd(nativeAd: NativeAd) {
        // A received reward counts only if the ad was also clicked.
        val isRewardReceived =
            nativeAd.isClicked && nativeAd.getAd().rewardStatus === Ad.RewardStatus.RECEIVED
        // An ad that pays nothing is done once clicked: reward 0, actionReward 0 and clicked gives
        // true, while reward 5 gives false.
        val isRewarded = nativeAd.getAd().reward == 0 && nativeAd.getAd().actionReward == 0 && nativeAd.isClicked
        if (nativeAd.isParticipated || nativeAd.isRewarded || isRewardReceived || isRewarded) {
            nativeAd2ViewEventListener?.readyForLoadNextAd()
        }
    }

    override fun setNativeAd(nativeAd: NativeAd?) {
        super.setNativeAd(nativeAd)
        // Each call adds another listener to the new ad, and of its callbacks only onParticipated
        // acts.
        nativeAd?.addNativeAdEventListener(object : NativeAdEventListener {
            override fun onImpressed(nativeAd: NativeAd) {

            }

            override fun onClicked(nativeAd: NativeAd) {

            }

            override fun onParticipated(nativeAd: NativeAd) {
                // Ignored while unfocused; the focus handler re-checks the ad later.
                if (!hasWindowFocus()) {
                    return
                }
                if (nativeAd.isParticipated) {
                    nativeAd2ViewEventListener?.readyForLoadNextAd()
                }
            }

            override fun onRewarded(nativeAd: NativeAd, result: RewardResult) {

            }

            override fun onRewardRequested(nativeAd: NativeAd) {

            }
        })
    }
}
