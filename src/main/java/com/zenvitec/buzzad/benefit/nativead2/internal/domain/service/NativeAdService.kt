/*
 * Declares three Single-returning calls: bulk loading that reports a count, plus a per-key ad
 * fetch and refresh.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.domain.service

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

import io.reactivex.Single

interface NativeAdService {
    fun loadAds(requestAdCount: Int): Single<Int>
    fun getNativeAd(adKey: Int): Single<NativeAd>
    fun refreshNativeAd(adKey: Int): Single<NativeAd>
}
