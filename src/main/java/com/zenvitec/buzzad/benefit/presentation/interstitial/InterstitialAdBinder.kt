/*
 * Shared by the dialog and the bottom sheet so both lay out an ad the same way. It sets the
 * inquiry button's visibility from the config and passes the remaining views to a
 * NativeAdViewBinder, which binds the ad.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder

/** Binds one ad into the interstitial's ad views, and shows the inquiry button if enabled. */
internal object InterstitialAdBinder {
    fun bind(
        nativeAdView: NativeAdView,
        mediaView: MediaView,
        title: TextView?,
        description: TextView?,
        icon: ImageView?,
        cta: DefaultCtaView?,
        inquiryButton: View?,
        nativeAd: NativeAd,
        config: InterstitialAdConfig,
    ) {
        // A null inquiry button is skipped; a disabled one is GONE, so it takes no layout space.
        inquiryButton?.visibility = if (config.inquiryButtonEnabled) View.VISIBLE else View.GONE
        NativeAdViewBinder.Builder(nativeAdView, mediaView)
            .titleTextView(title)
            .descriptionTextView(description)
            .iconImageView(icon)
            .ctaView(cta)
            .build()
            .bind(nativeAd)
    }
}
