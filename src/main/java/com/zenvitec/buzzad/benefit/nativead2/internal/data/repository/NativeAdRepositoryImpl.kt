/*
 * Builds loader parameters from a count and a first-request flag. It then wraps the loader's
 * Single so that it fails after five seconds, subscribes on the io scheduler and delivers on the
 * Android main thread. One NativeAdLoader per unit id is created with the repository and reused
 * for every call.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.data.repository

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository.NativeAdRepository
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoaderParams

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

internal class NativeAdRepositoryImpl(unitId: String) : NativeAdRepository {
    companion object {
        /**
         * If no list arrives within this many milliseconds, timeout makes the Single emit a
         * TimeoutException instead.
         */
        private const val TIMEOUT_MILLIS = 5_000L
    }

    private val nativeAdLoader = NativeAdLoader(unitId)

    override fun loadNativeAds(adCount: Int, isFirstRequest: Boolean): Single<List<NativeAd>> {
        return loadAdsWithTimeout(adCount, isFirstRequest)
    }

    private fun loadAdsWithTimeout(adCount: Int, isFirstRequest: Boolean): Single<List<NativeAd>> {
        val params = NativeAdLoaderParams.Builder()
            .count(adCount)
            .imageTypesEnabled(false)
            .sdkTypeEnabled(false)
            .sdkBannerLargeTypeEnabled(false)
            .refresh(isFirstRequest) // 최초 ad를 load할 때만 true
            .build()
        // The result is observed on the main thread, so downstream flatMap lambdas run there too.
        return nativeAdLoader.loadAds(params)
            .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
