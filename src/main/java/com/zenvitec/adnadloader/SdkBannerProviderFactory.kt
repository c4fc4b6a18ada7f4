/*
 * Turns an ad network load request into a Single that emits a banner provider only after that
 * provider has finished loading. The network type picks the provider class, and each choice first
 * asks SdkIntegrationChecker whether that SDK is present. A missing SDK or an unlisted type
 * becomes an error on the Single. A built provider's load Single is subscribed inside the emitter,
 * and its subscription is kept in the shared composite until the outer Single ends or is disposed.
 */
package com.zenvitec.adnadloader

import android.content.Context
import com.zenvitec.adnadloader.adfit.AdFitBannerProvider
import com.zenvitec.adnadloader.five.FiveBannerProvider
import com.zenvitec.adnadloader.igaworks.IgaworksBannerProvider
import com.zenvitec.adnadloader.igaworks.IgaworksNativeBannerProvider
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class SdkBannerProviderFactory {
    /**
     * Holds the load subscriptions of the Singles still running; each is taken out, and disposed,
     * when its Single ends or is disposed.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Nothing runs until subscription, and each subscriber gets its own integration check,
     * provider and load.
     */
    fun create(context: Context, adnAdLoadData: AdnAdLoadData): Single<SdkBannerProvider> =
        Single.create { emitter ->
            val sdkIntegrationChecker = SdkIntegrationChecker()
            // Stays null when creation throws, which sends control to the error branch below
            // rather than to load.
            var sdkBannerProvider: SdkBannerProvider? = null
            try {
                when (adnAdLoadData.type) {
                    AdnAdLoadData.AdnNetwork.FIVE_BANNER -> {
                        if (sdkIntegrationChecker.hasFiveBannerIntegrated()) {
                            sdkBannerProvider = FiveBannerProvider(adnAdLoadData)
                        } else {
                            throw IllegalStateException("FIVE_BANNER is not integrated")
                        }
                    }
                    AdnAdLoadData.AdnNetwork.IGAWORKS_BANNER -> {
                        if (sdkIntegrationChecker.hasIgaworksBannerIntegrated()) {
                            sdkBannerProvider = IgaworksBannerProvider(adnAdLoadData)
                        } else {
                            throw IllegalStateException("IGAWORKS_BANNER is not integrated")
                        }
                    }
                    AdnAdLoadData.AdnNetwork.IGAWORKS_NATIVE -> {
                        if (sdkIntegrationChecker.hasIgaworksNativeIntegrated()) {
                            sdkBannerProvider = IgaworksNativeBannerProvider(adnAdLoadData)
                        } else {
                            throw IllegalStateException("IGAWORKS_NATIVE is not integrated")
                        }
                    }
                    AdnAdLoadData.AdnNetwork.ADFIT_BANNER -> {
                        if (sdkIntegrationChecker.hasAdFitBannerIntegrated()) {
                            sdkBannerProvider = AdFitBannerProvider(adnAdLoadData)
                        } else {
                            throw IllegalStateException("ADFIT_BANNER is not integrated")
                        }
                    }
                    else -> throw IllegalStateException("Unknown Banner type requested")
                }
            } catch (e: Exception) {
                BuzzLog.e(TAG, "Failed to create SdkBannerProvider", e)
                // tryOnError is used because the null provider then also reaches the run block's
                // tryOnError; that second call finds the emitter already ended and drops the error
                // rather than reporting it as undeliverable.
                emitter.tryOnError(e)
            }

            sdkBannerProvider?.apply {
                val loadDisposable = this.load(context)
                    .subscribe({
                        // Emits the provider itself, not the load result, so subscribers get an
                        // instance whose load has completed.
                        emitter.onSuccess(this)
                    }, {
                        emitter.tryOnError(it)
                    })
                compositeDisposable.add(loadDisposable)
                // If load finished synchronously, the emitter has already ended here, and RxJava
                // runs this cancellable at once, so the entry still leaves the composite.
                emitter.setCancellable { compositeDisposable.remove(loadDisposable) }
            } ?: run {
                emitter.tryOnError(IllegalStateException("Unknown Banner type requested"))
            }

        }

    companion object {
        private const val TAG = "SdkBannerProviderFactory"
    }
}
