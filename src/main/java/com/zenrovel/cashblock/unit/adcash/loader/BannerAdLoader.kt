/*
 * Lets a host load a banner for one placement. requestAd runs loadAdvertiseData, which asks
 * AdvertisingInteractor for the placement's ad unit and builds a BannerAdsviser from its entries;
 * requestAD is then called on it. The adsviser's results return through bannerProviderCallback and
 * become BannerListener calls carrying AdError values. adsviser and lookupGeneration are the
 * shared state: onDestroy tears the adsviser down and invalidates any lookup still in flight.
 */
package com.zenrovel.cashblock.unit.adcash.loader

import android.content.Context
import android.view.View
import com.zenrovel.cashblock.business.data.interact.basement.InteractDataResult
import com.zenrovel.cashblock.business.data.interact.service.advertising.AdvertisingInteractor
import com.zenrovel.cashblock.business.data.usecase.block.session.SessionUseCase
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsPlacementUnit
import com.zenrovel.cashblock.domain.model.adunit.entity.AdsUnitPlacementData
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserError
import com.zenrovel.cashblock.library.component.adsvise.adsviser.AdsviserNetworkUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.BannerAdsviser
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.BannerCallback
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.BannerProperty
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.BannerUnit
import com.zenrovel.cashblock.library.component.adsvise.adsviser.bannerad.BannerUnitSize
import com.zenrovel.cashblock.unit.adcash.ADCashSettings
import com.zenrovel.cashblock.unit.adcash.AdError
import com.zenrovel.cashblock.unit.adcash.AdErrorUnit
import com.zenrovel.cashblock.unit.adcash.BannerAdSize

/**
 * Loads one AdCash banner: the placement's ad unit is fetched once, and its banner, native and
 * house entries are tried in the server's order (BannerAdsviser) at the requested size.
 */
class BannerAdLoader(
    private val context: Context,
    private val placementId: String,
    private val bannerAdSize: BannerAdSize,
    private val listener: BannerListener,
) {

    /**
     * onFailed covers server lookup errors, placements without banner entries, every network
     * failing and required age verification.
     */
    interface BannerListener {
        /**
         * size is the adsviser's BannerUnitSize mapped back through adSize, so a DYNAMIC request
         * reports DYNAMIC.
         */
        fun onLoaded(adView: View, size: BannerAdSize)
        fun onFailed(error: AdError)
        fun onClicked()
    }

    /**
     * Null until a lookup succeeds with usable entries, and null again after onDestroy. While it
     * is set, requestAd skips the server.
     */
    private var adsviser: BannerAdsviser? = null

    /**
     * onDestroy bumps this; a lookup whose captured value no longer matches is ignored.
     */
    private var lookupGeneration = 0

    private val sourceName = BannerAdLoader::class.java.simpleName

    /**
     * Being lazy, this reads the session's blockConfig on the first lookup, not at construction.
     */
    private val interactor by lazy {
        AdvertisingInteractor.ADUnit(
            context = context,
            blockConfig = SessionUseCase.instance(context).blockConfig,
        )
    }

    /**
     * unitSize and adSize are exact inverses. Both whens are exhaustive, so a new size value must
     * be added to each.
     */
    private fun unitSize(size: BannerAdSize): BannerUnitSize = when (size) {
        BannerAdSize.W320XH50 -> BannerUnitSize.W320XH50
        BannerAdSize.W320XH100 -> BannerUnitSize.W320XH100
        BannerAdSize.DYNAMIC -> BannerUnitSize.DYNAMIC
    }

    private fun adSize(size: BannerUnitSize): BannerAdSize = when (size) {
        BannerUnitSize.W320XH50 -> BannerAdSize.W320XH50
        BannerUnitSize.W320XH100 -> BannerAdSize.W320XH100
        BannerUnitSize.DYNAMIC -> BannerAdSize.DYNAMIC
    }

    /**
     * House entries become house loaders whatever their unit; banner and native entries keep their
     * kind; interstitial entries have no place in a banner and are left out.
     */
    private fun makeBannerProperties(placementList: List<AdsUnitPlacementData>): List<BannerProperty> {
        val size = unitSize(bannerAdSize)
        return placementList.mapNotNull { entry ->
            val house = entry.houseUnit
            when {
                // A house entry without houseUnit data yields null and is dropped by mapNotNull.
                // Example: [house without data, Banner, Interstitial] gives a single BANNER
                // property.
                entry.isHouseUnit -> house?.let {
                    BannerProperty(
                        unitType = BannerUnit.HOUSE, placementId = entry.unitValue, unitSize = size,
                        houseImageUrl = it.imageUrl, houseLandingUrl = it.landingUrl
                    )
                }
                entry.unitId == AdsPlacementUnit.Banner -> BannerProperty(BannerUnit.BANNER, entry.unitValue, size)
                entry.unitId == AdsPlacementUnit.Native -> BannerProperty(BannerUnit.NATIVE, entry.unitValue, size)
                else -> null
            }
        }
    }

    private fun loadAdvertiseData(blockCallback: () -> Unit) {
        // Once the adsviser is built, later requests go straight to it without a server lookup.
        if (adsviser != null) {
            blockCallback.invoke()
            return
        }
        // The lookup is asynchronous. If onDestroy runs meanwhile, the generation no longer
        // matches and the result is dropped, so neither the listener nor a new adsviser is
        // touched.
        val generation = lookupGeneration
        interactor.retrieveADUnit(placementId = placementId) { interactResult ->
            if (generation != lookupGeneration) return@retrieveADUnit
            // Two requestAd calls before the first reply start two lookups. The second reply finds
            // the adsviser already built and only requests again instead of replacing it.
            if (adsviser != null) {
                blockCallback.invoke()
                return@retrieveADUnit
            }
            when (interactResult) {
                is InteractDataResult.Success -> {
                    // An empty list means NOT_EXISTS_APID_CAMPAIGN. Entries that all map to
                    // nothing, such as interstitial-only ones, mean INVALID_APID_TYPE. In both
                    // cases, and on a server Failure, adsviser stays null, so the next requestAd
                    // asks the server again.
                    if (interactResult.contract.placementList.isNotEmpty()) {
                        val properties = makeBannerProperties(interactResult.contract.placementList)
                        if (properties.isNotEmpty()) {
                            adsviser = BannerAdsviser(
                                context = context,
                                placementAppKey = interactResult.contract.placementAppKey,
                                properties = properties,
                                ageVerifier = ADCashSettings.ageVerifier,
                                callback = bannerProviderCallback,
                            )
                            blockCallback.invoke()
                        } else {
                            listener.onFailed(AdError.of(AdErrorUnit.INVALID_APID_TYPE))
                        }
                    } else {
                        listener.onFailed(AdError.of(AdErrorUnit.NOT_EXISTS_APID_CAMPAIGN))
                    }
                }
                is InteractDataResult.Failure -> {
                    // The server's error and message pass through to the host unchanged.
                    listener.onFailed(AdError.of(interactResult.error, interactResult.message))
                }
            }
        }
    }

    /**
     * Each adsviser event is logged, then translated. onNeedAgeVerification reaches the host as a
     * failure, not as a separate event.
     */
    private val bannerProviderCallback = object : BannerCallback {
        override fun onLoaded(view: View, unitSize: BannerUnitSize, networkUnit: AdsviserNetworkUnit) {
            ADCashSettings.pixel.info(sourceName = sourceName) { "BannerCallback:onLoaded { NetworkUnit:${networkUnit.name} }" }
            // The network name is written into the view tag so the receiver can tell which network
            // filled the ad.
            listener.onLoaded(view.apply { tag = networkUnit.name }, adSize(unitSize))
        }

        override fun onFailed(error: AdsviserError) {
            ADCashSettings.pixel.info(sourceName = sourceName) { "BannerCallback:onFailed $error" }
            listener.onFailed(AdError.of(error = error))
        }

        override fun onClicked() {
            ADCashSettings.pixel.info(sourceName = sourceName) { "BannerCallback:onClicked" }
            listener.onClicked()
        }

        override fun onNeedAgeVerification() {
            ADCashSettings.pixel.info(sourceName = sourceName) { "BannerCallback:onNeedAgeVerification" }
            listener.onFailed(AdError.of(AdErrorUnit.NEED_AGE_VERIFICATION))
        }
    }

    /**
     * The loader can be reused afterwards: the next requestAd finds adsviser null and starts a new
     * lookup under the new generation.
     */
    fun onDestroy() {
        lookupGeneration++
        adsviser?.onDestroy()
        adsviser = null
    }

    fun onPause() {
        adsviser?.onPause()
    }

    fun onResume() {
        adsviser?.onResume()
    }

    fun requestAd() {
        loadAdvertiseData {
            // If adsviser is null when the block runs, the host gets EXCEPTION_LOADER_IS_NULL
            // instead of silence.
            adsviser?.requestAD() ?: listener.onFailed(AdError.of(AdErrorUnit.EXCEPTION_LOADER_IS_NULL))
        }
    }
}
