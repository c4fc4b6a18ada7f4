/*
 * Shows native ads as feed list rows. onCreateViewHolder inflates a NativeAdView row, and
 * onBindViewHolder passes that row and its ad to viewBind. viewBind fills the reward views, wires
 * the ad's views through NativeAdViewBinder and attaches a FeedNativeAdEventListener. The shared
 * state is boundListeners, which viewBind and onViewRecycled both use to detach a row's earlier
 * listener from its earlier ad before the row is rebound or released. A failure while binding is
 * logged and not rethrown.
 */
package com.zenrovel.sdk.cashbutton.ui.common.feed.adapter

import android.view.View
import com.zenrovel.sdk.cashbutton.support.ViewExtension.toVisible
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenrovel.sdk.cashbutton.R
import com.zenrovel.sdk.cashbutton.core.zenvitec.BenefitBehavior
import com.zenrovel.sdk.cashbutton.support.CommonExtension.ifNullOrEmpty
import com.zenrovel.sdk.cashbutton.support.ViewExtension
import com.zenrovel.sdk.cashbutton.support.logger.LogTracer
import com.zenvitec.buzzad.benefit.presentation.feed.ad.AdsAdapter
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder

class FeedCustomAdsAdapter : AdsAdapter<AdsAdapter.NativeAdViewHolder>() {
    companion object {
        /**
         * Prefix for this adapter's log lines.
         */
        private const val NAME: String = "FeedCustomAdsAdapter"
    }

    // The ad and listener each row view last bound, so a rebind or recycle takes the listener off
    // that ad before the row shows another one.
    private val boundListeners = HashMap<NativeAdView, Pair<NativeAd, NativeAdEventListener>>()

    /**
     * Runs on every bind, including when a recycled row gets a different ad, so the reward views
     * are set shown or hidden on each call instead of only being hidden.
     */
    @SuppressLint("RestrictedApi")
    private fun viewBind(context: Context, nativeAdView: NativeAdView, nativeAd: NativeAd) {
        try {
            val rewardTypeTitle = nativeAd.ad.callToAction
            val rewardAmount = nativeAd.ad.reward
            val rewardParticipated = nativeAd.isParticipated
            // Worked cases: reward 0 gives hidden, reward 10 not yet participated gives shown, and
            // reward 10 already participated gives hidden.
            val rewardIsVisible = (rewardAmount > 0 && rewardParticipated.not())

            // falls back to a default label when the ad has no call-to-action text
            nativeAdView.findViewById<TextView>(R.id.avt_cp_cbnl_tv_reward_type_title).text =
                rewardTypeTitle.ifNullOrEmpty {
                    "보기"
                }

            // The reward text, its layout and its divider line all follow the same rewardIsVisible
            // flag.
            nativeAdView.findViewById<TextView>(R.id.avt_cp_cbnl_tv_reward).apply {
                text = BenefitBehavior.getRewardExchangeCashToString(rewardAmount)
                this.toVisible(isVisible = rewardIsVisible)
            }

            nativeAdView.findViewById<View>(R.id.avt_cp_cbnl_ly_reward).toVisible(isVisible = rewardIsVisible)
            nativeAdView.findViewById<View>(R.id.avt_cp_cbnl_line_reward).toVisible(isVisible = rewardIsVisible)

            val mediaView: MediaView = nativeAdView.findViewById(R.id.avt_cp_cbnl_media)
            val titleView: TextView = nativeAdView.findViewById(R.id.avt_cp_cbnl_tv_title)
            val iconView: ImageView = nativeAdView.findViewById(R.id.avt_cp_cbnl_iv_icon)
            val descriptionView: TextView = nativeAdView.findViewById(R.id.avt_cp_cbnl_tv_description)
            val ctaView: DefaultCtaView = nativeAdView.findViewById(R.id.avt_cp_cbnl_cta)

            // Autoplay is set on the media view before the binder is built and bind runs.
            mediaView.setAutoPlayEnabled(false)

            // A fresh binder maps this row's title, description, icon, CTA and media views to the
            // ad on each bind.
            NativeAdViewBinder.Builder(nativeAdView, mediaView)
                .titleTextView(titleView)
                .descriptionTextView(descriptionView)
                .iconImageView(iconView)
                .ctaView(ctaView)
                .build()
                .bind(nativeAd)

            // The row's listener from its last bind is removed first, so each ad keeps one
            // listener per row that shows it.
            boundListeners.remove(nativeAdView)?.let { (ad, listener) -> ad.removeNativeAdEventListener(listener) }
            // Each bind makes a new listener that holds this row's context and view, so its toast
            // and reward-view change act on this row.
            val listener = FeedNativeAdEventListener(context = context, view = nativeAdView)
            nativeAd.addNativeAdEventListener(listener)
            boundListeners[nativeAdView] = nativeAd to listener
        } catch (e: Throwable) {
            LogTracer.i {
                "${NAME} -> viewBind::exception # $e #"
            }
        }
    }

    override fun onBindViewHolder(nativeAdViewHolder: NativeAdViewHolder?, nativeAdProperty: NativeAd?) {
        // The base adapter's bind runs first, then the custom views are filled.
        super.onBindViewHolder(nativeAdViewHolder, nativeAdProperty)
        // If the holder or the ad is null, only the base bind runs.
        if (nativeAdProperty != null && nativeAdViewHolder != null) {
            val context: Context = nativeAdViewHolder.itemView.context
            // The cast holds because onCreateViewHolder always inflates a NativeAdView root.
            val nativeAdView: NativeAdView = nativeAdViewHolder.itemView as NativeAdView
            viewBind(context = context, nativeAdView = nativeAdView, nativeAd = nativeAdProperty)
        }
    }

    override fun onViewRecycled(holder: NativeAdViewHolder?) {
        super.onViewRecycled(holder)
        // A null holder removes nothing, because the map's keys are never null.
        boundListeners.remove(holder?.itemView)?.let { (ad, listener) -> ad.removeNativeAdEventListener(listener) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NativeAdViewHolder {
        // The inflater comes from the parent's context, so the row inflates with that context.
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because the list attaches the row itself; the cast needs the
        // layout's root to be a NativeAdView.
        val itemView = layoutInflater.inflate(R.layout.avtcb_ly_list_row_ad_native_layout, parent, false) as NativeAdView
        return NativeAdViewHolder(itemView)
    }
}
