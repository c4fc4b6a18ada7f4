/*
 * Loads one AdPopcorn SSP 300x250 banner as an RxJava Single and later shows it in a caller's
 * container. load creates the ad view and stores it in bannerAd only when the SDK reports success.
 * At that point it stops any different banner stored earlier. bind needs that stored banner: it
 * moves the view into the binder's media container, hides the container's other views and swaps in
 * a listener that forwards clicks, refreshes and failures. onPause, onResume and onDestroy pass
 * through to the stored banner.
 */
package com.zenvitec.adnadloader.igaworks

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.SdkBannerProvider
import com.igaworks.ssp.AdPopcornSSP
import com.igaworks.ssp.AdSize
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener
import io.reactivex.Single
import io.reactivex.SingleEmitter

internal class IgaworksBannerProvider(
    private val adnAdLoadData: AdnAdLoadData,
) : SdkBannerProvider {

    /**
     * Set only by a successful receive and cleared by a failure or onDestroy, so a load cancelled
     * before success never lands here.
     */
    private var bannerAd: AdPopcornSSPBannerAd? = null

    private fun createBannerAd(context: Context, sdkBannerProvider: IgaworksBannerProvider, emitter: SingleEmitter<View>) {
        if (!AdPopcornSSP.isInitialized(context)) {
            AdPopcornSSP.init(context)
        }
        val adView = AdPopcornSSPBannerAd(context).apply {
            placementId = sdkBannerProvider.adnAdLoadData.placementId
            setAdSize(AdSize.BANNER_300x250)
            setRefreshTime(30)
            setBannerEventCallbackListener(object : IBannerEventCallbackListener {
                override fun OnBannerAdClicked() {}

                override fun OnBannerAdReceiveFailed(errorCode: SSPErrorCode?) {
                    // Clearing the field makes a later bind report no fill. If the Single already
                    // succeeded or was disposed, tryOnError does nothing instead of reporting the
                    // error globally.
                    sdkBannerProvider.bannerAd = null
                    emitter.tryOnError(IgaworksException(errorCode?.errorMessage))
                    // detach listener and stop the ad
                    setBannerEventCallbackListener(null)
                    stopAd()
                }

                override fun OnBannerAdReceiveSuccess() {
                    val previous = sdkBannerProvider.bannerAd
                    // A refresh reports success again on the same view, so only a different
                    // earlier banner is detached and stopped, such as one from a previous load.
                    if (previous != null && previous !== this@apply) {
                        previous.setBannerEventCallbackListener(null)
                        previous.stopAd()
                    }
                    sdkBannerProvider.bannerAd = this@apply
                    emitter.onSuccess(this@apply)
                }
            })
            loadAd()
        }
        // RxJava also runs this cancellable once the Single terminates. The identity check keeps
        // the banner that just succeeded running, while one that failed or never arrived is
        // stopped.
        emitter.setCancellable {
            if (sdkBannerProvider.bannerAd !== adView) {
                adView.setBannerEventCallbackListener(null)
                adView.stopAd()
            }
        }
    }

    private fun removeFromParent(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    private fun hideChildren(viewGroup: ViewGroup) {
        for (i in 0 until viewGroup.childCount) {
            viewGroup.getChildAt(i).visibility = View.GONE
            if (viewGroup.getChildAt(i) is ViewGroup) {
                hideChildren(viewGroup.getChildAt(i) as ViewGroup)
            }
        }
    }

    /**
     * Hides every descendant of the container, then makes the media container and each of its
     * ancestors up to the root visible, so only the path to the banner is shown.
     */
    private fun showMediaContainerHierarchy(adnBannerViewBinder: AdnBannerViewBinder) {
        hideChildren(adnBannerViewBinder.containerView)
        var view: View? = adnBannerViewBinder.mediaViewContainer
        while (view != null) {
            view.visibility = View.VISIBLE
            view = view.parent as? View
        }
    }

    private fun attachBannerToMediaContainer(adnBannerViewBinder: AdnBannerViewBinder, bannerView: AdPopcornSSPBannerAd) {
        // The container is emptied first so it holds only this banner. addView without params
        // gives the banner the container's default layout params, which is why the cast in each
        // branch below matches its container type.
        adnBannerViewBinder.mediaViewContainer.removeAllViews()
        adnBannerViewBinder.mediaViewContainer.addView(bannerView)
        when (adnBannerViewBinder.mediaViewContainer) {
            is FrameLayout -> {
                val params = bannerView.layoutParams as FrameLayout.LayoutParams
                params.gravity = Gravity.CENTER
                bannerView.layoutParams = params
            }
            is ConstraintLayout -> {
                val params = bannerView.layoutParams as ConstraintLayout.LayoutParams
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bannerView.layoutParams = params
            }
            else -> {
                // No extra handling, just add the view to the container
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun bind(context: Context, viewBinder: AdnBannerViewBinder) {
        // Only a stored banner that the SDK reports as displayed is rebound. Otherwise, including
        // after a failure or onDestroy cleared bannerAd, the binder gets a no-fill failure.
        if (bannerAd?.isDisplayed == true) {
            // A View can have only one parent, and addView throws if the banner is still attached
            // to an earlier container. Taken out first, the banner is not hidden with the container.
            removeFromParent(bannerAd!!)
            showMediaContainerHierarchy(viewBinder)
            attachBannerToMediaContainer(viewBinder, bannerAd!!)
            viewBinder.bannerAdEventListener?.onAdLoaded()
            // Replaces the load listener, so later refresh results reach the binder's listener; a
            // refresh failure clears bannerAd, and the next bind then reports no fill.
            bannerAd?.setBannerEventCallbackListener(object : IBannerEventCallbackListener {
                override fun OnBannerAdClicked() {
                    viewBinder.bannerAdEventListener?.onAdClicked()
                }

                override fun OnBannerAdReceiveFailed(errorCode: SSPErrorCode?) {
                    bannerAd = null
                    viewBinder.bannerAdEventListener?.onAdFailed(IgaworksException(errorCode?.errorMessage))
                }

                override fun OnBannerAdReceiveSuccess() {
                    viewBinder.bannerAdEventListener?.onAdLoaded()
                }
            })
        } else {
            viewBinder.bannerAdEventListener?.onAdFailed(IllegalStateException("No fill"))
        }
    }

    override fun load(context: Context): Single<View> = Single.create { emitter ->
        createBannerAd(context, this, emitter)
    }

    override fun onDestroy() {
        bannerAd?.stopAd()
        bannerAd = null
    }

    override fun onPause() {
        bannerAd?.onPause()
    }

    override fun onResume() {
        bannerAd?.onResume()
    }

    companion object
}
