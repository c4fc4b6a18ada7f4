/*
 * Wraps one AdPopcorn SSP banner for a waterfall entry. requestLoad initialises the SSP if needed,
 * creates the banner once and loads it, and the SSP's listener methods forward to the callback.
 * ssp also acts as the alive flag: onDestroy nulls it, and every listener method checks it, so
 * late SSP events are dropped. The view given to onLoaded is the SSP banner itself.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.loader

import android.content.Context
import com.igaworks.ssp.AdSize
import com.igaworks.ssp.SSPErrorCode
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.igaworks.ssp.part.banner.listener.IBannerEventCallbackListener
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserErrorUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.BannerUnitSize
import java.lang.ref.WeakReference

/**
 * The AdPopcorn SSP banner of a waterfall entry; the SSP mediates its networks itself.
 */
internal class BannerLoader(
    context: Context,
    private val placementAppKey: String,
    private val placementId: String,
    private val placementSize: BannerUnitSize,
    private val mediationExtra: Map<String, Any>,
    private val callback: BannerLoaderCallback
) : BannerLoaderBase(), IBannerEventCallbackListener {

    private val sourceName = "BannerLoader"
    private val weakContext = WeakReference(context)
    private var ssp: AdPopcornSSPBannerAd? = null

    override val bannerUnitSize: BannerUnitSize
        get() = placementSize
    override val loaderName: String
        get() = sourceName
    /**
     * Gives -1 before the first requestLoad or after onDestroy, and networkUnit turns that into
     * UNKNOWN.
     */
    override val networkUnitNum: Int
        get() = ssp?.currentNetwork ?: -1

    /**
     * Only two SSP sizes are used; DYNAMIC falls back to 320x50.
     */
    private fun adSize(size: BannerUnitSize): AdSize = when (size) {
        BannerUnitSize.W320XH100 -> AdSize.BANNER_320x100
        BannerUnitSize.W320XH50, BannerUnitSize.DYNAMIC -> AdSize.BANNER_320x50
    }

    override fun requestLoad() {
        AdsviseSettings.pixel.info(sourceName = sourceName) { "requestLoad { placementId: $placementId, extra: $mediationExtra }" }
        val context = weakContext.get()
        if (context == null) {
            callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.EXCEPTION_CONTEXT_IS_NULL, networkUnit))
            return
        }
        AdsviseSettings.initSSP(context, placementAppKey) {
            // A repeat requestLoad reuses the existing banner and only calls loadAd again, so
            // placement, size and listener are set just once.
            val banner = ssp ?: AdPopcornSSPBannerAd(context).apply {
                setPlacementId(this@BannerLoader.placementId)
                setAdSize(adSize(placementSize))
                // A waterfall entry loads once; the adsviser decides what comes next.
                setRefreshTime(0)
                // Registering this loader routes the OnBanner methods below back to callback.
                setBannerEventCallbackListener(this@BannerLoader)
            }.also { ssp = it }
            banner.loadAd()
        }
    }

    override fun OnBannerAdReceiveSuccess() {
        // With no banner, for example after onDestroy, a late success is ignored.
        val banner = ssp ?: return
        callback.onLoaded(banner, networkUnit)
    }

    override fun OnBannerAdReceiveFailed(error: SSPErrorCode) {
        // Failures arriving after onDestroy are dropped.
        if (ssp == null) return
        // Blocked codes become the library's BLOCKED, so AdsviserError.isBlocked is true. Any
        // other SSP error passes on with its own code.
        if (AdsviseSettings.verifyBlocked(error)) {
            callback.onFailed(AdsviserErrorUnit.of(AdsviserErrorUnit.BLOCKED, networkUnit))
            return
        }
        callback.onFailed(AdsviserErrorUnit.of(error, networkUnit))
    }

    override fun OnBannerAdClicked() {
        if (ssp != null) callback.onClicked()
    }

    override fun onPause() {
        ssp?.onPause()
    }

    override fun onResume() {
        ssp?.onResume()
    }

    override fun onDestroy() {
        AdsviseSettings.pixel.info(sourceName = sourceName) { "onDestroy" }
        // Detaching the listener and nulling ssp both cut this loader off from later SSP events.
        ssp?.setBannerEventCallbackListener(null)
        ssp?.stopAd()
        ssp = null
        weakContext.clear()
    }
}
