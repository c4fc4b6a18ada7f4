/*
 * Pairs the interstitial dialog with its presenter.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.interstitial

import android.content.Context
import com.zenvitec.adnadloader.SdkRenderer
import com.zenvitec.buzzad.benefit.core.models.Ad
import com.zenvitec.buzzad.benefit.presentation.Launcher
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

/** The feed's exit interstitial: the dialog (view) and what loads and tracks its ad (presenter). */
interface FeedInterstitialContract {
    /**
     * The dialog side, driven by the presenter.
     */
    interface View {
        fun getInterstitialView(): android.view.View
        fun getInterstitialContext(): Context
        /**
         * Two forms: an ad-network renderer with its ad, or a native ad.
         */
        fun showAd(sdkRenderer: SdkRenderer, ad: Ad)
        fun showAd(nativeAd: NativeAd)
        fun showLoading()
        fun hideLoading()
        fun showError()
    }

    interface Presenter {
        /**
         * Must run before load; isInitialized reports whether it has.
         */
        fun init(unitId: String, launcher: Launcher)
        fun isInitialized(): Boolean
        fun load()
        /**
         * Lets the dialog ask before it closes itself.
         */
        fun canCloseDialog(): Boolean
        fun onClicked(ad: Ad)
        fun onDestroy()
    }
}
