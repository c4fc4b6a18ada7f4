/*
 * Creates the ad view and inflates the layout into it at construction, then reuses both for every
 * bind. bind rebuilds the binder and moves the event listener only when a different ad instance
 * arrives. Before that it unbinds the old binder and removes the listener from the old ad. The CTA
 * hook runs on every bind. Set the listener before binding, because a listener set later is
 * attached only when the next new ad is bound.
 */
package com.zenvitec.buzzad.benefit.pop.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.zenvitec.buzzad.benefit.pop.databinding.BzPopInterstitialAdBinding
import com.zenvitec.buzzad.benefit.presentation.media.DefaultCtaView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdEventListener
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdView
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdViewBinder

/**
 * Shows one native ad inside the Pop screens (title, description, icon, media and CTA). Subclasses
 * decide how the CTA looks through initCtaView and bindCtaView.
 */
open class DefaultPopNativeAdViewHolder(context: Context) {
    private val nativeAdView = NativeAdView(context)
    private val binding = BzPopInterstitialAdBinding.inflate(LayoutInflater.from(context), nativeAdView, true)
    private var nativeAdEventListener: NativeAdEventListener? = null
    private var binder: NativeAdViewBinder? = null
    private var boundAd: NativeAd? = null
    /**
     * Stays false while initCtaView returns false, so initCtaView is tried again on each bind
     * until it returns true.
     */
    private var ctaViewInitialized = false

    fun getView(): View = nativeAdView

    fun setOnNativeAdListener(listener: NativeAdEventListener?) {
        nativeAdEventListener = listener
    }

    /**
     * Binding the same ad again (after a click) only refreshes the CTA.
     */
    fun bind(nativeAd: NativeAd) {
        if (!ctaViewInitialized) {
            ctaViewInitialized = initCtaView(binding.ctaView)
        }
        // Reference comparison: an equal but separate ad object is bound afresh.
        if (boundAd !== nativeAd) {
            binder?.unbind()
            boundAd?.let { ad -> nativeAdEventListener?.let { ad.removeNativeAdEventListener(it) } }
            binder = NativeAdViewBinder.Builder(nativeAdView, binding.mediaView)
                .titleTextView(binding.textTitle)
                .descriptionTextView(binding.textDescription)
                .iconImageView(binding.imageIcon)
                .ctaView(binding.ctaView)
                .build()
                .also { it.bind(nativeAd) }
            nativeAdEventListener?.let { nativeAd.addNativeAdEventListener(it) }
            boundAd = nativeAd
        }
        bindCtaView(nativeAd, binding.ctaView)
    }

    /**
     * Does nothing by default. It runs after the binder on every bind, including repeats of the
     * same ad.
     */
    open fun bindCtaView(nativeAd: NativeAd, ctaView: DefaultCtaView) {
    }

    /**
     * Returns true when the CTA view was set up here, so it is not set up again.
     */
    open fun initCtaView(ctaView: DefaultCtaView): Boolean = false
}
