/*
 * Resolves the reward info for an SDK video ad, preferring a cached copy and falling back to a
 * remote fetch through the video event dispatcher. execute takes the id, click URL, payload and
 * extra JSON from the ad, and builds a full click URL from them plus the session's user profile.
 * It then chains a local load into a remote request. A remote result is checked, written back to
 * the local repository, and only then emitted; remote failures are logged and passed to the
 * subscriber.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.usecase

import android.content.Context
import android.text.TextUtils
import com.zenvitec.buzzad.benefit.core.ad.ClickUrlBuilder
import com.zenvitec.buzzad.benefit.core.auth.BuzzAdSessionRepository
import com.zenvitec.buzzad.benefit.core.models.CreativeVideoSdkCovi
import com.zenvitec.buzzad.benefit.core.video.VideoEventDispatcher
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoSdkCoviRewardInfo
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoType
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.CachedVideoRewardInfoNotExistException
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.InvalidCachedVideoRewardInfoException
import com.zenvitec.buzzad.benefit.presentation.video.domain.model.InvalidRemoteVideoRewardInfoException
import com.zenvitec.buzzad.benefit.presentation.video.domain.repository.VideoRewardInfoLocalRepository
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.json.JSONObject

class RequestClickAndFetchVideoSdkRewardInfoUseCase(
    private val context: Context,
    private val videoEventDispatcher: VideoEventDispatcher,
    private val buzzAdSessionRepository: BuzzAdSessionRepository,
    private val videoRewardInfoLocalRepository: VideoRewardInfoLocalRepository<VideoSdkCoviRewardInfo>
) {

    /**
     * The empty-URL check and the click URL build run here, at call time, while the cache read and
     * the remote request wait until the returned Single is subscribed.
     */
    fun execute(nativeAd: NativeAd, creativeVideoSdk: CreativeVideoSdkCovi): Single<VideoSdkCoviRewardInfo> {
        return fetchVideoSdkRewardInfo(
            campaignId = extractNativeAdId(nativeAd),
            rawClickUrl = extractClickUrl(creativeVideoSdk),
            payload = extractPayload(nativeAd),
            extraJsonString = extractExtraJson(nativeAd)
        )
    }

    // Uses the cached reward info if present and valid, otherwise fetches it remotely and caches it.
    private fun fetchVideoSdkRewardInfo(campaignId: Long, rawClickUrl: String, extraJsonString: String, payload: String): Single<VideoSdkCoviRewardInfo> {
        // A null click URL from the creative has already become an empty string, so it also fails
        // here, before any cache or dispatcher access.
        if (TextUtils.isEmpty(rawClickUrl)) return Single.error(IllegalStateException("Raw click url is empty"))
        val clickUrl: String = buildClickUrl(rawClickUrl, extraJsonString, payload)
        // onErrorResumeNext catches every error from the local branch, so a missing entry, an
        // invalid entry or a storage error each lead to one remote request.
        return fetchFromLocal(clickUrl, campaignId).onErrorResumeNext { throwable -> fetchFromRemote(clickUrl, campaignId) }
    }

    private fun extractNativeAdId(nativeAd: NativeAd): Long = nativeAd.id
    private fun extractClickUrl(creativeVideoSdk: CreativeVideoSdkCovi): String {
        return creativeVideoSdk.clickUrl.orEmpty()
    }

    private fun extractPayload(nativeAd: NativeAd): String = nativeAd.ad.payload ?: ""
    /**
     * A null extra becomes the empty JSON object string, and a null payload becomes an empty
     * string.
     */
    private fun extractExtraJson(nativeAd: NativeAd): String = nativeAd.ad.extra?.toString() ?: "{}"

    private fun buildClickUrl(rawClickUrl: String, extraJsonString: String, payload: String): String {
        val userProfile = buzzAdSessionRepository.userProfile
        val userDeviceToken = userProfile?.userId
        // Without a user profile, the token is passed as null and the device id as 0.
        val userDeviceId = userProfile?.userDeviceId ?: 0

        return ClickUrlBuilder(rawClickUrl)
            .campaignExtra(extraJsonString)
            .campaignPayload(payload)
            .packageName(context.packageName)
            .unitDeviceToken(userDeviceToken)
            .deviceId(userDeviceId)
            .build()
    }

    private fun fetchFromLocal(clickUrl: String, campaignId: Long): Single<VideoSdkCoviRewardInfo> {
        // The repository is keyed by Int, so the Long ad id is converted with toInt before the
        // lookup.
        return videoRewardInfoLocalRepository.load(campaignId.toInt())
            .doOnSuccess { videoRewardInfo -> validateCachedRewardInfo(videoRewardInfo) }
            .doOnError { throwable -> logLocalFetchError(throwable) }
    }

    /**
     * This runs inside doOnSuccess, so throwing here turns the success into an error that the
     * following doOnError logs and the fallback then catches.
     */
    private fun validateCachedRewardInfo(videoRewardInfo: VideoSdkCoviRewardInfo) {
        if (videoRewardInfo.isValid) {
            BuzzLog.d(TAG, "The cached VideoRewardInfo is used")
        } else {
            throw InvalidCachedVideoRewardInfoException(videoRewardInfo)
        }
    }

    private fun logLocalFetchError(e: Throwable) {
        // A missing entry gets only a debug log; anything else, including an invalid cached entry,
        // is logged as an error.
        when (e) {
            is CachedVideoRewardInfoNotExistException -> BuzzLog.d(TAG, "VideoRewardInfo is not found in local.")
            else -> BuzzLog.e(TAG, "An error occurred while fetching VideoRewardInfo from local.", e)
        }
    }

    private fun fetchFromRemote(clickUrl: String, campaignId: Long): Single<VideoSdkCoviRewardInfo> {
        // The steps run in order: build the SDK_COVI request, ask the dispatcher, check the type
        // and validity, then save. An error at any step skips the remaining steps and is logged
        // once at the end.
        return Single.create<VideoRequest> { emitVideoRequest(clickUrl, it) }
            .flatMap(this::requestVideoFromSdk)
            .map(this::validateRemoteRewardInfo)
            .flatMap { videoRewardInfo -> saveAndEmitRewardInfo(campaignId, videoRewardInfo) }
            .doOnError { throwable -> logRemoteFetchError(throwable) }
    }

    private fun emitVideoRequest(clickUrl: String, emitter: SingleEmitter<VideoRequest>) {
        emitter.onSuccess(VideoRequest(clickUrl, VideoType.SDK_COVI))
    }

    private fun requestVideoFromSdk(videoRequest: VideoRequest): Single<VideoRewardInfo> = requestVideo(videoRequest)

    private fun requestVideo(videoRequest: VideoRequest): Single<VideoRewardInfo> {
        return Single.create<VideoRewardInfo> { emitter ->
            fetchVideoWithListener(videoRequest, emitter)
        }
    }

    /**
     * Bridges the dispatcher's callback to a Single; tryOnError drops a failure that arrives after
     * disposal instead of sending it to RxJava's global error handler.
     */
    private fun fetchVideoWithListener(videoRequest: VideoRequest, emitter: SingleEmitter<VideoRewardInfo>) {
        videoEventDispatcher.fetchVideo(
            videoRequest,
            object : VideoRequest.Listener {
                override fun onFailure(videoClickError: VideoClickError) {
                    emitter.tryOnError(videoClickError)
                }

                override fun onSuccess(videoRewardInfo: VideoRewardInfo) {
                    emitter.onSuccess(videoRewardInfo)
                }
            }
        )
    }

    /**
     * A result that is valid but not a VideoSdkCoviRewardInfo is still rejected.
     */
    private fun validateRemoteRewardInfo(videoRewardInfo: VideoRewardInfo): VideoSdkCoviRewardInfo {
        if (videoRewardInfo is VideoSdkCoviRewardInfo && videoRewardInfo.isValid) {
            return videoRewardInfo
        } else {
            throw InvalidRemoteVideoRewardInfoException(videoRewardInfo)
        }
    }

    /**
     * andThen emits the info only after the save completes, so a failed save fails the whole fetch
     * even though the remote result was valid.
     */
    private fun saveAndEmitRewardInfo(campaignId: Long, videoRewardInfo: VideoSdkCoviRewardInfo): Single<VideoSdkCoviRewardInfo> {
        return videoRewardInfoLocalRepository.save(campaignId.toInt(), videoRewardInfo)
            .andThen(Single.just(videoRewardInfo))
    }

    private fun logRemoteFetchError(e: Throwable) {
        BuzzLog.e(TAG, "An error occurred while fetching VideoRewardInfo from remote.", e)
    }

    companion object {
        private const val TAG = "RequestClickOfVideoUseCase"
    }
}
