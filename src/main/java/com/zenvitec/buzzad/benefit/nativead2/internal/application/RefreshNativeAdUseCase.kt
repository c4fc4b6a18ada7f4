/*
 * Requests a refreshed native ad for an adKey, returning the Single from
 * NativeAdService.refreshNativeAd without changes.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.application

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

import io.reactivex.Single

internal class RefreshNativeAdUseCase(private val nativeAdService: NativeAdService) {

    operator fun invoke(adKey: Int): Single<NativeAd> {
        return nativeAdService.refreshNativeAd(adKey)
    }
}
