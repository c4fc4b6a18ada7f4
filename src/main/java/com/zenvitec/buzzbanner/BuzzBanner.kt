/*
 * Starts the ADCash SDK for an application and converts this library's banner sizes to and from
 * the SDK's sizes. init passes the app credentials and a Play Store link built from the package
 * name to the SDK, then records on this instance that initialization happened. isInit and
 * defaultBuzzBannerConfig are instance properties, because the companion object is empty.
 */
package com.zenvitec.buzzbanner

import android.app.Application
import com.zenrovel.cashblock.unit.adcash.ADCashSDK
import com.zenrovel.cashblock.unit.adcash.BannerAdSize

class BuzzBanner {

    /**
     * Puts the application's package name into the id query parameter of the Play Store details
     * page URL.
     */
    private fun buildPlayStoreUrl(application: Application): String {
        return "https://play.google.com/store/apps/details?id=${application.packageName}"
    }

    fun init(application: Application, appId: String, appSecret: String) {
        ADCashSDK.initialize(
            application = application,
            appId = appId,
            appSecret = appSecret,
            playstoreURL = buildPlayStoreUrl(application = application)
        )
        // Set only after initialize returns, so it stays false if the SDK call throws.
        isInit = true
    }

    companion object

    var isInit: Boolean = false

    var defaultBuzzBannerConfig: BuzzBannerConfig? = null

    enum class BannerSize {
        W320XH50, W320XH100, DYNAMIC;

        companion object {
            fun convertToZenrovelSize(bannerSize: BannerSize): BannerAdSize {
                return when (bannerSize) {
                    W320XH50 -> com.zenrovel.cashblock.unit.adcash.BannerAdSize.W320XH50
                    W320XH100 -> com.zenrovel.cashblock.unit.adcash.BannerAdSize.W320XH100
                    DYNAMIC -> com.zenrovel.cashblock.unit.adcash.BannerAdSize.DYNAMIC
                }
            }

            fun convertToBuzzSize(bannerAdSize: BannerAdSize): BannerSize {
                return when (bannerAdSize) {
                    com.zenrovel.cashblock.unit.adcash.BannerAdSize.W320XH50 -> W320XH50
                    com.zenrovel.cashblock.unit.adcash.BannerAdSize.W320XH100 -> W320XH100
                    com.zenrovel.cashblock.unit.adcash.BannerAdSize.DYNAMIC -> DYNAMIC
                    else -> W320XH50
                }
            }
        }
    }
}
