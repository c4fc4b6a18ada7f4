/*
 * Collects the views a banner ad is rendered into, along with an optional event listener, as one
 * immutable object. Only the outer FrameLayout and the media container are required; every text,
 * icon, CTA and sponsored view is nullable, so a layout can leave any of them out. Values are
 * gathered with chained Builder setters and fixed by build().
 */
package com.zenvitec.adnadloader

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.view.ViewGroup

/**
 * The constructor is private, so binders are created only through Builder.build().
 */
class AdnBannerViewBinder private constructor(
    val containerView: FrameLayout,
    val titleTextView: TextView?,
    val bodyTextView: TextView?,
    val iconView: ImageView?,
    val mediaViewContainer: ViewGroup,
    val ctaView: TextView?,
    val bannerAdEventListener: SdkBannerProvider.BannerAdEventListener?,
    val sponsoredLayout: ViewGroup?
) {
    /**
     * The two required views are private constructor properties, so this data class's equality
     * compares only those two.
     */
    data class Builder(private val containerView: FrameLayout, private var mediaViewContainer: ViewGroup) {
        private var titleTextView: TextView? = null
        private var bodyTextView: TextView? = null
        private var iconView: ImageView? = null
        private var profileNameTextView: TextView? = null
        private var ctaView: TextView? = null
        private var bannerAdEventListener: SdkBannerProvider.BannerAdEventListener? = null
        private var sponsoredLayout: ViewGroup? = null

        /**
         * Null by default; build passes whatever is set here, including null.
         */
        fun setBannerAdEventListener(bannerAdEventListener: SdkBannerProvider.BannerAdEventListener?) = apply {
            this.bannerAdEventListener = bannerAdEventListener
        }

        /**
         * Each setter replaces any earlier value and returns the same builder.
         */
        fun setBodyTextView(bodyTextView: TextView?) = apply {
            this.bodyTextView = bodyTextView
        }

        fun setCtaView(ctaView: TextView?) = apply {
            this.ctaView = ctaView
        }

        fun setIconView(iconView: ImageView?) = apply {
            this.iconView = iconView
        }

        fun setProfileNameTextView(profileNameTextView: TextView?) = apply {
            this.profileNameTextView = profileNameTextView
        }

        fun setSponsoredLayout(sponsoredLayout: ViewGroup?) = apply {
            this.sponsoredLayout = sponsoredLayout
        }

        fun setTitleTextView(titleTextView: TextView?) = apply {
            this.titleTextView = titleTextView
        }

        /**
         * Arguments are passed by name, so their order here need not follow the constructor's.
         */
        fun build() = AdnBannerViewBinder(
            containerView = containerView,
            titleTextView = titleTextView,
            bodyTextView = bodyTextView,
            iconView = iconView,
            mediaViewContainer = mediaViewContainer,
            ctaView = ctaView,
            sponsoredLayout = sponsoredLayout,
            bannerAdEventListener = bannerAdEventListener,
        )

    }
}
