/*
 * Builds, loads and shows an interstitial ad for one unit id, as either a dialog or a bottom sheet
 * activity. A Builder fixes the theme, the navigator and the inquiry-button flag, and construction
 * injects a fallback navigator from the interstitial component. load must run before show. load
 * fills nativeAds through NativeAdLoader and reports the result to the listener. show stores the
 * ads, the config and the listener in the InterstitialAdDataManager singleton under the unit id,
 * then starts the activity.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial

import android.content.Context
import android.content.Intent
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.presentation.interstitial.di.InterstitialComponentProvider
import com.zenvitec.buzzad.benefit.presentation.interstitial.dialog.InterstitialAdDialog
import com.zenvitec.buzzad.benefit.presentation.interstitial.sheet.InterstitialAdBottomSheet
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator
import com.zenvitec.dagger.base.Injection
import javax.inject.Inject

class BuzzAdInterstitial private constructor(
        private val unitId: String,
        private val type: Type,
        private val theme: BuzzAdInterstitialTheme,
        private val navigator: BuzzAdNavigator?,
        private val inquiryButtonEnabled: Boolean
) {
    /**
     * Set during init by the component's inject call. show uses it only when the builder kept its
     * EmptyNavigator placeholder.
     */
    @Inject
    // Named as the hand-kept BuzzAdInterstitial_MembersInjector calls it.
    @set:JvmName("setBuzzAdNavigatorInternal\$buzzad_benefit_interstitial_release")
    internal var buzzAdNavigatorInternal: BuzzAdNavigator? = null
    /**
     * Holds the ads from the latest successful load. show reads it and stops early when it is
     * empty.
     */
    private val nativeAds: MutableList<NativeAd> = mutableListOf()
    /**
     * Set by load and read by show. It stays null if show runs before any load, and then the
     * empty-ads failure reaches no one.
     */
    private var adListener: InterstitialAdListener? = null

    companion object {
        /**
         * Delegates to InterstitialAdEventManager.close and uses no instance state, so Java
         * callers can use it as a static method.
         */
        @JvmStatic
        fun closeInterstitialAd() {
            InterstitialAdEventManager.close()
        }
    }

    /**
     * Casts the provider registered under "BuzzAdBenefit". A missing or differently typed entry
     * throws here, so that provider must be registered before any instance is built.
     */
    init {
        (Injection.providerMap["BuzzAdBenefit"] as InterstitialComponentProvider).getInterstitialComponent(unitId).inject(this)
    }

    fun load(interstitialAdListener: InterstitialAdListener) {
        adListener = interstitialAdListener
        // A dialog asks the loader for one ad. A bottom sheet passes null and leaves the count to
        // the loader's default.
        val count = if (type == Type.BOTTOM_SHEET) null else 1
        NativeAdLoader(unitId).loadAds(object : NativeAdLoader.OnAdsLoadedListener {
            override fun onAdsLoaded(nativeAds: MutableCollection<NativeAd>) {
                // Clears the list before adding, so a second successful load replaces the earlier
                // ads instead of appending to them.
                this@BuzzAdInterstitial.nativeAds.clear()
                this@BuzzAdInterstitial.nativeAds.addAll(nativeAds)
                interstitialAdListener.onAdLoaded()
            }

            override fun onLoadError(error: AdError) {
                interstitialAdListener.onAdLoadFailed(error)
            }
        }, NativeAdLoaderParams.Builder().count(count).build())
    }

    fun show(context: Context) {
        // An empty list means load never succeeded or returned no ads. show then reports
        // EMPTY_RESPONSE to the stored listener and starts no activity.
        if (nativeAds.isEmpty()) {
            adListener?.onAdLoadFailed(AdError(AdError.AdErrorType.EMPTY_RESPONSE))
            return
        }

        adListener?.let { InterstitialAdDataManager.getInstance().setInterstitialAdEventListener(it) }

        val interstitialAdConfigBuilder = InterstitialAdConfig.Builder()
                .theme(theme)
                .inquiryButtonEnabled(inquiryButtonEnabled)
                .apply {
                    // EmptyNavigator is the builder's untouched default, so the injected navigator
                    // replaces it. A navigator the caller set, including an explicit null, is
                    // passed on unchanged.
                    if (navigator is EmptyNavigator) {
                        buzzAdNavigator(buzzAdNavigatorInternal)
                    } else {
                        buzzAdNavigator(navigator)
                    }
                }
        // Config and ads are stored under unitId before the activity starts, because the intent
        // carries only the unit id.
        InterstitialAdDataManager.getInstance().setConfig(unitId, interstitialAdConfigBuilder.build())
        InterstitialAdDataManager.getInstance().setNativeAds(unitId, nativeAds)

        val intent: Intent = if (type == Type.BOTTOM_SHEET) {
            Intent(context, InterstitialAdBottomSheet::class.java).apply {
                putExtra("com.zenvitec.buzzad.benefit.presentation.interstitial.sheet.InterstitialAdBottomSheet.EXTRA_UNIT_ID", unitId)
            }
        } else {
            Intent(context, InterstitialAdDialog::class.java).apply {
                putExtra("com.zenvitec.buzzad.benefit.presentation.interstitial.dialog.InterstitialAdDialog.EXTRA_UNIT_ID", unitId)
            }
        }

        // Opens the activity without the window transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        context.startActivity(intent)
    }

    enum class Type {
        DIALOG,
        BOTTOM_SHEET,
    }

    class Builder(private val unitId: String) {
        private var theme: BuzzAdInterstitialTheme = BuzzAdInterstitialTheme.getDefault()
        /**
         * Starts as EmptyNavigator rather than null, so show can tell an untouched builder from
         * one whose navigator was set on purpose.
         */
        private var navigator: BuzzAdNavigator? = EmptyNavigator()
        private var inquiryButtonEnabled = true

        fun theme(buzzAdInterstitialTheme: BuzzAdInterstitialTheme) = apply {
            this.theme = buzzAdInterstitialTheme
        }

        /** BuzzAdNavigator 를 설정하여 광고 삭제 또는 광고 문의 시에 사용자를 특정 페이지로 이동할 수 있습니다. */
        fun buzzAdNavigator(buzzAdNavigator: BuzzAdNavigator?) = apply {
            this.navigator = buzzAdNavigator
        }

        /** 플로팅 되는 광고 문의 버튼을 보여주거나 숨길 수 있습니다. 기본값은 true입니다.*/
        fun inquiryButtonEnabled(enabled: Boolean) = apply {
            this.inquiryButtonEnabled = enabled
        }

        fun buildDialog(): BuzzAdInterstitial {
            return BuzzAdInterstitial(unitId, Type.DIALOG, theme, navigator, inquiryButtonEnabled)
        }

        fun buildBottomSheet(): BuzzAdInterstitial {
            return BuzzAdInterstitial(unitId, Type.BOTTOM_SHEET, theme, navigator, inquiryButtonEnabled)
        }
    }

    /**
     * Placeholder whose open does nothing. show swaps it for the injected navigator instead of
     * passing it on.
     */
    private class EmptyNavigator : BuzzAdNavigator() {
        override fun getUnitId(): String = ""

        override fun open(context: Context) {
        }
    }
}
