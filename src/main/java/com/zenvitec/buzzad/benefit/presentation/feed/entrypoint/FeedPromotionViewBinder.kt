/*
 * Wires a feed promotion into a set of caller-supplied ad views. The Builder gathers the required
 * NativeAdView and MediaView, the optional CTA, title, description, icon and sponsored views, and
 * any extra clickable views, then build() hands them all to a binder. Each bind() resets the media
 * creative and creates a FeedPromotionView over those views. unbind() removes the native view's
 * click listener, clears that FeedPromotionView and drops it.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.entrypoint

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView

/**
 * Data Binder class for [FeedPromotion].
 */
class FeedPromotionViewBinder private constructor(
    private val nativeAdView: NativeAdView,
    private val mediaView: MediaView,
    private val ctaView: CtaView?,
    private val titleTextView: TextView?,
    private val descriptionTextView: TextView?,
    private val iconImageView: ImageView?,
    private val sponsoredLayout: ViewGroup?,
    private val clickableViews: List<View>
) {
    /**
     * Set by bind() and released by unbind(). It is null while nothing is bound, so calling
     * unbind() before any bind() only removes the click listener.
     */
    private var feedPromotionView: FeedPromotionView? = null

    fun bind(
        feedPromotion: FeedPromotion
    ) {
        // Clears any creative left from an earlier promotion before the new FeedPromotionView
        // fills the media view.
        mediaView.setCreative(null)
        feedPromotionView = FeedPromotionView(
            feedPromotion = feedPromotion,
            nativeAdView = nativeAdView,
            mediaView = mediaView,
            ctaView = ctaView,
            titleTextView = titleTextView,
            descriptionTextView = descriptionTextView,
            iconImageView = iconImageView,
            sponsoredLayout = sponsoredLayout,
            customClickableViews = clickableViews
        )
    }

    fun unbind() {
        nativeAdView.setOnClickListener(null)
        feedPromotionView?.clear()
        feedPromotionView = null
    }

    /**
     * Because this is a data class, equality and copy() cover only the two required views, not the
     * optional ones set through the setter methods.
     */
    data class Builder(
        private val nativeAdView: NativeAdView,
        private val mediaView: MediaView
    ) {
        private var ctaView: CtaView? = null
        private var titleTextView: TextView? = null
        private var descriptionTextView: TextView? = null
        private var iconImageView: ImageView? = null
        private var sponsoredLayout: ViewGroup? = null
        /**
         * Every view added here reaches the binder as customClickableViews, in the order it was
         * added.
         */
        private val clickableViews: ArrayList<View> = arrayListOf()

        fun addClickableView(view: View) = apply {
            clickableViews.add(view)
        }

        fun build() = FeedPromotionViewBinder(
            nativeAdView,
            mediaView,
            ctaView,
            titleTextView,
            descriptionTextView,
            iconImageView,
            sponsoredLayout,
            clickableViews
        )

        fun ctaView(ctaView: CtaView?) = apply {
            this.ctaView = ctaView
        }

        fun descriptionTextView(descriptionTextView: TextView?) = apply {
            this.descriptionTextView = descriptionTextView
        }

        fun iconImageView(iconImageView: ImageView?) = apply {
            this.iconImageView = iconImageView
        }

        /**
         * Stores the given adChoiceLayout as the binder's sponsoredLayout.
         */
        fun sponsoredLayout(adChoiceLayout: ViewGroup?) = apply {
            this.sponsoredLayout = adChoiceLayout
        }

        fun titleTextView(titleTextView: TextView?) = apply {
            this.titleTextView = titleTextView
        }
    }
}
