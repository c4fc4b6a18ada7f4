/*
 * Holds the views for one native ad slot and fills them from a NativeAd. bindNativeAd registers a
 * listener, sets the creative on the media view, binds the CTA presenter, shows or hides text and
 * icon by creative type, attaches the ad and finally registers clickable views. unbindNativeAd
 * removes that listener and detaches the ad. The listener keeps the CTA view bound to the ad after
 * clicks and participation.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zenvitec.buzzad.benefit.core.models.Creative
import com.zenvitec.buzzad.benefit.nativead2.api.NativeAd2View
import com.zenvitec.buzzad.benefit.presentation.BuzzImageLoader
import com.zenvitec.buzzad.benefit.presentation.media.CtaPresenter
import com.zenvitec.buzzad.benefit.presentation.media.CtaView
import com.zenvitec.buzzad.benefit.presentation.media.MediaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult
import com.zenvitec.imageloader.Options
import com.zenvitec.imageloader.imageLoaderOptions

/**
 * As a data class, equals and hashCode use only these constructor views, not the presenter or
 * listener below.
 */
data class NativeAd2ViewComponents(
    val nativeAd2View: NativeAd2View,
    val mediaView: MediaView,
    val ctaView: CtaView,
    val titleTextView: TextView,
    val descriptionTextView: TextView,
    val iconImageView: ImageView,
    val sponsoredLayout: ViewGroup?,
    val clickableViews: List<View>,
) {
    private val ctaPresenter = CtaPresenter(ctaView)
    /**
     * Rebinds the CTA presenter after a click or a participation. After participation the listener
     * removes itself from the ad, so later clicks no longer rebind.
     */
    private val nativeAdEventListenerForCtaPresenter: NativeAdEventListener = object : NativeAdEventListener {
        override fun onImpressed(nativeAd: NativeAd) {
            /* no-op */
        }

        override fun onClicked(nativeAd: NativeAd) {
            ctaPresenter.bind(nativeAd)
        }

        override fun onParticipated(nativeAd: NativeAd) {
            ctaPresenter.bind(nativeAd)
            nativeAd.removeNativeAdEventListener(this)
        }

        override fun onRewardRequested(nativeAd: NativeAd) {
            /* no-op */
        }

        override fun onRewarded(nativeAd: NativeAd, nativeAdRewardResult: RewardResult) {
            /* no-op */
        }
    }

    private fun addEventListener(nativeAd: NativeAd) {
        nativeAd.addNativeAdEventListener(nativeAdEventListenerForCtaPresenter)
    }

    private fun bindCtaPresenter(nativeAd: NativeAd) {
        ctaPresenter.bind(nativeAd)
    }

    private fun bindMediaView(nativeAd: NativeAd) {
        mediaView.setCreative(nativeAd.ad.creative)
        nativeAd2View.setMediaView(mediaView)
    }

    private fun updateClickableViews() {
        // toMutableList makes a copy, so the caller's list is never changed. Views already in
        // clickableViews are not deduplicated, and sponsoredLayout is added only when non-null.
        val viewList = clickableViews.toMutableList()
        viewList.add(mediaView)
        viewList.add(ctaView)
        viewList.add(titleTextView)
        viewList.add(descriptionTextView)
        viewList.add(iconImageView)
        if (sponsoredLayout != null) {
            viewList.add(sponsoredLayout)
        }
        nativeAd2View.setClickableViews(viewList)
    }

    private fun setVisibility(nativeAd: NativeAd) {
        val creative = nativeAd.ad.creative
        val creativeType = creative?.type
        val iconImageUrl = nativeAd.ad.iconUrl
        // A null title or description becomes empty text, so views reused from an earlier ad do
        // not keep that ad's text.
        val title = nativeAd.ad.title ?: ""
        val description = nativeAd.ad.description ?: ""

        // Only IMAGE creatives hide title, description and icon. Any other type, including a null
        // creative, shows them and loads the icon.
        if (Creative.Type.IMAGE == creativeType) {
            titleTextView.visibility = View.GONE
            descriptionTextView.visibility = View.GONE
            iconImageView.visibility = View.GONE
        } else {
            titleTextView.visibility = View.VISIBLE
            descriptionTextView.visibility = View.VISIBLE
            iconImageView.visibility = View.VISIBLE

            titleTextView.text = title
            descriptionTextView.text = description
            BuzzImageLoader(iconImageView.context).displayImage(
                iconImageUrl,
                iconImageView,
                imageLoaderOptions {
                    setImageLoaderListener(object : Options.ImageLoaderListener {
                        // INVISIBLE keeps the icon's layout space while loading; a failed load
                        // removes it entirely with GONE.
                        override fun onStart() {
                            iconImageView.visibility = View.INVISIBLE
                        }

                        override fun onSuccess() {
                            iconImageView.visibility = View.VISIBLE
                        }

                        override fun onError(e: Exception) {
                            iconImageView.visibility = View.GONE
                        }
                    })
                },
            )
        }
    }

    /**
     * Pair each call with unbindNativeAd for the same ad, since the listener added here stays on
     * the ad until removed there or by participation.
     */
    fun bindNativeAd(nativeAd: NativeAd) {
        addEventListener(nativeAd)
        bindMediaView(nativeAd)
        bindCtaPresenter(nativeAd)
        setVisibility(nativeAd)
        nativeAd2View.setNativeAd(nativeAd)
        updateClickableViews()
    }

    fun unbindNativeAd(nativeAd: NativeAd) {
        nativeAd.removeNativeAdEventListener(nativeAdEventListenerForCtaPresenter)
        dispose()
    }

    /**
     * Only detaches the ad and clears clickable views; media, CTA, text and icon keep what was
     * last bound.
     */
    fun dispose() {
        this.nativeAd2View.setNativeAd(null)
        this.nativeAd2View.clearClickableViews()
    }
}
