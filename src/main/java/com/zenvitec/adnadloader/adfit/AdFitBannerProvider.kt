/*
 * Loads an AdFit banner view and later places it into a host layout. The Single from load inflates
 * a BannerAdView and starts its request. On success it keeps the view in bannerView and emits it.
 * bind only works after such a success; otherwise it just reports a failure to the binder's
 * listener. When it works, bind moves the kept view into the media container, hides the rest of
 * the container and forwards later SDK events. onPause, onResume and onDestroy pass lifecycle
 * calls to the kept view, and onDestroy also clears it.
 */
package com.zenvitec.adnadloader.adfit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.R
import com.zenvitec.adnadloader.SdkBannerProvider
import com.kakao.adfit.ads.AdListener
import com.kakao.adfit.ads.ba.BannerAdView
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.IOException

class AdFitBannerProvider(
    private val adnAdLoadData: AdnAdLoadData
) : SdkBannerProvider {

    private var bannerView: BannerAdView? = null

    private fun loadBannerView(context: Context, emitter: SingleEmitter<View>) {
        // The layout is inflated against a throwaway FrameLayout with attachToRoot false, so its
        // layout params are resolved but the view gets no parent. The layout's root must be a
        // BannerAdView, or the cast throws.
        val bannerAdView = LayoutInflater.from(context).inflate(R.layout.view_adfit_banner, FrameLayout(context), false) as BannerAdView
        bannerAdView.apply {
            setAdListener(object : AdListener {
                override fun onAdLoaded() {
                    bannerView = this@apply
                    emitter.onSuccess(this@apply)

                    // The load listener is removed after the first success, so later SDK events do
                    // not reach the finished emitter; bind installs its own listener.
                    setAdListener(null)
                }

                override fun onAdFailed(errorCode: Int) {
                    emitter.tryOnError(getExceptionFromErrorCode(errorCode))

                    // A failed view is destroyed and never stored, so bannerView keeps whatever an
                    // earlier successful load put there.
                    destroy()
                    setAdListener(null)
                }

                override fun onAdClicked() {

                }
            })
            setTestMode(false) // live 환경에서 실제 광고를 로드
            setClientId(adnAdLoadData.placementId)
            loadAd()
        }
    }

    /**
     * Codes 202 become an IOException and the other four listed codes an IllegalStateException;
     * any other code, for example 0, falls to a plain Exception.
     */
    fun getExceptionFromErrorCode(errorCode: Int): Exception = when (errorCode) {
        202 -> IOException("Failed to request ad due to network problem: $errorCode")
        501 -> IllegalStateException("Failed to load ads: $errorCode")
        601 -> IllegalStateException("Unknown error has occurred in the SDK: $errorCode")
        301 -> IllegalStateException("Received invalid data type: $errorCode")
        302 -> IllegalStateException("No Fill: $errorCode")
        else -> Exception("Unknown Error: $errorCode")
    }

    override fun load(context: Context): Single<View> {
        // Each subscription inflates a new view and starts a new request, replacing bannerView if
        // that request succeeds.
        return Single.create { emitter -> loadBannerView(context, emitter) }
    }

    override fun bind(context: Context, viewBinder: AdnBannerViewBinder) {
        // A local copy is taken so the smart cast holds, because the property is mutable.
        val bannerView = bannerView
        if (bannerView == null) {
            viewBinder.bannerAdEventListener?.onAdFailed(IllegalStateException("No fill"))
        } else {
            // A view can have only one parent, so it is taken out of any previous container before
            // being added here, and before the container's views are hidden.
            detachFromParent(bannerView)
            showMediaViewContainer(viewBinder)

            viewBinder.mediaViewContainer.apply {
                this.removeAllViews()
                this.addView(bannerView)
            }
            // This is reported at once, because the load already finished before bind was called.
            viewBinder.bannerAdEventListener?.onAdLoaded()

            // This replaces any listener set by an earlier bind, so only the most recent binder
            // receives later SDK events.
            this.bannerView?.setAdListener(object : AdListener {
                override fun onAdLoaded() {
                    viewBinder.bannerAdEventListener?.onAdLoaded()
                }

                override fun onAdFailed(errorCode: Int) {
                    viewBinder.bannerAdEventListener?.onAdFailed(getExceptionFromErrorCode(errorCode))
                }

                override fun onAdClicked() {
                    viewBinder.bannerAdEventListener?.onAdClicked()
                }
            })
        }
    }

    override fun onDestroy() {
        bannerView?.destroy()
        // After clearing, pause and resume do nothing and a later bind reports a failure.
        bannerView = null
    }

    override fun onPause() {
        bannerView?.pause()
    }

    override fun onResume() {
        bannerView?.resume()
    }

    // Hides everything in the container, then makes the media container and all its ancestors visible again.
    private fun showMediaViewContainer(viewBinder: AdnBannerViewBinder) {
        hideChildren(viewBinder.containerView)
        // Walks up from the media container to the root. In a chain container > wrapper > media,
        // the wrapper and media were set to GONE by hideChildren and become visible again.
        var currentView: View? = viewBinder.mediaViewContainer
        while (currentView != null) {
            currentView.visibility = View.VISIBLE

            currentView = currentView.parent as? View
        }
    }

    private fun detachFromParent(view: View) {
        val parentView = view.parent
        if (parentView is ViewGroup) {
            parentView.removeView(view)
        }
    }

    /**
     * Depth-first recursion sets every descendant to GONE, including the media container and its
     * ancestors inside the container.
     */
    private fun hideChildren(viewGroup: ViewGroup) {
        val childCount = viewGroup.childCount
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val childView = viewGroup.getChildAt(i)
                childView.visibility = View.GONE
                if (childView is ViewGroup) {
                    hideChildren(childView)
                }
            }
        }
    }
}
