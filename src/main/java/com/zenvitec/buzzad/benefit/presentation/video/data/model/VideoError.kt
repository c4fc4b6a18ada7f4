/*
 * Sealed set of video failure cases; the two network cases carry the NetworkType where the failure
 * happened, and isRewardPostbackError checks that type against RequestRewardPostback.
 */
package com.zenvitec.buzzad.benefit.presentation.video.data.model

sealed class VideoError {

    data class NetworkDisconnected(
        val networkType: NetworkType
    ) : VideoError()

    data class NetworkErrorOnConnected(
        val networkType: NetworkType,
        val throwable: Throwable
    ) : VideoError()

    object OutOfMemory : VideoError()

    object PlayerError : VideoError()

    object AlreadyParticipated : VideoError()

    companion object {

        /**
         * A null or non-network error maps to null, which never equals RequestRewardPostback, so
         * the result is false.
         */
        fun isRewardPostbackError(videoError: VideoError?) =
            when (videoError) {
                is NetworkDisconnected -> videoError.networkType
                is NetworkErrorOnConnected -> videoError.networkType
                else -> null
            } == NetworkType.RequestRewardPostback
    }
}
