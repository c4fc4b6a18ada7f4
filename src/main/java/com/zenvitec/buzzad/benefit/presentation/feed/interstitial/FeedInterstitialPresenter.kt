/*
 * Drives an interstitial ad view by trying an SDK-backed ad first when the loader allows it,
 * falling back to a native ad, and showing an error state when nothing usable arrives. init must
 * run before load, because load does nothing while unitId is null. On the SDK path, load calls
 * loadAd, then loadSdkAd; onAdLoaded stores the ad and calls load again, which fetches a renderer
 * and ends in showSdkAd. The loading flag blocks overlapping requests. errorShown, the impression
 * tracker and the native ad's impression state together decide canCloseDialog.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.core.models.CreativeSdk
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor
import com.zenvitec.buzzad.benefit.presentation.common.ImpressionTracker
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.lib.BuzzLog

class FeedInterstitialPresenter(private val view: FeedInterstitialContract.View) : FeedInterstitialContract.Presenter {

    /**
     * Set only when a non-SDK native ad arrives; isInitialized checks both stop a second native
     * request and keep canCloseDialog from touching it unset.
     */
    private lateinit var nativeAd: NativeAd
    private var ad: Ad? = null
    /**
     * Cached after the first successful load so later load calls show the ad again without
     * fetching a new renderer; released in onDestroy.
     */
    private var sdkRenderer: SdkRenderer? = null

    private var impressionTracker: ImpressionTracker? = null
    private var unitId: String? = null
    /**
     * Set by showErrorState and cleared whenever an ad is shown; while true, canCloseDialog
     * returns true.
     */
    private var errorShown = false
    /**
     * True while an SDK-ad or native-ad request is in flight; each result handler clears it.
     */
    private var loading = false

    private var campaignInteractor: CampaignInteractor? = null

    /**
     * A new tracker replaces the previous one on each showSdkAd call; its callback reports the
     * stored ad's impression URLs.
     */
    private fun createImpressionTracker() {
        impressionTracker = ImpressionTracker(view.getInterstitialView()) { _ ->
            onImpression()
        }
    }

    private fun showSdkAd(sdkRenderer: SdkRenderer, ad: Ad) {
        errorShown = false

        this.view.showAd(sdkRenderer, ad)
        createImpressionTracker()
    }

    /**
     * Only CreativeSdk creatives start a renderer load; any other creative leaves the view
     * unchanged. A renderer failure falls back to a native ad through onAdnAdError.
     */
    private fun loadSdkRenderer(ad: Ad) {
        when (val creative = ad.creative) {
            is CreativeSdk -> {
                view.showLoading()
                FeedInterstitialAdLoader.loadAdFromSdk(this.view.getInterstitialContext(), creative)
                    .subscribe({
                        onSdkRendererLoaded(ad, it)
                    }, {
                        onAdnAdError(it)
                    })
            }
        }
    }

    private fun onSdkRendererLoaded(ad: Ad, sdkRenderer: SdkRenderer) {
        this.sdkRenderer = sdkRenderer
        showSdkAd(sdkRenderer, ad)

        view.hideLoading()
    }

    private fun createCampaignInteractor(launcher: Launcher) {
        val applicationContext = view.getInterstitialContext()
        campaignInteractor = CampaignInteractor(
            applicationContext,
            BuzzAdBenefitBase.getInstance().core.campaignEventDispatcher,
            launcher
        )
    }

    override fun init(unitId: String, launcher: Launcher) {
        this.unitId = unitId
        createCampaignInteractor(launcher)
    }

    /**
     * On the second pass through load, ad is set and sdkRenderer is null, so loadSdkRenderer runs;
     * a non-SDK creative here is treated as an error.
     */
    private fun onAdLoaded(ad: Ad) {
        loading = false
        if (ad.creative is CreativeSdk) {
            this.ad = ad
            load()
        } else {
            BuzzLog.e(TAG, "Invalid Error Type loaded. Showing error.")
            showErrorState()
        }
    }

    override fun isInitialized(): Boolean = unitId != null

    /**
     * A native result carrying an SDK creative is routed into the SDK renderer path instead of
     * being shown natively.
     */
    private fun onNativeAdLoaded(nativeAd: NativeAd) {
        loading = false

        if (nativeAd.ad.creative is CreativeSdk) {
            this.ad = nativeAd.ad
            load()
        } else {
            this.nativeAd = nativeAd
            showNativeAd(nativeAd)
        }
    }

    /**
     * With a unitId, falls back to a native request, which is skipped if one is in flight or a
     * native ad is already held.
     */
    private fun onAdnAdError(e: Throwable) {
        BuzzLog.e(TAG, "Failed to load ADN ads.", e)
        unitId?.let {
            loadNativeAd(it)
        } ?: run {
            showErrorState()
        }
    }

    private fun showNativeAd(nativeAd: NativeAd) {
        this.errorShown = false
        this.view.showAd(nativeAd)
    }

    private fun loadAd(unitId: String) {
        val canLoadADN = FeedInterstitialAdLoader.canLoadAdnAds()
        if (canLoadADN) {
            loadSdkAd(unitId)
        } else {
            loadNativeAd(unitId)
        }
    }

    private fun showErrorState() {
        errorShown = true
        this.view.showError()
    }

    private fun onSdkAdError(e: Throwable) {
        BuzzLog.e(TAG, "", e)
        loading = false
        showErrorState()
    }

    private fun loadSdkAd(unitId: String) {
        // Skips the request while one is pending or once an ad has been received, so repeated load
        // calls do not refetch.
        if (!loading && ad == null) {
            loading = true
            FeedInterstitialAdLoader.loadSdkAd(unitId)
                .subscribe({ onAdLoaded(it) }, { onSdkAdError(it) })
        }
    }

    private fun onNativeAdError(e: Throwable) {
        BuzzLog.e(TAG, "", e)
        loading = false
        showErrorState()
    }

    private fun loadNativeAd(unitId: String) {
        if (!loading && !::nativeAd.isInitialized) {
            loading = true
            FeedInterstitialAdLoader.loadNativeAd(unitId)
                .subscribe({ onNativeAdLoaded(it) }, {
                    onNativeAdError(it)
                })
        }
    }

    /**
     * Four cases: an ad and a renderer show immediately, an ad alone fetches a renderer, no ad
     * requests one by unitId, and no unitId does nothing.
     */
    override fun load() {
        ad?.let { ad ->
            sdkRenderer?.let {
                showSdkAd(it, ad)
            } ?: run {
                loadSdkRenderer(ad)
            }
        } ?: run {
            unitId?.let {
                loadAd(it)
            }
        }
    }

    // The dialog may be closed once an error is shown or an ad has been impressed
    override fun canCloseDialog(): Boolean {
        return if (this.errorShown) {
            true
        } else if (impressionTracker?.isImpressed == true) {
            // The tracker covers SDK-rendered ads and nativeAd.isImpressed covers native ads; the
            // isInitialized check avoids reading the lateinit property unset.
            true
        } else if (::nativeAd.isInitialized && nativeAd.isImpressed) {
            true
        } else {
            false
        }
    }

    override fun onClicked(ad: Ad) {
        // Click beacons are fired here only for SDK creatives.
        if (ad.creative is CreativeSdk) {
            campaignInteractor?.callClickBeacons(ad.clickBeacons)
        }
    }

    override fun onDestroy() {
        impressionTracker?.destroy()
        sdkRenderer?.destroy()
    }

    /**
     * Falls back to an empty list when no ad is stored.
     */
    private fun onImpression() {
        val impressionUrls: List<String> = ad?.impressionUrls ?: emptyList()

        campaignInteractor?.impress(impressionUrls)
    }

    companion object {
        private const val TAG = "FeedInterstitialPresenter"
    }
}
