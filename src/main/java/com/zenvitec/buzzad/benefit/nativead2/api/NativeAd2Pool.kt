/*
 * Hands loading to NativeAd2PoolInternal and reports the loaded count or an AdError to the init
 * listener. Subscriptions are held in a CompositeDisposable, so dispose cancels them and releases
 * the internal pool.
 */
package com.zenvitec.buzzad.benefit.nativead2.api

import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.nativead2.internal.presentation.NativeAd2PoolInternal

import io.reactivex.disposables.CompositeDisposable

/**
 * Ad pool for native ad2.
 */
class NativeAd2Pool(unitId: String) {
    internal val internalPool = NativeAd2PoolInternal(unitId)
    private val disposables = CompositeDisposable()
    /**
     * Returns this for chaining, and each call adds one more subscription.
     */
    fun init(requestAdCount: Int, listener: NativeAd2PoolInitListener): NativeAd2Pool {
        disposables.add(
            internalPool
                .loadAds(requestAdCount)
                .subscribe(
                    { adCount -> listener.onLoaded(adCount) },
                    { error -> listener.onError(AdError(error)) }
                )
        )
        return this
    }

    fun dispose() {
        // Once disposed, a CompositeDisposable disposes anything added later, so init after
        // dispose delivers nothing.
        disposables.dispose()
        internalPool.dispose()
    }
}
