/*
 * Turns an internal video error into one public status.
 */
package com.zenvitec.buzzad.benefit.presentation.video.data.mapper

import com.zenvitec.buzzad.benefit.presentation.video.VideoErrorStatus
import com.zenvitec.buzzad.benefit.presentation.video.data.model.VideoError

/** Maps a video error to the status told to the app. */
object VideoErrorMapper {
    fun transform(videoError: VideoError): VideoErrorStatus =
        when {
            VideoError.isRewardPostbackError(videoError) -> VideoErrorStatus.REWARD_POSTBACK_ERROR
            videoError is VideoError.NetworkDisconnected -> VideoErrorStatus.NETWORK_DISCONNECTED
            videoError is VideoError.NetworkErrorOnConnected -> VideoErrorStatus.NETWORK_ERROR
            videoError is VideoError.OutOfMemory -> VideoErrorStatus.OUT_OF_MEMORY
            videoError is VideoError.AlreadyParticipated -> VideoErrorStatus.ALREADY_PARTICIPATED
            else -> VideoErrorStatus.PLAY_ERROR_UNKNOWN
        }
}
