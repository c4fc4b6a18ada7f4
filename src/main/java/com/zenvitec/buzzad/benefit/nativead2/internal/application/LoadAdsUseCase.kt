/*
 * Starts an ad load for an adKey and returns the Single<Int> from NativeAdService.loadAds
 * unchanged.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.application

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService

import io.reactivex.Single

internal class LoadAdsUseCase(private val nativeAdService: NativeAdService) {

    operator fun invoke(adKey: Int): Single<Int> {
        return nativeAdService.loadAds(adKey)
    }
}
