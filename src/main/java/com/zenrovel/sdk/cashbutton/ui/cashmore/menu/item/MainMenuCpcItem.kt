/*
 * Hosts a reward CPC banner inside a bound frame layout and resizes it once an ad arrives. The
 * init block installs a listener and then requests the first ad. The listener remembers from
 * onAttach whether the banner is tall, and on load animates the banner to one of four dimension
 * heights picked by that flag and by hasCpcReward. The host must forward onResume and onPause, and
 * each banner-level resume callback asks for a fresh ad.
 */
package com.zenrovel.sdk.cashbutton.ui.cashmore.menu.item

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.widget.adboard.RewardCpcBannerView
import com.zenrovel.sdk.cashbutton.core.widget.base.BaseFrameLayout
import com.zenrovel.sdk.cashbutton.databinding.AvtcbLyMainMenuItemRewardCpcBinding
import com.zenrovel.sdk.cashbutton.support.AnimationExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer

internal class MainMenuCpcItem(context: Context, attrs: AttributeSet? = null) : BaseFrameLayout<AvtcbLyMainMenuItemRewardCpcBinding>(context, attrs) {

    init {
        // The callback is set before the requestAD call at the end of init, so events from that
        // first request reach this listener.
        this.binding?.avtCpCbmlReardCpcBanner?.callback = object : RewardCpcBannerView.CpcListener {
            // Shared between onAttach and onLoaded; it stays false if no attach is reported before
            // the load.
            var resizedHeight: Boolean = false

            override fun onAttach(width: Int, height: Int) {
                // For example, a height of 60 sets the flag and a height of 50 clears it.
                this.resizedHeight = height > 50
            }

            override fun onRewarded() {
                LogTracer.i { "MainMenuCpcItem -> RewardCpcBannerView.CpcListener -> onRewarded()" }
            }

            override fun onLoaded(adView: ViewGroup) {
                // Posting to the ad view defers the resize to its message queue, and hasCpcReward
                // is read when the runnable executes.
                adView.post {
                    LogTracer.i {
                        "MainMenuCpcItem -> RewardCpcBannerView.CpcListener -> onLoaded() -> hasCpcReward: ${this@MainMenuCpcItem.binding?.avtCpCbmlReardCpcBanner?.hasCpcReward}, resizedHeight: $resizedHeight"
                    }
                    this@MainMenuCpcItem.binding?.avtCpCbmlReardCpcBanner?.also { bannerView ->
                        with(AnimationExtension) {
                            // Example: resized and rewarded uses the reward resized height, while
                            // neither uses the none-reward normal height; toInt truncates the
                            // dimension's fraction.
                            bannerView.animationHeight(context.resources.getDimension(if (resizedHeight) {
                                if (this@MainMenuCpcItem.binding?.avtCpCbmlReardCpcBanner?.hasCpcReward == true) R.dimen.avt_cm_dimen_reward_resized_banner_height else R.dimen.avt_cp_dimen_none_reward_resized_banner_height
                            } else {
                                if (this@MainMenuCpcItem.binding?.avtCpCbmlReardCpcBanner?.hasCpcReward == true) R.dimen.avt_cm_dimen_reward_banner_height else R.dimen.avt_cp_dimen_none_reward_banner_height
                            }).toInt())
                        }
                    }
                }
            }

            override fun onLoadedError() {
                //do nothing
            }

            override fun onRefreshOffset() {
                // no-op
            }

            override fun onResume() {
                LogTracer.i { "MainMenuCpcItem -> RewardCpcBannerView.CpcListener -> onResume()" }
                // Every banner resume reloads the ad rather than keeping the previous one.
                this@MainMenuCpcItem.binding?.avtCpCbmlReardCpcBanner?.requestAD()
            }
        }
        this.binding?.avtCpCbmlReardCpcBanner?.requestAD()
    }

    /**
     * Call from the host's lifecycle so the banner can resume and then raise onResume on the
     * listener above.
     */
    fun onResume() { this.binding?.avtCpCbmlReardCpcBanner?.onResume() }

    fun onPause() { this.binding?.avtCpCbmlReardCpcBanner?.onPause() }

}
