/*
 * Handles ad events for a single feed row. Most callbacks only log. onParticipated shows a
 * completion toast at most once per 2000 ms window, and onRewarded hides the row's reward layout.
 * Each instance keeps the context and row view it was built with, and its toast flag belongs to
 * that instance alone.
 */
package com.zenrovel.sdk.cashbutton.ui.common.feed.adapter

import com.zenrovel.sdk.cashbutton.support.ContextExtension.showToast
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import android.content.Context
import android.view.View
import com.zenrovel.sdk.cashbutton.core.widget.InnerToastView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.support.ContextExtension
import com.zenrovel.sdk.cashbutton.support.ViewExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

class FeedNativeAdEventListener(private val context: Context, private val view: NativeAdView) : NativeAdEventListener {
    // prevents stacking toasts until the current one has been dismissed
    var isParticipatedToastView: Boolean = true

    /**
     * onClicked, onImpressed and onRewardRequested only write a log line.
     */
    override fun onClicked(nativeAd: NativeAd) {
        LogTracer.i {
            "FeedCustomAdsAdapter -> viewBind:NativeAdEventListener::onClicked"
        }
    }

    override fun onImpressed(nativeAd: NativeAd) {
        LogTracer.i {
            "FeedCustomAdsAdapter -> viewBind:NativeAdEventListener::onImpressed"
        }
    }

    override fun onParticipated(nativeAd: NativeAd) {
        LogTracer.i {
            "FeedCustomAdsAdapter -> viewBind:NativeAdEventListener::onParticipated { isParticipatedToastView: $isParticipatedToastView }"
        }
        // Example: a participation at 0 ms shows the toast, a second one at 500 ms is skipped, and
        // one at 2100 ms shows it again.
        if (isParticipatedToastView) {
            isParticipatedToastView = false
            InnerToastView.show(context, R.string.zenrovel_string_reward_feed_request_complete_message)
            // The flag opens again once the short toast has gone.
            view.postDelayed({ isParticipatedToastView = true }, 2000L)
        }
    }

    override fun onRewardRequested(nativeAd: NativeAd) {
        LogTracer.i {
            "FeedCustomAdsAdapter -> viewBind:NativeAdEventListener::onRewardRequested"
        }
    }

    override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) {
        LogTracer.i {
            "FeedCustomAdsAdapter -> viewBind:NativeAdEventListener::onRewarded"
        }
        // Only the reward layout is hidden here. The next bind sets every reward view again from
        // the ad's reward and isParticipated.
        view.findViewById<View>(R.id.avt_cp_cbnl_ly_reward).toVisible(isVisible = false)
    }

}
