/*
 * Stores VideoRewardInfo per campaign as an extra on that campaign's NativeAd objects in
 * NativeAdPool. load scans the campaign's ads and emits the first cached value that is valid,
 * otherwise it fails with CachedVideoRewardInfoNotExistException. save writes the same info onto
 * every ad that the pool iterates for the campaign.
 */
package com.zenvitec.buzzad.benefit.presentation.video.data.repository

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdPool
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.CachedVideoRewardInfoNotExistException
import com.zenvitec.buzzad.benefit.presentation.video.domain.repository.VideoRewardInfoLocalRepository
import com.zenvitec.lib.BuzzLog
import io.reactivex.Completable
import io.reactivex.Single

class VideoRewardInfoNativeAdPoolRepository<T : VideoRewardInfo>(
    private val nativeAdPool: NativeAdPool
) : VideoRewardInfoLocalRepository<T> {
    override fun load(campaignId: Int): Single<T> = Single.create { emitter ->
        nativeAdPool.iterateAds(campaignId) { nativeAd ->
            try {
                if (nativeAd.hasExtra(NativeAd.EXTRA_KEY_VIDEO_REWARD_INFO)) {
                    val cachedValue = nativeAd.getExtra(NativeAd.EXTRA_KEY_VIDEO_REWARD_INFO) as T
                    if (cachedValue.isValid) {
                        // Once the Single has succeeded, the emitter ignores any later onSuccess
                        // or tryOnError calls, including the one after the loop.
                        emitter.onSuccess(cachedValue)
                    } else {
                        // An invalid cached value ends the Single with an error unless an earlier
                        // ad already gave a result.
                        emitter.tryOnError(CachedVideoRewardInfoNotExistException())
                    }
                }
            } catch (e: Exception) {
                // A failed cast or read is only logged, so the scan goes on to the next ad.
                BuzzLog.e(
                    TAG,
                    "The cached VideoRewardInfo is invalid",
                    e
                )
                // Nothing else to do: the final tryOnError below reports the missing info
            }
        }
        emitter.tryOnError(CachedVideoRewardInfoNotExistException())
    }

    override fun save(campaignId: Int, videoRewardInfo: T): Completable = Completable.create { emitter ->
        nativeAdPool.iterateAds(campaignId) { nativeAd ->
            nativeAd.setExtra(NativeAd.EXTRA_KEY_VIDEO_REWARD_INFO, videoRewardInfo)
        }
        emitter.onComplete()
    }

    companion object {
        private const val TAG = "VideoRewardInfoNativeRepo"
    }
}
