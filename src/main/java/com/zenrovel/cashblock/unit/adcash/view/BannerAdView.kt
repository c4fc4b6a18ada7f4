/*
 * Shows one banner in the container of its inflated binding, fetched by a BannerAdLoader that
 * onResume creates lazily and keeps until a setting changes, a load fails or onDestroy runs. The
 * setters never load by themselves; they only drop the old loader, so a change takes effect on the
 * next onResume. The host must forward its resume, pause and destroy calls, and loader results
 * come back through loaderListener to the public listener.
 */
package com.zenrovel.cashblock.unit.adcash.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenrovel.cashblock.unit.adcash.AdError
import com.zenrovel.cashblock.unit.adcash.BannerAdSize
import com.zenrovel.cashblock.unit.adcash.databinding.AcbUnitAdcashBannerViewBinding
import com.zenrovel.cashblock.unit.adcash.loader.BannerAdLoader

/**
 * A layout view that shows one AdCash banner: set its placement id and size, and onResume loads
 * the banner the first time and resumes it after; a new placement or size loads anew.
 */
class BannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onLoaded()
        fun onFailed(adError: AdError)
        fun onClicked()
    }

    var listener: Listener? = null

    private val binding = AcbUnitAdcashBannerViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var placementId: String? = null
    private var bannerAdSize: BannerAdSize = BannerAdSize.W320XH50
    private var loader: BannerAdLoader? = null
    private var loaded = false

    fun setPlacementId(placementId: String) {
        // The comparison runs before the store, so setting the same placement again keeps the
        // current loader and banner.
        if (placementId != this.placementId) resetLoader()
        this.placementId = placementId
    }

    fun setBannerAdSize(bannerAdSize: BannerAdSize) {
        if (bannerAdSize != this.bannerAdSize) resetLoader()
        this.bannerAdSize = bannerAdSize
    }

    private fun resetLoader() {
        loader?.onDestroy()
        loader = null
        loaded = false
    }

    private val loaderListener = object : BannerAdLoader.BannerListener {
        override fun onLoaded(adView: View, size: BannerAdSize) {
            (adView.parent as? ViewGroup)?.removeView(adView)
            // The ad view was detached just above because a View that already has a parent cannot
            // be added to another ViewGroup (addView throws); clearing here keeps exactly one
            // banner in the container.
            binding.adcashBannerContainer.removeAllViews()
            binding.adcashBannerContainer.addView(adView)
            loaded = true
            listener?.onLoaded()
        }

        override fun onFailed(error: AdError) {
            // A failed load may be tried again on the next onResume.
            loader?.onDestroy()
            loader = null
            listener?.onFailed(error)
        }

        override fun onClicked() {
            listener?.onClicked()
        }
    }

    /** The first resume with a placement id loads the banner; later ones resume it. */
    fun onResume() {
        val placement = placementId ?: return
        // Placement and size are read only here, when a new loader is built, which is why the
        // setters merely clear loader.
        loader?.let {
            it.onResume()
            return
        }
        BannerAdLoader(context, placement, bannerAdSize, loaderListener).also {
            loader = it
            it.requestAd()
        }
    }

    fun onPause() {
        loader?.onPause()
    }

    fun onDestroy() {
        resetLoader()
        // resetLoader does not touch the container, so without this the last banner would stay on
        // screen.
        binding.adcashBannerContainer.removeAllViews()
    }
}
