/*
 * Turns the data source's click Response into a VideoRewardInfo or a typed VideoClickError.
 * Transport errors are classified first, then the HTTP result. A 5xx status is checked before the
 * error code, which is read only from the error body.
 */
package com.zenvitec.buzzad.benefit.core.video.data.repository

import com.google.gson.Gson
import com.zenvitec.buzzad.benefit.core.video.data.dto.VideoClickResponse
import com.zenvitec.buzzad.benefit.core.video.data.source.VideoDataSource
import com.zenvitec.buzzad.benefit.core.video.data.valueobject.VideoClickErrorType
import com.zenvitec.buzzad.benefit.core.video.domain.repository.VideoRepository
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoClickError
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRequest
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo
import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoSdkCoviRewardInfo
import io.reactivex.Single
import retrofit2.Response
import java.io.IOException

/**
 * Sends a video click and reads the answer: the reward info on success, otherwise a
 * VideoClickError telling a repeated participation, a bad request, a server failure and a network
 * failure apart.
 */
class VideoRepositoryImpl(private val videoDataSource: VideoDataSource) : VideoRepository {

    override fun fetchVideo(videoRequest: VideoRequest): Single<VideoRewardInfo> {
        // onErrorResumeNext comes before flatMap, so errors built by toRewardInfo are not
        // reclassified as UNKNOWN_ERROR.
        return videoDataSource.requestClick(videoRequest.clickUrl)
            .onErrorResumeNext { error ->
                val type = if (error is IOException) VideoClickError.ErrorType.UNKNOWN_NETWORK_ERROR else VideoClickError.ErrorType.UNKNOWN_ERROR
                // A timeout or lost connection arrives as an IOException, which is why that case
                // gets the network error type.
                Single.error(VideoClickError(type))
            }
            .flatMap { response -> toRewardInfo(response) }
    }

    private fun toRewardInfo(response: Response<VideoClickResponse>): Single<VideoRewardInfo> {
        val body = response.body()
        // A 2xx with no body, such as 204, does not count as a success and falls through to the
        // error cases.
        if (response.isSuccessful && body != null) {
            return Single.just(VideoSdkCoviRewardInfo(body.postbackUrl, body.sessionId))
        }
        val type = when {
            // Checked first, so a 503 is a server error whatever code its body holds.
            response.code() >= 500 -> VideoClickError.ErrorType.UNKNOWN_SERVER_ERROR
            VideoClickErrorType.fromCode(errorCode(response)) == VideoClickErrorType.ALREADY_PARTICIPATED ->
                VideoClickError.ErrorType.ALREADY_PARTICIPATED
            else -> VideoClickError.ErrorType.REQUEST_ERROR
        }
        return Single.error(VideoClickError(type))
    }

    private fun errorCode(response: Response<VideoClickResponse>): Int? = try {
        // string() reads and consumes the error body, so it can be parsed only once. The DTO is
        // reused only for its code field.
        response.errorBody()?.string()?.let { Gson().fromJson(it, VideoClickResponse::class.java)?.code }
    } catch (e: Exception) {
        // An unreadable or malformed body yields null instead of failing the chain.
        null
    }
}
