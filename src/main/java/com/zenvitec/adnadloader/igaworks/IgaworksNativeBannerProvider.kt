/*
 * Loads an AdPopcorn SSP native ad from a bundled layout as an RxJava Single, then copies its
 * content into the caller's own views. load inflates the ad view and maps the SDK's asset ids. On
 * success, if the Single is still live, it stores the ad and its main image view. bind needs that
 * stored ad: it adds the ad view as the container's first child, copies the ad's assets into the
 * binder's views, moves the main image into the media container and replaces the listener.
 * onDestroy destroys the ad and clears both fields.
 */
package com.zenvitec.adnadloader.igaworks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.R
import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.lib.BuzzLog
import com.igaworks.ssp.AdPopcornSSP
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder
import com.igaworks.ssp.part.nativead.listener.INativeAdEventCallbackListener
import io.reactivex.Single
import io.reactivex.SingleEmitter

internal class IgaworksNativeBannerProvider(
    private val adnAdLoadData: AdnAdLoadData,
) : SdkBannerProvider {

    private var nativeAd: AdPopcornSSPNativeAd? = null
    /**
     * Kept apart from the ad because bind moves this view out of the ad layout and into the
     * binder's media container.
     */
    private var mainImageView: ImageView? = null

    private fun createNativeAd(context: Context, provider: IgaworksNativeBannerProvider, emitter: SingleEmitter<View>) {
        if (!AdPopcornSSP.isInitialized(context)) {
            AdPopcornSSP.init(context)
        }
        // Inflated against a throwaway FrameLayout with attachToRoot false, so layout params are
        // generated without attaching the view anywhere.
        val nativeAd = LayoutInflater.from(context).inflate(R.layout.view_adpopcorn_ssp_native_banner, FrameLayout(context), false) as AdPopcornSSPNativeAd
        nativeAd.apply {
            setPlacementId(provider.adnAdLoadData.placementId)
            adPopcornSSPViewBinder = AdPopcornSSPViewBinder.Builder(R.id.igawNativeAdView)
                .titleViewId(R.id.igawNativeAdTitle)
                .iconImageViewId(R.id.igawNativeAdIcon)
                .mainImageViewId(R.id.igawNativeAdMainImage)
                .descViewId(R.id.igawNativeAdDescription)
                .callToActionId(R.id.igawNativeAdCtaPlaceholder)
                .build()

            setNativeAdEventCallbackListener(object : INativeAdEventCallbackListener {
                override fun onClicked() {}

                override fun onImpression() {}

                override fun onNativeAdLoadFailed(errorCode: SSPErrorCode?) {
                    // Unlike success, a failure clears the stored ad even if the Single was
                    // disposed; on a disposed emitter tryOnError does nothing instead of reporting
                    // the error globally.
                    provider.nativeAd = null
                    emitter.tryOnError(IgaworksException(errorCode?.errorMessage))
                }

                override fun onNativeAdLoadSuccess() {
                    // A load whose Single was disposed before success leaves both fields
                    // unchanged, so bind keeps using any ad stored earlier.
                    if (!emitter.isDisposed) {
                        provider.nativeAd = this@apply
                        provider.mainImageView = this@apply.findViewById(R.id.igawNativeAdMainImage)
                        emitter.onSuccess(this@apply)
                    }
                }
            })

            // call after setting the native ad event callback listener
            loadAd()
        }
    }

    private fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    /**
     * Removes any ad view left over from an earlier bind. Matches are collected first and removed
     * afterwards, because removing inside the index loop would shift later children and skip some.
     */
    private fun removeNativeAdViews(parentView: FrameLayout) {
        val childrenToRemove = mutableListOf<View>()
        for (i in 0 until parentView.childCount) {
            if (parentView.getChildAt(i) is AdPopcornSSPNativeAd) {
                childrenToRemove.add(parentView.getChildAt(i))
            }
        }
        for (child in childrenToRemove) {
            parentView.removeView(child)
        }
    }

    private fun showViewHierarchy(view: View?) {
        var currentView = view
        while (currentView != null) {
            currentView.visibility = View.VISIBLE
            currentView = currentView.parent as? View
        }
    }

    override fun bind(context: Context, viewBinder: AdnBannerViewBinder) {
        val nativeAd = this.nativeAd
        if (nativeAd == null) {
            viewBinder.bannerAdEventListener?.onAdFailed(IllegalStateException("Ad not available"))
            return
        }

        // A View can have only one parent, so old ad views are cleared and this ad is detached
        // from any previous parent before it is added at index 0.
        removeNativeAdViews(viewBinder.containerView)
        removeFromParent(nativeAd)
        viewBinder.containerView.addView(nativeAd, 0)

        // For each asset, the SDK view's content is copied into the binder's view. That view and
        // its ancestors are made visible, and the SDK's own view is hidden. If the ad layout lacks
        // the view, the binder's view is hidden instead; a null binder view is skipped.
        val titleTextView = nativeAd.findViewById<TextView>(R.id.igawNativeAdTitle)
        if (titleTextView == null) {
            viewBinder.titleTextView?.visibility = View.GONE
        } else {
            viewBinder.titleTextView?.text = titleTextView.text
            showViewHierarchy(viewBinder.titleTextView)
            titleTextView.visibility = View.GONE
        }

        val bodyTextView = nativeAd.findViewById<TextView>(R.id.igawNativeAdDescription)
        if (bodyTextView == null) {
            viewBinder.bodyTextView?.visibility = View.GONE
        } else {
            viewBinder.bodyTextView?.text = bodyTextView.text
            showViewHierarchy(viewBinder.bodyTextView)
            bodyTextView.visibility = View.GONE
        }

        val ctaTextView = nativeAd.findViewById<TextView>(R.id.igawNativeAdCtaPlaceholder)
        if (ctaTextView == null) {
            viewBinder.ctaView?.visibility = View.GONE
        } else {
            viewBinder.ctaView?.text = ctaTextView.text
            showViewHierarchy(viewBinder.ctaView)
            ctaTextView.visibility = View.GONE
        }

        val iconImageView = nativeAd.findViewById<ImageView>(R.id.igawNativeAdIcon)
        if (iconImageView == null) {
            viewBinder.iconView?.visibility = View.GONE
        } else {
            viewBinder.iconView?.setImageDrawable(iconImageView.drawable)
            showViewHierarchy(viewBinder.iconView)
            iconImageView.visibility = View.GONE
        }

        // The image view is moved, not copied, so a later bind detaches it from the media
        // container and re-adds it. With no image, the whole media container is hidden.
        val mainImageView = this.mainImageView
        if (mainImageView == null) {
            viewBinder.mediaViewContainer.visibility = View.GONE
        } else {
            removeFromParent(mainImageView)
            viewBinder.mediaViewContainer.run {
                removeAllViews()
                addView(mainImageView)
            }
            showViewHierarchy(this.mainImageView)
        }

        viewBinder.bannerAdEventListener?.onAdLoaded()

        // Replaces the load listener, so the finished Single hears nothing more. A later load
        // failure clears nativeAd, and the next bind reports the ad as unavailable.
        nativeAd.setNativeAdEventCallbackListener(object : INativeAdEventCallbackListener {
            override fun onClicked() {
                viewBinder.bannerAdEventListener?.onAdClicked()
            }

            override fun onImpression() {
                BuzzLog.i(TAG, "Ad Impressed")
            }

            override fun onNativeAdLoadFailed(errorCode: SSPErrorCode?) {
                this@IgaworksNativeBannerProvider.nativeAd = null
                viewBinder.bannerAdEventListener?.onAdFailed(IgaworksException(errorCode?.errorMessage))
            }

            override fun onNativeAdLoadSuccess() {
                viewBinder.bannerAdEventListener?.onAdLoaded()
            }
        })
    }

    override fun load(context: Context): Single<View> = Single.create { emitter ->
        createNativeAd(context, this, emitter)
    }

    /**
     * Destroys the SDK ad and drops both references, so bind fails until a new load succeeds.
     */
    override fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
        mainImageView = null
    }

    override fun onPause() = Unit

    override fun onResume() = Unit

    companion object {
        private const val TAG = "IgaworksNativeBannerProvider"
    }
}
