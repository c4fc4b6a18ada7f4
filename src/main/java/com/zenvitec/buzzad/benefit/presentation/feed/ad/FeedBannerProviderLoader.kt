/*
 * Loads and caches one banner provider per native ad, so an ad that already has a result is not
 * fetched from the SDK again until clear() runs. Each subscription to the Single from
 * loadBannerProvider goes through subscribeBannerProvider. A cached provider is emitted at once
 * and a cached null becomes a "No fill" error. Otherwise a factory load runs with a five-second
 * timeout, and its result is stored on the main thread.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.ad

import android.content.Context
import com.zenvitec.adnadloader.SdkBannerProvider
import com.zenvitec.adnadloader.SdkBannerProviderFactory
import com.zenvitec.buzzad.benefit.core.models.CreativeBannerSdk
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import java.util.concurrent.TimeUnit

class FeedBannerProviderLoader(
    private val sdkBannerProviderFactory: SdkBannerProviderFactory
) {
    /**
     * A key holding null means the load was tried and failed or timed out; a missing key means no
     * load was ever tried.
     */
    private val bannerProviderMap = HashMap<NativeAd, SdkBannerProvider?>()
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    private fun onProviderLoaded(
        nativeAd: NativeAd,
        emitter: SingleEmitter<SdkBannerProvider>,
        sdkRenderer: SdkBannerProvider?
    ) {
        bannerProviderMap[nativeAd] = sdkRenderer
        sdkRenderer?.let { emitter.onSuccess(it) }
    }

    private fun onProviderLoadFailed(
        nativeAd: NativeAd,
        emitter: SingleEmitter<SdkBannerProvider>,
        error: Throwable
    ) {
        // Null is stored instead of removing the key, so a timeout after TIMEOUT_MILLIS counts as
        // no-fill and later subscriptions get "No fill" without retrying.
        bannerProviderMap[nativeAd] = null
        emitter.tryOnError(error)
    }

    private fun subscribeBannerProvider(
        nativeAd: NativeAd,
        context: Context,
        emitter: SingleEmitter<SdkBannerProvider>
    ) {
        // The creative must be a CreativeBannerSdk. The cast runs before the cache check, and a
        // throw inside Single.create reaches the subscriber as an error.
        val bannerSdkCreative = nativeAd.ad.creative as CreativeBannerSdk

        // contains() lets no-fill be cached as well.
        if (bannerProviderMap.containsKey(nativeAd)) {
            bannerProviderMap[nativeAd]?.also {
                if (!emitter.isDisposed) {
                    emitter.onSuccess(it)
                }
            } ?: run {
                if (!emitter.isDisposed) {
                    emitter.tryOnError(IllegalStateException("No fill"))
                }
            }
            return
        }

        // compositeDisposable holds the load, not the emitter, so disposing the returned Single
        // leaves the load running and its result is still cached.
        val disposable = sdkBannerProviderFactory
            .create(context, bannerSdkCreative.getAdnAdLoadData())
            .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onProviderLoaded(
                        nativeAd = nativeAd,
                        emitter = emitter,
                        sdkRenderer = it
                    )
                },
                {
                    onProviderLoadFailed(
                        nativeAd = nativeAd,
                        emitter = emitter,
                        error = it
                    )
                })

        compositeDisposable.add(disposable)
    }

    fun clear() {
        // Providers are destroyed before the map is emptied, because the map stops yielding them
        // once cleared; disposing pending loads keeps late results from refilling it.
        bannerProviderMap.values.forEach { it?.onDestroy() }
        bannerProviderMap.clear()
        compositeDisposable.clear()
    }

    /**
     * Returns null both for an ad never tried and for a no-fill; hasAttemptedBannerLoad tells them
     * apart.
     */
    fun getBannerProvider(nativeAd: NativeAd): SdkBannerProvider? {
        return bannerProviderMap[nativeAd]
    }

    fun hasAttemptedBannerLoad(nativeAd: NativeAd): Boolean {
        return bannerProviderMap.containsKey(nativeAd)
    }

    fun isFilled(): Boolean {
        return bannerProviderMap.values.filterNotNull().isNotEmpty()
    }

    fun loadBannerProvider(
        context: Context, nativeAd: NativeAd
    ): Single<SdkBannerProvider> {
        return Single.create {
            subscribeBannerProvider(
                nativeAd = nativeAd,
                context = context,
                emitter = it
            )
        }
    }

    fun onBannerRefreshFailed(nativeAd: NativeAd) {
        // Keeps the ad marked as attempted, but without a provider.
        bannerProviderMap[nativeAd] = null
    }

    companion object {
        private const val TIMEOUT_MILLIS = 5000L
    }
}
