package com.zenrovel.cashblock.library.component.adsvise.adsviser.tools

import android.content.Context
import android.view.LayoutInflater
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder
import com.igaworks.ssp.part.nativead.binder.NAMViewBinder
import com.igaworks.ssp.part.nativead.binder.PangleViewBinder
import com.zenrovel.cashblock.ad.plus.basement.IADPlusConnect
import com.zenrovel.cashblock.library.component.adsvise.AdsviseSettings
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.BannerUnitSize

/**
 * Turns a native layout description into the SSP view binder of one network: the layout is
 * inflated into the native ad view and its part ids are handed to the binder. A layout that does
 * not inflate gives null, and that network is left without a binder.
 */
internal object NativeAdTools {
    private const val SourceName = "NativeAdTools"

    fun bannerBinderSize(size: BannerUnitSize): IADPlusConnect.Size = when (size) {
        BannerUnitSize.W320XH100 -> IADPlusConnect.Size.W320XH100
        BannerUnitSize.W320XH50, BannerUnitSize.DYNAMIC -> IADPlusConnect.Size.W320XH50
    }

    private fun inflateInto(context: Context, adView: AdPopcornSSPNativeAd, binder: IADPlusConnect.ViewBinder): Int? =
        runCatching {
            val view = LayoutInflater.from(context).inflate(binder.layoutId, adView, false)
            adView.addView(view)
            view.id
        }.onFailure {
            AdsviseSettings.pixel.error(throwable = it, sourceName = SourceName) { "inflate ${binder.layoutId}" }
        }.getOrNull()

    fun makeAdPopcornViewBinder(
        context: Context,
        adPopcornNativeAdView: AdPopcornSSPNativeAd,
        adpopcornNativeViewBinder: IADPlusConnect.ViewBinder
    ): AdPopcornSSPViewBinder? {
        val rootId = inflateInto(context, adPopcornNativeAdView, adpopcornNativeViewBinder) ?: return null
        return AdPopcornSSPViewBinder.Builder(rootId)
            .titleViewId(adpopcornNativeViewBinder.titleViewId)
            .descViewId(adpopcornNativeViewBinder.descViewId)
            .iconImageViewId(adpopcornNativeViewBinder.iconImageViewId)
            .mainImageViewId(adpopcornNativeViewBinder.mainImageViewId)
            .callToActionId(adpopcornNativeViewBinder.callToActionId)
            .build()
    }

    fun makePangleViewBinder(
        context: Context,
        adPopcornNativeAdView: AdPopcornSSPNativeAd,
        pangleNativeViewBinder: IADPlusConnect.ViewBinder
    ): PangleViewBinder? {
        val rootId = inflateInto(context, adPopcornNativeAdView, pangleNativeViewBinder) ?: return null
        return PangleViewBinder.Builder(rootId, pangleNativeViewBinder.layoutId)
            .titleViewId(pangleNativeViewBinder.titleViewId)
            .callToActionId(pangleNativeViewBinder.callToActionId)
            .build()
    }

    fun makeNamViewBinder(
        context: Context,
        adPopcornNativeAdView: AdPopcornSSPNativeAd,
        namNativeViewBinder: IADPlusConnect.ViewBinder
    ): NAMViewBinder? {
        val rootId = inflateInto(context, adPopcornNativeAdView, namNativeViewBinder) ?: return null
        return NAMViewBinder.Builder(rootId, namNativeViewBinder.layoutId)
            .titleViewId(namNativeViewBinder.titleViewId)
            .callToActionId(namNativeViewBinder.callToActionId)
            .build()
    }
}
