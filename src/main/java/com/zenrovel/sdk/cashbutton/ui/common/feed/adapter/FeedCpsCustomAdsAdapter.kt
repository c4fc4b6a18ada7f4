/*
 * Binds native reward ads into feed rows: each row is inflated as a NativeAdView and filled with
 * the ad's call-to-action label and either its reward amount or a fixed pending message. The row
 * is then handed to NativeAdViewBinder. On every bind a fresh event listener is attached to the
 * ad; it hides reward-related views on click, on the first participation callback and on reward.
 * The boundListeners map links binding and recycling: it records which ad and listener each row
 * last got, so a rebind or recycle detaches the old listener before the row is reused.
 */
package com.zenrovel.sdk.cashbutton.ui.common.feed.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.support.CommonExtension.ifNullOrEmpty
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter.NativeAdViewHolder
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult

class FeedCpsCustomAdsAdapter : AdsAdapter<NativeAdViewHolder>() {

    /**
     * Prefix for every log line written by this adapter and its listeners.
     */
    private val sourceName: String = "FeedCpsCustomAdsAdapter"

    // The ad and listener each row view last bound, so a rebind or recycle takes the listener off
    // that ad before the row shows another one.
    private val boundListeners = HashMap<NativeAdView, Pair<NativeAd, NativeAdEventListener>>()

    @SuppressLint("RestrictedApi")
    override fun onBindViewHolder(holder: NativeAdViewHolder, nativeAd: NativeAd) {
        // The itemView cast just below works only because onCreateViewHolder inflates a
        // NativeAdView root; any other root type throws ClassCastException.
        super.onBindViewHolder(holder, nativeAd)
        (holder.itemView as NativeAdView).apply {
            val mediaView = findViewById<MediaView>(R.id.avt_cp_cbnl_media)
            val titleTextView = findViewById<TextView>(R.id.avt_cp_cbnl_tv_title)
            val iconImageView = findViewById<ImageView>(R.id.avt_cp_cbnl_iv_icon)
            val descriptionTextView = findViewById<TextView>(R.id.avt_cp_cbnl_tv_description)
            val ctaView = findViewById<DefaultCtaView>(R.id.avt_cp_cbnl_cta)
            val rewardValue = nativeAd.ad.reward
            val isParticipated = nativeAd.isParticipated

            findViewById<TextView>(R.id.avt_cp_cbnl_tv_reward_type_title).apply {
                visibility = View.VISIBLE
                // The supplier object is passed as the fallback for a null or empty callToAction.
                text = nativeAd.ad.callToAction.ifNullOrEmpty(DefaultCtaTextSupplier)
            }
            findViewById<View>(R.id.avt_cp_cbnl_ly_reward).apply {
                // Gets true only for a positive reward, so a reward of 0 passes false.
                toVisible(rewardValue > 0)
            }
            // An ad already participated in starts in the same state that onClicked and
            // onParticipated produce later: no divider line and the pending text.
            findViewById<View>(R.id.avt_cp_cbnl_line_reward).visibility =
                if (isParticipated) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.avt_cp_cbnl_tv_reward).text =
                if (isParticipated) {
                    "참여 확인 중"
                } else {
                    // Only ads not yet participated in show their reward, converted to a display
                    // string.
                    BenefitBehavior.getRewardExchangeCashToString(
                        rewardValue
                    )
                }
            // Runs after the custom fields are set and wires the standard media, title,
            // description, icon and CTA views to this ad.
            NativeAdViewBinder.Builder(this, mediaView)
                .titleTextView(titleTextView)
                .descriptionTextView(descriptionTextView)
                .iconImageView(iconImageView)
                .ctaView(ctaView)
                .build().bind(nativeAd)
            LogTracer.i { "$sourceName -> onBindViewHolder" }

            // Ad event listener that updates the reward views; the row's listener from its last
            // bind is removed first
            boundListeners.remove(this)?.let { (ad, listener) -> ad.removeNativeAdEventListener(listener) }
            nativeAd.addNativeAdEventListener(object : NativeAdEventListener {
                // Starts true on every bind, because each bind creates a new listener, so
                // onParticipated changes the views only on its first call for that bind; later
                // calls just log.
                private var isParticipatedToastView: Boolean = true

                internal fun isParticipatedToastView(): Boolean = isParticipatedToastView

                internal fun setParticipatedToastView(value: Boolean) {
                    isParticipatedToastView = value
                }

                override fun onImpressed(nativeAd: NativeAd) {
                    LogTracer.i { "$sourceName -> NativeAdEventListener::onImpressed" }
                }

                override fun onClicked(nativeAd: NativeAd) {
                    LogTracer.i { "$sourceName -> NativeAdEventListener::onClicked" }
                    // Views are looked up on this row when the event fires. Taking the listener
                    // off on rebind keeps an old ad's events from changing a row that now shows
                    // another ad.
                    findViewById<TextView>(R.id.avt_cp_cbnl_tv_reward_type_title).visibility = View.GONE
                    findViewById<View>(R.id.avt_cp_cbnl_line_reward).visibility = View.GONE
                    findViewById<TextView>(R.id.avt_cp_cbnl_tv_reward).text = "참여 확인 중"
                }

                override fun onParticipated(nativeAd: NativeAd) {
                    LogTracer.i { "$sourceName -> NativeAdEventListener::onParticipated { onParticipated: ${isParticipatedToastView()} }" }
                    if (isParticipatedToastView()) {
                        setParticipatedToastView(false)
                        findViewById<TextView>(R.id.avt_cp_cbnl_tv_reward_type_title).visibility = View.GONE
                        findViewById<View>(R.id.avt_cp_cbnl_line_reward).visibility = View.GONE
                        findViewById<TextView>(R.id.avt_cp_cbnl_tv_reward).text = "참여 확인 중"
                    }
                }

                override fun onRewardRequested(nativeAd: NativeAd) {
                    LogTracer.i { "$sourceName -> NativeAdEventListener::onRewardRequested" }
                }

                override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult?) {
                    LogTracer.i { "$sourceName -> NativeAdEventListener::onRewarded" }
                    // After the reward is granted, the whole reward block is hidden, not only the
                    // divider and title.
                    findViewById<View>(R.id.avt_cp_cbnl_ly_reward).toVisible(false)
                }
            }.also { boundListeners[this] = nativeAd to it })
        }
    }

    override fun onViewRecycled(holder: NativeAdViewHolder) {
        super.onViewRecycled(holder)
        // A row that was never bound has no entry, so remove returns null and nothing is detached.
        boundListeners.remove(holder.itemView)?.let { (ad, listener) -> ad.removeNativeAdEventListener(listener) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NativeAdViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; the cast fails
        // if the layout's root is not a NativeAdView.
        return NativeAdViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.avtcb_ly_list_row_ad_native_layout, parent, false) as NativeAdView
        )
    }
}
