/*
 * Holds the click url and its VideoType; the Listener is told either the resulting VideoRewardInfo
 * or a VideoClickError.
 */
package com.zenvitec.buzzad.benefit.core.video.domain.model

/**
 * A click on a video ad: its click url answers with the reward info of the video.
 */
data class VideoRequest(val clickUrl: String, val videoType: VideoType) {
    interface Listener {
        fun onSuccess(videoRewardInfo: VideoRewardInfo)
        fun onFailure(videoClickError: VideoClickError)
    }
}
