/*
 * Answers, for each ad network, whether both its SDK and its mediation module are on the classpath
 * of this build. Each check first requires the network's name in POSSIBLE_SDK_FOR_BUILD_VERSION,
 * then loads two classes by name. Any Throwable, including the linkage error raised when a class
 * literal points at a missing class, is logged at debug level and turns into false. The factories
 * in this package call these checks before building a provider or renderer.
 */
package com.zenvitec.adnadloader

import com.zenvitec.lib.BuzzLog
import com.five_corp.ad.FiveAdCustomLayout
import com.igaworks.ssp.part.banner.AdPopcornSSPBannerAd
import com.igaworks.ssp.part.nativead.AdPopcornSSPNativeAd
import com.kakao.adfit.ads.ba.BannerAdView
import com.kakao.adfit.ads.na.AdFitNativeAdView

class SdkIntegrationChecker {

    companion object {
        const val ADFIT_NATIVE = "ADFIT_NATIVE"
        const val ADFIT_BANNER = "ADFIT"
        const val FIVE_BANNER = "FIVE"
        const val IGAWORKS_NATIVE_BANNER = "IGAW_NATIVE"
        const val IGAWORKS_BANNER = "IGAW_BANNER"
        const val COVI_VIDEO = "COVI_SDK"

        /**
         * Holds every name above except COVI_VIDEO; a check whose name is absent returns false
         * without touching the class loader.
         */
        val POSSIBLE_SDK_FOR_BUILD_VERSION: Set<String> = setOf(ADFIT_NATIVE, ADFIT_BANNER, FIVE_BANNER, IGAWORKS_NATIVE_BANNER, IGAWORKS_BANNER)
    }

    fun hasAdFitIntegrated(): Boolean {
        // Throwable rather than Exception is caught because a missing class can surface as
        // NoClassDefFoundError, which is an Error, as well as ClassNotFoundException.
        return try {
            if (POSSIBLE_SDK_FOR_BUILD_VERSION.contains(ADFIT_NATIVE)) {
                Class.forName(com.zenvitec.mediation.adfit.BuildConfig::class.java.name)
                Class.forName(AdFitNativeAdView::class.java.name)
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            BuzzLog.d("SdkIntegrationChecker", "ADFIT_NATIVE is not integrated.")
            false
        }
    }

    /**
     * Needs both the FIVE mediation module's BuildConfig and the FIVE SDK's custom layout class;
     * if either is missing, the result is false.
     */
    fun hasFiveBannerIntegrated(): Boolean {
        return try {
            if (POSSIBLE_SDK_FOR_BUILD_VERSION.contains(FIVE_BANNER)) {
                Class.forName(com.zenvitec.mediation.five.BuildConfig::class.java.name)
                Class.forName(FiveAdCustomLayout::class.java.name)
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            BuzzLog.d("SdkIntegrationChecker", "FIVE is not integrated.")
            false
        }
    }

    /**
     * Shares the igaworks BuildConfig check with hasIgaworksNativeIntegrated and differs only in
     * the SDK class it loads.
     */
    fun hasIgaworksBannerIntegrated(): Boolean {
        return try {
            if (POSSIBLE_SDK_FOR_BUILD_VERSION.contains(IGAWORKS_BANNER)) {
                Class.forName(com.zenvitec.mediation.igaworks.BuildConfig::class.java.name)
                Class.forName(AdPopcornSSPBannerAd::class.java.name)
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            BuzzLog.d("SdkIntegrationChecker", "IGAW_BANNER is not integrated.")
            false
        }
    }

    fun hasIgaworksNativeIntegrated(): Boolean {
        return try {
            if (POSSIBLE_SDK_FOR_BUILD_VERSION.contains(IGAWORKS_NATIVE_BANNER)) {
                Class.forName(com.zenvitec.mediation.igaworks.BuildConfig::class.java.name)
                Class.forName(AdPopcornSSPNativeAd::class.java.name)
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            BuzzLog.d("SdkIntegrationChecker", "IGAW_NATIVE is not integrated.")
            false
        }
    }

    fun hasAdFitBannerIntegrated(): Boolean {
        return try {
            if (POSSIBLE_SDK_FOR_BUILD_VERSION.contains(ADFIT_NATIVE)) {
                Class.forName(com.zenvitec.mediation.adfit.BuildConfig::class.java.name)
                Class.forName(BannerAdView::class.java.name)
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            BuzzLog.d("SdkIntegrationChecker", "ADFIT is not integrated.")
            false
        }
    }
}
