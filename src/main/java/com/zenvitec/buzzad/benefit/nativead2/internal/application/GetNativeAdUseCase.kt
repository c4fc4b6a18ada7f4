/*
 * Fetches the native ad for an adKey as a Single by passing the key straight to
 * NativeAdService.getNativeAd, adding no logic.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.application

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

import io.reactivex.Single

internal class GetNativeAdUseCase(private val nativeAdService: NativeAdService) {

    operator fun invoke(adKey: Int): Single<NativeAd> {
        return nativeAdService.getNativeAd(adKey)
    }
}
