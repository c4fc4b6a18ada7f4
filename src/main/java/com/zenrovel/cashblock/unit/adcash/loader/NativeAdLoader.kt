/*
 * Loads one native ad for a placement and forwards its events to a NativeListener. The first
 * request fetches the ad unit configuration through the interactor. It then builds a
 * NativeAdsviser from the Native placement entry and the per-network view binders. Later requests
 * reuse that adsviser until onDestroy clears it. Adsviser callbacks are logged through
 * ADCashSettings.pixel before being passed to the listener, and onPause and onResume pass straight
 * through. loadGeneration lets onDestroy discard a configuration fetch that is still pending.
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
import com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.NativeAdsviser
import com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.NativeCallback
import com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.NativeProperty
import com.zenrovel.cashblock.library.component.adsvise.adsviser.nativead.NativeViewBuilder
import com.zenrovel.cashblock.unit.adcash.ADCashSettings
import com.zenrovel.cashblock.unit.adcash.AdError
import com.zenrovel.cashblock.unit.adcash.AdErrorUnit
import com.zenrovel.cashblock.unit.adcash.NativeViewAdapter

class NativeAdLoader(
    private val context: Context,
    private val placementId: String,
    private val viewAdapter: NativeViewAdapter,
    private val listener: NativeListener,
) {

    /**
     * Failures from the configuration fetch, from the adsviser and from the age check all arrive
     * through onFailed, each as an AdError.
     */
    interface NativeListener {
        fun onLoaded(adView: View)
        fun onFailed(error: AdError)
        fun onImpression()
        fun onClicked()
    }

    /**
     * Stays null until a fetch returns a Native placement entry, and is set back to null by
     * onDestroy.
     */
    private var adsviser: NativeAdsviser? = null

    /**
     * Each fetch captures this value and ignores its result if it changed. For example, a fetch
     * captures 0, onDestroy raises it to 1, and the late callback returns without creating an
     * adsviser or calling the listener.
     */
    private var loadGeneration = 0

    private val sourceName = NativeAdLoader::class.java.simpleName

    /**
     * Created on first access, which only happens in loadAdvertiseData when no adsviser exists
     * yet.
     */
    private val interactor by lazy {
        AdvertisingInteractor.ADUnit(
            context = context,
            blockConfig = SessionUseCase.instance(context).blockConfig,
        )
    }

    private fun makeNativeProviderProperties(adUnitPlacementList: List<AdsUnitPlacementData>): NativeProperty? {
        // This local placementId is the entry's unitValue and shadows the constructor's
        // placementId. Only the first entry with unitId Native is used, and null is returned when
        // there is none.
        val placementId = adUnitPlacementList.firstOrNull { it.unitId == AdsPlacementUnit.Native }?.unitValue ?: return null
        return NativeProperty(placementId = placementId)
    }

    /**
     * A binder is set for a network only when its adapter is non-null and that adapter's of()
     * returns non-null. Networks without one are left unset on the builder.
     */
    private fun viewBinderMapper(viewAdapter: NativeViewAdapter): NativeViewBuilder {
        val adsviserViewBinder = NativeViewBuilder.Builder()
        viewAdapter.adfitViewAdapter?.run { this.of()?.let { adsviserViewBinder.setAdFitNativeViewBinder(provider = it) } }
        viewAdapter.admobViewAdapter?.run { this.of()?.let { adsviserViewBinder.setAdmobNativeViewBinder(provider = it) } }
        viewAdapter.adPopcornViewAdapter?.run { this.of()?.let { adsviserViewBinder.setAdPopcornNativeViewBinder(provider = it) } }
        viewAdapter.appLovinMaxViewAdapter?.run { this.of()?.let { adsviserViewBinder.setAppLovinMaxNativeViewBinder(provider = it) } }
        viewAdapter.bizBoardViewAdapter?.run { this.of()?.let { adsviserViewBinder.setBizBoardNativeViewBinder(provider = it) } }
        viewAdapter.facebookViewAdapter?.run { this.of()?.let { adsviserViewBinder.setFacebookNativeViewBinder(provider = it) } }
        viewAdapter.gamViewAdapter?.run { this.of()?.let { adsviserViewBinder.setGAMNativeViewBinder(provider = it) } }
        viewAdapter.fenneraViewAdapter?.run { this.of()?.let { adsviserViewBinder.setFenneraNativeViewBinder(provider = it) } }
        viewAdapter.namViewAdapter?.run { this.of()?.let { adsviserViewBinder.setNamNativeViewBinder(provider = it) } }
        viewAdapter.pangleViewAdapter?.run { this.of()?.let { adsviserViewBinder.setPangleNativeViewBinder(provider = it) } }
        return adsviserViewBinder.build()
    }

    // Runs the block right away when an adsviser exists; otherwise fetches the ad unit and creates one first
    private fun loadAdvertiseData(blockCallback: () -> Unit) {
        if (adsviser != null) {
            blockCallback.invoke()
            return
        }
        // Every failure path reports through listener.onFailed and skips blockCallback, so the
        // caller gets either a request attempt or exactly one failure per call, unless onDestroy
        // ran while the fetch was pending.
        val generation = loadGeneration
        interactor.retrieveADUnit(placementId = placementId) { interactResult ->
            if (generation != loadGeneration) return@retrieveADUnit
            // A second requestAd made before the first fetch returns starts its own fetch.
            // Whichever callback arrives later finds the adsviser already built and reuses it
            // instead of creating a second one.
            if (adsviser != null) {
                blockCallback.invoke()
                return@retrieveADUnit
            }
            when (interactResult) {
                is InteractDataResult.Success -> {
                    // An empty list reports NOT_EXISTS_APID_CAMPAIGN. A non-empty list with no
                    // Native entry reports INVALID_APID_TYPE.
                    if (interactResult.contract.placementList.size > 0) {
                        val nativeProperty = makeNativeProviderProperties(adUnitPlacementList = interactResult.contract.placementList)
                        val viewBinder = viewBinderMapper(viewAdapter = viewAdapter)
                        when {
                            nativeProperty != null -> {
                                // The app key comes from the fetched contract, while the placement
                                // id comes from the Native entry, not from the constructor
                                // argument.
                                adsviser = NativeAdsviser(
                                    context = context,
                                    placementAppKey = interactResult.contract.placementAppKey,
                                    placementId = nativeProperty.placementId,
                                    nativeViewBuilder = viewBinder,
                                    ageVerifier = ADCashSettings.ageVerifier,
                                    callback = nativeProviderCallback,
                                )

                                blockCallback.invoke()
                            }
                            else -> {
                                listener.onFailed(AdError.of(AdErrorUnit.INVALID_APID_TYPE))
                            }
                        }
                    } else {
                        listener.onFailed(AdError.of(AdErrorUnit.NOT_EXISTS_APID_CAMPAIGN))
                    }
                }
                is InteractDataResult.Failure -> {
                    listener.onFailed(AdError.of(interactResult.error, interactResult.message))
                }
            }
        }
    }

    private val nativeProviderCallback = object : NativeCallback {
        override fun onLoaded(loadedView: View, networkUnit: AdsviserNetworkUnit) {
            ADCashSettings.pixel.info(sourceName = sourceName) { "NativeCallback:onLoaded { NetworkUnit:${networkUnit.name} }" }
            // The view's tag is overwritten with the network name, so the listener can tell which
            // network filled the ad.
            listener.onLoaded(loadedView.apply { tag = networkUnit.name })
        }

        override fun onFailed(error: AdsviserError) {
            ADCashSettings.pixel.info(sourceName = sourceName) { "NativeCallback:ondFailed $error" }
            listener.onFailed(AdError.of(error = error))
        }

        override fun onImpression() {
            ADCashSettings.pixel.info(sourceName = sourceName) { "NativeCallback:onImpression" }
            listener.onImpression()
        }

        override fun onClicked() {
            ADCashSettings.pixel.info(sourceName = sourceName) { "NativeCallback:onClicked" }
            listener.onClicked()
        }

        override fun onNeedAgeVerification() {
            ADCashSettings.pixel.info(sourceName = sourceName) { "NativeCallback:onNeedAgeVerification" }
            // Age verification has no listener method of its own, so it is reported as a
            // NEED_AGE_VERIFICATION failure.
            listener.onFailed(AdError.of(AdErrorUnit.NEED_AGE_VERIFICATION))

        }
    }

    fun onDestroy() {
        // Raising the generation first means a fetch still in flight cannot rebuild an adsviser
        // after this destroy.
        loadGeneration++
        adsviser?.onDestroy()
        adsviser = null
    }

    fun onPause() {
        // Does nothing before the first successful fetch or after onDestroy.
        adsviser?.onPause()
    }

    fun onResume() {
        adsviser?.onResume()
    }

    fun requestAd() {
        // Each call either asks the adsviser for an ad or reports one failure. After onDestroy, a
        // new call fetches the configuration again.
        loadAdvertiseData {
            adsviser?.run {
                requestAD()
            } ?: run {
                listener.onFailed(AdError.of(AdErrorUnit.EXCEPTION_LOADER_IS_NULL))
            }
        }
    }
}
