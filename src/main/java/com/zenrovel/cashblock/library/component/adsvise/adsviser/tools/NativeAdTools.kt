/*
 * Gives native ad setup SSP-ready binders. Each make*ViewBinder call first runs inflateInto, which
 * adds the host layout under the given AdPopcornSSPNativeAd. It then feeds the inflated root's id
 * and the ViewBinder's part ids into that network's SSP binder builder. Calls share no state
 * beyond the ad view they receive, and each successful call adds one more child to that view.
 * bannerBinderSize separately converts the banner size enum.
 */
package com.zenrovel.cashblock.library.component.adsvise.adsviser.tools

import android.content.Context
import android.view.LayoutInflater
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.igaworks.ssp.part.nativead.binder.AdFitViewBinder
import com.igaworks.ssp.part.nativead.binder.AdMobViewBinder
import com.igaworks.ssp.part.nativead.binder.AdPopcornSSPViewBinder
import com.igaworks.ssp.part.nativead.binder.AppLovinMaxViewBinder
import com.igaworks.ssp.part.nativead.binder.FacebookViewBinder
import com.igaworks.ssp.part.nativead.binder.FenneraViewBinder
import com.igaworks.ssp.part.nativead.binder.GAMViewBinder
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

    /**
     * DYNAMIC is sent as W320XH50. The when is exhaustive, so a new BannerUnitSize value fails to
     * compile until it is mapped here.
     */
    fun bannerBinderSize(size: BannerUnitSize): IADPlusConnect.Size = when (size) {
        BannerUnitSize.W320XH100 -> IADPlusConnect.Size.W320XH100
        BannerUnitSize.W320XH50, BannerUnitSize.DYNAMIC -> IADPlusConnect.Size.W320XH50
    }

    /**
     * With attachToRoot false, inflate returns the layout's own root rather than adView, so its id
     * can be read. The view is then added explicitly. Any throwable, such as a layoutId of 0 or a
     * missing resource, is logged with the layout id and becomes null.
     */
    private fun inflateInto(context: Context, adView: AdPopcornSSPNativeAd, binder: IADPlusConnect.ViewBinder): Int? =
        runCatching {
            val view = LayoutInflater.from(context).inflate(binder.layoutId, adView, false)
            // Each call adds a view, so binding several networks stacks several layouts inside the
            // same ad view.
            adView.addView(view)
            // A root without an id returns View.NO_ID, which is passed on like any other id.
            view.id
        }.onFailure {
            AdsviseSettings.pixel.error(throwable = it, sourceName = SourceName) { "inflate ${binder.layoutId}" }
        }.getOrNull()

    fun makeAdPopcornViewBinder(
        context: Context,
        adPopcornNativeAdView: AdPopcornSSPNativeAd,
        adpopcornNativeViewBinder: IADPlusConnect.ViewBinder
    ): AdPopcornSSPViewBinder? {
        // AdPopcorn's own binder is the only one given all five part ids; the other networks get
        // only title and call-to-action.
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
        // Pangle's builder, like NAM's and Facebook's, takes the layout resource id as well as the
        // root view id.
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

    /**
     * The AdFit binder gets only the root, title and call-to-action ids. The desc, icon and main
     * image ids in the ViewBinder are not passed.
     */
    fun makeAdFitViewBinder(context: Context, adView: AdPopcornSSPNativeAd, adfitNativeViewBinder: IADPlusConnect.ViewBinder): AdFitViewBinder? {
        val rootId = inflateInto(context, adView, adfitNativeViewBinder) ?: return null
        return AdFitViewBinder.Builder(rootId)
            .titleViewId(adfitNativeViewBinder.titleViewId)
            .callToActionId(adfitNativeViewBinder.callToActionId)
            .build()
    }

    /** BizBoard is an AdFit format, so its layout is bound through the AdFit binder. */
    fun makeBizBoardViewBinder(context: Context, adView: AdPopcornSSPNativeAd, bizBoardNativeViewBinder: IADPlusConnect.ViewBinder): AdFitViewBinder? =
        makeAdFitViewBinder(context, adView, bizBoardNativeViewBinder)

    fun makeAdMobViewBinder(context: Context, adView: AdPopcornSSPNativeAd, admobNativeViewBinder: IADPlusConnect.ViewBinder): AdMobViewBinder? {
        // null means the layout did not inflate or could not be added, so no AdMob binder is made
        // for this ad view.
        val rootId = inflateInto(context, adView, admobNativeViewBinder) ?: return null
        return AdMobViewBinder.Builder(rootId)
            .titleViewId(admobNativeViewBinder.titleViewId)
            .callToActionId(admobNativeViewBinder.callToActionId)
            .build()
    }

    fun makeAppLovinMaxViewBinder(context: Context, adView: AdPopcornSSPNativeAd, appLovinMaxNativeViewBinder: IADPlusConnect.ViewBinder): AppLovinMaxViewBinder? {
        val rootId = inflateInto(context, adView, appLovinMaxNativeViewBinder) ?: return null
        return AppLovinMaxViewBinder.Builder(rootId)
            .titleViewId(appLovinMaxNativeViewBinder.titleViewId)
            .callToActionId(appLovinMaxNativeViewBinder.callToActionId)
            .build()
    }

    /**
     * The root id and the layout id both come from the same ViewBinder, so they always describe
     * the same inflated layout.
     */
    fun makeFacebookViewBinder(context: Context, adView: AdPopcornSSPNativeAd, facebookNativeViewBinder: IADPlusConnect.ViewBinder): FacebookViewBinder? {
        val rootId = inflateInto(context, adView, facebookNativeViewBinder) ?: return null
        return FacebookViewBinder.Builder(rootId, facebookNativeViewBinder.layoutId)
            .titleViewId(facebookNativeViewBinder.titleViewId)
            .callToActionId(facebookNativeViewBinder.callToActionId)
            .build()
    }

    fun makeGAMViewBinder(context: Context, adView: AdPopcornSSPNativeAd, gamNativeViewBinder: IADPlusConnect.ViewBinder): GAMViewBinder? {
        val rootId = inflateInto(context, adView, gamNativeViewBinder) ?: return null
        return GAMViewBinder.Builder(rootId)
            .titleViewId(gamNativeViewBinder.titleViewId)
            .callToActionId(gamNativeViewBinder.callToActionId)
            .build()
    }

    fun makeFenneraViewBinder(context: Context, adView: AdPopcornSSPNativeAd, fenneraNativeViewBinder: IADPlusConnect.ViewBinder): FenneraViewBinder? {
        val rootId = inflateInto(context, adView, fenneraNativeViewBinder) ?: return null
        return FenneraViewBinder.Builder(rootId)
            .titleViewId(fenneraNativeViewBinder.titleViewId)
            .callToActionId(fenneraNativeViewBinder.callToActionId)
            .build()
    }
}
