/*
 * Static entry points for host code. One builds an ExtauthProviderManager through the factory. The
 * other attaches a NativeAd listener that asks that manager to queue a point-history message on
 * the given ad view. Only participation, and clicks on ads whose action type is for the client,
 * trigger the request; impression and reward events are ignored.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.zenvitec.buzzad.benefit.presentation.extauth.ExtauthProviderManager
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

object BuzzAdBenefitExtauthProvider {
    @JvmStatic
    fun createExtauthProviderManager(context: Context, lifecycle: Lifecycle): ExtauthProviderManager {
        return ExternalAuthProviderManagerFactory().getProviderManager(context, lifecycle)
    }

    @JvmStatic
    fun addExtauthNativeAdOnEventListener(
        extauthProviderManager: ExtauthProviderManager,
        nativeAdView: NativeAdView,
        nativeAd: NativeAd
    ) {
        // Each call registers another listener capturing this view and manager, and every
        // registered listener repeats the request for the same event.
        nativeAd.addNativeAdEventListener(object : NativeAdEventListener {
            override fun onImpressed(nativeAd: NativeAd) {
                // do nothing
            }

            override fun onParticipated(ad: NativeAd) {
                extauthProviderManager.requestPointHistoryMessage(nativeAdView, ad.ad)
            }

            override fun onClicked(ad: NativeAd) {
                if (ad.ad.isActionTypeForClient) {
                    extauthProviderManager.requestPointHistoryMessage(nativeAdView, ad.ad)
                }
            }

            override fun onRewardRequested(nativeAd: NativeAd) {
                // do nothing
            }

            override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) {
                // do nothing
            }
        })
    }
}
