/*
 * Hands out native ads per integer key. Bulk loads fill a FIFO cache. A key first gets its already
 * assigned ad, then the cache head, then a single fresh load. Refresh always replaces the key's ad
 * with a newly loaded one. Neither collection is synchronized; the flatMap mutations run on the
 * thread the repository delivers on.
 */
package com.zenvitec.buzzad.benefit.nativead2.internal.data.service

import com.zenvitec.buzzad.benefit.nativead2.internal.domain.repository.NativeAdRepository
import com.zenvitec.buzzad.benefit.nativead2.internal.domain.service.NativeAdService
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd

import io.reactivex.Single

internal class NativeAdServiceImpl(private val nativeAdRepository: NativeAdRepository) :
    NativeAdService {
    /**
     * The ad pinned to each key; it stays until refreshNativeAd replaces it or dispose clears it.
     */
    private val usingNativeAds = HashMap<Int, NativeAd>()
    private val cachedNativeAds = ArrayDeque<NativeAd>()

    override fun loadAds(requestAdCount: Int): Single<Int> {
        return nativeAdRepository.loadNativeAds(requestAdCount, true)
            .flatMap { nativeAds ->
                nativeAds.map { cachedNativeAds.add(it) }
                return@flatMap Single.just(nativeAds.size)
            }
    }

    /**
     * Example: after loadAds caches A, B, C, getNativeAd(7) returns A and pins it. A second
     * getNativeAd(7) returns A again, and getNativeAd(8) returns B.
     */
    override fun getNativeAd(adKey: Int): Single<NativeAd> {
        if (usingNativeAds.containsKey(adKey)) {
            return Single.just(usingNativeAds.getValue(adKey))
        }

        if (cachedNativeAds.isNotEmpty()) {
            usingNativeAds[adKey] = cachedNativeAds.removeFirst()
            return Single.just(usingNativeAds.getValue(adKey))
        }

        return nativeAdRepository.loadNativeAds(1, false)
            .flatMap { nativeAds ->
                usingNativeAds[adKey] = nativeAds.first()
                return@flatMap Single.just(nativeAds.first())
            }
    }

    override fun refreshNativeAd(adKey: Int): Single<NativeAd> {
        // This path skips the cache entirely, so cached ads are left for other keys.
        return nativeAdRepository.loadNativeAds(1, false)
            .flatMap { nativeAds ->
                usingNativeAds[adKey] = nativeAds.first()
                return@flatMap Single.just(nativeAds.first())
            }
    }

    internal fun dispose() {
        cachedNativeAds.clear()
        usingNativeAds.clear()
    }
}
