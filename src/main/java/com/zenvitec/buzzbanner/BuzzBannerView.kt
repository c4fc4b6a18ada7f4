/*
 * Custom layout that hosts the SDK's BannerAdView and relays its load, failure and click events to
 * a BuzzBannerViewListener. It can be configured from XML attributes or from a BuzzBannerConfig.
 * Every constructor inflates the binding before anything else, because the setters and the
 * listener bridge write to binding.bannerAdView. Lifecycle calls reach the ad view only once a
 * placement id is stored. Without one, onResume reports a failure to the listener, and onPause and
 * onDestroy do nothing.
 */
package com.zenvitec.buzzbanner

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrovel.cashblock.unit.adcash.view.BannerAdView
import com.zenvitec.buzzbanner.databinding.BuzzBannerViewLayoutBinding
import com.zenvitec.lib.BuzzLog

class BuzzBannerView : ConstraintLayout {

    companion object {
        private val LOG_TAG = "BuzzBannerView"
    }

    private lateinit var binding: BuzzBannerViewLayoutBinding
    /**
     * Null means no placement id has been set yet; the lifecycle methods below check it.
     */
    private var placementId: String? = null
    private var bannerSize: BuzzBanner.BannerSize = BuzzBanner.BannerSize.W320XH50

    /**
     * No-op listener used until the host supplies one, so the event bridge always has a target.
     */
    private val defaultListener = object : BuzzBannerViewListener {
        override fun onLoaded() {
        }

        override fun onFailed(adError: AdError) {}

        override fun onClicked() {}
    }

    private var listener: BuzzBannerViewListener = defaultListener

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initBinding()
        applyAttributes(attrs = attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initBinding()
        applyAttributes(attrs = attrs)
    }

    private fun initBinding() {
        binding = BuzzBannerViewLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // Wires the ad view's callbacks right after inflation, using the no-op default listener at
        // this point.
        setBuzzBannerViewListener(listener = listener)
    }

    @SuppressLint("Recycle")
    private fun applyAttributes(attrs: AttributeSet) {
        val requireAttrs: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.BuzzBannerView, 0, 0)
        try {
            // bz_banner_size is read as an index into BannerSize: 0 gives W320XH50, 1 gives
            // W320XH100, 2 gives DYNAMIC; a missing attribute defaults to 0.
            bannerSize = BuzzBanner.BannerSize.values()[requireAttrs.getInteger(
                R.styleable.BuzzBannerView_bz_banner_size, 0
            )]

            // The size reaches the ad view only when a placement id attribute is present;
            // otherwise only the bannerSize field changes.
            requireAttrs.getString(R.styleable.BuzzBannerView_bz_placement_id)?.let { placementId ->
                this.placementId = placementId
                this.placementId?.let {
                    setPlacementId(placementId = placementId)
                }
                setBannerAdSize(bannerSize = bannerSize)
            }
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            requireAttrs.recycle()
        }
    }

    private fun setBannerAdSize(bannerSize: BuzzBanner.BannerSize) {
        val bannerAdSize = BuzzBanner.BannerSize.convertToZenrovelSize(bannerSize = bannerSize)

        this.bannerSize = bannerSize
        binding.bannerAdView.setBannerAdSize(bannerAdSize = bannerAdSize)
    }

    private fun setPlacementId(placementId: String) {
        this.placementId = placementId
        binding.bannerAdView.setPlacementId(placementId = placementId)
    }

    /**
     * The activity argument is unused; this just runs the no-argument onResume.
     */
    fun onResume(activity: Activity) {
        onResume()
    }

    fun onDestroy() {
        if (placementId != null) {
            binding.bannerAdView.onDestroy()
        }
    }

    fun onPause() {
        if (placementId != null) {
            binding.bannerAdView.onPause()
        }
    }

    fun onResume() {
        when (placementId) {
            null -> listener.onFailed(adError = AdError(errorMessage = "PlacementId is not set."))
            else -> binding.bannerAdView.onResume()
        }
    }

    /**
     * Size is set before the placement id, then invalidate and requestLayout redraw and remeasure
     * the view for the new size.
     */
    fun setBuzzBannerConfig(buzzBannerConfig: BuzzBannerConfig) {
        setBannerAdSize(buzzBannerConfig.bannerSize)
        setPlacementId(buzzBannerConfig.placementId)
        invalidate()
        requestLayout()
    }

    fun setBuzzBannerViewListener(listener: BuzzBannerViewListener) {
        // Each call replaces the ad view's listener with a new bridge that captures this listener.
        this.listener = listener
        binding.bannerAdView.listener = object : BannerAdView.Listener {
            override fun onLoaded() {
                listener.onLoaded()
                // Shown on load and set to GONE on failure, so a failed banner takes up no layout
                // space.
                binding.bannerAdView.visibility = VISIBLE
                BuzzLog.d(LOG_TAG, "onLoaded")
            }

            override fun onFailed(adError: com.zenrovel.cashblock.unit.adcash.AdError) {
                listener.onFailed(adError = AdError(errorMessage = adError.errorMessage))
                binding.bannerAdView.visibility = GONE
                BuzzLog.d(LOG_TAG, "onFailed: ${adError.errorMessage}")
            }

            override fun onClicked() {
                listener.onClicked()
                BuzzLog.d(LOG_TAG, "onClicked")
            }
        }
    }
}
