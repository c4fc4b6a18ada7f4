/*
 * Native ads arrive one batch per call, as a single RxJava result.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository

import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

import io.reactivex.Single

/**
 * Loads native ads of one unit; isFirstRequest asks the server to start over.
 */
internal interface NativeAdRepository {
    /**
     * adCount is how many ads this batch asks for.
     */
    fun loadNativeAds(adCount: Int, isFirstRequest: Boolean): Single<List<NativeAd>>
}
