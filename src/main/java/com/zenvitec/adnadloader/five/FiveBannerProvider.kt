/*
 * load starts FIVE's asynchronous load and keeps the loaded layout in bannerAd. bind then moves
 * that layout into the binder and wires its clicks, so bind must follow a successful load. The
 * shared bannerAd field is what links the two calls, and onDestroy releases and clears it.
 */
package com.zenvitec.adnadloader.five

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.five_corp.ad.FiveAdCustomLayout
import com.zenvitec.adnadloader.AdnAdLoadData
import com.zenvitec.adnadloader.AdnBannerViewBinder
import com.zenvitec.adnadloader.SdkBannerProvider
import io.reactivex.Single

/**
 * Loads a FIVE banner and shows it in the binder's media container, in place of the binder's
 * other views.
 */
internal class FiveBannerProvider(
    private val adnAdLoadData: AdnAdLoadData,
) : SdkBannerProvider {

    /**
     * Set by a successful load, and cleared by a failed load or by onDestroy.
     */
    private var bannerAd: FiveAdCustomLayout? = null

    override fun load(context: Context): Single<View> = Single.create { emitter ->
        val ad = FiveAdCustomLayout(context, adnAdLoadData.placementId)
        ad.setLoadListener(object : FiveAdCustomLayout.LoadListener {
            override fun onLoaded(ad: FiveAdCustomLayout) {
                bannerAd = ad
                emitter.onSuccess(ad)
            }

            override fun onError(ad: FiveAdCustomLayout, errorCode: Int) {
                bannerAd = null
                // Unlike onError, tryOnError does not throw into RxJava's global error handler
                // when the Single has already been disposed.
                emitter.tryOnError(IllegalStateException("Failed to load FIVE ad: $errorCode"))
            }
        })
        ad.loadAdAsync()
    }

    override fun bind(context: Context, viewBinder: AdnBannerViewBinder) {
        val ad = bannerAd
        if (ad == null) {
            // Before a successful load, or after onDestroy, bind reports a failure instead of
            // showing anything.
            viewBinder.bannerAdEventListener?.onAdFailed(IllegalStateException("No fill"))
            return
        }
        for (i in 0 until viewBinder.containerView.childCount) {
            viewBinder.containerView.getChildAt(i).visibility = View.GONE
        }
        // The walk goes from the media container up through every ancestor, so the container shows
        // even when it sits inside a child that was just hidden.
        var view: View? = viewBinder.mediaViewContainer
        while (view != null) {
            view.visibility = View.VISIBLE
            view = view.parent as? View
        }
        (ad.parent as? ViewGroup)?.removeView(ad)
        viewBinder.mediaViewContainer.removeAllViews()
        viewBinder.mediaViewContainer.addView(ad)
        ad.setClickListener(object : FiveAdCustomLayout.ClickListener {
            override fun onClick(ad: FiveAdCustomLayout) {
                viewBinder.bannerAdEventListener?.onAdClicked()
            }
        })
        viewBinder.bannerAdEventListener?.onAdLoaded()
    }

    override fun onDestroy() {
        bannerAd?.destroy()
        bannerAd = null
    }

    override fun onPause() = Unit

    override fun onResume() = Unit
}
